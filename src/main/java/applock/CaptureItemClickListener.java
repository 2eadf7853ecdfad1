package applock;

import android.view.View;
import android.widget.AdapterView;

import com.torsavio.xlocker.applock.ui.view.CapturePictureListView;

public class CaptureItemClickListener implements AdapterView.OnItemClickListener {

    final CapturePictureListView listView;

    public CaptureItemClickListener(CapturePictureListView view) {
        listView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position still counts the header row; openDetail takes it off.
        listView.openDetail(position);
    }
}
