/*
 * Tracks a finger over the nine pattern dots and draws the connecting lines into an offscreen
 * square bitmap, which onDraw copies to the screen. Touch events pick dots by their bounding
 * boxes, append each picked dot's index to pattern and store each link as a Pair in connections.
 * Lifting the finger hands the pattern string to the UnlockListener. clearDrawlineState can redraw
 * the links in the error color and schedules a PatternResetTask, while the static helpers give
 * outside code access to the pattern, connections, dots and drawing flag.
 */
package com.torsavio.xlocker.applock.locker.mayflya.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import applock.AttributeUtils;
import applock.DeviceUtils;
import applock.PatternPoint;
import applock.PatternResetTask;
import applock.UnlockListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 手势轨迹
 */
public class PatternPath extends View {
	private static int NORMAL_COLOR = Color.parseColor("#ffffff");
	private static int HIGHLIGHT_COLOR = Color.parseColor("#fb7125");

	private boolean hidedTrack = false;
	/**
	 * How far the line ends are pulled back inside the dot radius; see drawLine.
	 */
	private float strokeOffset;
	private int strokeWidth;
	private Paint paint;//画笔
	private Canvas canvas;//画布
	private Bitmap bitmap;
	/**
	 * Side of the square bitmap, equal to the smaller screen dimension, so anything drawn beyond
	 * it is clipped.
	 */
	private int bitmapSize;

	private int touchX;
	private int touchY;
	/**
	 * Dot radius in pixels, zero until setRadius is called; drawLine skips segments shorter than
	 * this.
	 */
	private int radius;
	private List dots;//9个活动点的集合
	private List connections;//已连接线段的集合
	/**
	 * Maps a pair of dot indices, smaller first such as "1,3", to the dot that lies between them.
	 */
	private Map lineMap;
	private StringBuilder pattern;
	private UnlockListener callback;
	private PatternPoint currentDot;
	private boolean drawEnabled = true;

	public static StringBuilder setPattern(PatternPath path, StringBuilder pattern) {
		path.pattern = pattern;
		return pattern;
	}

	public static List getConnections(PatternPath path) {
		return path.connections;
	}

	public static boolean setDrawEnabled(PatternPath path, boolean enabled) {
		path.drawEnabled = enabled;
		return enabled;
	}

	public static void redrawConnectionsOf(PatternPath path) {
		path.redrawConnections();
	}

	public static List getDots(PatternPath path) {
		return path.dots;
	}

	public PatternPath(Context context, List dots) {
		super(context);
		// The bitmap uses the smaller screen side, the same square size Patternlayout gives this
		// view.
		bitmapSize = DeviceUtils.getMinScreenSize(context);
		paint = new Paint(Paint.DITHER_FLAG);

		/** 创建位图 */
		bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize,
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas();
		/** 将位图设置为画板 */
		canvas.setBitmap(bitmap);

		// 描边
		paint.setStyle(Paint.Style.STROKE);
		strokeWidth = AttributeUtils.dp2px(getContext(), 1.0F);
		strokeOffset = AttributeUtils.dp2px(getContext(), 1.0f);
		// 画笔的大小
		paint.setStrokeWidth(strokeWidth);
		// 画笔的颜色
		paint.setColor(NORMAL_COLOR);
		paint.setAntiAlias(true);
		this.dots = dots;
		this.connections = new ArrayList();
		// Must run after dots is assigned, because initLineMap looks dots up by index.
		initLineMap();
		this.pattern = new StringBuilder();
	}

	private void initLineMap() {
		/** 添加所有点的连接条件 */
		this.lineMap = new HashMap();
		// Keys put the smaller index first, as findConnection builds them. The eight entries are
		// the straight lines on the 3 by 3 grid that pass over a middle dot.
		this.lineMap.put("1,3", findDotById(2));
		this.lineMap.put("1,7", findDotById(4));
		this.lineMap.put("1,9", findDotById(5));
		this.lineMap.put("2,8", findDotById(5));
		this.lineMap.put("3,7", findDotById(5));
		this.lineMap.put("3,9", findDotById(6));
		this.lineMap.put("4,6", findDotById(5));
		this.lineMap.put("7,9", findDotById(8));
	}

	/** 按编号查找小圈 */
	private PatternPoint findDotById(int i) {
		Iterator iterator = this.dots.iterator();// 得到各个小圈的迭代器
		while (iterator.hasNext()) {// 没有下一个就停止遍历
			PatternPoint dot = (PatternPoint) iterator
					.next();// 返回上面得到的迭代器的下一个元素
			if (dot.getIndex() == i)// 编号匹配
				return dot;
		}
		return null;
	}

