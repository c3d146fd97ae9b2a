/*
 * Shows a standalone empty-cart page whose only action, the addThing button, opens MainActivity
 * and finishes this page so it is not left on the back stack.
 */
package com.mitemex.meiyin.myshoppying;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.MainActivity;

public class EmptyCartActivity extends Activity implements View.OnClickListener {
    private Button addButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addThing:
                Intent intent = new Intent(EmptyCartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so this call comes
        // ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_cart);

        addButton = (Button) findViewById(R.id.addThing);
        addButton.setOnClickListener(this);
    }
}
