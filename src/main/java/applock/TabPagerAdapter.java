/*
 * Pager adapter over a list of views in which each page's key object is the view itself, so
 * isViewFromObject is a plain reference check.
 */
package applock;

import android.view.View;
import android.view.ViewGroup;

import com.torsavio.xlocker.ui.common.layout.CommonTabViewPager;

import java.util.List;
import android.support.v4.view.PagerAdapter;

/**
 * <p>Adapter for the tabbed view pager</p>
 * 
 */
public class TabPagerAdapter extends PagerAdapter {
	final CommonTabViewPager pager;
	/**
	 * Raw list; every element must be a View, since each method casts it.
	 */
	private final List views;
	
	public TabPagerAdapter(CommonTabViewPager pager, List views) {
		super();
		this.pager = pager;
		this.views = views;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) views.get(position));
	}

	public Object instantiateItem(ViewGroup container, int position) {
		// Adds the view and returns it as its own key; addView fails if that view is still
		// attached to another parent.
		container.addView((View) views.get(position), 0);
		return views.get(position);
	}

	public int getCount() {
		return views.size();
	}

	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
