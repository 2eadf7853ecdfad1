/*
 * Red dot for the proximity shortcut. It shows while the preference PREF_NEED_RED_DOT is true or
 * absent and is redrawn on the proximity view whenever it is marked changed.
 */
package applock;

/**
 * 距离锁
 */
class ProximityRedDotState extends RedDotState {


    ProximityRedDotState(MainHeaderViewHolder header) {
        super(header);
    }


    @Override
    protected boolean computeRedDot() {
        return PrefsReader.getBoolean2(AppContext.getContext(), "PREF_NEED_RED_DOT", true);
    }

    @Override
    public void onStateChanged() {
        super.onStateChanged();
        controller.proximityView.showRedPoint(isIndicatorShown());
    }
}
