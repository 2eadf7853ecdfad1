/*
 * Adds a face authentication view to the lock screen and turns its results into handler messages
 * and report counters. The constructor places an AuthenticationView over the whole lock_view
 * container and registers this object as its callback. A match records a successful unlock and
 * sends message what=1. A mismatch, a timeout, a detection or an error each ask SkinStateRequester
 * for the skin state through the same handler and record a different counter. release removes the
 * view again.
 */
package applock;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.facedetect.ui.AuthenticationView;

import java.util.concurrent.atomic.AtomicBoolean;

public class FaceAuthController implements AuthenticationCallback {
    private Handler handler;
    private String packageName;
    private Context context;
    private AuthenticationView authView;
    private AtomicBoolean active;
    private ViewGroup lockContainer;
    private View hostView;

    public FaceAuthController(ViewGroup lockLayout, Handler handler, String packageName) {
        active = new AtomicBoolean(true);
        context = AppContext.getContext();
        // lockLayout must contain a lock_view view group; otherwise the addView call below throws
        // a NullPointerException.
        lockContainer = (ViewGroup)lockLayout.findViewById(R.id.lock_view);
        this.handler = handler;
        this.authView = new AuthenticationView(context);
        lockContainer.addView(authView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.authView.setAuthCallback(this);
        this.packageName = packageName;

        ReportFacade.reportItemValue(79, 1);
    }

    @Override
    public void onRecognizedSame() {
        // The tip manager learns of the unlock even when handler is null. The message and the
        // counters are sent only when a handler exists.
        AppLockTipManager.getInstance().onLockResult(packageName, "", 0, true, 1);
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessage(msg);

            // 报数
            ReportFacade.reportItemValue(28, 1);
            ReportEvents.reportLockScreen();
        }
    }

    @Override
    public void onRecognizedDiff() {
        // Unlike a match, a mismatch sends no what=1 message; it only requests the skin state.
        SkinStateRequester.requestSkinState(handler);
        ReportFacade.reportItemValue(71, 1);
    }

    @Override
    public void onTimeout() {
        SkinStateRequester.requestSkinState(handler);

        ReportFacade.reportItemValue(71, 1);
    }

    @Override
    public void onDetected() {
        SkinStateRequester.requestSkinState(handler);

        ReportFacade.reportItemValue(72, 1);
    }

    @Override
    public void onError() {
        SkinStateRequester.requestSkinState(handler);

        ReportFacade.reportItemValue(5002, 1);
    }

    /**
     * Removes the view added by the constructor and clears active. hostView is shown again only if
     * it was set.
     */
    public void release() {
        if(lockContainer != null && authView != null) lockContainer.removeView(authView);
        if(hostView != null) hostView.setVisibility(View.VISIBLE);
        active.set(false);
    }

}
