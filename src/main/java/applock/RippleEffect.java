/*
 * Draws press feedback over a view: a translucent fill plus a growing circle that starts at the
 * touch point and drifts horizontally to the view's center. handleTouch starts it on ACTION_DOWN
 * and switches it to release on up, cancel or a move outside the view. draw paints one frame per
 * call and invalidates the view until the fade-out ends. A tap recorded with recordTap waits as
 * pendingClick and is delivered after the fade-out, through a RippleClickRunnable posted to the
 * view.
 */
package applock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

public class RippleEffect {
	final View view;
	/**
	 * Frame counts: handleTouch derives the per-frame steps from them, and release speeds up
	 * motion by scaleFrames / releaseFrames.
	 */
	private int scaleFrames;
	private int fadeFrames, releaseFrames;
	private float maxRadius;
	private float touchX, touchY;
	private float centerX;
	private float radius;
	private float velocityX;
	private float radiusStep, alpha, alphaStep, alphaTarget;
	private int width;
	private int height;
	private float cornerRadius;
	private final Paint paint;
	private RectF bounds;
	private boolean active;
	private boolean enabled = true;
	private boolean pendingClick;
	/**
	 * Static, so recordTap's 200 ms spacing spans every instance; screenWidth is read once and
	 * shared.
	 */
	private static long lastTapTime;
	private static int screenWidth;
	
