/*
 * Drives the order screens against the shop server. Each test logs in a new account, creates
 * orders through MeiYinApi, changes their state on the server, then builds the activities with
 * Robolectric and reads their views. Two screens are checked for row text: the paid/unpaid tab
 * screen, and MyOrderMainActivity, whose list is picked by a payState extra. A row click must
 * start the detail screen with the order's id in extra_id. loginWithDesign must run before
 * order(), because order() reads the design id it sets.
 */
package com.mitemex.meiyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.mycenter.MyOrderMainActivity;
import com.mitemex.meiyin.network.MeiYinApi;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 21 and 22: my orders by pay state, the order detail, paying an unpaid order. */
public class OrdersTest extends ShopTestBase {

    /**
     * Id of the design that order() puts into every new order. It is set by loginWithDesign, so it
     * only holds a real id after that call.
     */
    private long design;

    /** Logs in; each order of the account is 2 x 68, for 王小美. */
    private void loginWithDesign(String phone) {
        long me = login(phone);
        // The price is 68 and order() asks for quantity "2", which gives the 136 that the list and
        // detail screens must show.
        design = server.addDesign(me, "云纹", PIC, PIC, 68);
    }

    /**
     * Creates one unpaid order through the API client. The value handed to the callback is cast to
     * Long and used as the order id, so calling this twice gives two separate orders.
     */
    private long order() {
        return (Long) call(cb -> MeiYinApi.getInstance(host).createOrder("男", "L", "白", "2",
                String.valueOf(design), "上海市漕溪北路1号", "200030", "王小美", "13912345678", PIC, host, cb));
    }

