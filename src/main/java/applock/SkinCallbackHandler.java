/*
 * Turns the outcome of a skin load into a what=3 message on the given handler, so the reply runs
 * on that handler's thread; onStart does nothing.
 */
package applock;

import android.os.Handler;
import android.os.Message;

final class SkinCallbackHandler implements SkinCallback2 {
    final Handler handler;

    SkinCallbackHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
        Message msg = this.handler.obtainMessage();
        msg.what = 3;
        // arg1 is 1 when the current skin is an apk skin and 2 otherwise; failure sends exactly
        // the same message.
        msg.arg1 = SkinManager2.getInstance().getCurrentSkin().isSkinApk
                ? 1 : 2;
        this.handler.sendMessage(msg);
    }

    @Override
    public void onFailure() {
        Message msg = this.handler.obtainMessage();
        msg.what = 3;
        msg.arg1 = SkinManager2.getInstance().getCurrentSkin().isSkinApk
                ? 1 : 2;
        this.handler.sendMessage(msg);
    }
}
