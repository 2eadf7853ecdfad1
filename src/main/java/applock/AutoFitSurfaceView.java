/*
 * A camera preview surface that shrinks to a set aspect ratio and draws outlines of detected faces
 * over itself. setAspectRatio stores the ratio that both onMeasure and onDraw use. setFaces and
 * clear replace the face list and trigger a redraw.
 */
package applock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

public class AutoFitSurfaceView extends SurfaceView
{
	private int aspectWidth = 0, aspectHeight = 0;
	
	private final Matrix matrix = new Matrix();
	private final RectF rect = new RectF();
	private final Paint paint = new Paint();
	private FaceRect[] faces;

	public AutoFitSurfaceView(Context context)
	{
		this(context, null);
	}

	public AutoFitSurfaceView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		paint.setColor(Color.RED);
		paint.setFakeBoldText(true);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10);
		paint.setAlpha(90);
	}
	
	public void setAspectRatio(int width, int height)
	{
		// Zero is allowed and means no fixed ratio; onMeasure then keeps the size it was offered.
		if (width < 0 || height < 0)
			throw new IllegalArgumentException("Size cannot be negative.");
		aspectWidth = width;
		aspectHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (aspectWidth == 0 || aspectHeight == 0)
		{
			setMeasuredDimension(width, height);
			return;
		}
		
		// Keeps the side that fits. For a 4:3 ratio in a 1080 x 1920 space, 1920 × 4 / 3 = 2560
		// exceeds 1080, so the view becomes 1080 x 810. All of this arithmetic is integer.
		if (width < (height * aspectWidth / aspectHeight)) //get shorter side
			setMeasuredDimension(width, width * aspectHeight / aspectWidth);
		else
			setMeasuredDimension(height * aspectWidth / aspectHeight, height);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		// The aspectWidth check keeps the scale division below from dividing by zero.
		if (faces != null && faces.length > 0 && aspectWidth > 0)
		{
			canvas.save();

			// This is integer division: a 1080-wide view with aspectWidth 480 gives scale 2, so a
			// point at x = 100 maps to -200 + 1080 = 880 after the translate.
			int scale = getWidth() / aspectWidth;
			matrix.setScale(-scale, scale); //mirror horizontally
			matrix.postTranslate(getWidth(), 0); //shift the mirrored image back into view
			
			for (FaceRect f : faces)
			{
				rect.set(f.bounds);
				AutoFitSurfaceView.logRect(rect, "Original rect");
				matrix.mapRect(rect);
				AutoFitSurfaceView.logRect(rect, "Transformed rect");
				canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
			}

			canvas.restore();
		}
		
		super.onDraw(canvas);
	}
	
	public void setFaces(FaceRect[] faces)
	{
		Log.v("AutoFitSurfaceView", "Num of faces="+faces.length);
		this.faces = faces;
		invalidate();
	}
	
	public void clear()
	{
		faces = null;
		invalidate();
	}
	
	private static void logRect(RectF r, String msg)
	{
		Log.v("AutoFitSurfaceView", msg+"=("+r.left+","+r.top+","+r.right+","+r.bottom+")");
	}
}
