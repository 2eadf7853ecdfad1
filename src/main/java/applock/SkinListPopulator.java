/*
 * Loads skins for SkinListActivity, groups them into rows, stores the rows, hands them to the
 * adapter and attaches the adapter to the list view. A null or empty load result finishes the
 * activity instead.
 */
package applock;

import com.torsavio.xlocker.applock.activity.SkinListActivity;

import java.util.List;

public class SkinListPopulator implements Runnable {
    final SkinListActivity activity;

    public SkinListPopulator(SkinListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        List rawSkins = SkinListActivity.loadSkins(activity);
        if(rawSkins != null && !rawSkins.isEmpty()) {
            SkinListActivity.setSkinList(this.activity, SkinListActivity.groupSkins(this.activity, rawSkins));
            SkinListActivity.getAdapter(this.activity).setItems(SkinListActivity.getSkinList(this.activity));
            SkinListActivity.getListView(this.activity).setAdapter(SkinListActivity.getAdapter(this.activity));
        } else {
            activity.finish();
        }

    }
}
