/*
 * Lets the user pick one of two payment options, shown as two checkboxes; tapping a row checks its
 * box and unchecks the other. The choice is returned only through the back button, which finishes
 * with RESULT_OK and a "key_pay" extra on the starting intent.
 */
package com.mitemex.meiyin.myshoppying;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meiyin100.meiyin.R;

public class PurchasePayType extends Activity implements View.OnClickListener {
    private Button leftButton;

    private Button rightButton;

    private RelativeLayout alipayLayout;

    private RelativeLayout wxLayout;

    private CheckBox alipayCheckBox;

    private CheckBox wxCheckBox;

    private Intent resultIntent;

    private void initViews() {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText("");

        rightButton = (Button) findViewById(R.id.right);
        rightButton.setText(getResources().getString(R.string.config));
        // The confirm button is hidden and gets no listener, which leaves back as the only way to
        // return a choice.
        rightButton.setVisibility(View.INVISIBLE);

        leftButton = (Button) findViewById(R.id.left);
        leftButton.setOnClickListener(this);

        alipayLayout = (RelativeLayout) findViewById(R.id.alipay_layout);
        alipayLayout.setOnClickListener(this);
        alipayCheckBox = (CheckBox) findViewById(R.id.zhi_pay_checkbox);
        // The first option starts checked, so leaving at once returns 0.
        alipayCheckBox.setChecked(true);
        wxLayout = (RelativeLayout) findViewById(R.id.wx_layout);
        wxLayout.setOnClickListener(this);
        wxCheckBox = (CheckBox) findViewById(R.id.wei_pay_checkbox);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left:
            // key_pay is 0 when the first checkbox is checked and 1 otherwise, so any state
            // without the first box checked reports the second option.
            if (alipayCheckBox.isChecked())
                resultIntent.putExtra("key_pay", 0);
            else
                resultIntent.putExtra("key_pay", 1);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
            break;
        case R.id.alipay_layout:
            // Each row click sets both boxes, so after either click exactly one is checked.
            alipayCheckBox.setChecked(true);
            wxCheckBox.setChecked(false);
            break;
        case R.id.wx_layout:
            alipayCheckBox.setChecked(false);
            wxCheckBox.setChecked(true);
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_pay_type);

        resultIntent = getIntent();
        initViews();
    }
}
