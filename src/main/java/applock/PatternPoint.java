/*
 * Represents one dot of a pattern grid: its bounds, center, index, the view that draws it, and a
 * display state. setState swaps the view's background for the current skin's normal, pressed or
 * wrong drawable, and for the pressed state it also starts the view's animator. Equality and
 * hashing depend only on the four bounds and the view.
 */
package applock;

import android.os.Build;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.locker.mayflya.widget.ElementView;

/**
 * 图案中的点
 */
public class PatternPoint
{
    // 上下左右
    private int leftX;
    private int rightX;
    private int topY;
    private int bottomY;

    // 中心点
    private int centerX;
    private int centerY;

    private ElementView element;

    // 0: 正常状态
    // 1: 按下状态
    // 2: 错误状态
    private int state;
    /**
     * Set once at construction and left out of equals, hashCode and toString, so dots with the
     * same bounds and view but different indices compare equal.
     */
    private int index;

    public PatternPoint(int leftX, int rightX, int topY, int bottomY,
            ElementView element0, int index0) {
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.element = element0;

        // Integer division rounds down: left 10 and right 21 give a center of 15.
        centerX = (leftX + rightX) / 2;
        centerY = (topY + bottomY) / 2;
        index = index0;
    }

    public int getLeftX() {
        return this.leftX;
    }

    public int getRightX() {
        return this.rightX;
    }

    public int getTopY() {
        return this.topY;
    }

    public int getBottomY() {
        return this.bottomY;
    }

    public int getCenterX() {
        return this.centerX;
    }

    public int getCenterY() {
        return this.centerY;
    }

    public int getState() {
        return this.state;
    }

    /**
     * The state is stored as given even when showWrongToNormal is true. That flag only makes
     * states 1 and 2 show the normal drawable, while getState still returns 1 or 2. Values outside
     * 0 to 2 are stored but leave the background unchanged.
     */
    public void setState(int state0, boolean showWrongToNormal) {
        this.state = state0;
        SkinContext ctx = SkinManager2.getInstance().getCurrentSkin();
        switch (state0) {
            case 0:
                // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices use
                // setBackgroundDrawable with the same drawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    element.setBackgroundDrawable(ctx
                            .getSkinDrawable(R.drawable.locker_pattern_normal));
                } else {
                    element.setBackground(ctx
                            .getSkinDrawable(R.drawable.locker_pattern_normal));
                }
                break;
            case 1:
            {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    if (!showWrongToNormal) {
                        element.setBackgroundDrawable(ctx
                                .getSkinDrawable(R.drawable.locker_pattern_press));
                    } else {
                        element.setBackgroundDrawable(ctx
                                .getSkinDrawable(R.drawable.locker_pattern_normal));
                    }
                } else {
                    if (!showWrongToNormal) {
                        element.setBackground(ctx
                                .getSkinDrawable(R.drawable.locker_pattern_press));
                    } else {
                        element.setBackground(ctx
                                .getSkinDrawable(R.drawable.locker_pattern_normal));
                    }
                }
                // The animator starts on every state-1 call, including when showWrongToNormal
                // shows the normal drawable.
                element.startAnimator();
                break;
            }
            case 2:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    if (!showWrongToNormal) {
                        element.setBackgroundDrawable(ctx
                                .getSkinDrawable(R.drawable.locker_pattern_wrong));
                    } else {
                        element.setBackgroundDrawable(ctx
                                .getSkinDrawable(R.drawable.locker_pattern_normal));
                    }
                } else {
                    if (!showWrongToNormal) {
                        element.setBackground(ctx
                                .getSkinDrawable(R.drawable.locker_pattern_wrong));
                    } else {
                        element.setBackground(ctx
                                .getSkinDrawable(R.drawable.locker_pattern_normal));
                    }
                }
                break;
        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * Mixes exactly the fields that equals compares, using 31 as the multiplier, so equal points
     * hash the same; state, index and the derived center are left out.
     */
    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + bottomY;
        result = prime * result
                + ((element == null) ? 0 : element.hashCode());
        result = prime * result + leftX;
        result = prime * result + rightX;
        result = prime * result + topY;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PatternPoint other = (PatternPoint) obj;
        if (bottomY != other.bottomY) {
            return false;
        }
        if (element == null) {
            if (other.element != null) {
                return false;
            }
        } else if (!element.equals(other.element)) {
            return false;
        }
        if (leftX != other.leftX) {
            return false;
        }
        if (rightX != other.rightX) {
            return false;
        }
        if (topY != other.topY) {
            return false;
        }
        return true;
    }

    /**
     * Lists only the four bounds, not the view, index or state.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Point [leftX=");
        sb.append(leftX);
        sb.append(", rightX=");
        sb.append(rightX);
        sb.append(", topY=");
        sb.append(topY);
        sb.append(", bottomY=");
        sb.append(bottomY);
        sb.append("]");
        return sb.toString();
    }
}
