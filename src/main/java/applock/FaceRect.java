/*
 * Stores a detected face's raw corners and a box widened around them.
 */
package applock;

import android.graphics.PointF;
import android.graphics.RectF;

public class FaceRect {
    public RectF bounds;
    public int trackingId = -1;
    public PointF origin;
    public PointF extent;

    public String toString() {
        return "Face(" + this.bounds.left + ", " + this.bounds.top + ", " + this.bounds.right + ", " + this.bounds.bottom + ")";
    }

    public FaceRect(float l, float t, float r, float b) {
        this.origin = new PointF(l, t);
        this.extent = new PointF(r, b);
        // With w = r - l, bounds grow by w/2 left, up and right and end 3w/2 below t, so height
        // follows w alone; l=100, t=50, r=200 gives (50, 0, 250, 200).
        this.bounds = new RectF(l - (r - l) / 2.0F, t - (r - l) / 2.0F, (r - l) / 2.0F + r, 3.0F * (r - l) / 2.0F + t);
    }
}
