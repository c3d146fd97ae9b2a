/*
 * Robolectric tests of the main screen's two grids and of the design upload, run against
 * ShopServer. Each test first makes accounts and data on the server, logs in on the login screen,
 * then sets up MainActivity. The grids are read through shown(), which turns adapter items into
 * design names or buyer-show owner names. Paging and refreshing are driven by calling the
 * fragments' pull-to-refresh callbacks directly, and waitFor polls the looper until the grids show
 * what the server answered. Request counts and the last request's params, read from the server
 * log, confirm what the app asked for.
 */
package com.mitemex.meiyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.designer.CommitSuccessActivity;
import com.mitemex.meiyin.mycenter.model.BuyerShow;
import com.mitemex.meiyin.mycenter.model.Design;
import com.mitemex.meiyin.orders.ListGridFragment;
import com.mitemex.meiyin.orders.PagedGridFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/** Jobs 11 and 14: the main grids, their pages and buyer shows; uploading a design. */
public class MainTest extends ShopTestBase {

    @Test
    public void latestAndHotGridsPageAndSwitchToBuyerShows() {
        // The hot design is added first, so it is the oldest and sorts after all the new ones.
        long designer = account("13931000001", "designer");
        long hot = server.addDesign(designer, "t3hot", PIC, PIC, 68);
        // Twenty more designs fill exactly the first page of the latest grid, which pushes t3hot
        // onto the second page.
        for (int i = 1; i <= 20; i++) {
            server.addDesign(designer, "t3new" + i, PIC, PIC, 68);
        }
        account("13931000002", "user");
        addShow(logInOnScreen("13931000002"), hot); // its order makes t3hot hot

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 0 is the latest grid and tab 1 the hot grid. Both load asynchronously, so the test
        // waits for both.
        waitFor(() -> shown(main, 0).size() == 20 && shown(main, 1).contains("t3hot"));
        // The list is newest first: the last design added heads it.
        assertEquals("t3new20", shown(main, 0).get(0));
        assertFalse(shown(main, 0).contains("t3hot"));

        // null is passed as the view to these callbacks, so they must not use their argument.
        PagedGridFragment latest = (PagedGridFragment) main.pagerAdapter.getCachedFragment(0);
        latest.onPullUpToRefresh(null); // the next page is appended
        waitFor(() -> shown(main, 0).size() > 20);
        // Index 20 is the first item of page two, where the oldest design lands.
        assertEquals("t3hot", shown(main, 0).get(20));
        latest.onPullDownToRefresh(null); // a refresh starts again from the first page
        // Going back to exactly 20 items shows that the refresh replaced the list rather than
        // appending to it.
        waitFor(() -> shown(main, 0).size() == 20);
        ListGridFragment hotGrid = (ListGridFragment) main.pagerAdapter.getCachedFragment(1);
        latest.onPullUpToRefresh(null); // both grids at their second page before the switch
        hotGrid.onPullUpToRefresh(null);
        waitFor(() -> shown(main, 0).size() > 20 && shown(main, 1).size() > 20);

        // Counts taken before the switch let the later asserts see only new requests.
        long last = count("GET", "/shop/app/bs/last"), hottest = count("GET", "/shop/app/bs/hot");
        // The switch reloads both grids from the buyer-show endpoints.
        main.findViewById(R.id.buyer_show_btn).performClick();
        // Buyer shows are listed by owner name, which here is the ordering user's phone number.
        waitFor(() -> shown(main, 0).contains("13931000002") && shown(main, 1).contains("13931000002"));
        assertTrue(count("GET", "/shop/app/bs/last") > last && count("GET", "/shop/app/bs/hot") > hottest);
        latest.onPullUpToRefresh(null); // the shows are paged from their own first page
        hotGrid.onPullUpToRefresh(null);
        // More than one new request per endpoint means the pull-up was sent after the switch's
        // first load.
        waitFor(() -> count("GET", "/shop/app/bs/last") > last + 1 && count("GET", "/shop/app/bs/hot") > hottest + 1);
        // Both design grids had moved past their first page before the switch. Page "1" on both
        // pull-ups shows that buyer-show paging did not carry on from those counters.
        assertEquals("1 1", last("GET", "/shop/app/bs/last").params.get("page") + " " + last("GET", "/shop/app/bs/hot").params.get("page"));
    }

