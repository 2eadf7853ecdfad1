/*
 * Updates an EnrollmentActivity from numbered messages on the given looper. Message 0 reports face
 * presence and position in arg1 and arg2, 1 marks recognition, and 2 stops the preview and closes
 * the activity with RESULT_OK.
 */
package applock;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torsavio.xlocker.facedetect.ui.EnrollmentActivity;

public class EnrollmentActivityHandler extends Handler
{
	final EnrollmentActivity activity;
	
	public EnrollmentActivityHandler(EnrollmentActivity activity, Looper looper)
	{
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				boolean faceFound = (msg.arg1 == 1);
				boolean inPosition = (msg.arg2 == 1);
				
				if (!faceFound)
					EnrollmentActivity.setState(activity, EnrollmentState.Initialized);
				else if (inPosition)
					EnrollmentActivity.setState(activity, EnrollmentState.Detected);
				else
					EnrollmentActivity.setState(activity, EnrollmentState.OutOfPosition);
				break;
				
			case 1:
				EnrollmentActivity.setState(activity, EnrollmentState.Recognized);
				// Finishing is queued as a separate message, so the Recognized state is set before
				// the activity closes.
				sendEmptyMessage(2);
				break;
				
			case 2:
				// getPreview can return null, in which case stopPreview is skipped.
				if (EnrollmentActivity.getPreview(activity) != null)
					EnrollmentActivity.getPreview(activity).stopPreview();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				// falls through
				
			default:
				super.handleMessage(msg);
		}
	}
}
