/*
 * A Handler that routes message 1 to showInput on a KeyboardHelper held through a weak reference.
 * Null messages, other codes and a collected helper are ignored, and exceptions are discarded.
 * Because dispatchMessage is overridden, posted Runnables never run.
 */
package applock;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakKeyboardHandler extends Handler{
	final WeakReference owner;

	WeakKeyboardHandler(WeakReference owner){
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message msg){
		if (msg == null) {
			return;
		}
		try{
			KeyboardHelper outerClass = (KeyboardHelper)owner.get();
			if (outerClass == null) {
				return;
			}
			switch (msg.what) {
			case 1:
				outerClass.showInput();
				break;
			default:
				break;
			}

		}
		catch (Exception e)
		{
		}
	}
}
