package applock;

import android.view.View;

/**
 * item ViewHolder抽象类
 */
public abstract class MainItemViewHolder extends RecyclerViewHolder {

    public MainItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Fills this holder's views from the item at the given position.
     */
    public abstract void bind(MainListItem listItem, int position);

}
