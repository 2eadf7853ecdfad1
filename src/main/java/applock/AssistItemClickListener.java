/*
 * Opens the assist item a row stands for. The row's tag is the AssistItemViewHolder set by
 * AssistItemAdapter, and its position is passed to AssistManager.launchItem.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockAssistEntryActivity;

public class AssistItemClickListener implements View.OnClickListener {

    //-------------- data --------------
    final AppLockAssistEntryActivity activity;

    public AssistItemClickListener(AppLockAssistEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AssistItemViewHolder tag = (AssistItemViewHolder) view.getTag();
        // A view with no holder tag is ignored.
        if (tag != null){
            AssistManager.getInstance().launchItem(activity, tag.position);
        }
    }

}
