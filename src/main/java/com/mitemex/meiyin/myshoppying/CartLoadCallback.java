/*
 * Fills the main cart screen from a fetched list of CartItems. It switches between the list and
 * the empty-cart layout, totals price and quantity into the footer texts, and refills the shared
 * CartAdapter in place. Every path ends the pull-to-refresh so the spinner stops: success with
 * items, success with none, and failure.
 */
package com.mitemex.meiyin.myshoppying;

import android.view.View;

import com.mitemex.meiyin.mycenter.model.CartItem;
import com.mitemex.meiyin.mycenter.model.ProductInfo;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

final class CartLoadCallback implements ResultCallback {

    final MyShaoppingCartActivity activity;

    CartLoadCallback(MyShaoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        onCartLoaded((List) result);
    }

    public void onCartLoaded(List result) {
        List<ProductInfo> productInfos = new ArrayList<ProductInfo>();
        // Null and an empty list are handled alike: the empty layout shows, the edit button
        // becomes invisible so the delete screen can't be opened, and the adapter is not cleared.
        if (result != null && result.size() > 0) {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.rightButton.setVisibility(View.VISIBLE);
            activity.listLayout.setVisibility(View.VISIBLE);

            double price = 0;
            int count = 0;
            for (int i = 0; i < result.size(); i++) {
                CartItem cartItem = (CartItem) result.get(i);
                double totalPrice = cartItem.getTotalPrice();
                // 总价
                price = price + cartItem.getTotalPrice();
                String gender = cartItem.getGender();
                // 总数量
                count = count + cartItem.getCount();

                // 性别 尺寸 颜色 数量
                String summary = gender + "  " + cartItem.getSize() + "  "
                        + cartItem.getColor() + "  X " + cartItem.getCount();
                ProductInfo productInfo = new ProductInfo();
                String picUrl = cartItem.getDesign().getUrl(); // 设计图片地址
                // Rows carry what onItemClick in MyShaoppingCartActivity sends on: subtitle is the
                // design id, size the picture URL, thumbUrl the product size, remark the gender
                // and count the quantity.
                productInfo.setPrice(totalPrice);
                productInfo.setImageUrl(summary);
                productInfo.setSize(picUrl);
                productInfo.setCount(cartItem.getCount());
                productInfo.setTitle(cartItem.getId() + "");
                // 商品尺寸
                productInfo.setThumbUrl(cartItem.getSize());
                // 性别
                productInfo.setRemark(gender);
                // 颜色
                productInfo.setColor(cartItem.getDesign().getName());
                // 数量
                productInfo.setCount(cartItem.getCount());
                // 设计图片的ID
                productInfo.setSubtitle(cartItem.getDesign().getId().toString());

                productInfos.add(productInfo);
            }

            // Totals are plain double and int concatenation. For example, items with totals 30.0
            // (count 1) and 45.5 (count 2) give "75.5" and "3", and a whole total such as 75 shows
            // as "75.0".
            activity.priceText.setText(price + "");
            activity.countText.setText(count + "");

            // Clearing first makes a refresh replace the rows instead of appending to them.
            activity.adapter.clear();
            activity.adapter.addItems(productInfos);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.rightButton.setVisibility(View.INVISIBLE);
            activity.listLayout.setVisibility(View.GONE);
        }

        // 刷新结束
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFailure(Object reason) {
        onLoadFailure((String) reason);
    }

    /**
     * A failed load leaves the current list unchanged and ends the refresh.
     */
    public void onLoadFailure(String error) {
        activity.listView.onRefreshComplete();
    }
}
