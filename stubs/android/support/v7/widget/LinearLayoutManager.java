// Stand-in for the support library's LinearLayoutManager (recyclerview-v7, not on Maven Central):
// the vertical layout, which the RecyclerView replacement always uses.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
