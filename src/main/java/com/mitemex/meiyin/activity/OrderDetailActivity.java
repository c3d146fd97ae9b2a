/*
 * Shows one order's details. The order id comes from the "extra_id" intent extra and is fetched
 * through MeiYinApi. OrderDetailLoadCallback hands the result to bindOrder, which fills the
 * header's receiver, price, status and shipping fields and lists the goods below it. For an order
 * with status 1 the right title button becomes a pay button that passes a pay string to payOrder.
 * exitPage is the single way out: back is wired to it, and after "extra_from_tuanzhiyin" it
 * reopens the order list first.
 */
package com.mitemex.meiyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;
import com.mitemex.action.ActionManager;
import com.mitemex.meiyin.mycenter.model.Order;
import com.mitemex.meiyin.network.MeiYinApi;
import com.mitemex.meiyin.util.DateUtil;
import com.mitemex.meiyin.util.OrderStatusUtil;

public class OrderDetailActivity extends Activity {

    private AQuery viewFinder;
    /**
     * Read from the intent in onCreate before initViews runs; decides where exitPage goes.
     */
    private boolean fromTuanzhiyin = false;

    private void initViews() {
        viewFinder.id(R.id.title).text(R.string.order_detail);
        viewFinder.id(R.id.right).gone();
        viewFinder.id(R.id.left).clicked(new OrderDetailBackListener(this));

        // The header is added to the list here, and the adapter is set later in bindOrder, keeping
        // the header-before-adapter order older ListView versions require.
        View headView = LayoutInflater.from(this).inflate(R.layout.order_detail_head, null);
        viewFinder.id(R.id.listView).getListView().addHeaderView(headView);

        // A missing extra yields -1, which is still passed to fetchOrder.
        long id = getIntent().getLongExtra("extra_id", -1L);
        loadOrder(id);
    }

    private void loadOrder(long id) {
        MeiYinApi.getInstance(this).fetchOrder(id, this, new OrderDetailLoadCallback(this));
    }

    /**
     * Called from OrderDetailLoadCallback once the order has loaded.
     */
    void bindOrder(Order order) {
        viewFinder.id(R.id.receiver_value).text(order.getReceiver());
        viewFinder.id(R.id.phone_value).text(order.getMobile());
        viewFinder.id(R.id.address_value).text(order.getAddress());

        viewFinder.id(R.id.final_price).text(getString(R.string.price_format, order.getFinalPrice()));
        // Status 1 marks the status red and shows a pay button; for any other status the right
        // button stays hidden as set in initViews.
        if(order.getOrderStatus() == 1) {
            viewFinder.id(R.id.status_value).textColor(getResources().getColor(R.color.red));
            viewFinder.id(R.id.right).text(R.string.pay).visible();
            viewFinder.id(R.id.right).clicked(new OrderPayListener(this, order));
        }
        // A non-positive create time leaves the layout's default text in place.
        if(order.getCreateTime() > 0) {
            viewFinder.id(R.id.create_time_value).text(DateUtil.formatTime(order.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        viewFinder.id(R.id.status_value).text(OrderStatusUtil.getOrderStatusText(order.getOrderStatus()));
        if(!TextUtils.isEmpty(order.getExpressNo())) {
            viewFinder.id(R.id.tracking_num_value).text(order.getExpressNo());
        }
        if(!TextUtils.isEmpty(order.getExpressName())) {
            viewFinder.id(R.id.tracking_company_value).text(order.getExpressName());
        }
        // Formatted with %d, so the total must be an integral value; the final price goes through
        // the price_format resource instead.
        viewFinder.id(R.id.total_price).text(String.format("合计：￥%d", order.getTotalPrice()));

        // A fresh adapter per bind, so loading again replaces the goods list instead of appending
        // to it.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(this, this);
        adapter.setItems(order.getDetails());
        viewFinder.id(R.id.listView).getListView().setAdapter(adapter);
    }

    void payOrder(String payInfo) {
        // A null or empty pay string does nothing. On success the page is left through exitPage.
        if(!TextUtils.isEmpty(payInfo)) {
            ActionManager.getInstance(this).pay(payInfo, new OrderPayCallback(this));
        }
    }

    final void exitPage() {
        // When opened with "extra_from_tuanzhiyin", the order list is started before this page
        // finishes, so the user lands on the list.
        if(fromTuanzhiyin) {
            startActivity(new Intent(this, ListOrderActivity.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        viewFinder = new AQuery(this);

        // Read before initViews so exitPage sees the right value on any later call.
        fromTuanzhiyin = getIntent().getBooleanExtra("extra_from_tuanzhiyin", false);
        initViews();
    }

}
