/*
 * Reads the content type from its arguments in onCreate, then sets up a pull-to-refresh grid in
 * onCreateView and loads page 0 of that type. Pulling down resets to page 0, and pulling up asks
 * for the next page. A type change through TypeChangeListener reloads from page 0 with the new
 * type. Each fetch hands the fragment and its page number to a callback. The package-private
 * fields items, adapter, pullToRefresh and handler are shared with those callbacks and with
 * ListGridHandler, whose message 1 refreshes the adapter and ends the refresh animation.
 */
package com.mitemex.meiyin.orders;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.network.MeiYinApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh grid of hot designs for type 1 or hot buyer shows for type 2; other types load
 * nothing.
 */
public class ListGridFragment extends Fragment implements TypeChangeListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Pages start at firstPage - 1, so the first page requested is 0, not 1.
     */
    private final int firstPage = 1;
    List items = new ArrayList();
    Activity activity = getActivity();
    GridView gridView;
    private int currentType;
    PullToRefreshGridView pullToRefresh;
    /**
     * Counts from 0 upward. For example, create gives 0, two pull-ups give 1 then 2, and a
     * pull-down returns to 0.
     */
    private int page = 0;
    ArrayAdapter adapter;
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs
     * this fragment.
     */
    Handler handler = new ListGridHandler(this);

    private void loadPage(int type, int page) {
        // The type is stored even when nothing is fetched, so later pulls reuse whatever type was
        // last requested.
        this.currentType = type;
        switch (type) {
            case 1:
                MeiYinApi.getInstance(getActivity()).fetchHotDesigns(page, null, getActivity(), new HotDesignsLoadCallback(this, page));
                break;
            case 2:
                MeiYinApi.getInstance(getActivity()).fetchHotBuyerShows(page, null, getActivity(), new HotBuyerShowsLoadCallback(this, page));
                break;
        }
    }

    public static ListGridFragment newInstance(int type) {
        ListGridFragment f = new ListGridFragment();
        Bundle args = new Bundle();
        args.putInt("currentType", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.common_list, container, false);
        pullToRefresh = (PullToRefreshGridView) root.findViewById(R.id.common_list_gridView);
        // The proxy is taken with start false and end true, so these pull, refreshing and release
        // labels change only the bottom (pull-up) indicator.
        pullToRefresh.getLoadingLayoutProxy(false, true).setPullLabel(getString(com.handmark.pulltorefresh.library.R.string.pull_to_refresh_pull_label));
        pullToRefresh.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(com.handmark.pulltorefresh.library.R.string.pull_to_refresh_refreshing_label));
        pullToRefresh.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(com.handmark.pulltorefresh.library.R.string.pull_to_refresh_release_label));
        gridView = (GridView) pullToRefresh.getRefreshableView();
        pullToRefresh.setOnRefreshListener(this);
        page = firstPage - 1;
        // currentType was set in onCreate, which the fragment lifecycle runs before onCreateView.
        loadPage(currentType, page);
        return root;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = firstPage - 1;
        loadPage(currentType, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page advances before the request, so each pull-up asks for the page after the last
        // one requested, whether or not that one arrived.
        page += 1;
        loadPage(currentType, page);
    }

    @Override
    public void onTypeChanged(int type) {
        // Starts again from page 0, which makes the new type's results replace the current items.
        page = firstPage - 1;
        loadPage(type, page);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // This needs the arguments bundle from newInstance. If the key is missing, getInt yields
        // 0, and type 0 fetches nothing.
        currentType = args.getInt("currentType");
    }

}
