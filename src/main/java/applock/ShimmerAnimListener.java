/*
 * Moves the shimmer across the text on each animation frame and asks the view to redraw.
 */
package applock;

import android.animation.ValueAnimator;

import com.torsavio.xlocker.chargescreen.view.ShimmerTextView;

public class ShimmerAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final ShimmerTextView view;

    public ShimmerAnimListener(ShimmerTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float; 0.5 on a 1080-pixel-wide screen gives an offset of
        // 540.
        ShimmerTextView.setShimmerOffset(this.view, ((Float) animation.getAnimatedValue()).floatValue() * ShimmerTextView.getScreenWidth(this.view));
        this.view.invalidate();
    }
}
