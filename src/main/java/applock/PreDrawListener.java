/*
 * The work waits for the decor view's next pre-draw, when viewSource is asked for the entering
 * view; if that view is null, only the placeholder target is dropped.
 */
package applock;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * One-shot pre-draw listener for an entering view. It drops the placeholder target, gives the
 * renamed views back their original transition names (renamedNamedViews maps original name to
 * new name), and makes the entering view's visible views the enter transition's targets.
 */
final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final View decorView;
    final Transition enterTransition;
    final View nonExistentView;
    final ViewSource viewSource;
    final Map renamedNamedViews;
    final Map namedViews;
    final ArrayList enteringViews;

    PreDrawListener(View decorView, Transition enterTransition, View nonExistentView, ViewSource viewSource,
            Map renamedNamedViews, Map namedViews, ArrayList enteringViews) {
        this.decorView = decorView;
        this.enterTransition = enterTransition;
        this.nonExistentView = nonExistentView;
        this.viewSource = viewSource;
        this.renamedNamedViews = renamedNamedViews;
        this.namedViews = namedViews;
        this.enteringViews = enteringViews;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistered first so the listener runs for one frame only.
        decorView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (enterTransition != null) {
            enterTransition.removeTarget(nonExistentView);
        }
        View view = viewSource.getView();
        if (view != null) {
            if (!renamedNamedViews.isEmpty()) {
                TransitionHelper.addViewsByName(namedViews, view);
                // namedViews is cut down to the views now carrying a new name, which are the
                // values of renamedNamedViews.
                namedViews.keySet().retainAll(renamedNamedViews.values());
                for (Iterator it = renamedNamedViews.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    View named = (View) namedViews.get(entry.getValue());
                    if (named != null) {
                        // Each entry maps original name to new name, so the view found under the
                        // new name gets the original key back.
                        named.setTransitionName((String) entry.getKey());
                    }
                }
            }
            if (enterTransition != null) {
                TransitionHelper.addTransitionTargets(enteringViews, view);
                // Shared named views are kept out of the enter targets, and the placeholder is
                // appended to the list passed to addTargets.
                enteringViews.removeAll(namedViews.values());
                enteringViews.add(nonExistentView);
                TransitionHelper.addTargets(enterTransition, enteringViews);
            }
        }
        // Returning true lets this draw go ahead.
        return true;
    }
}
