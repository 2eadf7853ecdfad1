/*
 * Chooses at most one guide dialog for the main screen from the launching intent and saved
 * preferences. handleIntent tries these in order: a preset-apps dialog on first install; a preset
 * dialog for trigger packages when the extra equals 12, which locks those packages first; the
 * usage-access guide while access is missing; otherwise the device-admin startup guide. Any
 * builder may return null. The button listeners call back into this manager through activity or
 * createAppUsageGuideDialog to chain the next step.
 */
package applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsavio.xlocker.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TriggerGuideDialogManager
{

    public TriggerGuideDialogManager(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Reads the package list from the intent stored by handleIntent, so it must run after that
     * assignment. Returns null when the extra is missing or empty.
     */
    private HashSet getTriggerApps()
    {
        HashSet triggeredAppSet = null;
        ArrayList triggerPackages = intent.getStringArrayListExtra("extra_trigger_package_list");
        if(triggerPackages != null && triggerPackages.size() > 0)
        {
            triggeredAppSet = new HashSet();
            ArrayList lockedAppList = new ArrayList();
            for(Iterator iterator = triggerPackages.iterator(); iterator.hasNext();)
            {
                String packageName = (String)iterator.next();
                // Only packageName is set on each entry; the same objects go into both the
                // returned set and the batch passed to lockApps.
                AppLockInfo entry = new AppLockInfo();
                entry.packageName = packageName;
                triggeredAppSet.add(entry);
                lockedAppList.add(entry);
            }

            // Locks every listed package in one call before any dialog is built.
            AppLockManager.getInstance().lockApps(lockedAppList);
        }
        return triggeredAppSet;
    }

    public SafeDialog handleIntent(Intent intent)
    {
        this.intent = intent;
        SafeDialog dialog = null;
        // The shown flag is written before the dialog is built, so the first-install dialog is
        // offered once even when building it returns null.
        boolean presetAppDialogShown = PrefsReader.getBoolean2(AppContext.getContext(), "pref_preset_app_dlg_shown", false);
        // -1 is the fallback when the extra is absent, and it matches no branch below.
        int extra = this.intent.getIntExtra(AppLockConstants2.getExtraFromKey(), -1);
        if(!presetAppDialogShown && AppVersionUtils.isFirstInstall())
        {
            PrefsWriter.setBoolean(AppContext.getContext(), "pref_preset_app_dlg_shown", true);
            Set apps = AppLockManager.getInstance().getEnabledApps();
            dialog = createPresetDialog(apps);
        } else
        if(extra == 12)
        {
            // Reached only when the first-install branch is skipped; a null package list makes
            // createPresetDialog return null.
            Set triggerApps = getTriggerApps();
            dialog = createPresetDialog(triggerApps);
        } else
        if(!UsageAccessHelper.isUsageAccessOk(AppContext.getAppContext()))
            dialog = createAppUsageGuideDialog();
        else
            dialog = createStartupGuideDialog();
        return dialog;
    }

    private Drawable getAppIcon(String packageName)
    {
        Drawable applicationIcon;
        try
        {
            // The PackageManager is fetched on first use and reused for later icons.
            if(packageManager == null)
                packageManager = AppContext.getAppContext().getPackageManager();
            applicationIcon = packageManager.getApplicationIcon(packageName);
        }
        catch(Exception e)
        {
            // Any failure, such as NameNotFoundException for an uninstalled package, yields null,
            // and that app is left out of the dialog.
            Log.e(TAG, "", e);
            applicationIcon = null;
        }
        return applicationIcon;
    }

    SafeDialog createPresetDialog(Set apps) {
        CommonDialog dialog = null;
        View scrollView = LayoutInflater.from(activity).inflate(R.layout.layout_preset_dialog, null, false);
        // Without a layout or without apps, no dialog is built and null is returned.
        if(scrollView != null && apps != null && apps.size() > 0)
        {
            ViewGroup iconContainer = (ViewGroup) scrollView.findViewById(R.id.icon_container);
            int index = 0;
            for(Iterator iterator = apps.iterator(); iterator.hasNext();)
            {
                AppLockInfo entry = (AppLockInfo)iterator.next();
                Drawable icon = getAppIcon(entry.packageName);
                if(icon != null)
                {
                    ImageView iconView = new ImageView(activity);
                    iconView.setImageDrawable(icon);
                    // Icons are 40 dp square with 12 dp below. Every icon after the first also
                    // gets an 18 dp left margin, and index counts only icons actually added, so a
                    // skipped app does not give the first shown icon a margin.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AttributeUtils.dp2px(AppContext.getContext(), 40F), AttributeUtils.dp2px(AppContext.getContext(), 40F));
                    params.bottomMargin = AttributeUtils.dp2px(AppContext.getContext(), 12F);
                    if(index > 0)
                        params.leftMargin = AttributeUtils.dp2px(AppContext.getContext(), 18F);
                    iconView.setLayoutParams(params);
                    iconContainer.addView(iconView);
                    index++;
                }
            }

            // The dialog is built whenever apps is non-empty, even if no icon could be added.
            dialog = new CommonDialog(activity);
            dialog.setTitle(R.string.applock_start_succeed);
            dialog.setCustomContent(scrollView);
            // 8 is View.GONE, so only the positive button remains.
            dialog.getButtonBar().getButtonCancel().setVisibility(8);
            dialog.setPositiveText(R.string.applock_i_know);
            dialog.setPositiveListener(new PresetDialogClickListener(this, dialog));
        }
        return dialog;
    }

    private SafeDialog createStartupGuideDialog() {
        CommonDialog dialog = null;
        // The entry counter rises on every call, even when no dialog results. For example, a
        // stored 2 becomes 3, and only that call can show the guide.
        int curEntryCount = PrefsReader.getInt2(AppContext.getContext(), "pref_entry_main_count", 0);
        PrefsWriter.setInt(AppContext.getContext(), "pref_entry_main_count", curEntryCount + 1);
        boolean startupGuideShown = PrefsReader.getBoolean2(AppContext.getContext(), "pref_self_protection_guide_pop", false);
        // The guide shows only on the third entry, only once, and only while device admin is
        // inactive.
        if(curEntryCount + 1 == 3 && !startupGuideShown && !SystemUtils.isDeviceAdminActive())
        {
            PrefsWriter.setBoolean(AppContext.getContext(), "pref_self_protection_guide_pop", true);
            ReportFacade.reportItemValue(41, 1);
            dialog = new CommonDialog(activity);
            dialog.setContentLayout(R.layout.applock_open_guide);
            dialog.adjustTitleBarHeight();
            dialog.setPositiveText(R.string.applock_do_startup);
            dialog.setNegativeText(R.string.common_cancel);
            dialog.setPositiveListener(new StartupGuideConfirmListener(this, dialog));
            dialog.setNegativeListener(new StartupGuideCancelListener(this, dialog));

        }
        return dialog;
    }

    final SafeDialog createAppUsageGuideDialog() {
        CommonDialog dialog = null;
        // The in-memory flag limits this guide to one per manager instance; later calls return
        // null, and PresetDialogClickListener then shows nothing.
        if(!appUsageGuideShown)
        {
            dialog = new CommonDialog(activity);
            dialog.setTitle(R.string.applock_guide_app_usage_title);
            dialog.setContentText(R.string.applock_guide_app_usage_content);
            dialog.setNegativeButton(activity.getString(R.string.common_cancel), new AppUsageCancelListener2(this, dialog));
            dialog.setPositiveButton(activity.getString(R.string.applock_do_startup), new AppUsageConfirmListener(this, dialog));
            appUsageGuideShown = true;
            ReportFacade.reportItemValue(35, 1);
        }
        return dialog;
    }
    Activity activity;
    Intent intent;
    private PackageManager packageManager;
    private boolean appUsageGuideShown;

    private static final String TAG = TriggerGuideDialogManager.class.getSimpleName();
}
