/*
 * Turns the fetched cart into rows for the delete screen: each CartItem becomes a ProductInfo, and
 * a new DeleteCartAdapter is built on that list and attached to the activity's ListView. Each
 * row's title holds the cart item id, which the adapter's check listeners later use as the key in
 * selectedItems.
 */
package com.mitemex.meiyin.myshoppying;

import android.content.Context;

import com.mitemex.meiyin.mycenter.model.CartItem;
import com.mitemex.meiyin.mycenter.model.ProductInfo;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

final class CartItemsCallback implements ResultCallback {

    final MyShaoppingDeleteCartActivity outerActivity;

    final Context context;

    final MyShaoppingDeleteCartActivity activity;

    CartItemsCallback(MyShaoppingDeleteCartActivity outerActivity,
            Context context, MyShaoppingDeleteCartActivity activity) {
        this.outerActivity = outerActivity;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        onItemsLoaded((List) result);
    }

    /**
     * A null result still installs an adapter, just one with no rows, so the list shows empty
     * instead of keeping older rows.
     */
    public void onItemsLoaded(List result) {
        List<ProductInfo> productInfos = new ArrayList<ProductInfo>();
        if (result != null) {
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
                String picUrl = cartItem.getDesign().getShowUrl(); // 设计图片地址
                // ProductInfo fields are reused: title carries the id, imageUrl the summary text,
                // size the design picture URL and color the design name, and DeleteCartAdapter
                // reads them back in that same way.
                productInfo.setTitle(cartItem.getId() + "");
                productInfo.setPrice(totalPrice);
                productInfo.setImageUrl(summary);
                productInfo.setSize(picUrl);
                productInfo.setCount(cartItem.getCount());
                productInfo.setColor(cartItem.getDesign().getName());

                productInfos.add(productInfo);
            }
        }

        // A new adapter is made on every load rather than refilling the old one; in the shown
        // caller both activity arguments refer to the same screen.
        outerActivity.adapter = new DeleteCartAdapter(context, productInfos,
                activity);
        outerActivity.listView.setAdapter(outerActivity.adapter);
    }

    @Override
    public void onFailure(Object reason) {
        onLoadFailure((String) reason);
    }

    public void onLoadFailure(String reason) {

    }

}
