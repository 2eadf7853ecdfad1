/*
 * Row for tip items. The inflated layout's root must itself be a TextView; bind copies the tip
 * text into it and leaves rows for other item types untouched.
 */
package applock;

import android.view.View;
import android.widget.TextView;

public class MainTipViewHolder extends MainItemViewHolder {

    protected TextView textView;
    protected MainListAdapter adapter;

    public MainTipViewHolder(View itemView, MainListAdapter adapter) {
        super(itemView);
        textView = (TextView) itemView;
        this.adapter = adapter;
    }

    /**
     * 绑定数据
     */
    @Override
    public void bind(MainListItem listItem, int position) {
        if (listItem instanceof MainTipItem) {
            // 绑定
            MainTipItem tipItem = (MainTipItem) listItem;
            textView.setText(tipItem.getText());
        }
    }


}
