/*
 * Robolectric tests for My center's designer grid, buyer-show grid and guide and contact web
 * pages, run against the server that ShopTestBase provides. Each test seeds accounts, designs or
 * shows on that server and logs in through the login screen. It then clicks an entry in
 * MyCenterMainActivity and hands the intent that click started to follow, which yields the next
 * screen. Assertions check what each adapter lists, which extras a grid click puts on the detail
 * intent, and how DocumentActivity walks its WebView history on Back. The helpers back and names
 * turn key presses and adapter contents into plain values the tests can compare.
 */
package com.mitemex.meiyin.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.activity.DocumentActivity;
import com.mitemex.meiyin.model.BuyerShowBean;
import com.mitemex.meiyin.model.DesignBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** Jobs 28, 29 and 30: my designs, my buyer shows, and the guide and contact pages of My center. */
public class DesignerPagesTest extends ShopTestBase {

    @Test
    public void myDesignsAndAnotherDesignersPage() {
        // Two designs belong to me and one to another designer, so each grid must list only its
        // owner's designs.
        long me = account("13933000001", "designer");
        server.addDesign(me, "t3mine1", PIC, PIC, 68);
        server.addDesign(me, "t3mine2", PIC, PIC, 68);
        long other = account("13933000002", "designer");
        long theirs = server.addDesign(other, "t3theirs", PIC, PIC, 68);
        logInOnScreen("13933000001");

        MyCenterMainActivity center = Robolectric.buildActivity(MyCenterMainActivity.class).setup().get();
        center.findViewById(R.id.designer).performClick();
        DesignerActivity mine = follow(nextStarted(center));
        // The expected order is the reverse of the order added, so t3mine2, added last, must come
        // first; names gives an empty list until the adapter fills, so the wait keeps polling.
        waitFor(() -> List.of("t3mine2", "t3mine1").equals(names(mine)));

        // These extras open another designer's page the way a link from elsewhere does:
        // extra_is_my false, that designer's uid and name, and an empty head url.
        Intent page = new Intent(center, DesignerActivity.class).putExtra("extra_is_my", false)
                .putExtra("extra_uid", other).putExtra("extra_name", "13933000002").putExtra("extra_head_url", "")
                .putExtra("extra_title", center.getString(R.string.designer_home_page));
        DesignerActivity home = follow(page);
        waitFor(() -> List.of("t3theirs").equals(names(home)));
        assertEquals("13933000002", ((TextView) home.findViewById(R.id.ownerName)).getText().toString());
        GridView grid = home.findViewById(R.id.designerList);
        // A null view and id 0 are enough here because only the position decides which design is
        // opened.
        grid.performItemClick(null, 0, 0);
        Intent detail = nextStarted(home);
        // extra_type is 0 for a design, while the buyer-show test below expects 1 for a show.
        assertEquals(0, detail.getIntExtra("extra_type", -1));
        assertEquals(theirs, detail.getLongExtra("extra_id", -1));
    }

    @Test
    public void myBuyerShowsFromMyCenter() {
        long designer = account("13933000003", "designer");
        long design = server.addDesign(designer, "t3worn", PIC, PIC, 68);
        long buyer = account("13933000004", "user");
        // The buyer logs in and posts a show of the designer's design, so the buyer's own list
        // must hold exactly that one show.
        long show = addShow(logInOnScreen("13933000004"), design);

        MyCenterMainActivity center = Robolectric.buildActivity(MyCenterMainActivity.class).setup().get();
        center.findViewById(R.id.buyerShow).performClick();
        BuyerShowActivity mine = follow(nextStarted(center));
        // The adapter is set only once the reply arrives, so the check for null must come before
        // the count.
        waitFor(() -> mine.buyerGrid.getAdapter() != null && mine.buyerGrid.getAdapter().getCount() == 1);
        assertEquals(show, ((BuyerShowBean) mine.adapter.getItem(0)).id);
        mine.buyerGrid.performItemClick(null, 0, 0);
        Intent detail = nextStarted(mine);
        assertEquals(1, detail.getIntExtra("extra_type", -1));
        assertEquals(show, detail.getLongExtra("extra_id", -1));

        // the same shows on the buyer's own page, as the main grid opens it
        BuyerShowActivity page = follow(new Intent(center, BuyerShowActivity.class)
                .putExtra("extra_is_my", false).putExtra("extra_uid", buyer).putExtra("extra_name", "13933000004"));
        waitFor(() -> page.buyerGrid.getAdapter() != null && page.buyerGrid.getAdapter().getCount() == 1);
        assertEquals(show, ((BuyerShowBean) page.adapter.getItem(0)).id);
    }

    @Test
    public void guideAndContactPagesLoadAndBackWalksHistory() {
        account("13933000005", "user");
        logInOnScreen("13933000005");
        MyCenterMainActivity center = Robolectric.buildActivity(MyCenterMainActivity.class).setup().get();

        center.findViewById(R.id.truing_rel).performClick();
        DocumentActivity doc = follow(nextStarted(center));
        WebView web = doc.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        String guide = shadow.getLastLoadedUrl();
        // The guide URL ends in a time value that changes on every run, so only its prefix is
        // checked.
        assertTrue(guide, guide.startsWith("http://www.shop.example/app/resources/designer.html?time="));
        assertEquals(center.getString(R.string.truing), ((TextView) doc.findViewById(R.id.title)).getText().toString());

        // Pushing guide and then contact gives the history two entries, so the first Back has a
        // page to return to and the second has none.
        shadow.pushEntryToHistory(guide); // what the WebView records as pages load
        String contact = "http://www.shop.example/app/resources/contact.html";
        // A true return means the client loads the link itself in the same WebView, which is why
        // the last loaded URL becomes contact.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, contact)); // the page's link
        assertEquals(contact, shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(contact);

        // The first Back steps back to the guide and keeps the activity open; the second has no
        // history left and finishes it.
        back(doc);
        assertEquals(guide, web.getOriginalUrl());
        assertFalse(doc.isFinishing());
        back(doc);
        assertTrue(doc.isFinishing());

        center.findViewById(R.id.contact_me_rel).performClick();
        // The contact entry hands DocumentActivity the same contact page with its own time query
        // appended.
        String url = nextStarted(center).getStringExtra("extra_url");
        assertTrue(url, url.startsWith(contact + "?time="));
    }

    /** Presses Back; the key up reaches the framework only when the key down was left to it. */
    private static void back(DocumentActivity doc) {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        doc.onKeyDown(KeyEvent.KEYCODE_BACK, down);
        // FLAG_START_TRACKING is set only when the down event went to the framework's own
        // handling; if the activity consumed it, for example by going back in the WebView, no key
        // up is sent.
        if ((down.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0) {
            // Activity.onKeyUp runs onBackPressed only for a tracked, uncancelled Back, so without
            // FLAG_TRACKING the second press would not finish the activity.
            doc.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0,
                    KeyEvent.FLAG_TRACKING));
        }
    }

    /**
     * Collects design names in adapter order, so a wait can compare them with one expected list.
     */
    private static List<String> names(DesignerActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            names.add(((DesignBean) activity.adapter.getItem(i)).name);
        }
        return names;
    }
}
