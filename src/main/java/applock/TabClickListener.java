/*
 * Click listener for one tab: moves the ViewPager returned by CommonTabViewPager.getViewPager to
 * this tab's index, and does nothing while that pager is null.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.ui.common.layout.CommonTabViewPager;

/**
 * <p>A View.OnClickListener for tab items in CommonTabViewPager</p>
 * 
 */
public class TabClickListener implements View.OnClickListener {
	final CommonTabViewPager pager;
	final int index;
	
	public TabClickListener(CommonTabViewPager pager, int index) {
		super();
		this.pager = pager;
		this.index = index;
	}

	public void onClick(View view) {
		if (CommonTabViewPager.getViewPager(pager) != null) {
			CommonTabViewPager.getViewPager(pager).setCurrentItem(index);
		}
	}
}
