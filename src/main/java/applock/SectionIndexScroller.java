/*
 * Draws a section index bar over its list view and turns touches on it into list jumps. show makes
 * the bar visible and restarts a hide timer on the main looper, while onScrollEnd hides it at
 * once. A touch that starts on the bar scrolls the list through the adapter's SectionIndexer and
 * keeps the bar up until release, when the timer starts again. Section titles are read only in
 * setAdapter. Bar geometry comes from onSizeChanged, so nothing draws or takes touches before that
 * call.
 */
package applock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

import com.torsavio.xlocker.applock.ui.view.IndexableListView;

/**
 * Section index bar drawn over an IndexableListView. It shows while the list moves and hides
 * 1.5 s later; a touch on the bar jumps the list to the touched section. It needs an adapter that
 * implements SectionIndexer.
 */
public class SectionIndexScroller {
    private static final long HIDE_DELAY = 1500L;

    private final IndexableListView listView;
    private final float density;
    private final float margin;
    private final float barWidth;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The handler uses the main looper, so hideTask runs on the UI thread where invalidate may be
     * called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            onScrollEnd();
        }
    };

    private SectionIndexer indexer;
    private Object[] sections;
    /**
     * Null until the first onSizeChanged, which keeps draw and touches inert.
     */
    private RectF barRect;
    private boolean visible;
    private boolean touching;

    public SectionIndexScroller(Context context, IndexableListView listView) {
        this.listView = listView;
        density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled to pixels here, e.g. density 2 gives a 40 px bar with
        // an 8 px inset.
        margin = 4 * density;
        barWidth = 20 * density;
        barPaint.setColor(Color.BLACK);
        barPaint.setAlpha(64);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The adapter may still be null here; then there are no sections and the bar draws
        // nothing.
        setAdapter(listView.getAdapter());
    }

    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof SectionIndexer) {
            indexer = (SectionIndexer) adapter;
            sections = indexer.getSections();
        } else {
            indexer = null;
            sections = null;
        }
    }

    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        barRect = new RectF(w - margin - barWidth, margin, w - margin, h - margin);
    }

    public void draw(Canvas canvas) {
        if (!visible || barRect == null || sections == null || sections.length == 0) {
            return;
        }
        canvas.drawRoundRect(barRect, 5 * density, 5 * density, barPaint);
        float sectionHeight = barRect.height() / sections.length;
        // Baseline offset that centres each label in its slot; ascent is negative. Example: slot
        // 30, ascent -11, descent 3 gives (30-14)/2 + 11 = 19.
        float textOffset = (sectionHeight - (textPaint.descent() - textPaint.ascent())) / 2 - textPaint.ascent();
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), barRect.centerX(),
                    barRect.top + sectionHeight * i + textOffset, textPaint);
        }
    }

    /**
     * Takes the touch only when it starts on the visible bar.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (visible && barRect != null && barRect.contains(event.getX(), event.getY())) {
                    touching = true;
                    // Cancels a pending hide so the bar stays up for the whole drag.
                    handler.removeCallbacks(hideTask);
                    scrollTo(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // Moves keep scrolling even after the finger leaves the bar, because scrollTo
                    // clamps the index.
                    scrollTo(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching) {
                    touching = false;
                    hideLater();
                    return true;
                }
                break;
        }
        return false;
    }

    public void show() {
        if (!visible) {
            visible = true;
            // Redraws only on the change from hidden to visible, but the timer restarts on every
            // call.
            listView.invalidate();
        }
        hideLater();
    }

    public void onScrollEnd() {
        handler.removeCallbacks(hideTask);
        if (visible) {
            visible = false;
            listView.invalidate();
        }
    }

    private void hideLater() {
        // Removing first keeps a single pending hide, so repeated show calls push the deadline
        // back instead of stacking.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, HIDE_DELAY);
    }

    private void scrollTo(float y) {
        if (indexer == null || sections == null || sections.length == 0) {
            return;
        }
        // Slot index from the touch height. Example: top 4, height 260 and 26 sections give 10 px
        // slots, so y 57 maps to 5.
        int section = (int) ((y - barRect.top) / (barRect.height() / sections.length));
        // Clamps drags above or below the bar to the first or last section.
        section = Math.max(0, Math.min(section, sections.length - 1));
        listView.setSelection(indexer.getPositionForSection(section));
    }
}
