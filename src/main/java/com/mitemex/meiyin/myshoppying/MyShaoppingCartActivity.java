/*
 * Runs the main shopping-cart screen. It loads the cart through MeiYinApi into a pull-to-refresh
 * list, and CartLoadCallback updates the rows, the totals and which layout is visible; pulling
 * down reloads the same way. The edit button opens MyShaoppingDeleteCartActivity for a result and
 * reloads when that returns RESULT_OK, and checkout opens PurchaseEditAddress. Tapping a row
 * stores it in selectedItem and opens the design editor. The activity is registered with
 * ResumePauseNotifier, and a pause notice that arrives while selectedItem is set removes that row
 * and deletes it on the server.
 */
package com.mitemex.meiyin.myshoppying;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.designer.HandleDesignPicActivity;
import com.mitemex.meiyin.helper.ResumePauseListener;
import com.mitemex.meiyin.mycenter.CartAdapter;
import com.mitemex.meiyin.mycenter.model.ProductInfo;
import com.mitemex.meiyin.network.MeiYinApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mitemex.widget.span.SpanConfig;
import com.mitemex.widget.span.SpanHelper;

public class MyShaoppingCartActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ResumePauseListener, PullToRefreshBase.OnRefreshListener {
    private Button leftButton;

    /**
     * Package-private, along with listView, adapter, the totals and the two layouts, so
     * CartLoadCallback can change them directly.
     */
    Button rightButton;

    private Button checkoutButton;

    PullToRefreshListView listView;

    CartAdapter adapter;

    TextView priceText, countText;

    RelativeLayout listLayout, emptyLayout;

    private TextView emptyText;

    /**
     * Set by onItemClick and cleared in onResume, so it is non-null only between a row tap and the
     * next resume of this screen.
     */
    private ProductInfo selectedItem;

    private void initViews() {
        AQuery vh = new AQuery(this);
        vh.id(R.id.title).text(R.string.myorder_nopaid);

        // 订单按钮
        vh.id(R.id.show_order_bt).clicked(
                new OrderButtonListener(this));

        rightButton = (Button) findViewById(R.id.right);
        rightButton.setText(getResources().getString(R.string.edit));
        rightButton.setOnClickListener(this);

        leftButton = (Button) findViewById(R.id.left);
        leftButton.setOnClickListener(this);

        checkoutButton = (Button) findViewById(R.id.jiesuan);
        checkoutButton.setOnClickListener(this);

        priceText = (TextView) findViewById(R.id.price);
        countText = (TextView) findViewById(R.id.count);

        listLayout = (RelativeLayout) findViewById(R.id.listLayout);
        emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);

        emptyText = (TextView) findViewById(R.id.cart_empty_tv);
        SpannableStringBuilder emptyHint = new SpannableStringBuilder();
        emptyHint.append("当前没有商品，");
        emptyHint.append("快去选购吧 >>");
        // The span covers only the link text: start is the length of the first part, 7, and end
        // adds the link's 8 characters, giving 15.
        int start = "当前没有商品，".length();
        int end = start + "快去选购吧 >>".length();
        SpanConfig spanConfig = new SpanConfig();
        spanConfig.setStart(start);
        spanConfig.setEnd(end);
        spanConfig.setText(emptyHint);
        spanConfig.setClickListener(new ContinueShoppingListener(this));
        SpanHelper.apply(spanConfig);
        SpanHelper.apply(emptyText, emptyHint, Color.RED);

        adapter = new CartAdapter(this);
        listView = (PullToRefreshListView) findViewById(R.id.myOrderListView);
        listView.getRefreshableView().setDividerHeight(1);
        listView.setAdapter(adapter);
        // The first load is sent before the click and refresh listeners are attached; its callback
        // still ends the refresh state when it runs.
        loadCart();

        listView.setOnItemClickListener(this);

        // 设置可刷新
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        listView.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(com.handmark.pulltorefresh.library.R.string.pull_to_refresh_pull_label));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(com.handmark.pulltorefresh.library.R.string.pull_to_refresh_refreshing_label));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(com.handmark.pulltorefresh.library.R.string.pull_to_refresh_release_label));

        // The last-updated label is stamped once, with the time initViews ran, in an abbreviated
        // date-and-time form; later refreshes in this code do not change it.
        String label = DateUtils.formatDateTime(this,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        listView.getLoadingLayoutProxy().setLastUpdatedLabel(
                getString(R.string.updated) + " : " + label);
        listView.setOnRefreshListener(this);
    }

    /**
     * Each call sends a new fetch with a new CartLoadCallback, and the list changes only when that
     * callback runs.
     */
    private void loadCart() {
        MeiYinApi.getInstance(this).fetchCart(this,
                new CartLoadCallback(this));
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadCart();
    }

    @Override
    public void onResumeNotified() {
    }

    @Override
    public void onPauseNotified() {
        // The row leaves the list at once, whatever the server later replies, because
        // CartActionCallback ignores the outcome; the next load shows the server's state.
        if (selectedItem != null) {
            // 从列表中移除
            adapter.removeItem(selectedItem);
            // The row title holds the cart item id, which is the value deleteCartItems receives
            // here.
            MeiYinApi.getInstance(this).deleteCartItems(
                    selectedItem.getTitle(), this,
                    new CartActionCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // Request code 1 is the code the edit button uses to open the delete screen.
        case 1:
            if (resultCode == Activity.RESULT_OK) {
                loadCart();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left:
            finish();
            break;
        case R.id.right:
            Intent intent = new Intent(MyShaoppingCartActivity.this,
                    MyShaoppingDeleteCartActivity.class);
            // Started for a result with code 1, so a successful delete triggers loadCart in
            // onActivityResult.
            startActivityForResult(intent, 1);
            break;
        case R.id.jiesuan: {
            Intent intentOrder = new Intent(MyShaoppingCartActivity.this,
                    PurchaseEditAddress.class);
            startActivity(intentOrder);
            break;
        }
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, so it comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshopping_main);
        // Registered here and removed in onDestroy, so pause notices reach only a live screen.
        com.mitemex.meiyin.helper.ResumePauseNotifier.getInstance()
                .addListener(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.mitemex.meiyin.helper.ResumePauseNotifier.getInstance()
                .removeListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // The click position counts the list's header row, so it is shifted by one: position 1 is
        // adapter item 0.
        selectedItem = (ProductInfo) adapter.getItem(position - 1);
        Intent intent = new Intent(MyShaoppingCartActivity.this,
                HandleDesignPicActivity.class);
        // The extras follow the field use in CartLoadCallback: subtitle is the design id, size the
        // picture URL, thumbUrl the product size and remark the gender; the count is sent as a
        // string.
        intent.putExtra("dgId", selectedItem.getSubtitle());
        intent.putExtra("dgPic", selectedItem.getSize());
        intent.putExtra("dgSize", selectedItem.getThumbUrl());
        intent.putExtra("dgCount", "" + selectedItem.getCount());
        intent.putExtra("dgSex", selectedItem.getRemark());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing on every resume limits a pause-triggered delete to the time between a row tap
        // and this screen's next resume.
        selectedItem = null;
    }
}
