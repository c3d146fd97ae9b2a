/*
 * Splash screen that drives startup: a one-second fade-in, then VersionCheckTask, then autoLogin,
 * then navigateNext. autoLogin replays credentials stored in the con_data preferences, and its
 * callbacks pass the login result to navigateNext, which records it on MeiYinApplication and picks
 * the next screen.
 */
package com.mitemex.meiyin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import android.text.TextUtils;
import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.activity.NewFeaturesActivity;
import com.mitemex.meiyin.async.AsyncTaskHelper;
import com.mitemex.meiyin.loginregister.LoginActivity;
import com.mitemex.meiyin.network.MeiYinApi;
import com.mitemex.meiyin.util.PrefsUtil;

public class WelcomeActivity extends Activity implements Animation.AnimationListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, and this order keeps that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View layout = getLayoutInflater().inflate(R.layout.activity_welcome, null);
		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(1000);
		animation.setAnimationListener(this);
		layout.setAnimation(animation);
		this.setContentView(layout);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		AsyncTaskHelper.executeTask(new VersionCheckTask(this), new Void[0]);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	final void autoLogin() {
		SharedPreferences p = getSharedPreferences("con_data", MODE_PRIVATE);

		int loginType = p.getInt("loginType", 0);
		String username = p.getString("username", null);
		String password = p.getString("password", null);
		String access_token = p.getString("access_token", null);
		String accessLoginType = p.getString("thirdlogintype", null);
		if (loginType == 0) {// 从来没有记录登录过
			navigateNext(false);
		} else if (loginType == 1) {// 普通登录
			// Both values must be non-empty for a request; otherwise the flow moves on as logged
			// out without contacting the server.
			if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
				MeiYinApi.getInstance(this).login(username, password, this, new LoginCallbackImpl(this));
			} else {
				navigateNext(false);
			}
		} else if (loginType == 2) {// 第三方登录

			if (!TextUtils.isEmpty(accessLoginType) && !TextUtils.isEmpty(access_token)) {
				// The result comes back through AutoLoginCallbackImpl, which calls navigateNext
				// just as the password path's callback does.
				MeiYinApi.getInstance(this).loginWithToken(accessLoginType, null, access_token, this, new AutoLoginCallbackImpl(this));
			} else {
				navigateNext(false);
			}
		}
	}

	final void navigateNext(boolean loggedIn) {
		// Stored before the next screen starts, so that screen can read isLoggedIn.
		MeiYinApplication.getInstance().setLoggedIn(loggedIn);
		// The flag is looked up under the current version name; when getFlag returns false,
		// NewFeaturesActivity is shown whatever loggedIn is, and a new version name means a new
		// key.
		boolean newVersion = !PrefsUtil.getFlag(this, MeiYinApplication.getVersionName());
		if (newVersion) {
			Intent intent = new Intent();
			intent.setClass(this, NewFeaturesActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WelcomeActivity.this.startActivity(intent);
			WelcomeActivity.this.finish();
		} else {
			// Both branches finish this activity, so the splash is no longer in the back stack.
			if (loggedIn) {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			}
		}
	}
}
