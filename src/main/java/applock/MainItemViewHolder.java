/*
 * Base holder for every main-list row; the adapter calls bind with the row's item and position
 * each time the row is bound.
 */
package applock;

import android.view.View;
import android.support.v7.widget.RecyclerView;

/**
 * item ViewHolder抽象类
 */
public abstract class MainItemViewHolder extends RecyclerView.ViewHolder {

    public MainItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(MainListItem listItem, int position);

}
