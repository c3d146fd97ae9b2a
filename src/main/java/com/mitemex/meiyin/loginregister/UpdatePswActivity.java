/*
 * Password-reset form built on CodeActivity. The code button calls MeiYinApi.sendValidCode with an
 * UpdatePswSendCodeCallback. The submit button calls resetPassword with an
 * UpdatePswResultCallback, which finishes this screen on success.
 */
package com.mitemex.meiyin.loginregister;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.network.MeiYinApi;

/**
 * Resets the password with a code sent to the phone.
 */
public class UpdatePswActivity extends CodeActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.update_psw_code_btn:
			// Only CodeCountdownHandler or a failed send makes the button clickable again; an
			// empty phone is refused at once and leaves it clickable.
			if (phoneEdit.length() > 0) {
				codeButton.setClickable(false);
			}
			// Sent even with an empty phone field; the check above only decides the button lock.
			MeiYinApi.getInstance(this).sendValidCode(phoneEdit.getText().toString(), this,
					new UpdatePswSendCodeCallback(this));
			break;
		case R.id.update_psw_btn:
			// The order is phone, password, code, unlike register's phone, code, password.
			MeiYinApi.getInstance(this).resetPassword(phoneEdit.getText().toString(),
					passwordEdit.getText().toString(), codeEdit.getText().toString(), this,
					new UpdatePswResultCallback(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Unlike the login and register screens, this one is not added to MyExit.activities.
		setContentView(R.layout.activity_update_psw);
		((TextView) findViewById(R.id.title)).setText(R.string.update_psw_title);
		findViewById(R.id.left).setOnClickListener(this);
		findViewById(R.id.right).setVisibility(View.GONE);

		this.phoneEdit = (EditText) findViewById(R.id.update_psw_phone);
		this.codeEdit = (EditText) findViewById(R.id.update_psw_code);
		this.passwordEdit = (EditText) findViewById(R.id.update_psw_password);
		// Assigned before any send, so CodeCountdownHandler has a button to rewrite when ticks
		// arrive.
		this.codeButton = (Button) findViewById(R.id.update_psw_code_btn);
		this.codeButton.setOnClickListener(this);
		findViewById(R.id.update_psw_btn).setOnClickListener(this);
	}
}
