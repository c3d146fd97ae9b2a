/*
 * Lets the user pick cart items to delete. It fetches the cart into a DeleteCartAdapter list, each
 * row's checkbox adds or removes its cart item id in selectedItems, and the delete button sends
 * all picked ids in one request. DeleteResultCallback closes the screen with RESULT_OK on success,
 * so the cart screen reloads.
 */
package com.mitemex.meiyin.myshoppying;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.network.MeiYinApi;

import java.util.HashSet;
import java.util.Set;

public class MyShaoppingDeleteCartActivity extends Activity implements
        View.OnClickListener {
    private Button rightButton;

    private Button leftButton;

    ListView listView;

    DeleteCartAdapter adapter;

    /**
     * Holds cart item id strings, written by ItemCheckListener and read by DeleteCartAdapter
     * whenever a row is drawn.
     */
    public Set selectedItems = new HashSet();

    private void initViews() {
        AQuery vh = new AQuery(this);
        vh.id(R.id.title).text(R.string.myorder_nopaid);

        rightButton = (Button) findViewById(R.id.right);
        rightButton.setText(getResources().getString(R.string.myshoppting_delete));
        rightButton.setOnClickListener(this);

        leftButton = (Button) findViewById(R.id.left);
        leftButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.myShoppingCartListView);
        loadCartItems();
    }

    private void loadCartItems() {
        MeiYinApi.getInstance(this).fetchCart(this,
                new CartItemsCallback(this, this, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left:
            finish();
            break;
        case R.id.right:
            // With nothing picked, the only result is a toast asking the user to choose items; no
            // request is sent.
            if (selectedItems != null && selectedItems.size() > 0) {
                // 多个id用,分隔符
                String items = "";
                int i = 0;
                for (String id : (Set<String>) selectedItems) {
                    // Joins the ids with commas in the set's iteration order, e.g. {"12","15"}
                    // becomes "12,15"; the counter keeps a comma off the front of the first id.
                    items = i == 0 ? id : items + "," + id;
                    i++;
                }
                // 进行删除
                MeiYinApi.getInstance(this).deleteCartItems(items,
                        MyShaoppingDeleteCartActivity.this,
                        new DeleteResultCallback(this, this));
            } else {
                Toast.makeText(MyShaoppingDeleteCartActivity.this,
                        "选择删除项", Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshopping_delete_main);
        initViews();
    }
}
