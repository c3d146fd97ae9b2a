/*
 * ArrayAdapter for an order's goods lines. Each row shows the line price, count, gender, colour
 * and size, and the design image loaded through Universal Image Loader. setItems appends the given
 * list and refreshes once.
 */
package com.mitemex.meiyin.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.mycenter.model.OrderDetail;
import com.mitemex.meiyin.util.DensityUtil;

import java.util.List;

class OrderGoodsAdapter extends ArrayAdapter<OrderDetail> {

    final OrderDetailActivity owner;

    public OrderGoodsAdapter(OrderDetailActivity owner, Context context) {
        // Resource id 0 is enough because getView inflates its own row layout.
        super(context, 0);
        this.owner = owner;
    }

    @TargetApi(11)
    public void setItems(List<OrderDetail> items) {
        // addAll exists only from API 11; older systems add items one by one with change
        // notifications off, so there is one refresh instead of one per item. Either way the items
        // are appended to any that are already there.
        if(DensityUtil.hasHoneycomb()) {
            addAll(items);
        } else {
            setNotifyOnChange(false);
            for(OrderDetail item : items){
                add(item);
            }
            setNotifyOnChange(true);
        }
        // The one refresh for the items added on either path.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The row's AQuery is kept in the view tag, so a recycled row reuses it instead of
        // creating a new one.
        AQuery holder;
        if(null == view) {
            view = LayoutInflater.from(owner.getApplicationContext()).inflate(R.layout.goods_detail_item, null);
            holder = new AQuery(view);
            view.setTag(holder);
        } else {
            holder = (AQuery) view.getTag();
        }
        OrderDetail item = getItem(position);

        // The line's total price goes through the price_format resource, like the order's final
        // price.
        holder.id(R.id.price).text(owner.getString(R.string.price_format, item.getTotalPrice()));
        holder.id(R.id.count_value).text(String.valueOf(item.getCount()));
        // The three values are joined by single spaces in gender, colour, size order.
        holder.id(R.id.type_size).text(String.format("%s %s %s",
                item.getGender(), item.getColor(), item.getSize()));

        // Loads the design image into the row's image view using the application's shared display
        // options.
        ImageLoader.getInstance().displayImage(item.getDesignUrl(),
                holder.id(R.id.goods_image).getImageView(), MeiYinApplication.getDisplayOptions());

        return view;
    }

}
