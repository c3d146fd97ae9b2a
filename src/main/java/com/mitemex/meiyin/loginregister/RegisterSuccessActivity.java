/*
 * Success page shared by registration and withdrawal. onCreate reads the type and text extras
 * once. A single onClick serves both the left button and success_done, without checking which one
 * was tapped.
 */
package com.mitemex.meiyin.loginregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meiyin100.meiyin.R;

/**
 * Shows the extra "successText". Done (the button or the title bar's left) goes back to the
 * withdrawal screen for type 3; after a registration it opens LoginActivity, since exitAll has
 * closed the screens below.
 */
public class RegisterSuccessActivity extends Activity implements View.OnClickListener {
	int type;

	@Override
	public void onClick(View v) {
		// Any type but 3 opens login, including the default 0 when the extra is absent. Type 1
		// opens LoginActivity, while type 3 only finishes.
		if (type != 3) {
			startActivity(new Intent(this, LoginActivity.class));
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_success);
		this.type = getIntent().getIntExtra("type", 0);
		((TextView) findViewById(R.id.title)).setText(R.string.register_success_title);
		findViewById(R.id.left).setOnClickListener(this);
		findViewById(R.id.right).setVisibility(View.GONE);

		((TextView) findViewById(R.id.success_text)).setText(getIntent().getStringExtra("successText"));
		findViewById(R.id.success_done).setOnClickListener(this);
	}
}
