/*
 * Supplies the order list pages, one OrderListFragment per OrderTab, with the tabs fixed once in
 * the constructor from the owner's pick mode. In pick mode there is one tab, type 2 with the paid
 * title. Otherwise there are two tabs: type 2 paid, then type 1 unpaid.
 */
package com.mitemex.meiyin.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.orders.OrderListFragment;

class ListOrderPagerAdapter extends FragmentStatePagerAdapter {

    final ListOrderActivity owner;
    OrderTab[] tabs = new OrderTab[2];

    public ListOrderPagerAdapter(ListOrderActivity activity, FragmentManager fm) {
        super(fm);
        this.owner = activity;
        if(activity.isPickMode()) {
            tabs = new OrderTab[1];
            tabs[0] = new OrderTab(activity, 2, activity.getString(R.string.order_status_paid));
        } else {
            tabs = new OrderTab[2];
            tabs[0] = new OrderTab(activity, 2, activity.getString(R.string.order_status_paid));
            tabs[1] = new OrderTab(activity, 1, activity.getString(R.string.order_status_unpaid));
        }
    }

    @Override
    public Fragment getItem(int i) {
        // For example, outside pick mode i = 1 gives a fragment for type 1, the unpaid tab. The
        // state adapter may call this again to rebuild a page it destroyed.
        return OrderListFragment.newInstance(tabs[i].type);
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The same array drives titles, count and fragments, so positions always line up.
        return tabs[position].title;
    }

}
