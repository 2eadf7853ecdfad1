package applock;

import android.view.View;

class SpecialItemClickListener implements View.OnClickListener {
    final SpecialListAdapter adapter;
    private SettingsHolder item;

    SpecialItemClickListener(SpecialListAdapter adapter, SettingsHolder settingsHolder) {
        this.adapter = adapter;
        this.item = settingsHolder;
    }

    public void onClick(View view) {
        // A disabled item with count 1 becomes the current theme at once. Other disabled items start
        // loading their plugin. Enabled items only record the report id.
        if ((!this.item.isEnabled()) && (this.item.getCount() == 1)) {
            // The refresh is drawn on a later layout pass, so the selection mark reads the package
            // stored just below.
            this.adapter.notifyDataSetChanged();
            AppLockPrefs.setThemeCurrPkg(item.getTitle());
            AppLockPrefs.setThemeCurrAlias(LoginManager.getInstance().getAppKey());
        } else if (!this.item.isEnabled()) {
            AppLockManager4.getInstance().showLoading(this.adapter.context, this.item.getTitle());
        }

        AppLockPrefs.setIndividualReportId(this.item.getLevel());
    }
}
