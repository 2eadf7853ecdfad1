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
        // A disabled item with count 1 becomes the current theme at once. Other disabled items get
        // theme data created. Enabled items only record the report id.
        if ((!this.item.isEnabled()) && (this.item.getCount() == 1)) {
            // The refresh is drawn on a later layout pass, so the selection mark reads the package
            // stored just below.
            this.adapter.notifyDataSetChanged();
            LockSettings2.setThemeCurrPkg(item.getTitle());
            LockSettings2.setThemeCurrAlias(ModeProvider.getInstance().getAppKey());
        } else if (!this.item.isEnabled()) {
            AppLockManager4.getInstance().createThemeData(this.adapter.context, this.item.getTitle());
        }

        LockSettings2.setIndividualReportId(this.item.getLevel());
    }
}
