/*
 * Shows or hides the soft keyboard for one view. requestInput records whether to toggle or to
 * show, then sends message 1 with a 300 ms delay to a handler that holds this helper only weakly.
 * The handler then calls showInput, which either force-toggles the keyboard or asks to show it for
 * the stored view. The toggle flag is read when the message runs, so a later requestInput before
 * then decides the mode, and each request queues its own message.
 */
package applock;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

@SuppressWarnings("deprecation")
public class KeyboardHelper {
	
	private Context context = null;
	// 消息处理
	private final Handler handler;
	private boolean toggle;
	private View view;

	public KeyboardHelper(Context context, View view) {
		this.context = context;
		this.handler = new WeakKeyboardHandler(new WeakReference<KeyboardHelper>(this));
		this.toggle = false;
		this.view = view;
	}

	public void requestInput(boolean toggle) {
		this.toggle = toggle;
		// 消息 1：延时弹出输入法
		handler.sendEmptyMessageDelayed(1, 300);
	}

	public void hideInput(IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null){
			imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}
	/**
	 * 弹出输入法
	 */
	final void showInput() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		try {
            if (imm != null){
                if (toggle) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } else {
                    imm.showSoftInput(view, 0);
                }
            }
		} catch (NullPointerException e) {
		}
	}
}
