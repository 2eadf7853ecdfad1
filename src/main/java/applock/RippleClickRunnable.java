/*
 * Posted once the release fade ends; fires the adapter item click first, then the view's own
 * click.
 */
package applock;

class RippleClickRunnable implements Runnable {
	final RippleEffect ripple;

	RippleClickRunnable(RippleEffect rippleeffect) {
		ripple = rippleeffect;
	}

	public void run() {
		ripple.performItemClick();
		ripple.view.performClick();
	}
}
