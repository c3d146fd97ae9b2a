/*
 * Tests for My center's profile screens. They cover the avatar, changed through the camera and
 * crop or refused from an empty gallery answer, and a user name edit that the server may refuse.
 * They also cover the address list and its edit form, and the news list. Camera, gallery and crop
 * are startActivityForResult calls, so the tests answer them through the shadow activity. Each
 * result is fed back in the order the activity asks for it: capture, then crop.
 */
package com.mitemex.meiyin.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.network.MeiYinApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

import shopserver.ShopServer;

/** Jobs 23-26: my center's profile and avatar, user name, addresses, news. */
public class MyCenterTest extends ShopTestBase {

    /**
     * The one-element array lets the lambda store the intent it polls. Each call takes the next
     * pending request off the shadow's queue, so calling it twice yields the capture and then the
     * crop.
     */
    private static IntentForResult nextForResult(Activity activity) {
        IntentForResult[] next = new IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    @Test
    public void centerShowsProfileAndAnAvatarChangedWithTheCamera() throws Exception {
        login("13500520001");
        call(cb -> MeiYinApi.getInstance(host).uploadHeadPic(ShopServer.FILES + "avatar.png", host, cb));
        MyCenterMainActivity center = Robolectric.buildActivity(MyCenterMainActivity.class).setup().get();
        ImageView head = center.findViewById(R.id.circleImage);
        // avatar.png is 48 pixels wide, which tells the first avatar apart from the 64-pixel
        // picture used later.
        waitFor(() -> text(center, R.id.userName).equals("13500520001") && shownWidth(head) == 48);

        head.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // In the chooser, the negative button is the gallery and the positive button is the
        // camera.
        Button gallery = chooser.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button camera = chooser.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("相册 拍照", gallery.getText() + " " + camera.getText());
        assertTrue(gallery.getVisibility() == View.VISIBLE && camera.getVisibility() == View.VISIBLE);
        camera.performClick();
        IntentForResult capture = nextForResult(center);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera answer has no data because the picture goes to the EXTRA_OUTPUT URI, which
        // the crop must then read.
        shadowOf(center).receiveResult(capture.intent, Activity.RESULT_OK, null);
        IntentForResult crop = nextForResult(center);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());

        try (InputStream cropped = new URL(ShopServer.FILES + "show1.png").openStream()) { // 64 x 64
            // Registering the 64-pixel bytes at the crop's output URI is what the activity reads
            // when the crop result arrives.
            shadowOf(center.getContentResolver()).registerInputStream(
                    crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(cropped.readAllBytes()));
        }
        shadowOf(center).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The new avatar is uploaded and stored as /files/u plus digits plus .png.
        waitFor(() -> last("/ur/headpic").params.get("headpic").matches(".*/files/u\\d+\\.png"));
        waitFor(() -> shownWidth(head) == 64);
        server.expireSessions(); // reopened, the center shows the new avatar from its cache alone
        MyCenterMainActivity again = Robolectric.buildActivity(MyCenterMainActivity.class).setup().get();
        waitFor(() -> shownWidth(again.findViewById(R.id.circleImage)) == 64);
    }

    @Test
    public void galleryAnswerWithoutAPictureIsRefused() {
        login("13500520002");
        MyCenterMainActivity center = Robolectric.buildActivity(MyCenterMainActivity.class).setup().get();
        center.findViewById(R.id.circleImage).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        IntentForResult pick = nextForResult(center);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // An OK answer without data carries no picture, so the activity toasts and starts no crop.
        shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertEquals("选择图片文件出错", lastToast());
        assertNull(shadowOf(center).getNextStartedActivityForResult()); // no crop
    }

