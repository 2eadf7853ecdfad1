/*
 * Wraps a view in a new FrameLayout that takes over the view's layout params, and saves and
 * restores only the frame's own state, not its children's.
 */
package applock;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class FrameWrapper extends FrameLayout {

    /**
     * 在原 View 外 添加一个 FrameLayout
     */
    static ViewGroup wrapView(View view) {
        // The wrapper takes the original params so it fits where the view was, and the child is
        // reset to fill the wrapper. The view must not already have a parent, because addView
        // throws IllegalStateException in that case.
        FrameWrapper resultView = new FrameWrapper(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            resultView.setLayoutParams(lp);
        }
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        resultView.addView(view);
        return resultView;
    }

    public FrameWrapper(Context context) {
        super(context);
    }

    // 只保存自身状态，不保存子 View 的状态
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Matches the save side: children's state was never frozen here, so only the frame itself
        // is thawed.
        dispatchThawSelfOnly(container);
    }

}
