/*
 * Reports the outcome of deleting the checked cart items. On success it shows a toast and finishes
 * the delete screen with RESULT_OK, so MyShaoppingCartActivity reloads its cart in
 * onActivityResult. On failure it only shows a toast, and the screen stays open with the selection
 * intact.
 */
package com.mitemex.meiyin.myshoppying;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.mitemex.meiyin.network.ResultCallback;

final class DeleteResultCallback implements ResultCallback {

    final MyShaoppingDeleteCartActivity activity;

    final Context context;

    DeleteResultCallback(MyShaoppingDeleteCartActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        onDeleteSuccess((String) result);
    }

    public void onDeleteSuccess(String result) {
        Toast.makeText(context, "删除成功",
                Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(Object reason) {
        onDeleteFailure((String) reason);
    }

    public void onDeleteFailure(String reason) {
        Toast.makeText(context, "删除失败",
                Toast.LENGTH_SHORT).show();
    }

}