    /**
     * Builds row 0 fresh from the adapter, with no recycled view, so the row shows exactly what
     * the adapter binds for the first order.
     */
    private static View row(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void paidAndUnpaidTabsListOrdersAndTheDetailShowsTheOrder() {
        loginWithDesign("13500510001");
        long paid = order();
        order();
        // Marking the order paid is followed by a status change and a shipment, so the detail
        // screen has a status and tracking data to show.
        server.markPaid(paid);
        server.setOrderStatus(paid, 3); // every status but 1 counts as paid
        server.ship(paid, "顺丰速运", "SF1001");

        ListOrderActivity screen = Robolectric.buildActivity(ListOrderActivity.class).setup().get();
        // The tab labels are the children of the first child of the tabs view, in order paid then
        // unpaid.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("已付款", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("未付款", ((TextView) strip.getChildAt(1)).getText().toString());
        ViewGroup pager = screen.findViewById(R.id.pager);
        ListView paidList = pager.getChildAt(0).findViewById(R.id.listView);
        ListView unpaidList = pager.getChildAt(1).findViewById(R.id.listView);
        // Both lists fill from asynchronous server calls, so the test waits until each tab holds
        // exactly its one order.
        waitFor(() -> paidList.getAdapter().getCount() == 1 && unpaidList.getAdapter().getCount() == 1);
        View paidRow = row(paidList);
        assertEquals("￥136", text(paidRow, R.id.price_txt));
        assertEquals("已付款", text(paidRow, R.id.status_text));
        // Paid rows hide the action button. Unpaid rows instead show 付款 on it and hide the status
        // text, as checked just below.
        assertEquals(View.GONE, paidRow.findViewById(R.id.action_bt).getVisibility());
        assertEquals("男  L  白  ×2", text(paidRow, R.id.type_size));
        assertEquals("云纹", text(paidRow, R.id.goods_name));
        assertEquals("付款", text(row(unpaidList), R.id.action_bt));
        assertEquals(View.GONE, row(unpaidList).findViewById(R.id.status_text).getVisibility());

        paidList.performItemClick(paidRow, 0, 0);
        Intent next = nextStarted(screen);
        // The -1 default makes a missing extra fail this check instead of matching by accident.
        assertEquals(paid, next.getLongExtra("extra_id", -1));
        View d = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get().getWindow().getDecorView();
        waitFor(() -> text(d, R.id.receiver_value).equals("王小美"));
        assertEquals("13912345678", text(d, R.id.phone_value));
        assertEquals("上海市漕溪北路1号", text(d, R.id.address_value));
        assertEquals("已付款", text(d, R.id.status_value));
        assertEquals("顺丰速运 SF1001", text(d, R.id.tracking_company_value) + " " + text(d, R.id.tracking_num_value));
        // Total and final price are both 2 x 68 = 136, with no reduction between them.
        assertEquals("合计：￥136 ￥136", text(d, R.id.total_price) + " " + text(d, R.id.final_price));
        // Only the format of the creation time is checked, because its value depends on when the
        // order was made.
        assertEquals(true, text(d, R.id.create_time_value).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The right-hand pay button is hidden for an order that is already paid.
        assertEquals(View.GONE, d.findViewById(R.id.right).getVisibility());
    }

    @Test
    public void unpaidOrderDetailPayIsRefusedByBillingThenSucceeds() {
        loginWithDesign("13500510002");
        // The extra flag is set the same way the group print flow sets it when it opens the
        // detail. After a successful pay, the test expects ListOrderActivity to be started.
        Intent open = new Intent(host, OrderDetailActivity.class).putExtra("extra_id", order())
                .putExtra("extra_from_tuanzhiyin", true);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        View d = detail.getWindow().getDecorView();
        waitFor(() -> text(d, R.id.status_value).equals("未付款"));
        TextView pay = d.findViewById(R.id.right);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals("付款", pay.getText().toString());

        pay.performClick(); // the billing stand-in answers "not paid": the detail stays open, unpaid
        // Lets about 600 ms of wall time pass, so the refused pay result has arrived before the
        // test checks that nothing changed.
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(detail.isFinishing());
        assertEquals("未付款", text(d, R.id.status_value));

        // Sets the next PayTask result to resultStatus 9000. This test expects that result to
        // count as paid: the detail finishes and starts the order list.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        pay.performClick();
        waitFor(detail::isFinishing);
        assertEquals(ListOrderActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void ordersByPayStateListThenPayOrOpenTheDetail() {
        loginWithDesign("13500510003");
        long paid = order();
        order();
        server.markPaid(paid);

        // payState "1" gives the unpaid list and "2" the paid one, as the title checks confirm.
        Intent unpaidOnes = new Intent(host, MyOrderMainActivity.class).putExtra("payState", "1");
        MyOrderMainActivity unpaidScreen = Robolectric.buildActivity(MyOrderMainActivity.class, unpaidOnes).setup().get();
        ListView list = unpaidScreen.findViewById(R.id.myOrderListView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("未支付订单", text(unpaidScreen.getWindow().getDecorView(), R.id.title));
        assertEquals(1, list.getAdapter().getCount());
        // This screen formats the same 136 differently from the tab screen: with a decimal and a
        // colon, and with X2 for the quantity.
        assertEquals("￥：136.0", text(row(list), R.id.itemText));
        assertEquals("男 L 白 X2", text(row(list), R.id.context));
        // The count of list requests is taken before the tap, so the reload that follows a refused
        // pay can be seen as a larger count.
        int asked = count("GET", "/shop/app/my/orders");
        list.performItemClick(null, 0, 0); // pay: refused by the billing stand-in, the list is reloaded
        waitFor(() -> count("GET", "/shop/app/my/orders") > asked);

        Intent paidOnes = new Intent(host, MyOrderMainActivity.class).putExtra("payState", "2");
        MyOrderMainActivity paidScreen = Robolectric.buildActivity(MyOrderMainActivity.class, paidOnes).setup().get();
        ListView paidList = paidScreen.findViewById(R.id.myOrderListView);
        waitFor(() -> paidList.getAdapter() != null);
        assertEquals("已支付订单", text(paidScreen.getWindow().getDecorView(), R.id.title));
        assertEquals(1, paidList.getAdapter().getCount());
        // On the paid list a tap opens the detail instead of paying, and must carry the paid
        // order's id.
        paidList.performItemClick(null, 0, 0);
        assertEquals(paid, nextStarted(paidScreen).getLongExtra("extra_id", -1));
    }
}
