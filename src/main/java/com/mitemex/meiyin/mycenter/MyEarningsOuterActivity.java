/*
 * Collects withdrawal details for one of two payout modes, Alipay or bank card, and submits them
 * through MeiYinApi.createPayment. The two tab buttons switch which edit panel is visible, record
 * the mode in payType and clear any captured values. The confirm button checks the inputs of the
 * active mode, copies them into the string fields and sends the request with a WithdrawalCallback.
 * If a check fails, a toast is shown and no request is made.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.text.TextUtils;
import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.beans.spinner.CustomerSpinner;
import com.mitemex.meiyin.common.MyExit;
import com.mitemex.meiyin.network.MeiYinApi;

import java.util.ArrayList;
import java.util.Arrays;

public class MyEarningsOuterActivity extends Activity implements View.OnClickListener {

	private RelativeLayout alipayLayout;
	private RelativeLayout bankLayout;
	private LinearLayout alipayEditLayout;
	private LinearLayout bankEditLayout;
	private Button alipayButton;
	private Button bankButton;
	private View alipayView;
	private View bankView;
	private Button confirmButton;
	private CustomerSpinner bankSpinner;
	private ArrayAdapter bankAdapter;
	private EditText alipayAccountEdit;
	private EditText alipayAccountConfirmEdit;

	private String alipayAccount;
	private String bankName;
	private String bankCard;
	private String bankPhone;
	private String userName;

	private Button leftButton;
	private ArrayList bankList = new ArrayList();

	/**
	 * Starts as "1", which matches the Alipay panel shown by default. Only the tab handlers in
	 * onClick change it. It picks the validation branch and is also sent unchanged as the first
	 * argument of createPayment.
	 */
	private String payType = "1"; // 1支付宝，2银行卡

	private void initViews() {
		((TextView) findViewById(R.id.title)).setText(getResources()
				.getString(R.string.outer));
		findViewById(R.id.right).setVisibility(View.INVISIBLE);

		leftButton = (Button) findViewById(R.id.left);
		leftButton.setOnClickListener(this);

		alipayLayout = (RelativeLayout) findViewById(R.id.alipay);
		bankLayout = (RelativeLayout) findViewById(R.id.bank);

		alipayEditLayout = (LinearLayout) findViewById(R.id.alipayEdit);
		bankEditLayout = (LinearLayout) findViewById(R.id.bankEdit);

		alipayButton = (Button) findViewById(R.id.alipaybutton);
		alipayButton.setOnClickListener(this);
		bankButton = (Button) findViewById(R.id.bankbutton);
		bankButton.setOnClickListener(this);
		alipayView = findViewById(R.id.alipayView); // 默认alipay
		bankView = findViewById(R.id.bankView);

		confirmButton = (Button) findViewById(R.id.queding);
		confirmButton.setText(getResources().getString(R.string.config));
		confirmButton.setOnClickListener(this);

		// The spinner receives its items twice from the same array resource: once through the
		// adapter and once as a separate list through setList.
		bankSpinner = (CustomerSpinner) findViewById(R.id.bankSpinner);
		// 将可选内容与ArrayAdapter连接起来
		bankAdapter = new ArrayAdapter(this, R.layout.spinner_item,
				getStringArrayList(this, R.array.bank));
		// 设置下拉列表的风格
		bankAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		bankList = getStringArrayList(this, R.array.bank);
		bankSpinner.setList(bankList);
		// 将adapter 添加到spinner中
		bankSpinner.setAdapter(bankAdapter);

		alipayAccountEdit = (EditText) findViewById(R.id.alipayAccount1);
		alipayAccountConfirmEdit = (EditText) findViewById(R.id.alipayAccount2);
	}

	/**
	 * Resets all five captured payment fields, including the Alipay account. A submit made after a
	 * tab switch therefore carries no values from the other mode. The text already typed in the
	 * edit boxes is kept.
	 */
	private void clearBankInfo() {
		// 清除已填充的账户信息
		alipayAccount = null;
		userName = null;
		bankPhone = null;
		bankCard = null;
		bankName = null;
	}

	/**
	 * Copies the string-array resource into a new, growable ArrayList. Arrays.asList by itself
	 * would return a fixed-size view.
	 */
	public ArrayList getStringArrayList(Context act, int id) {
		ArrayList list = new ArrayList();
		String[] strings = act.getResources().getStringArray(id);
		list.addAll(Arrays.asList(strings));
		return list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.alipaybutton:
			// This acts only when the Alipay panel is hidden. Tapping the tab that is already
			// active changes nothing and keeps the captured values.
			if (alipayEditLayout.getVisibility() == View.GONE) {
				this.payType = "1";
				alipayEditLayout.setVisibility(View.VISIBLE);
				bankEditLayout.setVisibility(View.GONE);
				alipayButton.setTextColor(getResources().getColor(
						R.color.earnings_font));
				bankButton.setTextColor(getResources().getColor(
						R.color.designer_color));
				alipayView.setVisibility(View.VISIBLE);
				bankView.setVisibility(View.INVISIBLE);
				clearBankInfo();
			}
			break;
		case R.id.bankbutton:
			// Mirror of the Alipay branch. It runs only when the bank panel is hidden.
			if (bankEditLayout.getVisibility() == View.GONE) {
				this.payType = "2";
				bankEditLayout.setVisibility(View.VISIBLE);
				alipayEditLayout.setVisibility(View.GONE);
				bankButton.setTextColor(getResources().getColor(
						R.color.earnings_font));
				alipayButton.setTextColor(getResources().getColor(
						R.color.designer_color));
				alipayView.setVisibility(View.INVISIBLE);
				bankView.setVisibility(View.VISIBLE);
				clearBankInfo();
			}
			break;
		case R.id.queding:

			// Both Alipay entries must be non-empty and equal. For example, "a1" and "a2" show the
			// mismatch toast. Each break leaves the switch before the request is sent.
			if (payType.equals("1")) {
				String account1 = alipayAccountEdit.getText().toString();
				String account2 = alipayAccountConfirmEdit.getText()
						.toString();
				if (TextUtils.isEmpty(account1)
						|| TextUtils.isEmpty(account2)) {
					Toast.makeText(this, "输入信息不能为空",
							Toast.LENGTH_SHORT).show();
					break;
				} else {
					if (!account1.equals(account2)) {
						Toast.makeText(this, "支付宝账号不一致",
								Toast.LENGTH_SHORT).show();
						break;
					} else {
						alipayAccount = account1;
					}
				}
			} else {
				// The bank fields are read by view id on every submit. Each break below leaves the
				// switch, so a field already assigned here stays set until the next submit or tab
				// switch.
				userName = ((EditText) findViewById(R.id.userName)).getText()
						.toString();
				bankPhone = ((EditText) findViewById(R.id.phone)).getText()
						.toString();
				bankCard = ((EditText) findViewById(R.id.card)).getText()
						.toString();
				bankName = bankSpinner.getText();
				if (TextUtils.isEmpty(userName)) {
					Toast.makeText(this,
							"银行开户留的姓名不能为空", Toast.LENGTH_SHORT).show();
					break;
				} else if (TextUtils.isEmpty(bankPhone)
						|| bankPhone.length() < 11) {
					Toast.makeText(this, "银行开户留的电话不能小于11位",
							Toast.LENGTH_SHORT).show();
					break;
				} else if (TextUtils.isEmpty(bankCard)) {
					Toast.makeText(this, "银行账号不能为空",
							Toast.LENGTH_SHORT).show();
					break;
				} else {
					// If the spinner has no text, a fixed bank name is used, so the request always
					// carries one.
					if (TextUtils.isEmpty(bankName)) {
						bankName = "招商银行";
					}
				}
			}

			// This is reached only after the active mode passes its checks. The unused mode's
			// fields are null because every tab switch clears them and only the active branch
			// assigns them.
			MeiYinApi
					.getInstance(this)
					.createPayment(payType, alipayAccount, bankCard, bankName, bankPhone, userName, this,
							new WithdrawalCallback(this, this));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		setContentView(R.layout.activity_myearnings_rollout);

		// Adds this instance to the static MyExit.activities collection.
		MyExit.activities.add(this);

		initViews();
	}

}
