/*
 * Acts on the main menu's drop-down choices by position. Index 0 opens the settings entry with
 * value 11, and index 1 opens the market rating page.
 */
package applock;

import android.view.View;
import android.widget.AdapterView;

import com.torsavio.xlocker.applock.ui.EvaluationGuideDialogActivity;
import com.torsavio.xlocker.applock.ui.LockMainActivity;

public class LockMainMenuItemClickListener implements AdapterView.OnItemClickListener {
    final LockMainActivity activity;

    public LockMainMenuItemClickListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long count) {
        // Positions follow the menu's item array order, so reordering the items needs matching
        // cases here; other positions are ignored.
        switch (index) {
            case 0:
                LockMainActivity.openSettingsEntry(this.activity, 11);
                return;
            case 1:
                EvaluationGuideDialogActivity.openMarketRating();
                return;
            default:
                return;
        }
    }
}
