/*
 * Loads one order's detail for the callback. On a JSONException, including the one an empty array
 * causes, the api's handleError gets the second activity and code 100000. Only a true result
 * reaches onFailure, and refresh is skipped on that path. A failed request passes its message
 * through unchanged.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;

import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.mycenter.model.Order;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Turns the first element of an array response into an Order and passes it to the callback.
 */
class OrderDetailHandler extends ProgressResponseHandler
{
	final ResultCallback callback;
	
	final Activity activity;
	
	final MeiYinApi api;
	
	OrderDetailHandler(final MeiYinApi api, final Activity context, final Activity activity, final ResultCallback callback)
	{
		super(context);
		
		this.api = api;
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Header[] headers, ApiResponse apiResponse)
	{
		// Stays an empty Order when the response carries no array; a parse error reports only the
		// failure.
		Order order = new Order();
		JSONArray orderArray = apiResponse.getArray();
		if (orderArray != null)
		{
			try
			{
				// Only element 0 is read. An empty array makes getJSONObject(0) throw, which lands
				// in the catch below.
				order = Order.parse(orderArray.getJSONObject(0));
			}
			catch (JSONException e)
			{
				if (api.handleError(activity, 100000))
				{
					callback.onFailure("获取失败");
				}
				return;
			}
		}
		callback.onSuccess(order);
		// Reached only after onSuccess, so refresh never runs when parsing failed.
		api.refresh();
	}
	
	@Override
	public void onFailure(String message)
	{
		callback.onFailure(message);
	}
}
