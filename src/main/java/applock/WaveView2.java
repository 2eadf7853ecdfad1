/*
 * Draws two filled sine waves, back then front, and animates them by shifting their phases each
 * frame. configure picks scale, amplitude and speed from levels 1 to 3 and sets the height to
 * twice the amplitude; wavelength and edges are computed once the view has a width. A
 * WaveRefresher posted on visibility changes calls updatePaths and invalidate about every 16 ms,
 * and colors reach the paints only through applyPaints.
 */
package applock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torsavio.xlocker.R;

public class WaveView2 extends View {
    private WaveRefresher refreshTask;
    private int left;
    private int right;
    private int bottom;
    private double frequency;
    private int frontColor;
    private int backColor;
    /**
     * waveLength stays 0 until updateGeometry sees a width, and 0 is the cue to retry on each
     * layout or focus gain.
     */
    private float waveScale;
    private float waveLength;
    private int amplitude;
    private float endX;
    private float speed;
    /**
     * Used directly as the back wave's phase, not added to phase.
     */
    private float phaseOffset;
    private final int largeAmplitude;
    private final int mediumAmplitude;
    private final int smallAmplitude;
    private final float largeScale;
    private final float mediumScale;
    private final float smallScale;
    private final float largeSpeed;
    private final float mediumSpeed;
    private final float smallSpeed;
    public final int defaultHeight;
    public final int defaultPadding;
    private final float stepSize;
    private final double twoPi;
    private Path frontPath;
    private Path backPath;
    private Paint frontPaint;
    private Paint backPaint;
    private float phase;

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Back first so the front wave covers it where they overlap.
        canvas.drawPath(backPath, backPaint);
        canvas.drawPath(frontPath, frontPaint);
    }

    /**
     * Stored only; applyPaints pushes it into frontPaint.
     */
    public void setFrontColor(int color) {
        this.frontColor = color;
    }

    public void setBackColor(int color) {
        this.backColor = color;
    }

    public Paint getFrontPaint() {
        return frontPaint;
    }

    public Paint getBackPaint() {
        return backPaint;
    }

    /**
     * Call before layout so updateGeometry uses the chosen scale; levels (2,2,2) give scale 1.0,
     * amplitude 13, speed 0.09, a back-wave phase of 5.2 and height 26.
     */
    public void configure(int scaleLevel, int amplitudeLevel, int speedLevel) {
        this.waveScale = scaleForLevel(scaleLevel);
        this.amplitude = amplitudeForLevel(amplitudeLevel);
        this.speed = speedForLevel(speedLevel);
        this.phaseOffset = this.amplitude * 0.4F;
        this.setLayoutParams(new ViewGroup.LayoutParams(-1, amplitude * 2));
    }

    public void applyPaints() {
        this.frontPaint.setColor(frontColor);
        this.frontPaint.setStyle(Paint.Style.FILL);
        this.frontPaint.setAntiAlias(true);
        this.backPaint.setColor(backColor);
        this.backPaint.setStyle(Paint.Style.FILL);
        this.backPaint.setAntiAlias(true);
    }

    /**
     * Scale, amplitude and speed levels all run from 1 largest to 3 smallest; any other level
     * yields 0.
     */
    private float scaleForLevel(int level) {
        float scale;
        switch(level) {
            case 1:
                scale = 1.5F;
                break;
            case 2:
                scale = 1.0F;
                break;
            case 3:
                scale = 0.5F;
                break;
            default:
                scale = 0.0F;
        }

        return scale;
    }

    private int amplitudeForLevel(int level) {
        int amplitude;
        switch(level) {
            case 1:
                amplitude = 19;
                break;
            case 2:
                amplitude = 13;
                break;
            case 3:
                amplitude = 7;
                break;
            default:
                amplitude = 0;
        }

        return amplitude;
    }

    private float speedForLevel(int level) {
        float speed;
        switch(level) {
            case 1:
                speed = 0.13F;
                break;
            case 2:
                speed = 0.09F;
                break;
            case 3:
                speed = 0.05F;
                break;
            default:
                speed = 0.0F;
        }

        return speed;
    }

    /**
     * Each path starts at (left, bottom), follows the curve in 20 px steps from x = 0 to endX,
     * then drops to (right, bottom), so the fill shades everything under the curve.
     */
    final void updatePaths() {
        frontPath.reset();
        backPath.reset();
        advancePhase();
        frontPath.moveTo(left, bottom);

        float frontX;
        float backX;
        for(frontX = 0.0F; frontX <= endX; frontX += 20.0F) {
            // y stays within 0 to 2*amplitude, the height configure sets; with amplitude 13, sin =
            // -1 puts the curve at 0 and sin = 1 at 26.
            float frontY = (float)(amplitude * Math.sin(frequency * frontX + phase) + amplitude);
            frontPath.lineTo(frontX, frontY);
        }

        frontPath.lineTo(right, bottom);
        backPath.moveTo(left, bottom);

        for(backX = 0.0F; backX <= endX; backX += 20.0F) {
            // Both phases gain the same speed each frame, so the two waves keep the gap they had
            // when configure ran.
            float backY = (float)(amplitude * Math.sin(frequency * backX + phaseOffset) + amplitude);
            backPath.lineTo(backX, backY);
        }

        backPath.lineTo(right, bottom);
    }

    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 8 equals View.GONE; INVISIBLE or VISIBLE restarts the loop.
        if(8 == visibility) {
            removeCallbacks(refreshTask);
        } else {
            // Removing first keeps a single chain of posts; otherwise each visibility change would
            // add another refresher running alongside.
            removeCallbacks(refreshTask);
            refreshTask = new WaveRefresher(this);
            post(refreshTask);
        }

    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(hasWindowFocus) {
            // Geometry is computed once; a later size change keeps the old wavelength.
            if(this.waveLength == 0.0F) {
                updateGeometry();
            }
        }

    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(this.waveLength == 0.0F) {
            updateGeometry();
        }

    }

    private void updateGeometry() {
        // A zero width leaves every field as it was, so the next layout tries again.
        if(this.getWidth() != 0) {
            this.waveLength = (float)this.getWidth() * this.waveScale;
            this.left = this.getLeft();
            this.right = this.getRight();
            this.bottom = this.getBottom() + 2;
            // endX is one step past right, so with right = 1080 samples run 0, 20, ..., 1100 and
            // the curve reaches the edge.
            this.endX = (float)this.right + 20.0F;
            // One sine period per waveLength pixels: width 1080 at scale 1.5 gives 1620, two
            // thirds of a period on screen; scale 0.5 gives 540, two periods.
            this.frequency = 6.283185307179586D / (double)this.waveLength;
        }
    }

    private void advancePhase() {
        // 3.4028235E38F is Float.MAX_VALUE; otherwise each frame adds speed, so 0.09 every 16 ms
        // is about 5.6 radians per second.
        if(this.phaseOffset > 3.4028235E38F) {
            this.phaseOffset = 0.0F;
        } else {
            this.phaseOffset += this.speed;
        }

        if(this.phase > 3.4028235E38F) {
            this.phase = 0.0F;
        } else {
            this.phase += this.speed;
        }

    }

    /**
     * Until configure runs, waveScale, amplitude and speed are 0; the paths and paints built here
     * are reused every frame.
     */
    public WaveView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        largeAmplitude = 19;
        mediumAmplitude = 13;
        smallAmplitude = 7;
        largeScale = 1.5F;
        mediumScale = 1.0F;
        smallScale = 0.5F;
        largeSpeed = 0.13F;
        mediumSpeed = 0.09F;
        smallSpeed = 0.05F;
        defaultHeight = 50;
        defaultPadding = 30;
        stepSize = 20.0F;
        twoPi = 2.0D * Math.PI;
        this.frontPath = new Path();
        this.backPath = new Path();
        this.frontPaint = new Paint();
        this.backPaint = new Paint();
        this.phase = 0.0F;
    }

    public WaveView2(Context context, AttributeSet attrs) {
        // Inflation uses R.attr.waveViewStyle as the default style attribute.
        this(context, attrs, R.attr.waveViewStyle);
    }
}
