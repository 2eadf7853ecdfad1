/*
 * Base for screens that set a new secret. It holds the PasswordSetListener and a showChangeMode
 * flag, true by default, for subclasses.
 */
package applock;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BaseSetPasswordFragment extends Fragment {
    protected PasswordSetListener listener;
    protected boolean showChangeMode = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImmersiveUtils.apply(getView().findViewWithTag("common_immersive_tag"));
    }

    /**
     * Subclasses override this to also update their change-mode button once that button exists.
     */
    public void setShowChangeMode(boolean showChangeMode) {
        this.showChangeMode = showChangeMode;
    }

    public void setListener(PasswordSetListener listener) {
        this.listener = listener;
    }
}
