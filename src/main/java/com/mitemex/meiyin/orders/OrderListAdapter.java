/*
 * Backs the order list. setItems swaps in the orders, and getView binds each Order into a recycled
 * row through OrderItemHolder. A row shows the price plus either an action button or a status
 * text, decided by order status and the fragment's pick mode. Detail sub-views are added only when
 * an order has more details than the row already holds; extra ones are hidden. A tapped action
 * button routes through OrderActionClickListener to handleAction. Statuses 9 and 7 open picture
 * selection, and status 1 starts payment, whose success callback makes the order lists reload.
 */
package com.mitemex.meiyin.orders;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.meiyin100.meiyin.R;
import com.mitemex.action.ActionManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.SelectPicActivity;
import com.mitemex.meiyin.mycenter.model.Order;
import com.mitemex.meiyin.mycenter.model.OrderDetail;
import com.mitemex.meiyin.util.OrderStatusUtil;
import com.androidquery.AQuery;

import payment.PayInfoBuilder;

import java.util.ArrayList;
import java.util.List;

class OrderListAdapter extends BaseAdapter {
    final OrderListFragment fragment;
    /**
     * Starts empty so getCount is 0 before the first load arrives.
     */
    private List items = new ArrayList();

    OrderListAdapter(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    void handleAction(Order order) {
        // Statuses 9 and 7 share the picture-selection path; here the order id travels as a string
        // and requestSource is 2.
        boolean isUploadImageState = order.getOrderStatus() == 9;
        if (isUploadImageState || order.getOrderStatus() == 7) {
            Intent selectIntent = new Intent(fragment.getActivity(), SelectPicActivity.class);
            selectIntent.putExtra("orderId", String.valueOf(order.getId()));
            selectIntent.putExtra("requestSource", 2);
            fragment.startActivity(selectIntent);
        } else if (order.getOrderStatus() == 1) {
            // The order's Alipay info is turned into payment info by PayInfoBuilder. A successful
            // payment makes OrderPaymentCallback broadcast a resume, which reloads registered
            // order lists.
            ActionManager.getInstance(fragment.getActivity()).pay(PayInfoBuilder.build(order.getAlipayInfo()), new OrderPaymentCallback(this));
        }
    }

    private void addDetailViews(OrderItemHolder holder, int count) {
        // A count of 0 also adds nothing, since the loop does not run.
        if (count < 0)
            return;
        for (int i = 0; i < count; i++) {
            View v = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.order_item_detail, null);
            AQuery vh = new AQuery(v);
            // New views are appended in order, so detailViews index i always holds the i-th detail
            // view added to this row.
            LinearLayout vg = (LinearLayout) holder.holder.find(R.id.viewgroup).getView();
            vg.addView(v);
            holder.detailViews.add(vh);
        }
    }

    public void setItems(List items) {
        // The list reference itself is stored, not copied.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        OrderItemHolder orderItemHolder;
        // Only a newly inflated row gets a holder; a recycled row reuses the holder in its tag
        // together with its detail views.
        if (view == null) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.list_order_item, parent, false);
            orderItemHolder = new OrderItemHolder(this);
            orderItemHolder.holder = new AQuery(view);
            view.setTag(orderItemHolder);
        } else {
            orderItemHolder = (OrderItemHolder) view.getTag();
        }
        Order entry = (Order) getItem(position);
        orderItemHolder.holder.find(R.id.price_txt)
                .text(fragment.getString(R.string.price_format, entry.getFinalPrice()));


        // The hosting activity must provide pickModeHost, since it is read here without a null
        // check. For example, status 1 outside pick mode shows the pay button, while status 9 in
        // pick mode falls through to the status text.
        if (!fragment.pickModeHost.isPickMode()
                && (entry.getOrderStatus() == 9
                || entry.getOrderStatus() == 7)) {
            orderItemHolder.holder.find(R.id.action_bt).text(R.string.upload_buyer_show).visible();
            orderItemHolder.holder.find(R.id.status_text).gone();
        } else if (!fragment.pickModeHost.isPickMode()
                && (entry.getOrderStatus() == 1)) {
            orderItemHolder.holder.find(R.id.action_bt).text(R.string.pay).visible();
            orderItemHolder.holder.find(R.id.status_text).gone();
        } else {
            orderItemHolder.holder.find(R.id.action_bt).gone();
            orderItemHolder.holder.find(R.id.status_text)
                    .visible().text(OrderStatusUtil.getOrderStatusText(entry.getOrderStatus()));
        }
        // The listener is rebound on every bind, so a recycled row's button acts on the current
        // order, not the one shown before; it is bound even when the button is hidden.
        orderItemHolder.holder.find(R.id.action_bt)
                .clicked(new OrderActionClickListener(this, entry));

        List details = entry.getDetails();
        // The view count is taken before any views are added. For example, 3 views and 1 detail:
        // none added, view 0 shown, views 1 and 2 hidden. 3 views and 4 details: 1 added, all 4
        // shown, and the hide loop runs from 4 to 3, so nothing is hidden.
        int detailViewCount = orderItemHolder.detailViews.size();
        int orderDetailCount = details.size();
        if (detailViewCount < orderDetailCount) {
            addDetailViews(orderItemHolder, orderDetailCount - detailViewCount);
        }
        for (int i = 0; i < orderDetailCount; i++) {
            ((AQuery) orderItemHolder.detailViews.get(i)).visible();
        }
        for (int i = orderDetailCount; i < detailViewCount; i++) {
            ((AQuery) orderItemHolder.detailViews.get(i)).gone();
        }


        // Fills only the first details.size() views; hidden leftover views keep their old content.
        for (int i = 0; i < details.size(); i++) {
            OrderDetail detail = (OrderDetail) details.get(i);
            AQuery detailHolder = (AQuery) orderItemHolder.detailViews.get(i);
            ImageLoader.getInstance().
                    displayImage(detail.getDesignUrl(), detailHolder.find(R.id.pic).getImageView(), MeiYinApplication.getDisplayOptions());
            detailHolder.find(R.id.type_size).text(String.format("%s  %s  %s  ×%d", detail.getGender(), detail.getSize(), detail.getColor(), detail.getCount()));
            detailHolder.find(R.id.goods_name).text(detail.getDesignName());
        }
        return view;
    }
}
