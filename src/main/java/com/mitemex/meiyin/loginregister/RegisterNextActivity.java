/*
 * Registration form built on CodeActivity. The code button asks MeiYinApi.fetchInviteCode to send
 * a code to the phone. The register button submits phone, code and password through
 * RegisterResultCallback. Both requests take this activity as their context.
 */
package com.mitemex.meiyin.loginregister;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.common.MyExit;
import com.mitemex.meiyin.network.MeiYinApi;

/**
 * Registers with phone, code and password. It joins MyExit.activities, so the exitAll after a
 * successful registration closes it behind the success page.
 */
public class RegisterNextActivity extends CodeActivity implements View.OnClickListener {
	/**
	 * Passed to RegisterSuccessActivity as extra "type": 1 is a registration (3 is a withdrawal).
	 */
	int successType = 1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.register_code_btn:
			// Only the countdown or a failed send makes the button clickable again; an empty phone
			// is refused at once and leaves it clickable.
			if (phoneEdit.length() > 0) {
				codeButton.setClickable(false);
			}
			// The request goes out even when the phone field is empty; only the button lock
			// depends on the length.
			MeiYinApi.getInstance(this).fetchInviteCode(phoneEdit.getText().toString(), this,
					new RegisterSendCodeCallback(this));
			break;
		case R.id.register_btn:
			// The arguments go phone, code, password. resetPassword in UpdatePswActivity takes
			// phone, password, code, so a call copied from one screen to the other must be
			// reordered.
			MeiYinApi.getInstance(this).register(phoneEdit.getText().toString(),
					codeEdit.getText().toString(), passwordEdit.getText().toString(), this,
					new RegisterResultCallback(this, this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_next);
		MyExit.activities.add(this);
		((TextView) findViewById(R.id.title)).setText(R.string.register_title);
		findViewById(R.id.left).setOnClickListener(this);
		findViewById(R.id.right).setVisibility(View.GONE);

		this.phoneEdit = (EditText) findViewById(R.id.register_phone);
		this.codeEdit = (EditText) findViewById(R.id.register_code);
		this.passwordEdit = (EditText) findViewById(R.id.register_password);
		// codeButton is the inherited field that CodeCountdownHandler rewrites, so it must be
		// assigned here before any countdown tick arrives.
		this.codeButton = (Button) findViewById(R.id.register_code_btn);
		this.codeButton.setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
	}
}
