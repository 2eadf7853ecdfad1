/*
 * Tells a handler which kind of skin is active. It replies at once when the current skin matches
 * the configured path and is not stale, and after an async load otherwise; either way the handler
 * gets a what=3 message with arg1 set to 1 for an apk skin and 2 otherwise.
 */
package applock;

import android.os.Handler;
import android.os.Message;

public class SkinStateRequester {
    public static void requestSkinState(Handler handler) {
        String skinPath = SkinHelper.getSkinPath();
        SkinContext skin = SkinManager2.getInstance().getCurrentSkin();
        if (skinPath != null && skinPath.equals(skin.skinPath) && !skin.needsUpdate()) {
            Message message = handler.obtainMessage();
            message.what = 3;
            message.arg1 = SkinManager2.getInstance().getCurrentSkin().isSkinApk
                    ? 1 : 2;
            handler.sendMessage(message);
        } else {
            SkinManager2.getInstance().load(new SkinCallbackHandler(handler));
        }

    }
}
