/*
 * Delivers an asynchronously loaded app icon to a list row. The drawable is set only while the
 * row's icon view has no tag or still carries the matching key.
 */
package applock;

import android.graphics.drawable.Drawable;

class AppIconLoadCallback implements IconCallback {

    AppIconLoadCallback(AppListItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onIconLoaded(String key, Drawable drawable) {
        if (holder.icon.getTag() == null || holder.icon.getTag().equals(key)) {
            holder.icon.setImageDrawable(drawable);
        }
    }

    @Override
    public void onIconFailed(String key) {
    }

    final AppListItemViewHolder holder;
}