	// 触摸处理
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While disabled, events are still consumed so nothing beneath reacts, but the pattern
		// does not change.
		if (!drawEnabled) {
			return true;
		}
		paint.setColor(NORMAL_COLOR);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = (int) event.getX();
			touchY = (int) event.getY();
			// A press outside every dot leaves currentDot null, and the first dot reached while
			// moving then becomes the start.
			currentDot = findDotAt(touchX, touchY);
			if (currentDot != null) {
				currentDot.setState(1, hidedTrack);
				this.pattern.append(currentDot.getIndex());
			}

			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// The whole accumulated pattern is delivered, e.g. "1235" for a stroke through 1, 2, 3
			// and then 5; pattern is not cleared here.
			if (callback != null)
				callback.onPasswordEntered(pattern.toString());
			break;
		case MotionEvent.ACTION_MOVE:
			// 滑动后重画线段
			redrawConnections();
			PatternPoint touchedDot = findDotAt((int) event.getX(),
					(int) event.getY());
			// Moving without having touched any dot yet does nothing.
			if (currentDot == null && touchedDot == null)// 没有滑到一个圈就取消监听
				break;
			if (currentDot == null) {//如果没有活动的点，把当前的点设置为选中的点（跳跃）
				currentDot = touchedDot;
				currentDot.setState(1, hidedTrack);
				this.pattern.append(currentDot.getIndex());
			}
			// 如果滑动过程取出一个没有激活的点，把它设置为激活
			if ((touchedDot != null) && (!currentDot.equals(touchedDot))
					&& (1 != touchedDot.getState())) {
				// 划线
				drawTrailToEdge(touchedDot.getCenterX(),
						touchedDot.getCenterY());
				// 激活当前的点
				touchedDot.setState(1, hidedTrack);
				// 获取这两个点的中间那个点
				PatternPoint middleDot = findConnection(currentDot,
						touchedDot);
				// 如果有中间的点，并且没有激活或没到达就直接连线，并滑到激活的点
				if ((middleDot != null) && (1 != middleDot.getState())) {
					// A skipped middle dot that is not yet active is recorded as if visited. Going
					// from 1 to 3 appends 2 and then 3 and stores the links 1-2 and 2-3.
					Pair connectedRegion = new Pair(currentDot, middleDot);
					this.connections.add(connectedRegion);
					this.pattern.append(middleDot.getIndex());
					// 使该点被连接
					Pair connectedRegion2 = new Pair(middleDot, touchedDot);
					this.connections.add(connectedRegion2);
					this.pattern.append(touchedDot.getIndex());
					// 从当前点跳到中间点，再直接跳到激活的点
					middleDot.setState(1, hidedTrack);
					currentDot = touchedDot;
				} else {// 否则那就直接连线，并把它变为当前的点
					// In every other case, including a middle dot that is already active, one
					// direct link is stored, so going from 1 to 3 after 2 was used appends only 3.
					Pair connectedRegion = new Pair(currentDot, touchedDot);
					this.connections.add(connectedRegion);
					this.pattern.append(touchedDot.getIndex());
					currentDot = touchedDot;
				}
			}//重画线条
			else {
				// Reached when the finger is over no dot, over the current dot or over an active
				// dot; a free trail is drawn from the current dot towards the finger.
				drawTrailTo(event.getX(), event.getY());
			}

