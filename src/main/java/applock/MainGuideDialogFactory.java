/*
 * Chooses and builds the one dialog, if any, for the main app lock screen at startup, using the
 * launch intent and stored preference flags. createStartupDialog picks in priority order. First
 * comes the preset dialog when AppVersionUtils reports a first install and the preset flag is
 * unset. Next comes the preset dialog for trigger packages when the launch extra is 12, then the
 * usage-access request when access is missing, and otherwise the device-admin prompt. Each
 * dialog's button listeners hold this factory, so they can reach the activity or build a follow-up
 * dialog. Every builder can return null, in which case nothing is shown.
 */
package applock;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppLockMainActivity;

import java.util.Set;

public class MainGuideDialogFactory {

    /**
     * Serves as the Context for inflation and dialogs, and button listeners such as
     * AppUsageStartListener and SelfProtectionGoListener read it.
     */
    final AppLockMainActivity activity;

    MainGuideDialogFactory(AppLockMainActivity activity) {
        this.activity = activity;
    }

    CommonDialog createStartupDialog() {
        boolean presetShown = PrefsReader.getBoolean2(AppContext.getContext(),
                "pref_preset_app_dlg_shown",
                false);
        // Defaults to -1 when the extra is absent, which matches no branch below.
        int intent = activity.getIntent()
                .getIntExtra(AppLockConstants2.getExtraFromKey(),
                        -1);
        // The flag is written before building. The preset dialog is offered only once even if
        // building returns null for an empty enabled set, and in that case no other dialog is
        // tried on this launch.
        if (!presetShown && AppVersionUtils.isFirstInstall()) {
            // 第一次安装并且预设没有弹出，就弹出预设弹框
            PrefsWriter.setBoolean(AppContext.getContext(),
                    "pref_preset_app_dlg_shown",
                    true);
            return createPresetDialog(AppLockManager.getInstance()
                    .getEnabledApps());
        }

        // This extra is checked only after the first-install preset. The usage and self-protection
        // dialogs are reached only when neither preset case applies.
        if (12 == intent) {
            return createPresetDialog(AppLockMainActivity
                    .getTriggerPackagesFor(activity));
        } else if (!UsageAccessHelper.isUsageAccessOk(AppContext.getAppContext())) {
            // 使用需要授权
            return createAppUsageDialog();
        } else {
            // 保护+提示保护
            return createSelfProtectionDialog();
        }
    }

    /**
     * Returns null when inflation yields no view or the set is empty. A non-empty set whose icons
     * all come back null still yields a dialog with an empty icon row.
     */
    CommonDialog createPresetDialog(Set<AppLockInfo> appSet) {
        CommonDialog dialog = null;
        View contentView = LayoutInflater.from(activity)
                .inflate((R.layout.layout_preset_dialog),
                        null, false);
        if (contentView != null && appSet.size() > 0) {
            ViewGroup contentGroup = (ViewGroup) contentView.findViewById(R.id.icon_container);
            // Counts icons actually added, not apps visited, so the first shown icon gets no left
            // margin even if earlier apps had no icon.
            int appIndex = 0;
            for (AppLockInfo appEntry : appSet) {
                Drawable drawable = AppLockMainActivity.getAppIconFor(activity, appEntry.packageName);
                if (drawable != null) {
                    ImageView imageView = new ImageView(activity);
                    imageView.setImageDrawable(drawable);
                    // Each icon is 40 dp square with 12 dp below it, and every icon after the
                    // first sits 18 dp from the one before.
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(
                                    AttributeUtils.dp2px(AppContext.getContext(), 40.0F),
                                    AttributeUtils.dp2px(AppContext.getContext(), 40.0F));
                    params.bottomMargin = AttributeUtils.dp2px(AppContext.getContext(), 12.0F);
                    if (appIndex > 0) {
                        // 需要间隔
                        params.leftMargin = AttributeUtils.dp2px(AppContext.getContext(), 18.0F);
                    }

                    imageView.setLayoutParams(params);
                    contentGroup.addView(imageView);
                    appIndex++;
                }
            }

            // 显示
            dialog = new CommonDialog(activity);
            dialog.setTitle(R.string.applock_start_succeed);
            dialog.setCustomContent(contentView);
            // Only the positive button is visible, and its listener may chain on to the
            // usage-access dialog.
            dialog.getButtonBar().getButtonCancel().setVisibility(View.GONE);
            dialog.setPositiveText(R.string.applock_i_know);
            dialog.setPositiveListener(new PresetDialogOkListener(this, dialog));
        }
        return dialog;
    }

    /**
     * Counts the calls that reach this method in preferences. It offers the device-admin prompt
     * only when the new count is exactly 3, the prompt flag is unset and device admin is not
     * active, and returns null otherwise. For example, a stored 2 becomes 3 and qualifies, while a
     * stored 3 becomes 4 and can never qualify again.
     */
    private CommonDialog createSelfProtectionDialog() {
        // 安全保护弹框
        int count = PrefsReader.getInt2(AppContext.getContext(),
                "pref_entry_main_count",
                0);
        // The count is saved before the check, so it grows on every call whether or not a dialog
        // is built.
        PrefsWriter.setInt(AppContext.getContext(),
                "pref_entry_main_count",
                count + 1);
        boolean popShown = PrefsReader.getBoolean2(AppContext.getContext(),
                "pref_self_protection_guide_pop",
                false);
        // Because the count must equal 3, the prompt is never offered later if admin was active or
        // the flag was set on that call.
        if (count + 1 == 3
                && !popShown
                && !SystemUtils.isDeviceAdminActive()) {
            // 提示用户保护手机
            PrefsWriter.setBoolean(AppContext.getContext(),
                    "pref_self_protection_guide_pop",
                    true);
            ReportFacade.reportItemValue(41, 1);
            CommonDialog dialog = new CommonDialog(activity);
            dialog.setContentLayout(R.layout.applock_open_guide);
            dialog.adjustTitleBarHeight();
            dialog.setPositiveText(R.string.applock_do_startup);
            dialog.setNegativeText(R.string.common_cancel);
            dialog.setPositiveListener(new SelfProtectionGoListener(this, dialog));
            dialog.setNegativeListener(new SelfProtectionCancelListener(this, dialog));
            return dialog;
        }
        return null;
    }

    /**
     * Returns null while the activity's triggered flag is set, so at most one usage-access dialog
     * is built until that flag is cleared. It is package-visible so that PresetDialogOkListener
     * can chain it after the preset dialog.
     */
    final CommonDialog createAppUsageDialog() {
        if (AppLockMainActivity.isTriggered(activity)) {
            // 本次session已经触发弹框，不再弹框了
            return null;
        }
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle(R.string.applock_guide_app_usage_title);
        dialog.setContentText(R.string.applock_guide_app_usage_content);
        dialog.setNegativeButton(activity.getString(R.string.common_cancel),
                new AppUsageCancelListener(this, dialog));
        dialog.setPositiveButton(activity.getString(R.string.applock_do_startup),
                new AppUsageStartListener(this, dialog));
        // The flag is set when the dialog is built, not when it is shown, so a dialog that is
        // built but never shown still blocks later ones.
        AppLockMainActivity.setTriggered(activity, true);
        ReportFacade.reportItemValue(35, 1);
        return dialog;
    }

}
