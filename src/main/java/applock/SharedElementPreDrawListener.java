/*
 * One-shot pre-draw hook that undoes temporary transition setup just before the root view's next
 * frame. It removes the given views as targets of the enter, return and shared transitions. It
 * gives each view in the map its paired transition name. It stops excluding the listed views and
 * the extra view from the overlay transition. Any of the three transitions may be null, but the
 * map, the exclusion list and the overlay transition are used without checks, so they must be
 * supplied.
 */
package applock;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final class SharedElementPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final View rootView;
    final Transition enterTransition;
    final ArrayList enterViews;
    final Transition returnTransition;
    final ArrayList returnViews;
    final Transition sharedTransition;
    final ArrayList sharedViews;
    final Map sharedViewNames;
    final ArrayList excludedViews;
    final Transition overlayTransition;
    final View excludedView;

    SharedElementPreDrawListener(View rootView, Transition enterTransition, ArrayList enterViews,
                                 Transition returnTransition, ArrayList returnViews,
                                 Transition sharedTransition, ArrayList sharedViews,
                                 Map sharedViewNames,
                                 ArrayList excludedViews, Transition overlayTransition,
                                 View excludedView) {
        this.rootView = rootView;
        this.enterTransition = enterTransition;
        this.enterViews = enterViews;
        this.returnTransition = returnTransition;
        this.returnViews = returnViews;
        this.sharedTransition = sharedTransition;
        this.sharedViews = sharedViews;
        this.sharedViewNames = sharedViewNames;
        this.excludedViews = excludedViews;
        this.overlayTransition = overlayTransition;
        this.excludedView = excludedView;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the work run once, on the first pre-draw after registration.
        rootView.getViewTreeObserver().removeOnPreDrawListener(this);

        if (enterTransition != null) {
            TransitionHelper.removeTargets(enterTransition, enterViews);
        }
        if (returnTransition != null) {
            TransitionHelper.removeTargets(returnTransition, returnViews);
        }
        if (sharedTransition != null) {
            TransitionHelper.removeTargets(sharedTransition, sharedViews);
        }
        // Keys are transition names and values are views; each view receives the name paired with
        // it.
        Set<Map.Entry> sharedEntries = sharedViewNames.entrySet();
        for (Map.Entry entry : sharedEntries) {
            View view = (View) entry.getValue();
            view.setTransitionName((String) entry.getKey());
        }
        int count = excludedViews.size();
        for (int i = 0; i < count; i++) {
            // Passing false takes the view off the exclusion list, so the overlay transition can
            // target it again.
            overlayTransition.excludeTarget((View) excludedViews.get(i), false);
        }
        overlayTransition.excludeTarget(excludedView, false);

        // Returning true lets the current frame draw.
        return true;
    }
    
}
