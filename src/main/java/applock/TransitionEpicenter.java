/*
 * Supplies a transition's epicenter from the bounds of the owner's view. The bounds are computed
 * on the first call where the view exists and reused afterwards, and the result is null while the
 * view is absent.
 */
package applock;

import android.graphics.Rect;
import android.transition.Transition;

final class TransitionEpicenter extends Transition.EpicenterCallback {

    final ViewHolder owner;
    private Rect epicenter;

    TransitionEpicenter(ViewHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        if (epicenter == null && owner.view != null) {
            epicenter = TransitionHelper.getViewBounds(owner.view);
        }
        return epicenter;
    }

}
