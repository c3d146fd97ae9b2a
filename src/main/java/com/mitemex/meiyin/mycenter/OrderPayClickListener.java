/*
 * Handles taps on an order row's pay label. It acts only when the adapter's payState is 2. It then
 * opens SelectPicActivity with the order id (held in title) and requestSource 2, the same extras
 * MyOrderMainActivity sends for the buyer-show flag. In any other state the tap does nothing.
 */
package com.mitemex.meiyin.mycenter;

import android.content.Intent;
import android.view.View;

import com.mitemex.meiyin.SelectPicActivity;
import com.mitemex.meiyin.mycenter.model.ProductInfo;

class OrderPayClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	final ProductInfo item;

	OrderPayClickListener(OrderAdapter adapter, ProductInfo item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// payState is unboxed here, so the adapter must have been built with a non-null state.
		if (this.adapter.payState == 2) {// 发布买家秀
			Intent transferIntent = new Intent(this.adapter.context,
					SelectPicActivity.class);
			transferIntent.putExtra("orderId",
					this.item.getTitle());
			transferIntent.putExtra("requestSource", 2);
			this.adapter.context.startActivity(transferIntent);
		}
	}
}
