/*
 * Handles the result of a registration request for RegisterNextActivity. On success it opens
 * RegisterSuccessActivity with the activity's successType and a success text from resources, then
 * calls MyExit.exitAll(). On failure it shows a short toast. Both callbacks cast the payload to
 * String, so a payload of any other type throws ClassCastException.
 */
package com.mitemex.meiyin.loginregister;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.common.MyExit;
import com.mitemex.meiyin.network.ResultCallback;

class RegisterResultCallback implements ResultCallback {

    final Context context;
    final RegisterNextActivity activity;

    RegisterResultCallback(RegisterNextActivity activity,Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onFailure(Object data) {
        this.showRegisterFailure((String)data);
    }

    public void goToSuccessPage(String info){
        //成功界面的跳转
        Intent intent = new Intent(this.context, RegisterSuccessActivity.class);
        intent.putExtra("type",this.activity.successType);
        intent.putExtra("successText",this.context.getResources().getString(R.string.register_success_content));
        this.activity.startActivity(intent);

        MyExit.exitAll();
    }
    @Override
    public void onSuccess(Object data) {
        this.goToSuccessPage((String)data);
    }

    public void showRegisterFailure(String info){
        // The detail in info never reaches the user, so every failure shows the same fixed text.
        Toast.makeText(this.context,"注册失败",Toast.LENGTH_SHORT).show();
    }
}
