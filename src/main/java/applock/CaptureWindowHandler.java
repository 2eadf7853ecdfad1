package applock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torsavio.xlocker.applock.ui.view.CapturePictureFloatWindow;

import java.lang.ref.WeakReference;

public class CaptureWindowHandler extends Handler {
    WeakReference windowRef;

    public CaptureWindowHandler(WeakReference windowRef) {
        super(Looper.getMainLooper());
        this.windowRef = windowRef;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CapturePictureFloatWindow window = (CapturePictureFloatWindow) windowRef.get();
        // Message 1 adds the window once the show delay is over; message 2 follows the add and
        // gives it the key focus, so back dismisses it.
        if (window != null) {
            if (msg.what == 1) {
                CapturePictureFloatWindow.addToWindowNow(window);
            } else if (msg.what == 2) {
                window.requestFocus();
            }
        }
    }
}
