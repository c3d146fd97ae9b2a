/*
 * Loads a list of buyer shows on a background thread and puts it into the grid of a
 * BuyerShowActivity. onPreExecute shows a loading dialog and stores it in loadingDialog, and
 * onBuyerShowsLoaded later dismisses it, so these callbacks must run in the usual AsyncTask order.
 * doInBackground uses the first argument to choose a source. onBuyerShowsLoaded then shows a
 * failure toast or swaps in a new adapter.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.helper.BuyerShowManager;
import com.mitemex.meiyin.helper.LoadingDialogFactory;

import java.util.List;

class BuyerShowLoadTask extends AsyncTask<String, Void, List> {
  final BuyerShowActivity activity;
  Dialog loadingDialog;

  BuyerShowLoadTask(BuyerShowActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  protected List doInBackground(String... targets) {
    return fetchBuyerShows(targets);
  }

  protected List fetchBuyerShows(String... targets) {
    // At least one argument must be passed. An empty or null first argument loads the current
    // user's own shows, and any other value asks for the latest shows for that value.
    if (TextUtils.isEmpty(targets[0])) {
      return BuyerShowManager.getMyBuyerShows();
    } else {
      return BuyerShowManager.getLastBuyerShows(targets[0]);
    }
  }

  @Override
  protected void onPostExecute(List result) {
    onBuyerShowsLoaded(result);
  }

  protected void onBuyerShowsLoaded(List buyerShows) {
    super.onPostExecute(buyerShows);

    // The dialog is dismissed before the result is checked, so it closes on failure as well.
    loadingDialog.dismiss();

    // Only a null result counts as a failure. An empty list still gets a new adapter, which leaves
    // the grid empty.
    if (buyerShows == null) {
      Toast.makeText(this.activity, R.string.request_failed, Toast.LENGTH_SHORT)
          .show();
    } else {
      this.activity.adapter = new BuyerShowAdapter(buyerShows, this.activity);
      this.activity.buyerGrid.setAdapter(this.activity.adapter);
    }
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();

    loadingDialog = LoadingDialogFactory.createLoadingDialog(this.activity);
    loadingDialog.show();
  }
}
