/*
 * Loads the latest designs for DesignerActivity off the main thread. onPreExecute shows a loading
 * dialog, and doInBackground asks DesignManager for designs using the first parameter.
 * onPostExecute closes the dialog and hands the list to the activity's adapter. A null list counts
 * as a failed request and shows a toast instead.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.helper.DesignManager;
import com.mitemex.meiyin.helper.LoadingDialogFactory;

import java.util.List;

class DesignerLoadTask extends AsyncTask<String, Integer, List> {

	final DesignerActivity activity;
	Dialog progressDialog;

	DesignerLoadTask(DesignerActivity activity) {
		this.activity = activity;
	}
	
	protected List loadDesigns(String... params) {
		// execute must be given at least one argument, or params[0] throws.
		return DesignManager.getLastDesigns(params[0]);
	}
	
	protected void showResult(List result) {
		super.onPostExecute(result);
		// progressDialog is set in onPreExecute, which AsyncTask runs before doInBackground and
		// onPostExecute.
		progressDialog.dismiss();
		if(result == null) {
			Toast.makeText(activity, R.string.request_failed, Toast.LENGTH_SHORT).show();
			return ;
		}
		activity.adapter.setDesigns(result);
	}
	
	@Override
	protected List doInBackground(String... params) {
		return loadDesigns(params);
	}
	
	@Override
	protected void onPostExecute(List result) {
		showResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = LoadingDialogFactory.createLoadingDialog(activity);
		progressDialog.show();
	}
}
