/*
 * Settings screen for the capture-theft feature: a switch enables it, and a times row is shown
 * only while it is enabled. One CaptureSettingsClickListener serves both rows and calls back
 * through the static invoke methods. The times picker's item listener receives the value array and
 * the picker view, and can refresh the summary through invokeUpdateTimesSummary. Each pause
 * reports the switch state as 1 or 0.
 */
package com.torsavio.xlocker.applock.ui;

import android.os.Bundle;
import android.view.View;

import applock.CapturePictureManager;
import applock.CaptureSettingsClickListener;
import applock.CaptureTimesItemClickListener;
import applock.RadioListView;
import applock.ReportFacade;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.ui.common.layout.CommonListRow1;
import com.torsavio.xlocker.ui.common.layout.CommonListRowSwitcher;

public class AppLockCaptureSettingsActivity extends BaseActivity {

    private CommonListRowSwitcher switcher;
    private CommonListRow1 timesRow;

    private View.OnClickListener clickListener = new CaptureSettingsClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_picture_setting);

        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is reported on every pause, not only when the switch changed, so leaving and
        // returning sends the value again.
        ReportFacade.reportAltItemValue(
                4,
                switcher.isChecked() ? 1 : 0);
    }

    private void initViews() {
        switcher = (CommonListRowSwitcher) findViewById(R.id.capture_theft_enable);
        switcher.setSummaryText(R.string.applock_feature_capture_theft_tip);
        switcher.setOnClickListener(clickListener);

        // The switch and the row's visibility start from the stored setting each time the activity
        // is created.
        boolean enabled = CapturePictureManager.getInstance().isCaptureTheftEnabled();
        switcher.setChecked(enabled);

        timesRow = (CommonListRow1) findViewById(R.id.capture_theft_times);
        timesRow.setOnClickListener(clickListener);
        if (enabled) {
            timesRow.setVisibility(View.VISIBLE);
            updateTimesSummary();
        } else {
            timesRow.setVisibility(View.GONE);
        }
    }

    private void updateTimesSummary() {
        String template = getResources().getString(
                R.string.capture_pic_setting_times_value);
        int times = CapturePictureManager.getInstance().getCaptureTheftTimes();
        // The template is filled with the stored count; the picker items below use the same
        // template.
        String summary = String.format(template, times);

        timesRow.setSummaryText(summary);
    }

    private void toggleCapture() {
        // The switch is flipped first, then its new state is persisted and used for the row's
        // visibility, so the stored value and the shown state agree.
        switcher.setChecked(!switcher.isChecked());

        CapturePictureManager.getInstance().setCaptureTheftEnabled(switcher.isChecked());

        if (switcher.isChecked()) {
            timesRow.setVisibility(View.VISIBLE);
            updateTimesSummary();
        } else {
            timesRow.setVisibility(View.GONE);
        }
    }

    private void showTimesPicker() {
        RadioListView view = new RadioListView(this);

        int[] timesVector = getResources().getIntArray(R.array.app_lock_capture_theft_times);
        String valueTemplate = getResources().getString(R.string.capture_pic_setting_times_value);
        String[] items = new String[timesVector.length];
        int currentValue = CapturePictureManager.getInstance().getCaptureTheftTimes();
        // If the stored count is not in the array, index 0 stays checked; if a value appears
        // twice, the last match wins. For example, the array {1,2,3} with a stored value of 2
        // checks index 1.
        int currentIndex = 0;
        for (int i = 0; i < timesVector.length; i++) {
            if (timesVector[i] == currentValue) {
                currentIndex = i;
            }
            items[i] = String.format(valueTemplate, timesVector[i]);
        }

        view.setItems(items);
        view.setNegativeText(R.string.common_cancel);
        // Only the negative button remains, so a value is chosen by tapping an item.
        view.getButtonBar().getButtonOK().setVisibility(View.GONE);
        view.setTitle(R.string.capture_pic_setting_times_setter_title);
        view.checkItem(currentIndex);
        view.setOnItemClickListener(new CaptureTimesItemClickListener(this, timesVector, view));
        view.show();
    }

    public static void invokeToggle(AppLockCaptureSettingsActivity activity) {
        activity.toggleCapture();
    }

    public static void invokeShowTimesPicker(AppLockCaptureSettingsActivity activity) {
        activity.showTimesPicker();
    }

    public static void invokeUpdateTimesSummary(AppLockCaptureSettingsActivity activity) {
        activity.updateTimesSummary();
    }
}
