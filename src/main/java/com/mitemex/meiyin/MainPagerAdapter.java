/*
 * Supplies the two home pages, PagedGridFragment at position 0 and ListGridFragment at position 1,
 * both created with the current pageType. Titles and the page count come from the titles array. A
 * position-indexed cache of live fragments lets MainTabListener push type changes to pages that
 * already exist.
 */
package com.mitemex.meiyin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.mitemex.meiyin.orders.ListGridFragment;
import com.mitemex.meiyin.orders.PagedGridFragment;
import com.mitemex.meiyin.orders.TypeChangeListener;

public class MainPagerAdapter extends FragmentPagerAdapter {
	private String[] titles;

	/**
	 * Filled in instantiateItem and emptied in destroyItem, so it holds only attached fragments;
	 * each one must implement TypeChangeListener, or the cast in instantiateItem throws.
	 */
	private SparseArray fragmentCache = new SparseArray();

	public int pageType = 1;

	public MainPagerAdapter(FragmentManager fm, String[] titles, int pageType) {
		super(fm);
		this.titles = titles;
		this.pageType = pageType;

	}

	/**
	 * Affects only fragments that getItem creates afterwards; existing fragments learn the new
	 * type through onTypeChanged.
	 */
	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
	
			fragment = PagedGridFragment.newInstance(pageType);
		
			break;
		case 1:
	
			fragment = ListGridFragment.newInstance(pageType);
		
			break;
		
		default:

		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragmentCache.put(position, (TypeChangeListener) fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		fragmentCache.remove(position);
		super.destroyItem(container, position, object);
	}

	public TypeChangeListener getCachedFragment(int i) {
		return (TypeChangeListener) fragmentCache.get(i);
	}
}
