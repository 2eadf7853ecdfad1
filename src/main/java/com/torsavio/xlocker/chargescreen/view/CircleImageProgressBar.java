/*
 * Draws a full ring and, over it, an arc or a pie slice whose sweep is progress out of max, in
 * degrees. initAttributes reads the colors, stroke width, max and draw style from styled
 * attributes, with defaults white, green, 10, 100 and STROKE. onDraw sizes everything from the
 * view width alone. setProgress clamps to max and posts an invalidate, so it may be called from
 * any thread, while the color setters do not redraw.
 */
package com.torsavio.xlocker.chargescreen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import applock.StyleableIds;

public class CircleImageProgressBar extends View {
	/**
	 * 画笔颜色
	 */
	private int cricleColor = 0xFFFFFFFF;
	/**
	 * 圆环进度颜色
	 */
	private int progressColor = 0xFF00FF00;
	/**
	 * 圆环画笔粗细
	 */
	private int strokeWidth;
	/**
	 * 圆环当前进度
	 */
	private int progress;
	/**
	 * 圆环最大进度
	 */
	private int max;
	/**
	 * 默认颜色
	 */
	private int defaultColor = 0xFFFF0000;
	/**
	 * 默认进度
	 */
	private float defaultProgress = 0;
	/**
	 * 画笔初试化
	 */
	private Paint paint;
	/**
	 * 画笔风格
	 */
	private int	drawStyle;

	/**
	 * 画笔风格为空心
	 */
	public static final int STROKE = 0;
	/**
	 * 画笔风格为实心
	 */
	public static final int FILL = 1;

    public CircleImageProgressBar(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public CircleImageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public CircleImageProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
    	TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.CircleImageProgressBar, defStyle, 0);      

    	// Indices 0 to 4 are positions in StyleableIds.CircleImageProgressBar, so the attribute
    	// order there must match these reads.
    	cricleColor = a.getColor(0, 0xFFFFFFFF);
        progressColor = a.getColor(1, 0xFF00FF00);
        // Read as a plain integer, so the width is used as raw pixels with no density scaling.
        strokeWidth = a.getInt(2, 10);
        max = a.getInt(3, 100);
        drawStyle = a.getInt(4, STROKE);

        // The TypedArray goes back to the pool here and must not be read after this line.
        a.recycle();

        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);		
        setup();
    }

    private void setup() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);

    	/**
         * 画最外层的大圆环
         */
    	int centre = getWidth() / 2; //获取圆心的x坐标
    	// The radius is inset by half the stroke so the stroke stays inside the bounds; e.g. width
    	// 200 and stroke 10 give centre 100 and radius 95, and the ring covers 90 to 100 px from
    	// the centre.
    	int radius = centre - strokeWidth / 2; //圆环的半径
    	paint.setColor(cricleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        // The same centre value serves as both x and y, so the ring fits the square whose side
        // equals the view width.
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环
        Log.e("log", ""+centre );
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
        RectF oval = new RectF(centre - radius, centre - radius, centre
        		+ radius, centre + radius); //定义的圆弧的形状和大小的界限

        switch (drawStyle) {
        case STROKE: 
        {
        	paint.setStyle(Paint.Style.STROKE);
                // The sweep is computed in integer math, so progress 37 of max 100 gives
                // 360*37/100 = 133 degrees, and max 0 gives 0 instead of a division by zero; angle
                // 0 is the 3 o'clock point and the arc runs clockwise.
                canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, false, paint); //根据进度画圆弧 
                break;
        }
        case FILL:
        {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // At zero progress no wedge is drawn at all.
                if(progress !=0)
                        canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, true, paint); //根据进度画扇形
                break;
        }
        }

    }

    /**
     * The getters and setters for max and progress share the view's lock.
     */
    public synchronized int getMax() {
    	return max;
    }

    /**
     * 设置进度最大值
     */
    public synchronized void setMax(int max) {
    	if(max < 0){
    		throw new IllegalArgumentException("mMax not less than 0");
    	}
    	this.max = max;
    }

    /**
     * 获取进度
     */
    public synchronized int getProgress() {
			return progress;
    }

    /**
     * 设置进度，此方法用于刷新界面
     */

    public synchronized void setProgress(int progress) {
    	if(progress < 0){
    		throw new IllegalArgumentException("mProgress not less than 0");
    	}
    	// Values above max are clamped, so 150 with max 100 stores 100; after the clamp the
    	// following check always holds.
    	if(progress > max){
    		progress = max;
    	}
    	if(progress <= max){
    		this.progress = progress;	
    		postInvalidate();
    	}					
    }

    public int getCricleColor() {
		return cricleColor;
	}

	/**
	 * The color setters only store the value, and the change shows on the next redraw.
	 */
	public void setCricleColor(int cricleColor) {
		this.cricleColor = cricleColor;
	}

	public int getProgressColor() {
		return progressColor;
	}

	public void setprogressColor(int progressColor) {
		this.progressColor = progressColor;
	}
}
