/*
 * Draws a one-pixel line in the main_list_divider color under each visible row. getItemOffsets
 * reserves one pixel below every row except the last item of the list from AppListManager. onDraw
 * paints each line at the child's bottom, shifted by its translation, so dividers follow rows
 * while they animate.
 */
package applock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsavio.xlocker.R;

import java.util.List;

class MainListDividerDecoration extends RecyclerView.ItemDecoration {

    final MainListController controller;

    public MainListDividerDecoration(MainListController controller, Context context) {
        super();
        this.controller = controller;
        dividerHeight = (int) 1;
        this.context = context;
        initPaint();
    }

    protected void initPaint() {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.main_list_divider));
        dividerPaint.setStrokeWidth(1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int paddingLeft = parent.getPaddingLeft();
        // The right edge is the full width, so the line ignores right padding, while the left edge
        // starts after left padding.
        int paddingRight = parent.getWidth();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // Adding translationY keeps the line attached to a moving row. For example, bottom
            // 120, margin 0 and translation -40.4 give a top of 80.
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompatHelper.getTranslationY(child));
            final int bottom = top + 1;
            c.drawRect(paddingLeft, top, paddingRight, bottom, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        List<MainListItem> items = AppListManager.getInstance().getItems();
        // With no items, or at the last position, no space is reserved. For example, with 10 items
        // position 9 gets 0, while positions 0 to 8 each get a 1-pixel bottom offset.
        if (items == null || items.size() == 0) {
            outRect.set(0, 0, 0, 0);
        } else if (parent.getChildLayoutPosition(view) == items.size() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, 1);
        }
    }

    Paint dividerPaint;
    final int dividerHeight;
    Context context;
}
