/*
 * Robolectric tests of how the app starts and ends. They cover the splash's choice between the
 * new-features pager, login and main, entry from the pager's last page, the update dialog shown
 * when the server reports a newer version, and exit on a second Back. The splash's route depends
 * on what has already happened in the test, such as a saved login or the pager having been seen,
 * so tests check a first and a second launch. Server settings changed by a test are restored in
 * finally blocks, because the server is shared.
 */
package com.mitemex.meiyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.activity.NewFeaturesActivity;
import com.mitemex.meiyin.loginregister.LoginActivity;
import com.mitemex.meiyin.network.MeiYinApi;
import com.mitemex.meiyin.network.ResultCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

import shopserver.ShopServer;

/** Jobs 1, 2 and 10: the splash's routes and version check, the new-features pager, exit by Back. */
public class StartTest extends ShopTestBase {

    /**
     * Waits for the next started activity and gives its class name.
     */
    private static String next(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    private static String splashRoute() {
        // Each call makes a new splash, so its route reflects the state left by what ran before
        // it.
        return next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    /** Clicks the last page's picture; the first page's picture must not be clickable. */
    private static String enterFromLastPage(NewFeaturesActivity features) {
        ViewPager pager = features.findViewById(R.id.pager);
        // The pager has three pages, and only the last page's picture enters the app.
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(page(features, 0).hasOnClickListeners());
        // Moving to the last page and idling lets the pager create that page's fragment.
        pager.setCurrentItem(2);
        idle();
        ImageView last = page(features, 2);
        assertNotNull(last.getDrawable());
        last.performClick();
        // The pager finishes itself as it moves on.
        assertTrue(features.isFinishing());
        return next(features);
    }

    private static ImageView page(NewFeaturesActivity features, int i) {
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>, so
        // pages are found without going through the adapter.
        Fragment f = features.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
        return f.getView().findViewById(R.id.img_view);
    }

    @Test
    public void newFeaturesOnceThenLoginWhenNotLoggedIn() {
        NewFeaturesActivity features = Robolectric.buildActivity(NewFeaturesActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), enterFromLastPage(features));
        // Once the pager has been shown, the splash routes straight to login instead of showing
        // the pager again.
        assertEquals(LoginActivity.class.getName(), splashRoute());
    }

    @Test
    public void savedLoginReachesMainThroughNewFeaturesThenDirectly() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A unique token per run, because the shared server keeps logins from earlier tests.
        String token = "t1-open-" + System.nanoTime();
        boolean[] done = new boolean[1];
        // A third-party login through the app's API saves the login that the splash later reuses.
        MeiYinApi.getInstance(host).loginWithToken("qq", "t1nick", token, host, new ResultCallback() {
            public void onSuccess(Object user) { done[0] = true; }
            public void onFailure(Object error) { fail(String.valueOf(error)); }
        });
        waitFor(() -> done[0]);
        // Requests logged up to here are skipped when the automatic logins are counted.
        int sent = server.requests().size();

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The first launch after logging in still shows the pager, set up with the intent the
        // splash started.
        NewFeaturesActivity features = Robolectric.buildActivity(NewFeaturesActivity.class, nextStarted(welcome)).setup().get();
        assertEquals(MainActivity.class.getName(), enterFromLastPage(features));
        // A second launch goes straight to main.
        assertEquals(MainActivity.class.getName(), splashRoute());

        List<ShopServer.Request> all = server.requests();
        List<ShopServer.Request> autoLogins = all.subList(sent, all.size()).stream()
                .filter(r -> r.path.equals("/shop/app/s/login/qq")).collect(Collectors.toList());
        // Exactly two token logins were sent during the launches, and the later one still carried
        // the saved token.
        assertEquals(2, autoLogins.size());
        assertEquals(token, autoLogins.get(1).params.get("token"));
    }

    @Test
    public void newerServerVersionOffersUpdateOrExit() {
        // With a server version above the app's, the splash offers an update.
        server.setAndroidVersion("9.9");
        try {
            WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // null accepts any dialog as the first one.
            AlertDialog update = dialogAfter(null);
            assertEquals(first.getString(R.string.new_version), shadowOf(update).getTitle().toString());
            // Positive means update: the splash finishes and one download is queued for the
            // server's APK link.
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(first.isFinishing());
            DownloadManager downloads = (DownloadManager) first.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(downloads).getRequestCount());
            assertEquals("https://www.download.example/app.apk",
                    shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

            // A second splash gets a dialog of its own, and dialogAfter waits for one other than
            // the first.
            WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // Negative means exit: the splash finishes without starting anything or queuing
            // another download.
            dialogAfter(update).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(second.isFinishing());
            assertEquals(1, shadowOf(downloads).getRequestCount());
            assertNull(shadowOf(second).getNextStartedActivity());
        } finally {
            // Restoring the app's own version keeps later tests from seeing the dialog.
            server.setAndroidVersion(MeiYinApplication.getVersionName());
        }
    }

    private static AlertDialog dialogAfter(AlertDialog previous) {
        // Dialogs are compared by identity, because ShadowAlertDialog keeps reporting the latest
        // dialog across launches.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // exitPending was cleared before the test, so this first Back only warns.
        back(main);
        assertEquals("再按一次退出程序", lastToast());
        waitFor(() -> !MainActivity.exitPending); // the 2 s are over
        // After the window has passed, Back warns again instead of exiting: a second toast and no
        // finish.
        back(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // System.exit would end the test JVM, so a security manager turns it into an exception the
        // test can catch.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the rest of the test running under this
            // manager.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This Back comes right after the previous one, inside the window, so the activity
            // finishes and calls System.exit(0).
            back(main);
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is put back even when the test fails.
            System.setSecurityManager(previous);
        }
        // The finish ran before the exit was attempted.
        assertTrue(main.isFinishing());
    }

    private static void back(Activity activity) {
        // A single ACTION_DOWN is all the activity's Back handling gets.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
