package applock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The liquid below the wave: fills its bounds with the wave's back and front paints, so the
 * water goes on under WaveView2.
 */
public class WaveView1 extends View {
    private Paint frontPaint;
    private Paint backPaint;

    public WaveView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrontPaint(Paint paint) {
        frontPaint = paint;
    }

    public void setBackPaint(Paint paint) {
        backPaint = paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backPaint != null) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), backPaint);
        }
        if (frontPaint != null) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), frontPaint);
        }
    }
}
