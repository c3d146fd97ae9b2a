/*
 * Handles an income-record list response. The first activity goes to the progress handler. The
 * second is used only when parsing fails, when it is passed to the api's handleError with code
 * 100000; the callback is told of that failure only if handleError returns true, and refresh is
 * then skipped.
 */
package com.mitemex.meiyin.network;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.mycenter.model.IncomeRecord;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parses an array response into a list of IncomeRecord and passes it to the callback.
 */
class IncomeListHandler extends ProgressResponseHandler
{
	final ResultCallback callback;
	
	final MeiYinApi api;
	
	/**
	 * Given to handleError when the array cannot be parsed, and not used otherwise.
	 */
	final Activity activity;
	
	IncomeListHandler(final MeiYinApi api, final Activity context, final Activity activity, final ResultCallback callback)
	{
		super(context);
		
		this.api = api;
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(final Header[] headers, final ApiResponse apiResponse)
	{
		// Stays an empty list when the response carries no array; a parse error reports only the
		// failure.
		List<IncomeRecord> incomeRecords = new ArrayList<IncomeRecord>();
		
		JSONArray incomeArray = apiResponse.getArray();
		
		if (incomeArray != null)
		{
			try
			{
				incomeRecords = IncomeRecord.parseList(incomeArray);
			}
			catch (JSONException e)
			{
				// When handleError returns false, the callback gets no call at all for this
				// response.
				if (api.handleError(activity, 100000))
				{
					callback.onFailure("获取失败");
				}
				return;
			}
		}
		callback.onSuccess(incomeRecords);
		// Runs after the callback on every success path.
		api.refresh();
	}
	
	@Override
	public void onFailure(String message)
	{
		callback.onFailure(message);
	}
}
