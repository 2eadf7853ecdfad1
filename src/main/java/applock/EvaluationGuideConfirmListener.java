/*
 * Confirm button of the evaluation guide: opens the market rating through a static call, then
 * finishes the dialog activity so it does not stay behind.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.EvaluationGuideDialogActivity;

public class EvaluationGuideConfirmListener implements View.OnClickListener {
    final EvaluationGuideDialogActivity activity;

    public EvaluationGuideConfirmListener(EvaluationGuideDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluationGuideDialogActivity.openMarketRating();
        this.activity.finish();
    }
}
