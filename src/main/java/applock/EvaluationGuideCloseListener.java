/*
 * Close button of the evaluation guide dialog: finishes the activity without opening the market
 * rating page.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.EvaluationGuideDialogActivity;

public class EvaluationGuideCloseListener implements View.OnClickListener {
    final EvaluationGuideDialogActivity activity;

    public EvaluationGuideCloseListener(EvaluationGuideDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