    @Test
    public void editedUserNameComesBackAndATakenOneIsRefused() {
        login("13500520003");
        // 13500520004 already belongs to another account, so renaming to it must fail and keep the
        // screen open.
        server.addAccount("13500520004", "x", "user");
        UserConfigMainActivity config = Robolectric.buildActivity(UserConfigMainActivity.class).setup().get();
        EditText name = config.findViewById(R.id.username);
        waitFor(() -> name.getText().toString().equals("13500520003"));
        name.setText("13500520004");
        config.findViewById(R.id.right).performClick();
        waitFor(() -> "数据更新失败".equals(lastToast()));
        assertFalse(config.isFinishing());

        name.setText("小美的店");
        config.findViewById(R.id.right).performClick();
        // A saved name finishes the screen and starts the center, which shows the new name once
        // its reply arrives.
        Intent next = nextStarted(config);
        assertEquals("小美的店", last("/ur/member").params.get("username"));
        assertTrue(config.isFinishing());
        MyCenterMainActivity center = Robolectric.buildActivity(MyCenterMainActivity.class, next).setup().get();
        waitFor(() -> text(center, R.id.userName).equals("小美的店"));
    }

    @Test
    public void savedAddressIsListedAndEditedTheRightWayRound() {
        login("13500520005");
        MyAddressMainActivity list = Robolectric.buildActivity(MyAddressMainActivity.class).setup().get();
        waitFor(() -> list.adapter != null);
        // Requests up to here are skipped, so the wait below matches only the form's own address
        // request.
        int asked = server.requests().size();
        list.findViewById(R.id.right).performClick();
        EditMyAddressMainActivity edit = Robolectric.buildActivity(EditMyAddressMainActivity.class, nextStarted(list))
                .setup().get();
        // the form's own (empty) address reply lands before typing
        waitFor(() -> server.requests().stream().skip(asked).anyMatch(r -> r.path.endsWith("/my/recvAddress")));
        // The loading dialog closes when that reply lands; typing earlier could be overwritten by
        // the empty reply.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(edit, R.id.receiver, "王小美");
        type(edit, R.id.mobile, "13912345678");
        type(edit, R.id.postcode, "200030");
        type(edit, R.id.address, "上海市漕溪北路1号");
        edit.findViewById(R.id.right).performClick();
        Intent back = nextStarted(edit);
        // The receiver and mobile sent to /my/recvAddress must be the values typed into their own
        // fields.
        assertEquals("王小美 13912345678", last("/my/recvAddress").params.get("receiver") + " "
                + last("/my/recvAddress").params.get("mobile"));

        // The intent the form started reopens the list, which must show each saved field in its
        // own place.
        MyAddressMainActivity again = Robolectric.buildActivity(MyAddressMainActivity.class, back).setup().get();
        waitFor(() -> again.adapter != null);
        View row = again.adapter.getView(0, null, again.listView.getRefreshableView());
        assertEquals("王小美", text(row, R.id.name_value));
        assertEquals("13912345678", text(row, R.id.phone_value));
        assertEquals("200030", text(row, R.id.postcode_value));
        assertEquals("上海市漕溪北路1号", text(row, R.id.address_value));
        again.findViewById(R.id.right).performClick();
        EditMyAddressMainActivity form = Robolectric.buildActivity(EditMyAddressMainActivity.class, nextStarted(again))
                .setup().get();
        // The reopened form fills itself from the server, so the wait covers that reply.
        waitFor(() -> text(form, R.id.receiver).equals("王小美"));
        assertEquals("13912345678 200030", text(form, R.id.mobile) + " " + text(form, R.id.postcode));
    }

    @Test
    public void newsListsTheServersNoticesNewestFirst() {
        long me = login("13500520007");
        // The notices are added in this order, so the second one, 订单已发货, must be in row 0.
        server.addNotice(me, "欢迎来到美印", "", "");
        server.addNotice(me, "订单已发货", "MY1", "已由顺丰发出");
        MyNewsMainActivity news = Robolectric.buildActivity(MyNewsMainActivity.class).setup().get();
        ListView list = news.findViewById(R.id.myNewsListView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("订单已发货", text(list.getAdapter().getView(0, null, list), R.id.expandable_text));
        assertEquals("欢迎来到美印", text(list.getAdapter().getView(1, null, list), R.id.expandable_text));
    }
}
