/*
 * Handles the designer / buyer-show toggle on MainActivity. It stores type 1 or 2 on both the
 * activity and the adapter, returns to page 0, and calls onTypeChanged on the cached fragments.
 * Both lookups need positions 0 and 1 to be instantiated, because getCachedFragment returns null
 * for a position that is not in the cache.
 */
package com.mitemex.meiyin;

import android.widget.RadioGroup;

import com.meiyin100.meiyin.R;

class MainTabListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	MainTabListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.designer_btn:
			activity.pageType = 1;
			activity.pagerAdapter.setPageType(activity.pageType);
			activity.viewPager.setCurrentItem(0);
			activity.pagerAdapter.getCachedFragment(0)
					.onTypeChanged(activity.pageType);
			activity.pagerAdapter.getCachedFragment(1)
					.onTypeChanged(activity.pageType);
			break;
		case R.id.buyer_show_btn:
			activity.pageType = 2;
			activity.pagerAdapter.setPageType(activity.pageType);
			activity.viewPager.setCurrentItem(0);
			activity.pagerAdapter.getCachedFragment(0)
					.onTypeChanged(activity.pageType);
			activity.pagerAdapter.getCachedFragment(1)
					.onTypeChanged(activity.pageType);
			break;
		default:
			// do nothing
		}
	}
}
