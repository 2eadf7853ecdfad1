/*
 * Base for screens that verify an existing secret. It holds the PasswordCheckListener and the
 * showChangeMode flag that subclasses read when they build their views.
 */
package applock;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BaseCheckPasswordFragment extends Fragment {
    protected PasswordCheckListener listener;
    protected boolean showChangeMode = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here only because onCreateView has already returned the root view.
        ImmersiveUtils.apply(getView().findViewWithTag("common_immersive_tag"));
    }

    public void setShowChangeMode(boolean showChangeMode) {
        this.showChangeMode = showChangeMode;
    }

    public void setListener(PasswordCheckListener listener) {
        this.listener = listener;
    }
}
