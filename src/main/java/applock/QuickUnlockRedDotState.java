/*
 * Red dot for the quick-unlock shortcut, shown when any AssistManager item is enabled.
 */
package applock;

/**
 * 快速开锁
 */
class QuickUnlockRedDotState extends RedDotState {

    QuickUnlockRedDotState(MainHeaderViewHolder header) {
        super(header);
    }

    @Override
    public boolean isIndicatorShown() {
        return super.isIndicatorShown();
    }

    @Override
    protected boolean computeRedDot() {
        boolean redDot = false;
        // Null items count as disabled. The loop does not stop at the first match, and zero items
        // give false.
        int size = AssistManager.getInstance().getItemCount();
        for (int i = 0; i < size; i++) {
            AssistItem assistItem = AssistManager.getInstance().getItem(i);
            redDot |= assistItem != null && assistItem.enabled;
        }
        return redDot;
    }

    @Override
    public void onStateChanged() {
        super.onStateChanged();
        controller.quickUnlockView.showRedPoint(isIndicatorShown());
    }
}
