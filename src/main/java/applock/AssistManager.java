/*
 * Builds the list of quick-unlock modes this device can offer, fingerprint only if its hardware is
 * detected and face only if supported, and keeps each mode's on/off and "new" flags in prefs. The
 * list is built lazily on the first getItemCount and rebuilt only by refresh, so views that read
 * items by position depend on that order. getAssistMode reads the prefs directly, not the list, so
 * it answers even before any refresh. launchItem maps a list position back to its id to open that
 * mode's setup screen.
 */
package applock;

import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppLockAssistEntryActivity;
import com.torsavio.xlocker.applock.ui.AppLockFaceEntryActivity;
import com.torsavio.xlocker.applock.ui.AppLockFingerSetActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick-unlock ("assist") modes: fingerprint (item id 1) and face (item id 2), the ones this
 * device supports, their on/off and new flags in prefs, and the screens that set them up.
 */
public class AssistManager {
    /**
     * These ids are stored in itemIds and returned by getAssistMode; they also suffix the per-item
     * pref key, e.g. ITEM_FACE gives "pref_assist_item_new_2".
     */
    public static final int ITEM_FINGER = 1;
    public static final int ITEM_FACE = 2;

    private static final String PREF_FINGER_ENABLED = "pref_assist_finger_enabled";
    private static final String PREF_FINGER_USER_SET = "pref_assist_finger_user_set";
    private static final String PREF_FACE_ENABLED = "pref_assist_face_enabled";
    private static final String PREF_ITEM_NEW = "pref_assist_item_new_";

    private static AssistManager instance;
    // set once refresh has probed the fingerprint hardware and the front camera.
    private static boolean cameraInited;

    /**
     * items and itemIds are parallel: position i of one matches position i of the other, so they
     * are always cleared and appended together.
     */
    private final List items = new ArrayList();
    private final List itemIds = new ArrayList();
    private FingerprintAuthenticator fingerManager;

    public static synchronized AssistManager getInstance() {
        if (instance == null) {
            instance = new AssistManager();
        }
        return instance;
    }

    public static boolean isCameraInited() {
        return cameraInited;
    }

    private static Context context() {
        return AppContext.getContext();
    }

    /**
     * Rebuilds both lists from scratch, fingerprint first and face second, so on a device with
     * neither the list is empty and getItemCount returns 0.
     */
    public synchronized void refresh() {
        Context context = context();
        items.clear();
        itemIds.clear();
        FingerprintAuthenticator finger = getFingerManager();
        if (finger != null && finger.isHardwareDetected()) {
            addItem(ITEM_FINGER, R.drawable.psui_fingerprint_badge, context.getString(R.string.assist_item_finger), isFingerMode());
        }
        if (FaceSupportChecker.isFaceDetectSupported()) {
            addItem(ITEM_FACE, R.drawable.face_cursor_green, context.getString(R.string.assist_item_face), isFaceAssistActive());
        }
        // Set even when no item was added, so getItemCount does not probe the hardware again on
        // every call.
        cameraInited = true;
    }

    private void addItem(int id, int iconRes, String title, boolean selected) {
        AssistItem item = new AssistItem();
        item.iconRes = iconRes;
        item.title = title;
        item.selected = selected;
        item.enabled = isItemNewState(id);
        items.add(item);
        itemIds.add(Integer.valueOf(id));
    }

    public synchronized int getItemCount() {
        // The first call builds the list lazily; later calls reuse it until refresh is called
        // again.
        if (!cameraInited) {
            refresh();
        }
        return items.size();
    }

    public synchronized AssistItem getItem(int position) {
        return position >= 0 && position < items.size() ? (AssistItem) items.get(position) : null;
    }

    public synchronized boolean hasItems() {
        return getItemCount() > 0;
    }

    // the title of the active mode, or "not enabled".
    public String getDefaultSummary() {
        int mode = getAssistMode();
        if (mode == ITEM_FINGER) {
            return context().getString(R.string.assist_item_finger);
        } else if (mode == ITEM_FACE) {
            return context().getString(R.string.assist_item_face);
        }
        return context().getString(R.string.applock_startup_not_value);
    }

    public void launchItem(AppLockAssistEntryActivity activity, int position) {
        if (position < 0 || position >= itemIds.size()) {
            return;
        }
        int id = ((Integer) itemIds.get(position)).intValue();
        // Any id other than ITEM_FINGER opens the face setup, since refresh adds only these two
        // ids.
        Class target = id == ITEM_FINGER ? AppLockFingerSetActivity.class : AppLockFaceEntryActivity.class;
        activity.startActivity(new Intent(activity, target));
    }

    public void launchAssistActivity(Context context) {
        Intent intent = new Intent(context, AppLockAssistEntryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 1 fingerprint, 2 face, 0 none.
    public int getAssistMode() {
        // Fingerprint takes precedence: with both prefs on, the mode is 1.
        if (isFingerMode()) {
            return ITEM_FINGER;
        }
        return isFaceAssistActive() ? ITEM_FACE : 0;
    }

    public boolean isFaceAssistActive() {
        // The face pref alone is not enough; the feature must also be available, so a stored true
        // can still read as off.
        return PrefsReader.getBoolean2(context(), PREF_FACE_ENABLED, false) && FaceSupportChecker.isFaceFeatureAvailable();
    }

    public void setFaceEnabled(boolean enabled) {
        PrefsWriter.setBoolean(context(), PREF_FACE_ENABLED, enabled);
    }

    public void setFingerEnabled(boolean enabled) {
        PrefsWriter.setBoolean(context(), PREF_FINGER_ENABLED, enabled);
    }

    public boolean isFingerMode() {
        return PrefsReader.getBoolean2(context(), PREF_FINGER_ENABLED, false);
    }

    public void markFingerUserSet() {
        PrefsWriter.setBoolean(context(), PREF_FINGER_USER_SET, true);
    }

    public synchronized FingerprintAuthenticator getFingerManager() {
        if (fingerManager == null) {
            fingerManager = FingerprintAuthenticatorFactory.createAuthenticator(context());
        }
        return fingerManager;
    }

    public boolean isItemNewState(int id) {
        // Defaults to true, so an item shows the new mark until setItemNewState clears it.
        return PrefsReader.getBoolean2(context(), PREF_ITEM_NEW + id, true);
    }

    public synchronized void setItemNewState(int id, boolean isNew) {
        PrefsWriter.setBoolean(context(), PREF_ITEM_NEW + id, isNew);
        // Keeps the cached item in step with the pref; if the id is not in the current list, only
        // the pref changes.
        int position = itemIds.indexOf(Integer.valueOf(id));
        if (position >= 0) {
            ((AssistItem) items.get(position)).enabled = isNew;
        }
    }
}
