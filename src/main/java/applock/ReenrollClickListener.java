/*
 * Forwards each click to SettingsActivity.launchEnrollment for the activity it was created with.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.facedetect.ui.SettingsActivity;

public class ReenrollClickListener implements View.OnClickListener
{
	final SettingsActivity activity;
	
	public ReenrollClickListener(SettingsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		SettingsActivity.launchEnrollment(activity);
	}
}
