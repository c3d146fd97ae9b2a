/*
 * Shows the user's order list as tabbed OrderListFragment pages in a ViewPager. When the
 * "extra_is_buyer_show" extra is true, isPickMode reports true, the tab strip is hidden and the
 * adapter builds a single tab. Otherwise the page has two tabs. The left title button finishes the
 * page and the right one is hidden.
 */
package com.mitemex.meiyin.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;
import com.astuetz.PagerSlidingTabStrip;
import com.mitemex.meiyin.orders.PickModeHost;

/**
 * 用户的订单列表页
 */
public class ListOrderActivity extends FragmentActivity implements PickModeHost {

    private boolean buyerShow = false;

    @Override
    public boolean isPickMode() {
        return buyerShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_order);

        // Must be read before the adapter is created, because the adapter's constructor asks
        // isPickMode to pick its tabs.
        buyerShow = getIntent().getBooleanExtra("extra_is_buyer_show", false);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        if(buyerShow) {
            tabs.setVisibility(View.GONE);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ListOrderPagerAdapter(this, getSupportFragmentManager()));
        // The strip is still bound when hidden, so pager and strip stay linked in both modes.
        tabs.setViewPager(pager);

        AQuery viewFinder = new AQuery(this);
        viewFinder.id(R.id.left).clicked(new ListOrderCloseListener(this));
        viewFinder.id(R.id.title).text(R.string.my_order);
        viewFinder.id(R.id.right).gone();
    }

}
