/*
 * Caches a row's child views and its bound list position so AssistItemAdapter can rebind recycled
 * rows without finding the views again.
 */
package applock;

import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.xlocker.applock.ui.AppLockAssistEntryActivity;

public class AssistItemViewHolder {
    ImageView icon;
    TextView title;
    TextView state;
    ImageView selectDot;
    ImageView newDot;
    /**
     * Updated on each bind with a non-null item and read by AssistItemClickListener to choose what
     * to launch.
     */
    int position;

    final AppLockAssistEntryActivity activity;
    //-------------- logic ----------------
    AssistItemViewHolder(AppLockAssistEntryActivity activity) {
        this.activity = activity;
    }
}
