/*
 * Lets the user edit one shipping address. onCreate stores the intent and its "requestType" (0
 * when missing) before initViews binds the title bar and four inputs and asks MeiYinApi for the
 * current address through an EditAddressCallback. The confirm button sends the four field values
 * through saveAddress with a SaveAddressCallback. The back button closes the screen, first
 * reopening MyAddressMainActivity when requestType is not 0.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.network.MeiYinApi;

public class EditMyAddressMainActivity extends Activity implements
		View.OnClickListener {

	private Button rightButton;
	private Button leftButton;
	EditText addressInput;
	EditText postcodeInput;
	EditText receiverInput;
	EditText mobileInput;
	/**
	 * Read once in onCreate and only consulted by the back button.
	 */
	int requestType;
	Intent intent;

	private void initViews() {
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(this.getResources().getString(R.string.myaddress));
		rightButton = (Button) this.findViewById(R.id.right);
		rightButton.setText(this.getResources().getString(R.string.config));
		rightButton.setOnClickListener(this);
		leftButton = (Button) this.findViewById(R.id.left);
		leftButton.setOnClickListener(this);
		this.addressInput = (EditText) this.findViewById(R.id.address);
		this.postcodeInput = (EditText) this.findViewById(R.id.postcode);
		this.receiverInput = (EditText) this.findViewById(R.id.receiver);
		this.mobileInput = (EditText) this.findViewById(R.id.mobile);
		// Limits the mobile field to the digits 0–9 and the hyphen.
		this.mobileInput.setKeyListener(DigitsKeyListener
				.getInstance("0123456789-"));
		loadAddress();
	}

	private void loadAddress() {
		MeiYinApi.getInstance(this).fetchAddress(this,
				new EditAddressCallback(this));
	}

	private void saveAddress() {

		// The values are sent as typed, with no trimming or checks here, so blank fields go out as
		// empty strings.
		String addr = addressInput.getText().toString();
		String postcode = postcodeInput.getText().toString();
		String receiver = receiverInput.getText().toString();
		String mobileNo = mobileInput.getText().toString();
		MeiYinApi.getInstance(this).saveAddress(addr, postcode, receiver,
				mobileNo, this,
				new SaveAddressCallback(this, this,addr, receiver, mobileNo));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right:
			// 保存
			saveAddress();
			break;
		case R.id.left:
			// 返回
			if (this.requestType != 0) {
				Intent intent = new Intent(this, MyAddressMainActivity.class);
				this.startActivity(intent);
			}
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去除默认标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editmyaddress_main);
		// The intent and request type are read before initViews, which loads the address.
		this.intent = this.getIntent();
		this.requestType = intent.getIntExtra("requestType", 0);
		initViews();
	}
}
