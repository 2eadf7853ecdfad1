/*
 * Draws a bitmap stretched to its bounds with rounded corners, and a four-bit mask picks which
 * corners stay round. The constructor copies the bitmap into a shader, onBoundsChange scales that
 * shader to the current size, and draw paints the rounded shape and then squares off the corners
 * that are not selected.
 */
package applock;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedBitmapDrawable extends Drawable {
    protected final float radius;
    protected final RectF bitmapRect;
    protected final RectF bounds = new RectF();
    protected BitmapShader shader;
    protected Paint paint;
    /**
     * Bit 1 is top-left, 2 top-right, 4 bottom-left and 8 bottom-right, as placed by draw().
     */
    private int corners;

    public RoundedBitmapDrawable(Bitmap bitmap, int radius, int corners) {
        super();
        this.radius = (float) radius;
        this.corners = corners;
        // Copies the bitmap, falling back to ARGB_8888 when its config is null, because the source
        // is recycled below; callers must not use the passed bitmap afterwards.
        this.shader = new BitmapShader(bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.bitmapRect = new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        bitmap.recycle();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setShader(this.shader);
    }

    @Override
    protected void onBoundsChange(Rect newBounds) {
        super.onBoundsChange(newBounds);
        this.bounds.set(0.0F, 0.0F, (float) newBounds.width(), (float) newBounds.height());
        Matrix matrix = new Matrix();
        // FILL stretches each axis separately, so the bitmap's aspect ratio is not kept.
        matrix.setRectToRect(this.bitmapRect, this.bounds, Matrix.ScaleToFit.FILL);
        this.shader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(this.bounds, this.radius, this.radius, this.paint);
        // Corners whose bit is not set in "corners" are drawn square.
        int apply = this.corners ^ 15;
        if ((apply & 1) != 0) {
            canvas.drawRect(0.0F, 0.0F, this.radius, this.radius, this.paint);
        }

        if ((apply & 2) != 0) {
            canvas.drawRect(this.bounds.right - this.radius, 0.0F, this.bounds.right, this.radius, this.paint);
        }

        if ((apply & 4) != 0) {
            canvas.drawRect(0.0F, this.bounds.bottom - this.radius, this.radius, this.bounds.bottom, this.paint);
        }

        if ((apply & 8) != 0) {
            canvas.drawRect(this.bounds.right - this.radius, this.bounds.bottom - this.radius, this.bounds.right, this.bounds.bottom, this.paint);
        }

    }

    @Override
    public int getOpacity() {
        // Rounded corners leave transparent pixels, so the drawable reports itself as translucent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
