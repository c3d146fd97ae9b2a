/*
 * Handles the reply to an add-to-cart request for DesignSettingActivity. A failure shows a short
 * toast. A success opens the shopping cart screen and finishes the settings screen.
 */
package com.mitemex.meiyin.designer;

import android.content.Intent;
import android.widget.Toast;

import com.mitemex.meiyin.myshoppying.MyShaoppingCartActivity;
import com.mitemex.meiyin.network.ResultCallback;

class AddToCartCallback implements ResultCallback {
	final DesignSettingActivity activity;

	AddToCartCallback(DesignSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Object result) {
		showAddFailure((String) result);
	}

	public void showAddFailure(String data) {
		Toast.makeText(this.activity.self, "添加失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object result) {
		openShoppingCart((String) result);
	}

	/**
	 * The settings screen is finished right after the cart is started, so Back from the cart does
	 * not return to it.
	 */
	public void openShoppingCart(String data) {
		Intent intent = new Intent(this.activity.self, MyShaoppingCartActivity.class);
		this.activity.self.startActivity(intent);
		this.activity.self.finish();
	}	
}
