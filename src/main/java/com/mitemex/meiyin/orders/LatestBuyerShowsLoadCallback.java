/*
 * Receives the latest buyer-show list for a PagedGridFragment and writes it into the fragment's
 * items, adapter and grid, which it shares with the other load callbacks. The page given at
 * construction decides whether the list is replaced or extended. On failure a fixed toast is
 * shown, the error text itself goes unused, and the pull-to-refresh view is told refreshing is
 * done.
 */
package com.mitemex.meiyin.orders;

import android.widget.Toast;

import com.mitemex.meiyin.mycenter.adapter.BuyerShowAdapter;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.List;

/**
 * Puts latest-buyer-show results into the fragment's shared items list.
 */
class LatestBuyerShowsLoadCallback implements ResultCallback {

    final PagedGridFragment fragment;
    final int page;

    LatestBuyerShowsLoadCallback(PagedGridFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onFailure(Object errMsg) {
        showLoadError((String) errMsg);
    }

    public void showLoadError(String errMsg) {
        Toast.makeText(fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        // Done here directly, since the failure path sends no handler message to end refreshing.
        fragment.pullToRefresh.onRefreshComplete();
    }

    public void onItemsLoaded(List values) {
        // Page 0 replaces the list; later pages are appended to it.
        if (page == 0) {
            fragment.items.clear();
        }
        fragment.items.addAll(values);
        // The adapter is replaced when the current one is another type, such as after a type
        // change, and set again on a grid made anew with the fragment's view.
        if (!(fragment.adapter instanceof BuyerShowAdapter) || fragment.gridView.getAdapter() == null) {
            fragment.adapter = new BuyerShowAdapter(fragment.getActivity(), fragment.items);
            fragment.gridView.setAdapter(fragment.adapter);
        }
        // The redraw and the end of refreshing are done through the fragment's handler.
        fragment.handler.sendEmptyMessage(1);
    }

    @Override
    public void onSuccess(Object object) {
        onItemsLoaded((List) object);
    }
}
