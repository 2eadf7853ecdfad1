/*
 * Computes time-based scroll positions for two animations. One is a fixed-duration scroll between
 * two points, shaped by an interpolator or by a built-in viscous curve. The other is a fling whose
 * duration and distance come from the initial velocity and a precomputed spline, clamped to
 * bounds. Callers start one with startScroll or fling, then call computeScrollOffset on each frame
 * and read getCurrY. Positions follow animation-clock time, not the number of polls. Both modes
 * share one set of fields, so starting either replaces the running animation. In flywheel mode, a
 * fling may add the still-running motion's velocity.
 */
package applock;

import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * This class encapsulates scrolling. The duration of the scroll
 * can be passed to {@link #startScroll} and specifies the maximum time that
 * the scrolling animation should take. Past this time, the scrolling is
 * automatically moved to its final stage and computeScrollOffset()
 * will always return false to indicate that scrolling is over.
 */
public class FlingScroller {
	/**
	 * 滚动状态。
	 */
    private int mode;

    /**
     * Deceleration in pixels per second squared, built from gravity, screen density and the system
     * scroll friction. Only getCurrVelocity reads it.
     */
    private float deceleration;
    /**
     * Pixels per inch, derived as display density times 160.
     */
    private final float physicalCoeff;

    private int startX;
    private int startY;
    private int finalX;
    private int finalY;

    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    
    private int currX;
    private int currY;
    
    /**
     * Precomputed 1/duration, so scroll mode turns elapsed milliseconds into a 0–1 fraction with
     * one multiply.
     */
    private float durationReciprocal;
    private float deltaX;
    private float deltaY;
    
    private long startTime;
    private int duration;
    /**
     * Starts true, so computeScrollOffset returns false until an animation is started.
     */
    private boolean finished = true;
    
    private Interpolator interpolator;
    
    /**
     * 动画帧的模式。
     */
    private static final int SCROLL_MODE = 0;
    private static final int FLING_MODE = 1;

    /**
     * 参数
     */
    private static float decelExponent = (float) (Math.log(0.75) / Math.log(0.9));
    private static float velocityThreshold = 800.0f;
    private static float startTension = 0.4f;
    private static float endTension = 1.0f - startTension;
    private static final float[] splinePositions = new float[101];

    static {
        // x_min carries over from the previous alpha, so each search starts from the last solution
        // rather than from 0.
        float x_min = 0.0f;
        for (int i = 0; i <= 100; i++) {
            float alpha = (float) i / 100.0f;

            float x_max = 1.0f;
            float x,tx,coef;
            while (true) {
                x = x_min + (x_max - x_min) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * startTension + x * endTension) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5)
                    break;
                if (tx > alpha){
                	x_max = x;
                }
                else{
                	x_min = x;
                }
            }
            splinePositions[i] = coef + x * x * x;
        }
        // Forced to exactly 1, so a fling ends at its final position.
        splinePositions[100] = 1.0f;
    }
    private static float splineScale = 8.0f;
    private static float splineNormalize = 1.0f;
    static {
    	splineNormalize = 1.0f;
        // The first assignment keeps the factor at 1 while splineValue(1) is measured. Its
        // reciprocal is then stored, so splineValue(1) becomes exactly 1.
        splineNormalize = 1.0f / splineValue(1.0f);
    }
    private boolean flywheel;
    /**
     * 创建一个滚动器。
     * @param interpolator 差值计算器
     */
    public FlingScroller(Context context, Interpolator interpolator) {
        // Flywheel velocity stacking is on only when the app targets Honeycomb or later.
        this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB);
    }

    /**
     * 构造函数
     */
    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
    	this.interpolator = interpolator;
        // For example, density 1.0 gives 160 ppi and density 3.0 gives 480.
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        physicalCoeff = ppi;
        this.deceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
    }

    /**
     * 根据摩擦系数计算减速度。
     * @param friction 摩擦系数。
     */
    private float computeDeceleration(float friction) {
        return 386.0878f   // g (inch/s^2)
                * physicalCoeff
                * friction;
    }

    /**
     * 动画是否结束。
     * @return true 动画完成，否则false
     */
    public final boolean isFinished() {
        return finished;
    }

    /**
     * 动画结束。
     */
    public final void setFinished(boolean finished) {
        this.finished = finished;
    }
    
    public final int getCurrY() {
        return currY;
    }


    public float getCurrVelocity() {
        // Estimated speed: the fling's start speed minus deceleration times half the elapsed
        // seconds (timePassed/2000). It is meaningful only after fling, since velocity is set
        // nowhere else.
        return velocity - deceleration * timePassed() / 2000.0f;
    }

    public final int getStartY() {
        return startY;
    }

    public final int getFinalY() {
        return finalY;
    }

    /**
     * 计算偏移量，如果还在移动中返回true，否则返回false。
     * 如果要开始移动，必须先调用{@link #startScroll}或者{@link #fling}。
     * @return true 移动中，否则false
     */
    public boolean computeScrollOffset() {
        if (finished) {
            return false;
        }

        // Elapsed time comes from the animation clock, so a late poll jumps ahead instead of
        // slowing the animation.
        int timePassed = (int)(AnimationUtils.currentAnimationTimeMillis() - startTime);

        if (timePassed < duration) {
            switch (mode) {
            case SCROLL_MODE: {
                // The fraction is elapsed time times 1/duration. For example, 150 ms into a 300 ms
                // scroll gives 0.5, which is then shaped by the interpolator, or by splineValue
                // when none is set.
                float sc = timePassed * durationReciprocal;

                if (interpolator == null){
                    sc = splineValue(sc);
                }else {
                    sc = interpolator.getInterpolation(sc);
                }

                currX = startX +Math.round(sc * deltaX);
                currY = startY + Math.round(sc * deltaY);
            }
            break;
            case FLING_MODE: {
                // Because timePassed < duration in this branch, sc < 1, so i stays at most 99 and
                // i+1 never passes 100.
                float sc = (float) timePassed / duration;
                int i = (int)(100.0f * sc);
                float d_inf = (float) i / 100.0f;
                float d_sup = (float) (i + 1) / 100.0f;
                float distanceCoef = splinePositions[i];
                // Linear interpolation between table entries. At sc = 0.537, i = 53, and the
                // result is splinePositions[53] plus 0.7 of the gap to splinePositions[54].
                distanceCoef += ((sc - d_inf) / (d_sup - d_inf)) * (splinePositions[i + 1] - distanceCoef);
                currX = startX + Math.round(distanceCoef * (finalX - startX));
                // Current positions are clamped to the bounds given to fling.
                currX = Math.min(currX, maxX);
                currX = Math.max(currX, minX);

                currY = startY + Math.round(distanceCoef * (finalY - startY));
                currY = Math.min(currY, maxY);
                currY = Math.max(currY, minY);

                // A fling can end before its duration once both axes already sit at the final
                // position.
                if (currX == finalX && currY == finalY) {
                    finished = true;
                }
            }
            break;
            }
        }
        else {
            // When time is up, the position jumps to the final point and the scroller is marked
            // finished. This call still returns true so the last frame is drawn, and only the next
            // call returns false.
            currX = finalX;
            currY = finalY;
            finished = true;
        }
        return true;
    }

    /**
     * 开始滚动。
     *
     * @param startX 起始X坐标
     * @param startY 起始Y坐标
     * @param dx 沿X轴移动系数
     * @param dy 沿Y轴移动参数
     * @param duration 动画持续时间。
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mode = SCROLL_MODE;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        // With a duration of 0, the elapsed check fails at once, so the first poll jumps to the
        // final position and the infinite reciprocal is never used.
        durationReciprocal = 1.0f / (float)(this.duration);
    }

    /**
     * 滑翔。
     * @param startX 初始X坐标
     * @param startY 初始Y坐标
     * @param velocityX 沿X轴移动的速度
     * @param velocityY 沿Y轴移动的速度
     * @param minX  最小X轴移动距离
     * @param maxX    最大X轴移动距离
     * @param minY  最小Y轴移动距离
     * @param maxY    最大Y轴移动距离
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // The old motion's unit direction times its estimated current speed gives per-axis old
        // velocities. For example, old dx 300 and dy 400 give (0.6, 0.8); at speed 1000 that is
        // (600, 800). These are added only when both new axes have matching signs, and the
        // compound += truncates each sum back to int.
        if (flywheel && !finished) {
            // 上一次滑动未结束且方向相同时，叠加当前速度
            float oldVel = getCurrVelocity();

            float dx = (float)(finalX - this.startX);
            float dy = (float)(finalY - this.startY);
            float hyp = (float)Math.sqrt(dx * dx + dy * dy);

            float ndx = dx / hyp;
            float ndy = dy / hyp;

            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) &&
                    Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }
        mode = FLING_MODE;
        finished = false;

        float velocity = (float)Math.sqrt(velocityX * velocityX + velocityY * velocityY);
        this.velocity = velocity;
        // l = ln(0.4·v/800), and duration = 1000·e^(l/(decelExponent−1)) ms. At v = 2000, l = 0,
        // so the fling lasts 1000 ms and travels 800 px. At v = 0, both duration and distance come
        // out 0.
        double l = Math.log(startTension * velocity / velocityThreshold);
        duration = (int)(1000.0 * Math.exp(l / (decelExponent - 1.0)));
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;

        // At zero speed the direction factors default to 1, which is harmless because the distance
        // is then 0.
        float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
        float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;
        
        int totalDistance = (int)(velocityThreshold * Math.exp(l * (decelExponent / (decelExponent - 1.0))));

        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;

        // The final point is the start plus the distance along the velocity direction, clamped, so
        // a fling toward a bound stops at that bound.
        finalX = Math.round(totalDistance * coeffX) + startX;
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);

        finalY = Math.round(totalDistance * coeffY) + startY;
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }

    static float splineValue(float x){
        float start,end;

        // Input is scaled by 8. Below 1 the curve is x − (1 − e^−x). Beyond 1 it eases from that
        // branch's value at 1 (e^−1) toward 1 as 1 − e^(1−x), so the two pieces join.
        x *= splineScale;
        if (x < 1.0f) {
            start = x - (1.0f - (float)Math.exp(-x));
        } else {
            start = 0.36787944117f;
            end = 1.0f - (float)Math.exp(1.f - x);
            start = start + end * (1.0f - start);
        }
        return start * splineNormalize;
    }

	/**
	 * 获取动画开始后已经过的时间
	 */
    public int timePassed() {
        return (int)(AnimationUtils.currentAnimationTimeMillis() - startTime);
    }

    /**
     * The speed at the start of the last fling, in the units passed to fling. getCurrVelocity
     * reads it.
     */
    private float velocity;
}
