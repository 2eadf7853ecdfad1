/*
 * Static helpers over the framework android.transition API that take plain Object parameters and
 * cast them to Transition or TransitionSet. They collect target views from view trees: visible
 * leaves or whole transition groups by visibility, and visible views by transition name. Views are
 * attached to transitions only when a transition has no explicit targets or id/name/type filters.
 * The helpers also merge enter, exit and shared-element transitions into one transition and
 * register pre-draw listeners (PreDrawListener, SharedElementPreDrawListener) on the decor view.
 */
package applock;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helper for accessing features in {@link android.transition.Transition}.
 */
class TransitionHelper {

    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    /**
     * A null input returns null. Otherwise it returns a copy, so changing targets on it leaves the
     * caller's instance alone.
     */
    public static Object cloneTransition(Object transition) {
        if (transition != null) {
            transition = ((Transition) transition).clone();
        }
        return transition;
    }

    /**
     * Collects the visible exit views under nonExistentView and drops those shared by name. It
     * returns null when nothing is left; otherwise it adds callingView and targets the rest.
     * Example: visible children A and B with B named gives targets A and callingView. exitingViews
     * is changed in place.
     */
    public static Object filterTransitionTargets(Object transitionObj, View nonExistentView,
            ArrayList exitingViews, Map namedViews, View callingView) {
        Transition transition = (Transition) transitionObj;

        if (transition != null) {
            addTransitionTargets(exitingViews, nonExistentView);
            if (namedViews != null) {
                exitingViews.removeAll(namedViews.values());
            }
            if (exitingViews.isEmpty()) {
                transition = null;
            } else {
                exitingViews.add(callingView);
                addTargets(transition, exitingViews);
            }
        }

        return transition;
    }

    public static void setTransitionExcluded(Object transitionObj, View nonExistentView,
            boolean excludeTransition) {
        Transition transition = (Transition) transitionObj;
        transition.excludeTarget(nonExistentView, excludeTransition);
    }

    public static void beginTransition(ViewGroup sceneRoot, Object transitionObj) {
        Transition transition = (Transition) transitionObj;
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }

    /**
     * The epicenter is the view's on-screen bounds at call time, fixed from then on.
     */
    public static void setEpicenterToView(Object transitionObj, final View epicenterView) {
        Transition transition = (Transition) transitionObj;
        final Rect epicenter = getViewBounds(epicenterView);
        transition.setEpicenterCallback(new RectEpicenterCallback(epicenter));
    }

    /**
     * A null input gives null rather than an empty set.
     */
    public static Object wrapInSet(Object transitionObj) {
        TransitionSet set = null;
        if (transitionObj != null) {
            Transition transition = (Transition) transitionObj;
            if (transition != null) {
                set = new TransitionSet();
                set.addTransition(transition);
            }
        }
        return set;
    }

