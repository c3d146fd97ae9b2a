/*
 * Receives the earnings list for MyEarningsMainActivity. A non-empty list enables the activity's
 * outerButton and makes its background fully opaque. The list is then put in a new EarningsAdapter
 * on the activity's listView. Failures go to onMessage, which does nothing.
 */
package com.mitemex.meiyin.mycenter;

import android.content.Context;

import com.mitemex.meiyin.mycenter.model.IncomeRecord;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.Iterator;
import java.util.List;

class EarningsCallback implements ResultCallback {

	final MyEarningsMainActivity activity;
	final Context context;
	
	EarningsCallback(MyEarningsMainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	public void showEarnings(List records) {
		if(records!=null && records.size()>0){
			activity.outerButton.setEnabled(true);
			activity.outerButton.getBackground().setAlpha(255); //启用外链按钮，并设置背景为不透明
			
			int countBuy = 0;
			double money = 0.0;
			for(Iterator it=records.iterator(); it.hasNext();){
    			money += ((IncomeRecord)(it.next())).getAmount();
    			countBuy++;
    		}
		}
		
	    // The activity's adapter field is also replaced, so later uses of that field see this
	    // list.
	    activity.adapter = new EarningsAdapter(context, records);
	    activity.listView.setAdapter(activity.adapter);      
	}
	
	public void onMessage(String message) {
	}
	
	@Override
	public void onFailure(Object arg0) {
		onMessage((String)arg0);
	}

	@Override
	public void onSuccess(Object arg0) {
		showEarnings((List)arg0);
	}
	
}
