/*
 * Walks the purchase flows from picture choice to order, building one Robolectric activity after
 * another. Each step takes the intent the previous screen started, using nextStarted, and builds
 * the next screen from it. Activity results are delivered by hand with receiveResult, the way the
 * system would deliver them. Pictures come from PNG files written to disk. What each screen sent
 * is checked in the server's request log through last(method, path). saveAddress routes the page's
 * result through addressRequest, which openAddress stores, so it must follow openAddress on the
 * same order screen.
 */
package com.mitemex.meiyin.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.MainActivity;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.SelectPicActivity;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.activity.ListOrderActivity;
import com.mitemex.meiyin.activity.OrderDetailActivity;
import com.mitemex.meiyin.mycenter.model.BuyerShow;
import com.mitemex.meiyin.myshoppying.MyShaoppingCartActivity;
import com.mitemex.meiyin.myshoppying.PurchaseEditAddress;
import com.mitemex.meiyin.myshoppying.PurchasePayType;
import com.mitemex.meiyin.network.MeiYinApi;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import shopserver.ShopServer;

/** Jobs 15, 16, 19 and 20: buyer show, group print, checking out a cart line, the order screen's address and pay type. */
public class OrderFlowTest extends ShopTestBase {

    /**
     * The intent the order screen used to start the address page. receiveResult needs it to
     * deliver the page's result to the matching request.
     */
    private Intent addressRequest;

    /** Only orders in status 7 or 9 are offered; the picked one gets the buyer show. */
    @Test
    public void buyerShowOfAPaidOrderIsListed() throws Exception {
        long uid = login();
        long design = server.addDesign(uid, "t4 秀", PIC, PIC, 40);
        long order = order(design);
        // One order gets status 9 and the other is only marked paid, so exactly one order may be
        // offered in the picker list.
        server.setOrderStatus(order, 9);
        server.markPaid(order(design));

        SelectPicActivity select = Robolectric.buildActivity(SelectPicActivity.class).setup().get();
        // The maijiaxiu_menu button starts an order picker, and its intent is used to build
        // ListOrderActivity.
        select.findViewById(R.id.maijiaxiu_menu).performClick();
        Intent pick = nextStarted(select);
        ListOrderActivity orders = Robolectric.buildActivity(ListOrderActivity.class, pick).setup().get();
        ListView list = (ListView) orders.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // The picker's result code and intent are handed back to SelectPicActivity by hand,
        // carrying the tapped order.
        shadowOf(select).receiveResult(pick, shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());

        pickFromAlbum(select);
        ShowDesignPicActivity show = Robolectric.buildActivity(ShowDesignPicActivity.class, nextStarted(select)).setup().get();
        assertEquals("买家秀", ((TextView) show.findViewById(R.id.title)).getText().toString());
        show.findViewById(R.id.commit_pic_btn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(show).getComponent().getClassName());

        // The buyer show must be sent with the picked order's id as oid. Its url must then appear
        // among the latest buyer shows fetched from the server.
        Map<String, String> sent = last("PUT", "/shop/app/bs/").params;
        assertEquals("" + order, sent.get("oid"));
        List<?> shows = (List<?>) call(cb -> MeiYinApi.getInstance(host).fetchLatestBuyerShows(0, 20, host, cb));
        assertTrue(shows.stream().anyMatch(s -> sent.get("url").equals(((BuyerShow) s).getUrl())));
    }

