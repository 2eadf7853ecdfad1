package com.torsavio.xlocker.applock.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import applock.ListFlingListener;
import applock.SectionIndexScroller;

/**
 * A subclass of ListView that adds an instance of {@link SectionIndexScroller}.
 */
public class IndexableListView extends ListView
{
	
	/** {@link SectionIndexScroller} */
	private SectionIndexScroller indexer = null;
	
	private GestureDetector gestureDetector = null;
	
	/** fastScroll */
	private boolean fastScroll = false;
	
	public IndexableListView(Context context) 
	{
		super(context);
	}
	
	public IndexableListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public IndexableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Enable or disable fast scroll through the section index scroller.
	 * This is disabled by default
	 * @param enabled Whether or not to enable fast scrolling.
	 */
	@Override
	public void setFastScrollEnabled(boolean enabled) 
	{
		fastScroll = enabled;
		if(fastScroll) {
			if(indexer == null) {
				// The new indexer gets no adapter here; it only receives one through setAdapter,
				// so fast scroll must be enabled before the adapter is set.
				indexer = new SectionIndexScroller(getContext(), this);
			}
		} else {
			if(indexer != null) {
				// Let the indexer end its scroll state before it is dropped. Enabling fast scroll
				// again creates a fresh indexer.
				indexer.onScrollEnd();
				indexer = null;
			}
		}
	}
	
	/**
	 * enable
	 * @return enable
	 */
	@Override
	public boolean isFastScrollEnabled()
	{
		return fastScroll;
	}
	
	/**
	 * draw
	 * @param canvas {@link Canvas}
	 */
	@Override
	public void draw(Canvas canvas) 
	{
		super.draw(canvas);

		if(indexer != null) {
			// Drawn after the list so the index appears over the rows.
			indexer.draw(canvas);
		}
	}
	
	/**
	 * onTouchEvent; lists with at least 16 items let the indexer handle the touch first
	 * @param event {@link MotionEvent}
	 * @return true/false
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// An adapter must be set before any touch arrives. The indexer sees the touch first only
		// when the list holds 16 or more items. If the indexer is absent or declines the touch,
		// the event goes to the fling detector and then to normal list handling.
		if(getAdapter().getCount() < 16 || (indexer == null || !indexer.onTouchEvent(event))) {
			if(gestureDetector == null) {
				// Created on the first touch the indexer does not consume.
				gestureDetector = new GestureDetector(getContext(), new ListFlingListener(this));
			}
			
			gestureDetector.onTouchEvent(event);
			return super.onTouchEvent(event);
		}
		
		return true;
	}
	
	/**
	 * onInterceptTouchEvent
	 * @param event {@link MotionEvent}
	 * @return true/false
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) 
	{
		// Every touch is intercepted, so events reach this list's onTouchEvent rather than the
		// rows.
		return true;
	}
	
	/**
	 * setAdapter
	 * @param adapter {@link ListAdapter}
	 */
	@Override
	public void setAdapter(final ListAdapter adapter)
	{
		super.setAdapter(adapter);
		if(indexer != null) {
			indexer.setAdapter(adapter);
		}
	}
	
	/**
	 * onSizeChanged
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH)
	{
		super.onSizeChanged(w, h, oldW, oldH);
		if(indexer != null) {
			indexer.onSizeChanged(w, h, oldW, oldH);
		}
	}
	
	/**
	 * indexer
	 * @param view the list view
	 * @return {@link SectionIndexScroller}
	 */
	public static SectionIndexScroller getIndexer(IndexableListView view)
	{
		return view.indexer;
	}
}
