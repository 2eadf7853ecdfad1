/*
 * Lazily cached red-dot flag. onStateChanged only marks it dirty, and the next isIndicatorShown
 * call recomputes through computeRedDot, so the first read always computes.
 */
package applock;

abstract class RedDotState implements RedPointListener {

    RedDotState(MainHeaderViewHolder controller) {
        this.controller = controller;
        dirty = true;
        lastValue = false;
    }

    @Override
    public void onStateChanged() {
        dirty = true;
    }


    @Override
    public boolean isIndicatorShown() {
        if (dirty) {
            dirty = false;
            lastValue = computeRedDot();
        }

        return lastValue;
    }

    final MainHeaderViewHolder controller;
    boolean dirty;
    private boolean lastValue;

    protected abstract boolean computeRedDot();
}
