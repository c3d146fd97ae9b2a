/*
 * Lists the orders for one pay status taken from its arguments, defaulting to 2. It loads them
 * when its view is created and again on every resume broadcast from ResumePauseNotifier. It is
 * registered with the notifier from onAttach until onDetach. Results come back through
 * OrderListLoadCallback into the adapter, filtered when the hosting PickModeHost reports pick
 * mode. Tapping an order in pick mode returns its id as the activity result and finishes the
 * activity; otherwise it opens the order's details.
 */
package com.mitemex.meiyin.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.activity.OrderDetailActivity;
import com.mitemex.meiyin.helper.ResumePauseListener;
import com.mitemex.meiyin.helper.ResumePauseNotifier;
import com.mitemex.meiyin.mycenter.model.Order;
import com.mitemex.meiyin.network.MeiYinApi;

public class OrderListFragment extends Fragment implements AdapterView.OnItemClickListener, ResumePauseListener {
    OrderListAdapter adapter;
    PickModeHost pickModeHost;
    /**
     * Saved from the arguments so resume broadcasts reload the same status; it is sent to the API
     * as a string.
     */
    private int payStatus;

    public static OrderListFragment newInstance(int payStatus) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("extra_pay_status", payStatus);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadOrders(int payStatus) {
        MeiYinApi.getInstance(getActivity()).fetchOrdersByType(String.valueOf(payStatus), getActivity(), new OrderListLoadCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list_order, container, false);
        // The adapter must exist before loadOrders runs, because the load callback writes into
        // fragment.adapter.
        adapter = new OrderListAdapter(this);
        ListView listView = (ListView) root.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Bundle args = getArguments();
        // This needs the arguments bundle from newInstance; a missing key falls back to status 2.
        payStatus = args.getInt("extra_pay_status", 2);
        loadOrders(payStatus);
        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("ListOrderFragment", "onAttach");
        // Registered from attach, so any resume broadcast after this, including one from a
        // successful payment, calls loadOrders.
        ResumePauseNotifier.getInstance().addListener(this);
        // pickModeHost stays null when the activity does not implement PickModeHost; the null
        // checks in this class then treat the list as not in pick mode.
        if (activity instanceof PickModeHost) {
            pickModeHost = (PickModeHost) activity;
        }
    }

    @Override
    public void onResumeNotified() {
        loadOrders(payStatus);
    }

    @Override
    public void onPauseNotified() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Order order = (Order) parent.getItemAtPosition(position);
        if (pickModeHost != null && pickModeHost.isPickMode()) {
            // sendResult
            Intent data = new Intent();
            // The id goes back as a string under "orderId", the same form handleAction passes to
            // picture selection.
            data.putExtra("orderId", String.valueOf(order.getId()));
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else {
            Intent detailIntent = new Intent(getActivity(), OrderDetailActivity.class);
            // Here the id is passed as returned by getId, not converted to a string as in pick
            // mode.
            detailIntent.putExtra("extra_id", order.getId());
            startActivity(detailIntent);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("ListOrderFragment", "onDetach");
        ResumePauseNotifier.getInstance().removeListener(this);
        // Cleared so the detached fragment holds no reference to the old activity.
        pickModeHost = null;
    }
}
