/*
 * ArrayAdapter whose collapsed spinner row shows the objects array through the inherited view
 * code, while each drop-down row shows the string at the same position in hintArray instead.
 */
package applock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.FeedBackActivity;

/**
 * 这个适配器为FeedBackActivity的Spinner提供Item源
 */

public class FeedBackSpinnerAdapter extends ArrayAdapter<String> {
    final FeedBackActivity activity;
    final String[] hintArray;

    public FeedBackSpinnerAdapter(FeedBackActivity activity, Context context, int resource, String[] objects, String[] hintArray) {
        super(context, resource, objects);
        this.activity = activity;
        this.hintArray = hintArray;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is passed in, and inflates layout_spinner_item without a
        // parent only when there is none.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_spinner_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.txt_item);
        // hintArray must be at least as long as objects, since position ranges over every item of
        // the adapter.
        textView.setText(hintArray[position]);
        return convertView;
    }
}