    /** Group print with the address chosen on the order screen: the render is uploaded without frame and grid lines. */
    @Test
    public void groupPrintOrdersTheUploadedRenderWithoutFrameLines() throws Exception {
        login();
        // An older address is saved first, so the order can be seen to use the address entered on
        // the order screen instead.
        call(cb -> MeiYinApi.getInstance(host).saveAddress("旧路 1 号", "100000", "旧名", "13900000000", host, cb));
        SelectPicActivity select = Robolectric.buildActivity(SelectPicActivity.class).setup().get();
        select.findViewById(R.id.tuanzhiyin_menu).performClick();
        pickFromAlbum(select);
        Intent crop = nextStarted(select);
        // Group print asks for a crop. The PNG is written to the crop's EXTRA_OUTPUT path, and
        // RESULT_OK is returned with no data intent.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(select).receiveResult(crop, Activity.RESULT_OK, null);

        ShowDesignPicActivity show = Robolectric.buildActivity(ShowDesignPicActivity.class, nextStarted(select)).setup().get();
        show.findViewById(R.id.commit_pic_btn).performClick();
        Intent next = nextStarted(show);
        // The design upload in this flow must be sent with ty "2".
        assertEquals("2", last("PUT", "/shop/app/dg/").params.get("ty"));
        HandleDesignPicActivity handle = Robolectric.buildActivity(HandleDesignPicActivity.class, next).setup().get();
        saveAddress(handle, openAddress(handle), "朝阳路 9 号", "100020", "周二", "13900000002");
        handle.findViewById(R.id.purchase_process_submit).performClick();

        Intent detail = nextStarted(handle);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("extra_from_tuanzhiyin", false));
        // showLine is private in DesignView, so it is read by reflection. false means the render
        // was drawn without frame and grid lines.
        Field line = DesignView.class.getDeclaredField("showLine");
        line.setAccessible(true);
        assertFalse(line.getBoolean(handle.designView));
        Map<String, String> order = last("PUT", "/shop/app/od/").params;
        assertEquals("100020", order.get("ptcd"));
        assertEquals("13900000002", order.get("m"));
        assertEquals("周二", order.get("nm"));
        assertEquals(next.getStringExtra("dgId"), order.get("dgId"));
        // dUrl must point into the server's files and differ from the design picture, which shows
        // that a new render was uploaded for the order.
        assertTrue(order.get("dUrl").startsWith(ShopServer.FILES));
        assertNotEquals(next.getStringExtra("dgPic"), order.get("dUrl"));
    }

    /** The address is fetched on submit from the saved one: receiver and phone reach the order the right way round. */
    @Test
    public void cartLineCheckoutOrdersToTheSavedAddress() {
        long uid = login();
        long design = server.addDesign(uid, "t4 结算", PIC, PIC, 50);
        call(cb -> MeiYinApi.getInstance(host).saveAddress("西湖路 3 号", "310000", "吴三", "13900000003", host, cb));
        // One cart line of 2 shirts at 50 each, which is the cart total of 100.0 the test waits
        // for.
        call(cb -> MeiYinApi.getInstance(host).createShoppingCart("女", "XL", "白", "2", "" + design, host, cb));

        MyShaoppingCartActivity cart = Robolectric.buildActivity(MyShaoppingCartActivity.class).setup().get();
        // Waiting for the total means the cart has loaded before its line is tapped.
        waitFor(() -> "100.0".equals(text(cart, R.id.price)));
        ((ListView) cart.findViewById(android.R.id.list)).performItemClick(null, 1, 0);
        HandleDesignPicActivity handle = Robolectric.buildActivity(HandleDesignPicActivity.class, nextStarted(cart)).setup().get();
        assertEquals("XL", ((TextView) handle.findViewById(R.id.text_size)).getText().toString());
        assertEquals("2", ((TextView) handle.findViewById(R.id.text_count)).getText().toString());
        // No address is entered on this order screen, so the order must use the saved address.
        handle.findViewById(R.id.purchase_process_submit).performClick();

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, nextStarted(handle)).setup().get();
        TextView receiver = (TextView) detail.findViewById(R.id.receiver_value);
        waitFor(() -> receiver.getText().length() > 0);
        // Receiver and phone are checked separately, so swapped fields would fail here.
        assertEquals("吴三", receiver.getText().toString());
        assertEquals("13900000003", ((TextView) detail.findViewById(R.id.phone_value)).getText().toString());
        assertEquals("西湖路 3 号", ((TextView) detail.findViewById(R.id.address_value)).getText().toString());
        assertEquals("合计：￥100", ((TextView) detail.findViewById(R.id.total_price)).getText().toString());
        Map<String, String> order = last("PUT", "/shop/app/od/").params;
        assertEquals("310000", order.get("ptcd"));
        // No new render is made in this flow, so the order keeps the design's own picture as dUrl.
        assertEquals(PIC, order.get("dUrl"));
        assertEquals("女", order.get("gd"));
    }

    /** The address page shows the saved address, returns all four edited fields; the pay page keeps one choice. */
    @Test
    public void addressAndPayTypeReturnToTheOrderScreen() {
        long uid = login();
        long design = server.addDesign(uid, "t4 地址", PIC, PIC, 50);
        call(cb -> MeiYinApi.getInstance(host).saveAddress("黄河路 7 号", "200002", "王五", "13900000005", host, cb));
        Intent start = new Intent(host, HandleDesignPicActivity.class).putExtra("dgId", "" + design).putExtra("dgPic", PIC);
        HandleDesignPicActivity handle = Robolectric.buildActivity(HandleDesignPicActivity.class, start).setup().get();
        PurchaseEditAddress edit = openAddress(handle);
        // The address page opens filled with the saved address in all four fields.
        assertEquals("黄河路 7 号", text(edit, R.id.editText_address));
        assertEquals("200002", text(edit, R.id.editText_zip_code));
        assertEquals("王五", text(edit, R.id.editText_name));
        assertEquals("13900000005", text(edit, R.id.editText_tel));
        Intent result = saveAddress(handle, edit, "长江路 5 号", "200001", "郑四", "13900000004");
        // The result carries postcode, mobile and name as extras. The address line is checked on
        // the order screen's preview instead.
        assertEquals("200001", result.getStringExtra("con_address_ptcd"));
        assertEquals("13900000004", result.getStringExtra("con_address_m"));
        assertEquals("郑四", result.getStringExtra("con_address_nm"));
        assertEquals("长江路 5 号", text(handle, R.id.address_preview));
        // Confirming also posts the edited address to recvAddress, with receiver and mobile in
        // their own params.
        Map<String, String> saved = last("POST", "/shop/app/my/recvAddress").params;
        assertEquals("郑四", saved.get("receiver"));
        assertEquals("13900000004", saved.get("mobile"));

        handle.findViewById(R.id.purchase_process_pay).performClick();
        PurchasePayType pay = Robolectric.buildActivity(PurchasePayType.class, nextStarted(handle)).setup().get();
        // Tapping wx_layout must check wei_pay_checkbox and leave zhi_pay_checkbox unchecked, so
        // only one choice stays set.
        pay.findViewById(R.id.wx_layout).performClick();
        assertTrue(((CheckBox) pay.findViewById(R.id.wei_pay_checkbox)).isChecked());
        assertFalse(((CheckBox) pay.findViewById(R.id.zhi_pay_checkbox)).isChecked());
        // The left button returns RESULT_OK with key_pay 1 for that choice. The default of 0 keeps
        // a missing extra from passing.
        pay.findViewById(R.id.left).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(1, shadowOf(pay).getResultIntent().getIntExtra("key_pay", 0));
    }

    /** Opens the order screen's address page; with a saved address it shows it at once (from the app's cache). */
    private PurchaseEditAddress openAddress(HandleDesignPicActivity handle) {
        handle.findViewById(R.id.purchase_process_address).performClick();
        // Kept so saveAddress can route the page's result back under this request.
        addressRequest = nextStarted(handle);
        return Robolectric.buildActivity(PurchaseEditAddress.class, addressRequest).setup().get();
    }

    /** Types the four fields, confirms, and hands the page's result back to the order screen; returns it. */
    private Intent saveAddress(HandleDesignPicActivity handle, PurchaseEditAddress edit, String address, String zip,
                               String name, String tel) {
        type(edit, R.id.editText_address, address);
        type(edit, R.id.editText_zip_code, zip);
        type(edit, R.id.editText_name, name);
        type(edit, R.id.editText_tel, tel);
        // The right button confirms. The page finishes asynchronously, so the test waits before
        // reading its result.
        edit.findViewById(R.id.right).performClick();
        waitFor(edit::isFinishing);
        Intent result = shadowOf(edit).getResultIntent();
        // Feeds the result to the order screen as the answer to addressRequest, the way the system
        // would.
        shadowOf(handle).receiveResult(addressRequest, shadowOf(edit).getResultCode(), result);
        return result;
    }

    /**
     * Taps 相册 and answers the picker with a file: URI of a small PNG. (The camera button cannot be used here:
     * for a target SDK below 30 Android turns its file: output into a MediaStore entry, and Robolectric has no MediaStore.)
     */
    private static void pickFromAlbum(SelectPicActivity select) throws Exception {
        select.findViewById(R.id.xiangce_menu).performClick();
        Intent album = nextStarted(select);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The PNG goes into the app's temp dir, and a file: URI to it is passed back as the picked
        // picture.
        File picked = new File(MeiYinApplication.tempDir, "t4-album.png");
        writePng(picked);
        shadowOf(select).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    private static void writePng(File out) throws Exception {
        // Creates the parent directories first, so writing works when the target folder is not
        // there yet.
        out.getParentFile().mkdirs();
        // A 60 by 80 RGB image with one pixel set is enough for the screens to decode and show it.
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0x2F6DB5);
        ImageIO.write(image, "png", out);
    }

    /**
     * Creates an order for one item of the given design through the API. It returns the order id
     * handed to the callback.
     */
    private long order(long design) {
        return (Long) call(cb -> MeiYinApi.getInstance(host).createOrder("男", "M", "白", "1", "" + design,
                "海淀路 1 号", "100080", "林一", "13900000001", PIC, host, cb));
    }
}