	public RippleEffect(View view) {
		view.setClickable(true);
		this.view = view;
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public void handleTouch(MotionEvent event) {
		if (!enabled) {
			return;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A press is ignored while a click still waits for the fade-out, or when the view is
			// disabled.
			if (pendingClick || !view.isEnabled()) {
				return;
			}
			// Presses on a clickable child are left to that child.
			if (view instanceof ViewGroup &&
					hasClickableChildAt((ViewGroup)view, event.getX(), event.getY())) {
				return;
			}
			active = true;
			touchY = event.getY();

			if (screenWidth == 0) {
				Display display = ((WindowManager)view.getContext().getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
				screenWidth = display.getWidth();
			}
			
			width = view.getWidth();
			height = view.getHeight();
			if (bounds == null) {
				bounds = new RectF();
			}
			bounds.set(0, 0, width, height);
			// Duration scales with the view's share of the screen width; a 540 px view on a 1080
			// px screen gives 600.
			scaleFrames = (int)((float)width / screenWidth * 1200);
			releaseFrames = 200;
			fadeFrames = 200;
			touchX = event.getX();
			centerX = width >> 1;
			// The circle reaches the center and full size in about scaleFrames / 20 frames; touchX
			// 100, centerX 270 and scaleFrames 600 give 170 * 20 / 600 ≈ 5.67 px per frame.
			velocityX = (centerX - touchX) * 20 / scaleFrames;
			radius = 0;
			// maxRadius is the distance from the final center (centerX, touchY) to the corners on
			// the far side; width 540, height 100 and touchY 80 give sqrt(270² + 80²) ≈ 281.6.
			if (touchY >= (height >> 1)) {
				maxRadius = (float) Math.sqrt(Math.pow(width >> 1, 2) + Math.pow(touchY, 2));
			} else {
				maxRadius = (float) Math.sqrt(Math.pow(width >> 1, 2) + Math.pow(height - touchY, 2));
			}
			radiusStep = (maxRadius - radius) * 20 / scaleFrames;
			alpha = 0;
			alphaTarget = 0.1f;
			// The fill fades in by 0.01 per frame and is clamped at 0.1, which takes ten frames.
			alphaStep = 2f / fadeFrames;
			view.invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float ex = event.getX();
			float ey = event.getY();
			if (ex < 0 || ex > width || ey < 0 || ey > height) {
				startRelease();
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			startRelease();
		}
	}

	/**
	 * Coordinates are in the parent's space, and each level subtracts the child's left and top
	 * before recursing. Edges count as outside, and a nested ViewGroup counts only when a
	 * clickable leaf view under it is hit.
	 */
	private boolean hasClickableChildAt(ViewGroup parent, float ex, float ey) {
		int count = parent.getChildCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				View child = parent.getChildAt(i);
				if (child.getVisibility() != View.VISIBLE) {
					continue;
				}
				if (child instanceof ViewGroup) {
					if (ex < child.getRight() && ex > child.getLeft() &&
							ey < child.getBottom() && ey > child.getTop() &&
							hasClickableChildAt((ViewGroup)child, 
									ex - child.getLeft(), ey - child.getTop())) {
						return true;
					}
				} else {
					if (child.isClickable() &&
							ex < child.getRight() && ex > child.getLeft() &&
							ey < child.getBottom() && ey > child.getTop()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public void setCornerRadius(float radius) {
		this.cornerRadius = radius;
	}
	
	private void startRelease() {
		// alphaStep turns negative here, so later calls do nothing until the next ACTION_DOWN;
		// with scaleFrames 600 the motion steps triple for the release.
		if (active && alphaStep > 0) {
			alpha = 0.1f;
			alphaStep = -alphaStep;
			alphaTarget = 0;
			velocityX = velocityX * scaleFrames / releaseFrames;
			radiusStep = radiusStep * scaleFrames / releaseFrames;
		}
	}

	public void draw(Canvas c) {
		if (active && enabled) {
			c.save();
			int sx = view.getScrollX();
			int sy = view.getScrollY();
			if (sx != 0 || sy != 0) {
				c.translate(sx, sy);
			}
			paint.setColor(0);
			paint.setAlpha((int)(255 * alpha));
			if (cornerRadius == 0) {
				c.drawRect(0, 0, width, height, paint);
			} else {
				c.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
			}
			alpha += alphaStep;
			// On fade-out, reaching the target ends the animation and posts any pending click
			// once.
			if (alphaStep < 0) {
				if (alpha < alphaTarget) {
					alpha = alphaTarget;
					active = false;
					if (pendingClick) {
						view.post(new RippleClickRunnable(this));
						pendingClick = false;
					}
				}
			} else {
				if (alpha > alphaTarget) {
					alpha = alphaTarget;
				}
			}
			// While pressed, the circle keeps a fixed alpha; during release alphaTarget is 0, so
			// it fades with the fill.
			if (alphaTarget == 0.1f) {
				paint.setAlpha(0x19);
			}
			// Near full size with rounded corners, the rounded rect replaces the circle so the
			// shape stays inside the corners.
			if (cornerRadius != 0 && radius >= maxRadius - cornerRadius) {
				c.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
			}
			else {
				c.drawCircle(touchX, touchY, radius, paint);
			}
			// touchX and radius are clamped so they stop at the center and at maxRadius.
			touchX += velocityX;
			if (velocityX < 0) {
				if (touchX < centerX) {
					touchX = centerX;
				}
			}
			else {
				if (touchX > centerX) {
					touchX = centerX;
				}
			}
			radius += radiusStep;
			if (radius > maxRadius) {
				radius = maxRadius;
			}
			c.restore();
			view.invalidate();
		}
	}

	/**
	 * Passes the click to an enclosing AdapterView's item click listener at the view's position;
	 * any exception is swallowed, and nothing happens when the parent is not an AdapterView.
	 */
	final void performItemClick() {
		try {
			View mParent = (View) view.getParent();
			if (mParent instanceof AdapterView) {
				AdapterView adapterView = (AdapterView) mParent;
				int position = adapterView.getPositionForView(view);
				AdapterView.OnItemClickListener mOnItemClickListener = adapterView
						.getOnItemClickListener();
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(adapterView, view, position,
							adapterView.getItemIdAtPosition(position));
				}
			}
		} catch (Exception e) {
		}
	}

	public boolean isActive() {
		return active;
	}

	public void recordTap() {
		long currentTime = System.currentTimeMillis();
		// Taps within 200 ms of the last recorded one, on any instance, are dropped.
		if (Math.abs(currentTime - lastTapTime) > 200) {
			lastTapTime = currentTime;
			pendingClick = true;
		}
	}

	public void disable() {
		enabled  = false;
	}
	
	/**
	 * Stops drawing at once and drops any pending click, with no fade.
	 */
	public void cancel() {
		active = false;
		pendingClick = false;
	}
	
	public void releaseRipple() {
		startRelease();
	}
}
