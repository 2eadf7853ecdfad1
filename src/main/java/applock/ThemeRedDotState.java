/*
 * Red dot for the theme shortcut, read from RedPointManager key 400. It only marks itself dirty
 * and leaves redrawing to the next header bind.
 */
package applock;

/**
 * 主题
 */
class ThemeRedDotState extends RedDotState {
    ThemeRedDotState(MainHeaderViewHolder mainHeaderViewHolder) {
        super(mainHeaderViewHolder);
    }

    @Override
    protected boolean computeRedDot() {
        return RedPointManager.getInstance().isEnabledFor(400);
    }

    @Override
    public void onStateChanged() {
        super.onStateChanged();
    }
}
