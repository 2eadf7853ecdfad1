/*
 * Flips face assist on or off and mirrors the result on the settings switch. The re-enroll row is
 * shown only while the switch is on.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.facedetect.ui.SettingsActivity;
import com.torsavio.xlocker.ui.common.layout.CommonListRow1;

public class FaceToggleClickListener implements View.OnClickListener
{
	final SettingsActivity activity;
	
	public FaceToggleClickListener(SettingsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// The new value comes from AssistManager, not from the switch, so the two are brought back
		// in line on each click.
		boolean enabled = !AssistManager.getInstance().isFaceAssistActive();
		AssistManager.getInstance().setFaceEnabled(enabled);
		SettingsActivity.getSwitcher(activity).setChecked(enabled);

		CommonListRow1 reenrollRow = (CommonListRow1) activity.findViewById(R.id.reenroll);
		if (SettingsActivity.getSwitcher(activity).isChecked()) {
			reenrollRow.setVisibility(View.VISIBLE);
		} else {
			reenrollRow.setVisibility(View.GONE);
		}
	}
}
