/*
 * Lets the user edit their username. onCreate wires the title bar and asks MeiYinApi for the
 * member, and UserInfoCallback fills usernameEdit with the reply. The right button sends only the
 * username through updateMember, and SaveConfigCallback returns to the center screen once the save
 * succeeds. The left button and the back key both open MyCenterMainActivity and close this screen.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.network.MeiYinApi;

public class UserConfigMainActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private Button rightButton;
	private Button leftButton;
	/**
	 * Package-visible so UserInfoCallback can write into it.
	 */
	EditText usernameEdit;

	private void loadUserInfo() {
		MeiYinApi.getInstance(this).fetchMember(this,
				new UserInfoCallback(this));
	}

	private void saveUserInfo() {
		String username = usernameEdit.getText().toString();
		// Only the username carries data. Every other profile argument is passed as null.
		MeiYinApi.getInstance(this).updateMember(username, null, null, null,
				null, null, null, null, null, null, null, null, null, this,
				new SaveConfigCallback(this, this));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			// Opens the center screen and then finishes this one.
			startActivity(new Intent(this, MyCenterMainActivity.class));
			finish();

			break;
		case R.id.right:
			saveUserInfo();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		setContentView(R.layout.activity_userconfig_main);
		((TextView) findViewById(R.id.title)).setText(getResources().getString(
				R.string.baseInfo));
		this.rightButton = (Button) findViewById(R.id.right);
		this.rightButton.setOnClickListener(this);

		this.leftButton = (Button) findViewById(R.id.left);
		this.leftButton.setOnClickListener(this);

		this.usernameEdit = (EditText) findViewById(R.id.username);

		loadUserInfo();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leads to the same place as the left button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			startActivity(new Intent(this, MyCenterMainActivity.class));
		}
		return false;
	}
}
