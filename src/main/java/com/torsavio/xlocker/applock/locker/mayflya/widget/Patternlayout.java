/*
 * Lays out the nine ElementView cells of a 3 by 3 pattern grid and creates the PatternPath that
 * tracks touches over them. Cell size, gap and offsets are computed once from the smaller screen
 * side. The same formula places each PatternPoint hit box and each cell view in onLayout, so touch
 * areas and drawn cells line up. setParentView adds both views to a parent, the path view first so
 * the cells are drawn above its lines, and the other public methods forward settings to the path
 * view.
 */
package com.torsavio.xlocker.applock.locker.mayflya.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import applock.AttributeUtils;
import applock.DeviceUtils;
import applock.PatternPoint;
import applock.UnlockListener;

import java.util.ArrayList;
import java.util.List;

public class Patternlayout extends ViewGroup {
	private int cellSize;//小圈大小
	private int gap;//间隔
	private int leftOffset;//左偏移量
	private int topOffset;//上偏移量
	private List dots;//9个活动点的集合
	private int screenSize;
	private PatternPath pathView;
	private Context context;

	public Patternlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public Patternlayout(Context context) {
		super(context);
		initLayout(context);
	}

	/**
	 * 初始化布局
	 */
	private void initLayout(Context content) {
		context = content;
		//获得屏幕的小尺寸
		screenSize = DeviceUtils.getMinScreenSize(context);
		//小圈的大小,比如720/3
		cellSize = (screenSize / 3);
		//间隔 36dp
		gap = AttributeUtils.dp2px(getContext(), 36.0F);
		// 小圈大小(72dp)加间隔
		int distance = gap + AttributeUtils.dp2px(getContext(), 72.0F);
		/** 9个小圈大于屏幕宽 */
		if (cellSize < distance) {
			// Fallback when a 72dp cell plus a 36dp gap does not fit in a third of the screen:
			// cells become a fifth of it. For example, 480px gives 96px cells, a 38px gap and a
			// 57px left offset.
			cellSize = (screenSize / 5);
			gap = (int) (cellSize * 0.4F);//行间
			leftOffset = (int) (cellSize * 0.6F);//左偏移
			// getBottom() is still 0 during construction, so topOffset here is the 30dp margin
			// plus leftOffset.
			topOffset = (getBottom() + AttributeUtils.dp2px(getContext(), 30.0F) + leftOffset);//上偏移量
		} else {
			// Otherwise cells are 72dp and the row is centered. At 3x density on a 1080px screen
			// with no padding, distance is 324px, so cellSize is 216px, the gap 108px and
			// leftOffset (1080 - 972 + 108) / 2 = 108.
			cellSize = (distance - gap);
			leftOffset = ((screenSize - distance * 3 + getPaddingLeft()
					+ getPaddingRight() + gap) / 2);
			// As above, getBottom() is 0 here, so topOffset is just the 30dp margin.
			topOffset = (getBottom() + AttributeUtils.dp2px(getContext(), 30.0F));
		}

		dots = new ArrayList();
		createDots();
		pathView = new PatternPath(context, dots);
	}

	/**
	 * @Description 初始化小圈
	 */
	private void createDots() {
		// Dots get indices 1 to 9 row by row, the numbering that lineMap in PatternPath relies on.
		for (int i = 0; i < 9; ++i) {
			// 行号
			int row = i / 3;
			ElementView v = new ElementView(context);
			addView(v);
			invalidate();
			// 小圈大小加间隔
			int leftX = cellSize + gap;
			// 左上角x坐标
			int leftZ = (i % 3 * leftX + leftOffset);
			// 左上角y坐标
			int leftY = row * leftX + topOffset;
			// 右下角x坐标 = x + w;
			int rightX = leftZ + cellSize;
			// 右下角y坐标 = y + h;
			int rightY = leftY + cellSize;
			// 创建一个圆
			PatternPoint p = new PatternPoint(leftZ, rightX, leftY, rightY, v, i + 1);
			dots.add(p);
		}
	}

	/**
	 * 加载
	 */
	public void setParentView(ViewGroup parent) {
		// Both views get the same square of the smaller screen side, matching the size of
		// PatternPath's bitmap.
		int size = this.screenSize;
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
		this.setLayoutParams(params);
		pathView.setLayoutParams(params);

		parent.addView(pathView);
		parent.addView(this);
	}

	@Override
	protected void onLayout(boolean change, int l, int t, int r, int b) {
		// Child i is placed with the same formula as dot i's hit box, which holds while the nine
		// cells are the only children.
		for (int i = 0; i < this.getChildCount(); ++i) {
			int row = i / 3;
			int left = i % 3 * (cellSize + gap) + leftOffset;
			int top = row * (cellSize + gap) + topOffset;
			int right = left + cellSize;
			int bottom = top + cellSize;
			View child = this.getChildAt(i);
			child.layout(left, top, right, bottom);
		}
	}

	// 测量
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < this.getChildCount(); i++) {
			View view = this.getChildAt(i);
			view.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void clearDrawlineState(long delayTime) {
		if (pathView != null) {
			pathView.clearDrawlineState(delayTime);
		}
	}

	public void setPatternCallBack(UnlockListener tempCallBack) {
		if (pathView != null) {
			pathView.setPatternCallBack(tempCallBack);
		}
	}

	public void setHidedTrack(boolean hided) {
		if (pathView != null) {
			pathView.setHidedTrack(hided);
		}
	}
}
