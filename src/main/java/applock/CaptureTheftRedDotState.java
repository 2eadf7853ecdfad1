/*
 * Red dot for the capture-theft shortcut. It shows while CapturePictureManager counts at least one
 * new capture and is redrawn on the header's capture view whenever it is marked changed.
 */
package applock;

/**
 * 拍照防盗
 */
class CaptureTheftRedDotState extends RedDotState {

    CaptureTheftRedDotState(MainHeaderViewHolder header) {
        super(header);
    }


    @Override
    protected boolean computeRedDot() {
        int captureTheftCount = CapturePictureManager.getInstance().countNewCaptures();
        return captureTheftCount > 0;
    }

    @Override
    public void onStateChanged() {
        super.onStateChanged();
        controller.captureView.showRedPoint(isIndicatorShown());
    }
}
