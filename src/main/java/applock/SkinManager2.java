/*
 * Process-wide owner of loaded skins: skinList caches SkinContexts and currentSkin is the active
 * one, both guarded by lock and changed by SkinLoadTask. getCurrentSkin builds a default
 * synchronously when none is set, while load and loadAsync refresh the skin in the background.
 */
package applock;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SkinManager2 {
    public static volatile SkinManager2 instance;

    final ArrayList skinList = new ArrayList(2);
    final Object lock = new Object();
    Context context = AppContext.getContext();
    SkinContext currentSkin;

    private SkinManager2() {
        super();
    }

    public static SkinManager2 getInstance() {
        if (instance == null) {
            synchronized (SkinManager2.class) {
                if (instance == null) {
                    instance = new SkinManager2();
                }
            }
        }

        return instance;
    }

    public SkinContext getCurrentSkin() {
        synchronized (this.lock) {
            if (this.currentSkin == null) {
                // Built on the calling thread from the current skin name in settings, so this call
                // can do file and parsing work on the main thread.
                this.currentSkin = new SkinContext(this.context, null);
                this.skinList.add(this.currentSkin);
            }

            return this.currentSkin;
        }
    }

    public void reset() {
        this.load((SkinCallback2) null);
    }

    public void load(SkinCallback2 callback) {
        this.loadAsync(SkinHelper.getSkinPath(), callback, false);
    }

    public void loadAsync(String path, SkinCallback2 callback, boolean force) {
        if (path == null) {
            path = SkinHelper.getSkinPath();
        }

        SkinLoadTask task = new SkinLoadTask(this, callback, force);
        // Each call gets its own single-thread executor; shutdown lets the submitted task finish,
        // after which the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        task.executeOnExecutor(executor, new String[]{path});
        executor.shutdown();
    }

    void deleteSkin(String path) {
        if (path != null) {
            // For skins that are not installed, copies the default theme to the resolved path when
            // nothing is there yet.
            if (!SkinHelper.isSkinInstalled(path)) {
                path = SkinPaths.getSkinFilePath(path);
                if (!FileUtils.isFilePath(path)) {
                    FileCopier.copyDefaultTheme(this.context, path);
                }
            }
        }
    }
}