    @Test
    public void designerUploadsPatternEffectAndTitleThenSeesItListed() throws Exception {
        // Only an account with the designer role gets through to the upload; the refusal is tested
        // in nonDesignerIsRefusedTheDesignUpload.
        account("13931000003", "designer");
        logInOnScreen("13931000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_add).performClick();
        // follow sets up each started activity with its own intent, so the flow runs through the
        // screens as the app starts them.
        SelectPicActivity select = follow(nextStarted(main));
        select.findViewById(R.id.shejitu_menu).performClick();
        Activity upload = follow(nextStarted(select));

        // Two different colours keep the pattern and effect files apart when the uploaded bytes
        // are compared.
        byte[] pattern = png(0x112233), effect = png(0x445566);
        pick(upload, R.id.pic_layout, AlertDialog.BUTTON_POSITIVE, null, pattern); // 拍照
        // The album result carries this URI, and pick checks that it is handed on to the crop.
        Uri album = Uri.parse("content://media/external/images/media/7");
        pick(upload, R.id.effect_pic_layout, AlertDialog.BUTTON_NEGATIVE, album, effect); // 相册
        Button commit = upload.findViewById(R.id.designer_commit);
        assertFalse(commit.isEnabled()); // no title yet
        // Typing and then erasing checks that the button follows the title's current text, not
        // whether a title was ever typed.
        type(upload, R.id.upload_title, "t3");
        type(upload, R.id.upload_title, "");
        assertFalse(commit.isEnabled()); // the title was erased
        type(upload, R.id.upload_title, "t3star");
        assertTrue(commit.isEnabled());
        commit.performClick();
        Intent done = nextStarted(upload);
        assertEquals(CommitSuccessActivity.class.getName(), done.getComponent().getClassName());

        // The design is sent as a PUT whose params carry the type, the title and the URLs of the
        // two uploaded pictures.
        ShopServer.Request put = last("PUT", "/shop/app/dg/");
        assertEquals("1", put.params.get("ty"));
        assertEquals("t3star", put.params.get("nm"));
        // Fetching each URL back from the server proves that each picture went into the right
        // field, byte for byte.
        assertTrue(Arrays.equals(pattern, fetch(put.params.get("url"))));
        assertTrue(Arrays.equals(effect, fetch(put.params.get("sUrl"))));

        MainActivity back = follow(nextStarted(follow(done))); // the countdown returns to the grids
        waitFor(() -> shown(back, 0).contains("t3star"));
    }

    /** Job 11: a failed refresh ends on both grids in both modes; a grid made anew with its view is filled again. */
    @Test
    public void failedRefreshesEndAndARecreatedGridIsFilledAgain() {
        // The design and a buyer show of it give both grids, in both modes, an item the test can
        // recognise.
        long design = server.addDesign(account("13931000005", "designer"), "t3again", PIC, PIC, 68);
        account("13931000006", "user");
        addShow(logInOnScreen("13931000006"), design);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The design shows up both as newest and, through its order, as hot.
        waitFor(() -> shown(main, 0).contains("t3again") && shown(main, 1).contains("t3again"));
        // While the server is down, every request fails. The finally block restores it even if a
        // wait times out, because the server is shared by later tests.
        server.setDown(true);
        try {
            // refreshBoth waits for both grids to stop refreshing, so a failed request must still
            // end the refresh indicator.
            refreshBoth(main, true); // designs
            main.findViewById(R.id.buyer_show_btn).performClick();
            refreshBoth(main, true); // buyer shows
        } finally {
            server.setDown(false);
        }
        // With the server back, a refresh in buyer-show mode must load the shows again.
        refreshBoth(main, false);
        waitFor(() -> shown(main, 0).contains("13931000006"));

        // The cached fragment is detached and reattached, which recreates its view while the
        // fragment object stays the same.
        Fragment latest = (Fragment) main.pagerAdapter.getCachedFragment(0);
        FragmentManager fragments = main.getSupportFragmentManager();
        fragments.beginTransaction().detach(latest).commit();
        fragments.executePendingTransactions();
        fragments.beginTransaction().attach(latest).commit();
        fragments.executePendingTransactions();
        // The new view must be filled again, and with buyer shows, so the mode outlives the view.
        waitFor(() -> shown(main, 0).contains("13931000006"));
    }

    /** Pulls both grids down and, if they are to fail, waits for both refreshes to end. */
    private static void refreshBoth(MainActivity main, boolean failing) {
        // setRefreshing(false) puts the widget into its refreshing state without scrolling, and
        // the listener is then called by hand with that widget.
        for (int tab = 0; tab < 2; tab++) {
            grid(main, tab).setRefreshing(false); // as a pull down does
            ((OnRefreshListener2) main.pagerAdapter.getCachedFragment(tab)).onPullDownToRefresh(grid(main, tab));
        }
        // A successful refresh is not awaited here; callers wait for its content instead.
        if (failing) {
            // When the requests fail the grid content does not change, so both indicators dropping
            // is the only sign that the refreshes ended.
            waitFor(() -> !grid(main, 0).isRefreshing() && !grid(main, 1).isRefreshing());
        }
    }

    private static PullToRefreshGridView grid(MainActivity main, int tab) {
        // This only works while the fragment has a view; shown() checks for one before calling it.
        return ((Fragment) main.pagerAdapter.getCachedFragment(tab)).getView().findViewById(R.id.common_list_gridView);
    }

    @Test
    public void nonDesignerIsRefusedTheDesignUpload() {
        account("13931000004", "user");
        logInOnScreen("13931000004");
        // The selection screen is set up directly, without passing through the main screen.
        SelectPicActivity select = Robolectric.buildActivity(SelectPicActivity.class).setup().get();
        select.findViewById(R.id.shejitu_menu).performClick();
        String refused = select.getString(R.string.designer_permission_msg);
        // The refusal arrives asynchronously, so the test polls for the toast.
        waitFor(() -> refused.equals(lastToast()));
        // When the role is refused, no activity is started.
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    /** Answers the source dialog, the camera or album and the crop, then waits for the upload. */
    private static void pick(Activity upload, int area, int button, Uri picked, byte[] png) throws Exception {
        // A file:// camera output is handed to the media provider first (targetSdk < 30), which Robolectric lacks.
        Robolectric.setupContentProvider(NoMedia.class, MediaStore.AUTHORITY);
        // Clicking the area opens the source dialog, and the button chooses camera or album.
        upload.findViewById(area).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(); // the dialog hands the click on through its handler
        // The first started activity is the camera or the album. A camera result carries no data;
        // an album result carries the picked URI.
        Intent source = shadowOf(upload).getNextStartedActivity();
        shadowOf(upload).receiveResult(source, Activity.RESULT_OK, picked == null ? null : new Intent().setData(picked));
        // The crop is started from that result.
        Intent crop = shadowOf(upload).getNextStartedActivity();
        if (picked != null) {
            assertEquals(picked, crop.getData());
        }
        // The crop's output URI names a file, and the test writes the PNG there as a cropper
        // would.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(Paths.get(out.getPath()), png);
        // POSTs are counted before the crop result so the wait can spot this picture's upload.
        long before = count("POST", "/");
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, null);
        // The picture is done when a new POST has arrived and the latest dialog has closed.
        waitFor(() -> count("POST", "/") > before && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** What the grid of a tab shows: design names, or the owners of buyer shows. */
    static List<String> shown(MainActivity main, int tab) {
        List<String> shown = new ArrayList<>();
        Fragment fragment = (Fragment) main.pagerAdapter.getCachedFragment(tab);
        // Before the fragment exists, or while it has no view, an empty list is returned so that
        // waitFor keeps polling.
        if (fragment == null || fragment.getView() == null) {
            return shown;
        }
        GridView grid = grid(main, tab).getRefreshableView();
        ListAdapter adapter = grid.getAdapter();
        // A grid without an adapter yet counts as empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Any item that is not a Design is cast to BuyerShow.
            shown.add(item instanceof Design ? ((Design) item).getName() : ((BuyerShow) item).getOwner().getUsername());
        }
        return shown;
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole body served at the URL.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A small PNG of one colour. */
    private static byte[] png(int rgb) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The alpha byte is forced to opaque so the given RGB alone sets the colour; 0x112233
        // becomes 0xFF112233.
        bitmap.eraseColor(0xFF000000 | rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, and these exact bytes are the ones compared after the upload.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
