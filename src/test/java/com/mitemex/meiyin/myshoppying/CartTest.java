/*
 * Tests for the shopping cart. One test adds a design from DesignSettingActivity and opens the
 * cart. Another seeds two cart lines through MeiYinApi, checks the totals, and deletes one line in
 * MyShaoppingDeleteCartActivity. Because the deletion comes back to the cart as an activity
 * result, the test forwards that result by hand. The last test shows the empty page and checks
 * that a failed refresh keeps it.
 */
package com.mitemex.meiyin.myshoppying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.designer.DesignSettingActivity;
import com.mitemex.meiyin.network.MeiYinApi;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.ShopServer;

/** Jobs 17 and 18: add a design to the cart from its settings, list the cart with its totals, delete items. */
public class CartTest extends ShopTestBase {

    @Test
    public void settingsAddTheChosenShirtToTheCart() {
        long uid = login();
        long design = server.addDesign(uid, "t4 海浪", ShopServer.FILES + "avatar.png", ShopServer.FILES + "avatar.png", 30);
        // dgId is put as a Long object, and requestType 1 selects the flow whose right button
        // leads to the cart.
        Intent start = new Intent(host, DesignSettingActivity.class).putExtra("dgId", Long.valueOf(design))
                .putExtra("requestType", 1);
        Activity settings = Robolectric.buildActivity(DesignSettingActivity.class, start).setup().get();
        settings.findViewById(R.id.designer_cloth_setting_sex_female_area).performClick();
        settings.findViewById(R.id.designer_cloth_setting_size_l).performClick();
        // Pressing add once raises the quantity to 2, so the line reads X 2 and costs 30 x 2 =
        // 60.0.
        settings.findViewById(R.id.designer_cloth_setting_add).performClick();
        settings.findViewById(R.id.right).performClick();

        MyShaoppingCartActivity cart = Robolectric.buildActivity(MyShaoppingCartActivity.class, nextStarted(settings))
                .setup().get();
        waitFor(() -> cart.adapter.getCount() == 1);
        assertEquals("t4 海浪", text(cart.adapter.getView(0, null, null), R.id.itemText));
        assertEquals("￥：60.0  女  L  白  X 2", text(cart.adapter.getView(0, null, null), R.id.context));
        assertEquals("60.0", cart.priceText.getText().toString());
    }

    /** Totals add every line's total price and count; deleting the checked line leaves the other and its totals. */
    @Test
    public void cartTotalsAllLinesAndDeleteRemovesOnlyTheChecked() {
        long uid = login();
        long shirt = server.addDesign(uid, "t4 甲", ShopServer.FILES + "avatar.png", ShopServer.FILES + "avatar.png", 30);
        long cap = server.addDesign(uid, "t4 乙", ShopServer.FILES + "avatar.png", ShopServer.FILES + "avatar.png", 45);
        // Two lines: 2 shirts at 30 make 60 and 1 cap at 45 makes 45, giving 105.0 and a count of
        // 2 + 1 = 3.
        call(cb -> MeiYinApi.getInstance(host).createShoppingCart("男", "M", "白", "2", "" + shirt, host, cb));
        call(cb -> MeiYinApi.getInstance(host).createShoppingCart("女", "S", "白", "1", "" + cap, host, cb));

        MyShaoppingCartActivity cart = Robolectric.buildActivity(MyShaoppingCartActivity.class).setup().get();
        waitFor(() -> cart.adapter.getCount() == 2);
        assertEquals("105.0", cart.priceText.getText().toString());
        assertEquals("3", cart.countText.getText().toString());

        cart.findViewById(R.id.right).performClick();
        Intent edit = nextStarted(cart);
        MyShaoppingDeleteCartActivity delete = Robolectric.buildActivity(MyShaoppingDeleteCartActivity.class, edit)
                .setup().get();
        waitFor(() -> delete.adapter != null && delete.adapter.getCount() == 2);
        delete.findViewById(R.id.right).performClick();
        // Deleting with nothing checked only toasts and leaves the screen open.
        assertEquals("选择删除项", lastToast());

        View first = delete.adapter.getView(0, null, delete.listView);
        assertEquals("t4 甲", text(first, R.id.itemText));
        ((CheckBox) first.findViewById(R.id.news_checkbox)).setChecked(true);
        // The rebuilt row is still checked, so the adapter keeps the checked state per position
        // rather than in the view.
        View rebuilt = delete.adapter.getView(0, null, delete.listView); // scrolled away and back
        assertTrue(((CheckBox) rebuilt.findViewById(R.id.news_checkbox)).isChecked());
        delete.findViewById(R.id.right).performClick();
        waitFor(delete::isFinishing);
        assertEquals("删除成功", lastToast());

        // Robolectric does not deliver results between separately built activities, so the delete
        // screen's code and intent are handed to the cart here.
        shadowOf(cart).receiveResult(edit, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        waitFor(() -> cart.adapter.getCount() == 1);
        assertEquals("t4 乙", text(cart.adapter.getView(0, null, null), R.id.itemText));
        // Only the 45-yuan line remains, so the totals fall to 45.0 and a count of 1.
        assertEquals("45.0", cart.priceText.getText().toString());
        assertEquals("1", cart.countText.getText().toString());
    }

    /** An empty cart shows the empty page; a refresh that fails ends and keeps it. */
    @Test
    public void emptyCartShowsTheEmptyPageWithoutEdit() {
        login();
        MyShaoppingCartActivity cart = Robolectric.buildActivity(MyShaoppingCartActivity.class).setup().get();
        waitFor(() -> cart.emptyLayout.getVisibility() == View.VISIBLE);
        // The server is down for the refresh so that it fails, and the finally block brings it
        // back up even if the wait times out.
        server.setDown(true);
        try {
            cart.listView.setRefreshing(false); // as a pull down does
            cart.onRefresh(cart.listView);
            waitFor(() -> !cart.listView.isRefreshing());
        } finally {
            server.setDown(false);
        }
        // After the failed refresh the edit button stays hidden and the list stays gone.
        assertEquals(View.INVISIBLE, cart.rightButton.getVisibility());
        assertEquals(View.GONE, cart.listLayout.getVisibility());
        assertTrue(((TextView) cart.findViewById(R.id.cart_empty_tv)).getText().toString().startsWith("当前没有商品"));
    }
}