			// 刷新
			invalidate();
		}
		return true;
	}

	private void drawTrailTo(float x, float y) {
		drawLine(currentDot.getCenterX(), currentDot.getCenterY(), x, y, false);
	}

	private void drawTrailToEdge(float x, float y) {
		drawLine(currentDot.getCenterX(), currentDot.getCenterY(), x, y, true);
	}

	// 画线
	private void drawSegment(float paramFloat1, float paramFloat2,
			float paramFloat3, float paramFloat4) {
		drawLine(paramFloat1, paramFloat2, paramFloat3, paramFloat4, true);
	}

	/**
	 * Trims the line so it starts offset = radius - strokeOffset away from (x1,y1) and, when
	 * paramBoolean is true, also ends that far short of (x2,y2). With radius 40 and strokeOffset
	 * 3, a line from x 0 to x 100 is drawn from 37 to 63, or from 37 to 100 when paramBoolean is
	 * false.
	 */
	private void drawLine(float x1, float y1, float x2, float y2, boolean paramBoolean) {
		// With the track hidden nothing is drawn, but dots and pattern are still recorded.
		if (hidedTrack) {
			return;
		}
		float distance = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
		// A segment too short to clear the dot is not drawn; this also keeps distance above zero
		// before the divisions whenever radius is positive.
		if (distance < radius) {
			return;
		}
		float offset = radius - strokeOffset;
		float x3 = (x2 - x1) * offset / distance + x1;
		float y3 = (y2 - y1) * offset / distance + y1;
		if (paramBoolean == true) {
			x2 = (x1 - x2) * offset / distance + x2;
			y2 = offset * (y1 - y2) / distance + y2;
		}
		canvas.drawLine(x3, y3, x2, y2, paint);
	}

	/**
	 * 如果图案错误或者正确都进行回调
	 *
	 * @param delay 重设状态延迟时间
	 */
	public void clearDrawlineState(long delay) {
		// A positive delay shows the error state and blocks input until the reset task runs; zero
		// or a negative delay only posts the task.
		if (delay > 0) {
			drawEnabled = false;
			// 画错误线路 setColor
			redrawErrorConnections();
		}
		// A new Handler binds to the calling thread's Looper, so this must be called on a thread
		// that has one, such as the UI thread.
		new Handler().postDelayed(new PatternResetTask(this), delay);
	}

	// 通过坐标查找点
	private PatternPoint findDotAt(int paramInt1, int paramInt2) {
		Iterator iterator = this.dots.iterator();
		while (iterator.hasNext()) {
			PatternPoint dot = (PatternPoint) iterator
					.next();
			int ly = dot.getLeftX();
			int ry = dot.getRightX();
			// Bounds are half-open: a point on a dot's left or top edge hits it, and a point on
			// its right or bottom edge does not.
			if (paramInt1 >= ly && paramInt1 < ry) {
				int lx = dot.getTopY();
				int rx = dot.getBottomY();
				if ((paramInt2 >= lx) && (paramInt2 < rx))
					return dot;
			}
		}
		return null;
	}

	// 查找两个点之间的中间点
	private PatternPoint findConnection(PatternPoint paramPatternPoint1,
			PatternPoint paramPatternPoint2) {
		int i = paramPatternPoint1.getIndex();
		int j = paramPatternPoint2.getIndex();
		// Builds the key smaller index first: dots 9 and 7 give "7,9" and so dot 8, and pairs
		// missing from lineMap give null.
		String str = i < j ? i + "," + j : j + "," + i;
		return ((PatternPoint) this.lineMap.get(str));
	}

	// 重画线条 清空画布
	private void redrawConnections() {
		// CLEAR mode wipes the bitmap to fully transparent before the stored links are drawn
		// again.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		Iterator iterator = this.connections.iterator();
		while (iterator.hasNext()) {
			Pair connection = (Pair) iterator.next();
			drawSegment(((PatternPoint) connection.first).getCenterX(),
					((PatternPoint) connection.first).getCenterY(),
					((PatternPoint) connection.second).getCenterX(),
					((PatternPoint) connection.second).getCenterY());
		}
	}

	/**
	 * 以错误颜色重画线段，并把经过的小圈设为错误状态
	 */
	private void redrawErrorConnections() {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// The paint keeps the error color until the next touch event sets it back to NORMAL_COLOR.
		paint.setColor(HIGHLIGHT_COLOR);
		Iterator iterator = this.connections.iterator();
		while (iterator.hasNext()) {
			Pair connection = (Pair) iterator.next();
			((PatternPoint) connection.first).setState(2, hidedTrack);
			((PatternPoint) connection.second).setState(2, hidedTrack);
			drawSegment(((PatternPoint) connection.first).getCenterX(),
					((PatternPoint) connection.first).getCenterY(),
					((PatternPoint) connection.second).getCenterX(),
					((PatternPoint) connection.second).getCenterY());
		}
		// A single touched dot with no links is still marked as an error. Its trail call draws
		// nothing when radius is positive, because the start and end points coincide.
		if ((this.connections.size() < 1) && (currentDot != null)) {
			currentDot.setState(2, hidedTrack);
			drawTrailToEdge(currentDot.getCenterX(), currentDot.getCenterY());
		}
		invalidate();
	}

	/**
	 * 图像绘制,每次刷新都调用
	 */
	@Override
	protected void onDraw(Canvas c) {
		// The offscreen bitmap is drawn unscaled at the view origin.
		c.drawBitmap(bitmap, 0, 0, null);
	}

	public void setPatternCallBack(UnlockListener tempCallBack) {
		callback = tempCallBack;
	}

	public void setHidedTrack(boolean hided) {
		hidedTrack = hided;
	}

	public void setRadius(int r) {
		radius = r;
	}
}
