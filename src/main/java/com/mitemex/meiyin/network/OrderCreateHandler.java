/*
 * Handles the response to creating an order. The body's single object is parsed as an Order; a
 * parse error sends a fixed message to onFailure instead. Refresh on the api runs after either
 * outcome, while a failed request passes its message straight through without refresh.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;

import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.mycenter.model.Order;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a single-object response and reports only the order's id to the callback.
 */
class OrderCreateHandler extends ProgressResponseHandler
{
	final ResultCallback callback;
	
	final MeiYinApi api;
	
	OrderCreateHandler(final MeiYinApi api, final Activity activity, final ResultCallback callback)
	{
		super(activity);
		
		this.api = api;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Header[] headers, final ApiResponse apiResponse)
	{
		JSONObject jsonObject = apiResponse.getObject();
		Order order;
		
		try
		{
			order = Order.parse(jsonObject);
			// A null result from parse reaches neither onSuccess nor onFailure, but refresh still
			// runs.
			if (order != null)
			{
				// The id is passed on just as getId returns it, with no conversion to a string.
				callback.onSuccess(order.getId());
			}
		}
		catch (JSONException e)
		{
			callback.onFailure("数据异常");
		}
		api.refresh();
	}
	
	@Override
	public void onFailure(final String message)
	{
		callback.onFailure(message);
	}
}
