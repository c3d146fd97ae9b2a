/*
 * Handles the server's reply to a third-party token login. On success it opens MainActivity and
 * finishes the login activity. On a first login it starts a background thread that copies the
 * provider avatar. On failure it shows a fixed toast, and the message is not shown. userInfo holds
 * the nickname at slot 0 and the avatar URL at slot 1.
 */
package com.mitemex.meiyin.thirdauth;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.mitemex.meiyin.MainActivity;
import com.mitemex.meiyin.loginregister.account.LoginInfo;
import com.mitemex.meiyin.network.ResultCallback;

class LoginResultCallback implements ResultCallback {

    final ThirdAuth owner;
    final String[] userInfo;

    LoginResultCallback(ThirdAuth auth, String[] userInfo) {
        this.owner = auth;
        this.userInfo = userInfo;
    }

    public void onLoginSuccess(LoginInfo loginInfo) {
        Log.d("ThirdAuthBase","loginmodel: " + loginInfo);
        Intent intent = new Intent(owner.getActivity(), MainActivity.class);
        owner.getActivity().startActivity(intent);
        owner.getActivity().finish();
        // A login count of 0 or 1 uploads the avatar; for example, a count of 2 skips it. The
        // thread keeps network work off the main thread.
        if(loginInfo.getLoginCount() <= 1) {
            new Thread(new AvatarDownloadTask(this)).start();
        }
    }

    public void showLoginFailure(String msg) {
        Toast.makeText(owner.getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object obj) {
        onLoginSuccess((LoginInfo) obj);
    }

    @Override
    public void onFailure(Object obj) {
        // The failure value must be a String, or the cast throws ClassCastException.
        showLoginFailure((String)obj);
    }

}
