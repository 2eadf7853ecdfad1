/*
 * Returns the same Rect for every transition and call, so later changes to that Rect object show
 * up in the epicenter.
 */
package applock;

import android.graphics.Rect;
import android.transition.Transition;

/**
 * Epicenter fixed to bounds measured beforehand.
 */
final class RectEpicenterCallback extends Transition.EpicenterCallback {
    final Rect epicenter;

    RectEpicenterCallback(Rect epicenter) {
        this.epicenter = epicenter;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        return epicenter;
    }
}
