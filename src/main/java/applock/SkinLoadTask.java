/*
 * Loads a SkinContext off the main thread, reusing a cached one for the same path while it is
 * still current. Back on the main thread, it installs a valid result as the manager's current skin
 * and reports success or failure to the callback.
 */
package applock;

import android.os.AsyncTask;

class SkinLoadTask extends AsyncTask {
    final SkinManager2 manager;
    final SkinCallback2 callback;
    final boolean force;

    SkinLoadTask(SkinManager2 manager, SkinCallback2 callback, boolean force) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.force = force;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        // The parameters arrive as the String[] passed to executeOnExecutor.
        String[] params = (String[]) args;
        return this.loadSkin(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onSkinLoaded((SkinContext) result);
    }

    @Override
    protected void onPreExecute() {
        if (this.callback != null) {
            this.callback.onStart();
        }
    }

    protected SkinContext loadSkin(String... names) {
        try {
            // Anything other than exactly one path yields null, which reports failure.
            if (names.length == 1) {
                String path = names[0];

                synchronized (this.manager.lock) {
                    int index = this.manager.skinList.size() - 1;

                    // Searches the cache newest first under the manager's lock. A match is
                    // returned as is unless force is set or it needs an update; in that case it is
                    // removed from the cache and cleared if it is the current skin.
                    while (index >= 0) {
                        SkinContext value = (SkinContext) this.manager.skinList.get(index);
                        if (!value.skinPath.equals(path)) {
                            --index;
                            continue;
                        }

                        if (!this.force && !value.needsUpdate()) {
                            return value;
                        }

                        if (this.manager.currentSkin == value) {
                            this.manager.currentSkin = null;
                        }

                        this.manager.skinList.remove(index);
                        break;
                    }
                }

                // Before a fresh context is built, deleteSkin copies the default theme into place
                // when the file for a non-installed skin is missing.
                this.manager.deleteSkin(path);
                return new SkinContext(this.manager.context, path);
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void onSkinLoaded(SkinContext skin) {
        // A failed or invalid load leaves currentSkin unchanged, or null if the stale entry was
        // removed; getCurrentSkin then builds a default later.
        if (skin != null && skin.isValid()) {
            synchronized (this.manager.lock) {
                if (this.manager.currentSkin != skin) {
                    this.manager.currentSkin = skin;
                }

                if (!this.manager.skinList.contains(this.manager.currentSkin)) {
                    this.manager.skinList.add(this.manager.currentSkin);
                }
            }

            if (this.callback != null) {
                this.callback.onSuccess();
            }
        } else if (this.callback != null) {
            this.callback.onFailure();
        }

    }
}
