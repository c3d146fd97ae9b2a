/*
 * Login screen that routes its title bar and buttons through one onClick switch. The password
 * button calls MeiYinApi.login with a PasswordLoginCallback, and the QQ and Weibo buttons start
 * their own auth flows. Two links open the register and reset screens on top of this one.
 */
package com.mitemex.meiyin.loginregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.common.MyExit;
import com.mitemex.meiyin.network.MeiYinApi;
import com.mitemex.meiyin.thirdauth.QqAuth;
import com.mitemex.meiyin.thirdauth.WeiboAuth;
import com.mitemex.meiyin.util.ImageUtils;

/**
 * Logs in with phone and password, or through QQ or Weibo, and links to registration and to the
 * password reset. It joins MyExit.activities, so the exitAll after a registration closes it too.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	EditText usernameEdit;
	EditText passwordEdit;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.login_btn:
			// The password is sent encoded, the same form register and reset store.
			MeiYinApi.getInstance(this).login(usernameEdit.getText().toString(),
					ImageUtils.encode(passwordEdit.getText().toString()), this,
					new PasswordLoginCallback(this));
			break;
		case R.id.login_qq:
			// A new auth object is built on every tap and is handed this activity to run its own
			// login flow.
			new QqAuth(this).login();
			break;
		case R.id.login_weibo:
			new WeiboAuth(this).login();
			break;
		case R.id.login_register:
			// Login is not finished here, so it stays below the register screen in the back stack.
			startActivity(new Intent(this, RegisterNextActivity.class));
			break;
		case R.id.login_forget:
			startActivity(new Intent(this, UpdatePswActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		MyExit.activities.add(this);
		((TextView) findViewById(R.id.title)).setText(R.string.login_title);
		findViewById(R.id.left).setOnClickListener(this);
		// The shared title bar's right button is hidden; only the left one, which finishes the
		// screen, is used.
		findViewById(R.id.right).setVisibility(View.GONE);

		this.usernameEdit = (EditText) findViewById(R.id.login_username);
		this.passwordEdit = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.login_qq).setOnClickListener(this);
		findViewById(R.id.login_weibo).setOnClickListener(this);
		findViewById(R.id.login_register).setOnClickListener(this);
		findViewById(R.id.login_forget).setOnClickListener(this);
	}
}
