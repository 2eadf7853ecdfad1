/*
 * Tracks two one-shot badges, a red dot and a new mark, read from preferences when the object is
 * built and cleared for good by writing false back. If the application is not ready and the
 * metadata version is not 108, both badges start hidden without reading preferences. Only the red
 * dot is reported through isIndicatorShown. ProximityLockManager calls the clear methods.
 */
package applock;

import com.torsavio.xlocker.applock.support.AppLockApplication;

public class IndicatorState implements IndicatorProvider {
    //////////////////////////////////
    // Members
    final ProximityLockManager manager;
    private boolean redDotShown;
    private boolean newMarkShown;

    public IndicatorState(ProximityLockManager manager) {
        this.manager = manager;

        if(AppLockApplication.isReady()) {
            // Both preferences default to true, so each badge shows until it is cleared for the
            // first time.
            redDotShown = PrefsReader.getBoolean2(AppContext.getContext(), "PREF_NEED_RED_DOT",
                    true);
            newMarkShown = PrefsReader.getBoolean2(AppContext.getContext(), "PREF_NEED_NEW_MARK",
                    true);
        } else {
            if(AppVersionUtils.getMetaDataVersion() == 108) {
                redDotShown = PrefsReader.getBoolean2(AppContext.getContext(), "PREF_NEED_RED_DOT",
                        true);
                newMarkShown = PrefsReader.getBoolean2(AppContext.getContext(), "PREF_NEED_NEW_MARK",
                        true);
            } else {
                redDotShown = false;
                newMarkShown = false;
            }
        }
    }

    @Override
    public boolean isIndicatorShown() {
        return redDotShown;
    }


    public boolean isNewMarkShown() {
        return newMarkShown;
    }


    final void clearRedDot() {
        // Writes only on the first clear. Later calls find the flag already false and do nothing.
        if (redDotShown) {
            redDotShown = false;
            PrefsWriter.setBoolean(AppContext.getContext(), "PREF_NEED_RED_DOT", false);
        }
    }

    final void clearNewMark() {
        // Same one-time rule as clearRedDot, applied to the new mark.
        if (newMarkShown) {
            newMarkShown = false;
            PrefsWriter.setBoolean(AppContext.getContext(), "PREF_NEED_NEW_MARK", false);
        }
    }


}