    /**
     * Does nothing if both transitions are null. The enter transition targets nonExistentView. The
     * shared-element transition must be a TransitionSet, because replaceTargets casts it. A
     * pre-draw listener is added only when viewSource is non-null, and the epicenter comes from
     * viewHolder.
     */
    public static void setupTransitions(Object enterTransition,
            Object sharedElementTransition,
            final View decorView,
            final ViewSource viewSource,
            final View nonExistentView,
            final ViewHolder viewHolder,
            final Map renamedNamedViews,
            final ArrayList hiddenViews,
            final Map namedViews,
            final Map sharedElementNamedViews,
            final ArrayList enterNonExistentViews) {
        Transition transition = null;
        if (enterTransition != null || sharedElementTransition != null) {
            transition = (Transition) enterTransition;

            if (transition != null) {
                transition.addTarget(nonExistentView);
            }
            if (sharedElementTransition != null) {
                replaceTargets(sharedElementTransition, nonExistentView, namedViews, enterNonExistentViews);
            }
            if (viewSource != null) {
                decorView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(decorView, transition, nonExistentView, viewSource, renamedNamedViews, sharedElementNamedViews, hiddenViews));
            }
            setEpicenterFromCallback(transition, viewHolder);
        }
    }

    /**
     * If enter or exit is missing, or overlap is allowed, every non-null transition goes into one
     * parallel set. This returns an empty TransitionSet even when all three are null. Otherwise
     * exit runs before enter in a sequential set, and that set runs beside the shared element:
     * exit X, enter E and shared S give Set{Sequential{X,E}, S}.
     */
    public static Object mergeTransitions(Object enterTransition, Object exitTransition,
            Object sharedElementTransition,
            boolean allowOverlap) {
        final Transition enterTrans = (Transition) enterTransition;
        final Transition exitTrans = (Transition) exitTransition;
        final Transition sharedElementTrans = (Transition) sharedElementTransition;

        Transition transition;

        if (enterTrans == null || exitTrans == null || allowOverlap) {
            // Run all transitions together
            TransitionSet set = new TransitionSet();
            transition = set;
            if (enterTrans != null) {
                set.addTransition(enterTrans);
            }
            if (exitTrans != null) {
                set.addTransition(exitTrans);
            }
            if (sharedElementTrans != null) {
                set.addTransition(sharedElementTrans);
            }
        } else {
            // First do exit, then enter, but allow shared element transition to happen
            // during both.
            Transition staggered = null;
            if (exitTrans != null && enterTrans != null) {
                staggered = new TransitionSet()
                        .addTransition(exitTrans)
                        .addTransition(enterTrans)
                        .setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
            } else if (exitTrans != null) {
                staggered = exitTrans;
            } else if (enterTrans != null) {
                staggered = enterTrans;
            }
            if (sharedElementTrans != null) {
                TransitionSet outerSet = new TransitionSet();
                if (staggered != null) {
                    outerSet.addTransition(staggered);
                }
                outerSet.addTransition(sharedElementTrans);
                transition = outerSet;
            } else {
                transition = staggered;
            }
        }
        return transition;
    }

    /**
     * Clears and refills the list that getTargets returns, so it relies on that list being the
     * set's own. It becomes the named views and all their descendants. nonExistentView is then
     * appended, and addTargets gives the list to child transitions that have no targets.
     */
    public static void replaceTargets(Object transitionObj, View nonExistentView, Map namedViews,
            ArrayList exitingViews) {
        TransitionSet set = (TransitionSet) transitionObj;
        exitingViews.clear();
        exitingViews.addAll(namedViews.values());
        List<View> targets = set.getTargets();
        targets.clear();
        final int count = exitingViews.size();
        for (int i = 0; i < count; i++) {
            View view = (View) exitingViews.get(i);
            addTargetWithChildren(targets, view);
        }
        exitingViews.add(nonExistentView);
        addTargets(set, exitingViews);
    }

    /**
     * A breadth-first walk. The loop bound grows as children are appended, so each descendant is
     * reached, and views already present before this call are skipped. Example: G with children a
     * and b, where a contains c, appends G, a, b, c.
     */
    private static void addTargetWithChildren(List targets, View view) {
        int startIndex = targets.size();
        if (containsTarget(targets, view, startIndex)) {
            return; // already in targets
        }
        targets.add(view);
        for (int i = startIndex; i < targets.size(); i++) {
            View target = (View) targets.get(i);
            if (target instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) target;
                final int count = viewGroup.getChildCount();
                for (int j = 0; j < count; j++) {
                    View child = viewGroup.getChildAt(j);
                    if (!containsTarget(targets, child, startIndex)) {
                        targets.add(child);
                    }
                }
            }
        }
    }

    /**
     * Compares by identity, and only against the first lastTarget entries.
     */
    private static boolean containsTarget(List targets, View view, int lastTarget) {
        for (int i = 0; i < lastTarget; i++) {
            if (targets.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    private static void setEpicenterFromCallback(Transition transition, final ViewHolder viewHolder) {
        if (transition != null) {
            transition.setEpicenterCallback(new TransitionEpicenter(viewHolder));
        }
    }

    /**
     * Screen coordinates: a view at (100,200) sized 50x30 gives Rect(100,200,150,230).
     */
    static Rect getViewBounds(View epicenterView) {
        Rect r = new Rect();
        int[] loc = new int[2];
        epicenterView.getLocationOnScreen(loc);
        r.set(loc[0], loc[1],
                loc[0] + epicenterView.getWidth(), loc[1] + epicenterView.getHeight());
        return r;
    }

    /**
     * A subtree that isn't visible is skipped entirely. A transition group is added as one target;
     * any other group is searched through for its leaves.
     */
    static void addTransitionTargets(ArrayList exitingViews, View nonExistentView) {
        if (nonExistentView.getVisibility() == View.VISIBLE) {
            if (nonExistentView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) nonExistentView;
                if (viewGroup.isTransitionGroup()) {
                    exitingViews.add(viewGroup);
                } else {
                    int count = viewGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = viewGroup.getChildAt(i);
                        addTransitionTargets(exitingViews, child);
                    }
                }
            } else {
                exitingViews.add(nonExistentView);
            }
        }
    }

    /**
     * A parent that isn't visible hides its whole subtree. If two views share a name, the one
     * visited later replaces the earlier one in the map.
     */
    public static void addViewsByName(Map namedViews, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getTransitionName();
        if (name != null) {
            namedViews.put(name, view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            final int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                addViewsByName(namedViews, child);
            }
        }
    }

    /**
     * Only an overall transition leads to registration; the listener does the rest when the decor
     * view next draws.
     */
    public static void scheduleStartTransition(final View decorView,
            final View nonExistentView,
            Object enterTransition,
            final ArrayList enterNonExistentViews,
            Object returnTransition,
            final ArrayList enterReturnViews,
            Object sharedElementTransition,
            final ArrayList enterSharedElements,
            Object overallTransition,
            final ArrayList renamedNamedViews,
            final Map namedViews) {
        final Transition enterTrans = (Transition) enterTransition;
        final Transition returnTrans = (Transition) returnTransition;
        final Transition sharedElemTrans = (Transition) sharedElementTransition;
        final Transition overallTrans = (Transition) overallTransition;

        if (overallTrans != null) {
            decorView.getViewTreeObserver().addOnPreDrawListener(new SharedElementPreDrawListener(decorView,
                    enterTrans, enterNonExistentViews,
                    returnTrans, enterReturnViews,
                    sharedElemTrans, enterSharedElements,
                    namedViews, renamedNamedViews,
                    overallTrans, nonExistentView));
        }
    }

    /**
     * Recurses into sets. A leaf loses targets only when its target list has exactly the given
     * views, same size and all contained, so a transition whose targets were set some other way is
     * left alone.
     */
    public static void removeTargets(Object transitionObj, ArrayList views) {
        Transition transition = (Transition) transitionObj;
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int numTransitions = set.getTransitionCount();
            for (int i = 0; i < numTransitions; i++) {
                Transition child = set.getTransitionAt(i);
                removeTargets(child, views);
            }
        } else if (!isTargetFiltered(transition)) {
            List<View> targets = transition.getTargets();
            if (targets != null && targets.size() == views.size() &&
                    targets.containsAll(views)) {
                // We can just remove the targets like normal
                for (int i = views.size() - 1; i >= 0; i--) {
                    transition.removeTarget((View) views.get(i));
                }
            }
        }
    }

    /**
     * Only leaf transitions with no targets and no id/name/type filter get the views. Any
     * targeting the caller already set up is kept.
     */
    public static void addTargets(Object transitionObj, ArrayList views) {
        Transition transition = (Transition) transitionObj;
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int numTransitions = set.getTransitionCount();
            for (int i = 0; i < numTransitions; i++) {
                Transition child = set.getTransitionAt(i);
                addTargets(child, views);
            }
        } else if (!isTargetFiltered(transition)) {
            if (isEmptyList(transition.getTargets())) {
                int size = views.size();
                for (int i = 0; i < size; i++) {
                    View view = (View) views.get(i);
                    transition.addTarget(view);
                }
            }
        }
    }

    private static boolean isTargetFiltered(Transition transition) {
        return !isEmptyList(transition.getTargetIds())
                || !isEmptyList(transition.getTargetNames())
                || !isEmptyList(transition.getTargetTypes());
    }

    /**
     * null counts as empty.
     */
    private static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

}
