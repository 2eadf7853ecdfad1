/*
 * Rating prompt. tryShowGuide launches this dialog activity at most once per SHOW_INTERVAL and
 * never once the user has rated, and onCreate picks the message from the extra_type it receives.
 * The rated flag and the last-shown time are static, loaded from prefs on the first check and
 * written back when they change. openMarketRating opens the store page and sets the rated flag,
 * which stops every later prompt.
 */
package com.torsavio.xlocker.applock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import applock.AppContext;
import applock.EvaluationGuideCloseListener;
import applock.EvaluationGuideConfirmListener;
import applock.ImmersiveUtils;
import applock.PrefsReader;
import applock.PrefsWriter;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.ui.common.other.CommonDialogActivity;

public class EvaluationGuideDialogActivity extends CommonDialogActivity {

  /** 用户是否点击了好评 */
  private static boolean userRated = false;

  /** 上次显示评价引导的时间 */
  private static long lastShownTime = -1L;

  /** 3 days */
  private static final long SHOW_INTERVAL = 3 * 24 * 60 * 60 * 1000;

  public static boolean shouldShowFaceTip() {
    return tryShowGuide(AppContext.getContext(), 1);
  }

  public static boolean shouldShowFingerprintTip() {
    return tryShowGuide(AppContext.getContext(), 2);
  }

  /**
   * The task flags are needed because the start uses the application context. userRated is set
   * only after startActivity returns, so if no app handles the market link the exception is
   * ignored and prompting continues.
   */
  public static void openMarketRating() {
    try {
      String mktAddress = "market://details?id=" + AppContext.getContext().getPackageName();
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(mktAddress));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      AppContext.getContext().startActivity(intent);
      userRated = true;
      PrefsWriter.setBoolean(AppContext.getContext(), "pref_evaluation_tip_user_click_ok", userRated);
    } catch (Exception ignore) {
    }
  }


  /**
   * A lastShownTime of -1 marks the statics as not loaded yet. With no stored time the default is
   * now, and that value is written back, so the first prompt comes only after a full interval.
   * Example: last shown at T, a call at T plus 2 days returns false, and one at T plus 3 days plus
   * 1 ms launches the dialog and stores the new time.
   */
  private static boolean tryShowGuide(Context context, int idMode) {
    final long now = System.currentTimeMillis();
    if (lastShownTime == -1L) {
      lastShownTime =
          PrefsReader.getLong2(AppContext.getContext(), "pref_evaluation_tip_shown_time",
              now);
      if (lastShownTime == now) {
        PrefsWriter.setLong(AppContext.getContext(), "pref_evaluation_tip_shown_time", lastShownTime);
      }
      userRated =
          PrefsReader.getBoolean2(AppContext.getContext(), "pref_evaluation_tip_user_click_ok", false);
    }

    final boolean containsSrc = userRated;
    if (!containsSrc) {
      boolean shouldShow = now - lastShownTime > SHOW_INTERVAL;

      if (shouldShow) {
        Intent intent = new Intent(context, EvaluationGuideDialogActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_type", idMode);
        context.startActivity(intent);

        lastShownTime = now;
        PrefsWriter.setLong(AppContext.getContext(), "pref_evaluation_tip_shown_time", lastShownTime);
        return true;
      }
    }
    return false;
  }

  /**
   * requestWindowFeature must run before any content is added, so the window setup comes before
   * super.onCreate. extra_type 1 and 2 match shouldShowFaceTip and shouldShowFingerprintTip; any
   * other value keeps the normal tip.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getTheme().applyStyle(R.style.Scrollbar, true);
    super.onCreate(savedInstanceState);
    if (ImmersiveUtils.isSupported()) {
      ImmersiveUtils.apply(getWindow());
    }
    setContentText(R.string.evaluation_normal_tip);
    if (getIntent().getIntExtra("extra_type", 0) == 1) {
      setContentText(R.string.evaluation_face_tip);
    } else if (getIntent().getIntExtra("extra_type", 0) == 2) {
      setContentText(R.string.evaluation_fingerprint_tip);
    }
    leftButton.setText(R.string.rate_later);
    leftButton.setOnClickListener(new EvaluationGuideCloseListener(this));
    middleButton.setText(R.string.rate);
    middleButton.setOnClickListener(new EvaluationGuideConfirmListener(this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
