/*
 * Lets the user edit the delivery address before checkout. On start it fetches the saved address,
 * and AddressLoadCallback fills the four fields. The confirm button sends the current field
 * values, and AddressSaveCallback returns them in resultIntent with RESULT_OK and closes the
 * screen. Back closes the screen without setting a result.
 */
package com.mitemex.meiyin.myshoppying;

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

public class PurchaseEditAddress extends Activity implements View.OnClickListener {
    private Button leftButton;

    private Button rightButton;

    /**
     * Package-private, like the other edit fields and resultIntent, so the address callbacks can
     * fill and read them.
     */
    EditText addressEdit;

    EditText zipCodeEdit;

    EditText nameEdit;

    EditText telEdit;

    /**
     * The intent that started this screen, reused as the result intent so the extras added on save
     * go back with it.
     */
    Intent resultIntent;

    private void initViews() {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText("");

        rightButton = (Button) findViewById(R.id.right);
        rightButton.setText(getResources().getString(R.string.config));
        rightButton.setOnClickListener(this);

        leftButton = (Button) findViewById(R.id.left);
        leftButton.setOnClickListener(this);

        addressEdit = (EditText) findViewById(R.id.editText_address);
        zipCodeEdit = (EditText) findViewById(R.id.editText_zip_code);
        nameEdit = (EditText) findViewById(R.id.editText_name);
        telEdit = (EditText) findViewById(R.id.editText_tel);
        // 设置只能输入数字和-
        telEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));

        // The fetch starts only after all four fields are looked up, because the callback writes
        // into them.
        loadAddress();
    }

    private void loadAddress() {
        MeiYinApi.getInstance(this).fetchAddress(this,
                new AddressLoadCallback(this));
    }

    private void saveAddress() {
        String address = addressEdit.getText().toString();
        String zipCode = zipCodeEdit.getText().toString();
        String name = nameEdit.getText().toString();
        String tel = telEdit.getText().toString();

        // The field text is read once here and also passed to the callback, so the result matches
        // what was sent even if the fields change while the request is running.
        MeiYinApi.getInstance(this).saveAddress(address, zipCode, name, tel,
                this, new AddressSaveCallback(this, address, zipCode, tel, name, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left:
            finish();
            break;
        case R.id.right:
            saveAddress();
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_process_edit_address);

        resultIntent = getIntent();
        initViews();
    }
}
