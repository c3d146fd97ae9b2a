/*
 * Opens BuyerDetailActivity the way the grids do, with type 0 for a design and type 1 for a buyer
 * show. It checks the header fields and the comment dialog against the shop server. A comment sent
 * through the dialog must reach the server as a PUT to cm/dg with dgId, or to cm/bs with bsId.
 * After that, the adapter must hold one row and the header counter must read ( 1 ). The commenting
 * account is logged in on the login screen before the detail opens.
 */
package com.mitemex.meiyin.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.loginregister.LoginActivity;
import com.mitemex.meiyin.network.MeiYinApi;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 12 and 13: the design and buyer-show detail screens with their comments. */
public class DetailTest extends ShopTestBase {

    /**
     * An https avatar stored for the commenting user. The comment row must load its picture from
     * this address.
     */
    private static final String SECURE_AVATAR = "https://www.teeprint.example/files/avatar.png";

    @Test
    public void designDetailShowsOwnerPriceAndTakesOnlyNonEmptyComments() {
        long owner = account("13932000001", "designer");
        long design = server.addDesign(owner, "t3detail", PIC, PIC, 59);
        account("13932000002", "user");
        LoginActivity login = logInOnScreen("13932000002");
        // Gives the commenter a head picture on the server, so the comment row has an avatar to
        // load.
        call(cb -> MeiYinApi.getInstance(login).uploadHeadPic(SECURE_AVATAR, login, cb));

        BuyerDetailActivity detail = open(0, design);
        // The owner name and the comment count can arrive from different calls, so the test waits
        // for both before going on.
        waitFor(() -> "13932000001".equals(text(detail.findViewById(R.id.ownerName)))
                && "( 0 )".equals(header(detail, R.id.discussText)));
        assertEquals("￥ 59", header(detail, R.id.priece));
        assertTrue(detail.findViewById(R.id.commit_order_btn).isEnabled());

        AlertDialog dialog = openCommentDialog(detail);
        // Counting the comment PUTs before the tap shows that an empty comment sends no request
        // and keeps the dialog open.
        long posted = count("PUT", "/shop/app/cm/dg");
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("请输入内容", lastToast());
        assertTrue(dialog.isShowing());
        assertEquals(posted, count("PUT", "/shop/app/cm/dg"));

        comment(detail, dialog, "t3 clear print");
        assertEquals(String.valueOf(design), last("PUT", "/shop/app/cm/dg").params.get("dgId"));
        ImageView avatar = detail.adapter.getView(0, null, detail.findViewById(R.id.discuss)).findViewById(R.id.circleImage);
        // Only the prefix is compared: the avatar view must be loading from the address uploaded
        // for the commenter.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(avatar).startsWith(SECURE_AVATAR));

        // Owner id -1 has no account, so the screen must still show the price and leave the owner
        // name empty.
        long orphan = server.addDesign(-1, "t3orphan", PIC, PIC, 39); // its designer's account is gone
        BuyerDetailActivity alone = open(0, orphan);
        waitFor(() -> "￥ 39".equals(header(alone, R.id.priece)));
        assertEquals("", text(alone.findViewById(R.id.ownerName)));
    }

    @Test
    public void buyerShowDetailHidesOrderingAndTakesComments() {
        long designer = account("13932000003", "designer");
        long design = server.addDesign(designer, "t3shown", PIC, PIC, 68);
        account("13932000004", "user");
        long show = addShow(logInOnScreen("13932000004"), design);

        BuyerDetailActivity detail = open(1, show);
        waitFor(() -> "13932000004".equals(text(detail.findViewById(R.id.ownerName))));
        // A buyer show cannot be ordered: the order button is invisible and the buy layout in the
        // header is gone.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.commit_order_btn).getVisibility());
        assertEquals(View.GONE, detail.headerHolder.id(R.id.buyDetail_layout).getView().getVisibility());

        comment(detail, openCommentDialog(detail), "t3 nice shirt");
        assertEquals(String.valueOf(show), last("PUT", "/shop/app/cm/bs").params.get("bsId"));
    }

    /** Opens the detail screen the way the grids do. */
    private static BuyerDetailActivity open(int type, long id) {
        // extra_type picks a design (0) or a buyer show (1), extra_id names which one, and
        // extra_url gives the picture to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyerDetailActivity.class)
                .putExtra("extra_type", type).putExtra("extra_id", id).putExtra("extra_url", PIC);
        return Robolectric.buildActivity(BuyerDetailActivity.class, intent).setup().get();
    }

    private static AlertDialog openCommentDialog(BuyerDetailActivity detail) {
        // The comment button is in the header holder, not the activity's own view tree. The dialog
        // it opens is then taken from Robolectric's record of the latest AlertDialog.
        detail.headerHolder.id(R.id.discussButton).getView().performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Posts the comment through the dialog and checks that it is listed. */
    private static void comment(BuyerDetailActivity detail, AlertDialog dialog, String body) {
        ((EditText) dialog.findViewById(R.id.editText1)).setText(body);
        dialog.findViewById(R.id.submit).performClick();
        // Both tests start with no comments, so a count of 1 means the new comment was posted and
        // the list reloaded.
        waitFor(() -> detail.adapter.getCount() == 1);
        ListView list = detail.findViewById(R.id.discuss);
        assertEquals(body, text(detail.adapter.getView(0, null, list).findViewById(R.id.textInfo)));
        assertEquals("( 1 )", header(detail, R.id.discussText));
    }

    /**
     * Header views are reached through headerHolder rather than findViewById on the activity.
     */
    private static String header(BuyerDetailActivity detail, int id) {
        return text(detail.headerHolder.id(id).getView());
    }
}
