/*
 * Sets up the main RecyclerView and ties icon loading to scrolling. onCreate builds the adapter,
 * animator, linear layout, divider and scroll listener, then attaches the adapter last. onDestroy
 * drops the context and tears down the header the adapter created. While the list is dragged or
 * settling, AsyncAppIconLoader is paused; it resumes once scrolling goes idle.
 */
package applock;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;

public class MainListController extends RecyclerView.OnScrollListener implements ActivityLifecycleCallbacks {

    public static final String TAG = MainListController.class.getSimpleName();
    Context context;
    RecyclerView.Adapter adapter;
    RecyclerView recyclerView;
    MainHeaderViewHolder header;

    public MainListController(RecyclerView rv, Context context) {
        recyclerView = rv;
        this.context = context;
    }

    @Override
    public void onCreate() {
        adapter = new MainListAdapter(this, context);
        DefaultItemAnimator anim = new DefaultItemAnimator();
        recyclerView.setItemAnimator(anim);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MainListDividerDecoration listDecoration = new MainListDividerDecoration(this, context);
        recyclerView.addItemDecoration(listDecoration);
        recyclerView.addOnScrollListener(this);
        // resume async task
        AsyncAppIconLoader.getInstance().resume();
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // header stays null when no header row was ever created, such as when the list is empty.
        context = null;
        if (header != null) {
            header.onDestroy();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                AsyncAppIconLoader.getInstance().pause();
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                AsyncAppIconLoader.getInstance().resume();
                break;
        }
    }
}
