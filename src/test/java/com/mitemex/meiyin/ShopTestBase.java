/*
 * Shared base for the app's Robolectric tests. It starts one ShopServer for the whole run, resets
 * the app's static singletons before each test, and offers helpers that the tests combine. waitFor
 * is the core: it advances the main looper in 100 ms steps and sleeps so the server and background
 * threads can answer, and it fails after 300 rounds. Around it are helpers that follow started
 * activities, read the server's request log, make accounts, log in through MeiYinApi or the login
 * screen, and run single API calls to completion. server and host are static and shared by every
 * test in the process.
 */
package com.mitemex.meiyin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.common.MyExit;
import com.mitemex.meiyin.helper.BuyerShowManager;
import com.mitemex.meiyin.helper.ResumePauseNotifier;
import com.mitemex.meiyin.loginregister.LoginActivity;
import com.mitemex.meiyin.network.MeiYinApi;
import com.mitemex.meiyin.network.ResultCallback;
import com.mitemex.meiyin.util.ImageUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import shopserver.ShopServer;

/** Runs the app in Robolectric against the shop server stand-in, started once for all tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    /** The password of the accounts the helpers make. */
    public static final String PW = "t3secret";
    /**
     * A picture URL under the server's file root, used wherever a design or order needs an image.
     */
    protected static final String PIC = ShopServer.FILES + "design1.png";
    /**
     * Counter for the phone numbers login() makes up. It is never reset, so numbers stay unique on
     * the shared server.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    /**
     * Static, started once and not stopped here, so data made by earlier tests stays on it.
     */
    protected static ShopServer server;

    /** The activity the logged-in account's own API calls run from (set by login). */
    protected static Activity host;

    @BeforeClass
    public static void startServer() throws Exception {
        // The null check keeps a second test class from starting another server, since the field
        // is shared.
        if (server == null) {
            server = new ShopServer();
            server.start();
        }
    }

    /**
     * Each test gets a fresh application; the API client must not keep the previous one's, and the app-wide
     * notifier and exit lists must not keep screens of earlier tests.
     */
    @Before
    public void resetStatics() throws Exception {
        clear(MeiYinApi.class, "instance");
        clear(ResumePauseNotifier.class, "instance");
        MyExit.activities.clear();
        MyExit.sActivities.clear();
        // A pending exit left over from an earlier test would let the first Back of the next test
        // exit.
        MainActivity.exitPending = false;
        // host is set by login; clearing it keeps a test from using an earlier test's activity.
        host = null;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field instance = type.getDeclaredField(name);
        // The fields are private, so reflection is needed. Setting the static field to null drops
        // the instance an earlier test made.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Lets background threads work and the main looper run until the condition holds. */
    protected static void waitFor(BooleanSupplier done) {
        // Each round moves the looper clock 100 ms and sleeps 30 ms of real time, so 300 rounds
        // give 30 s of looper time and at least 9 s of real time.
        for (int i = 0; i < 300; i++) {
            // idleFor also runs tasks posted with a delay inside that window, so timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked after idling, so work already posted runs before the first
            // check.
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep lets other threads, such as network calls, make progress while
                // the main looper stands still.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    protected static void idle() {
        // Runs only tasks that are already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        // The array slot lets the lambda keep the intent. getNextStartedActivity also takes the
        // intent off the queue, so it is consumed here.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Sets up the activity the intent names, with that intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) {
        try {
            // The class is found by the intent's component name, and the intent itself is passed
            // so its extras reach the new activity.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The width of the bitmap the view shows, or -1 when it shows none. */
    protected static int shownWidth(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    // ---- the shop server's request log ----

    /** The last request with that method and path. */
    public static ShopServer.Request last(String method, String path) {
        // Matches method and full path exactly.
        return last(r -> r.method.equals(method) && r.path.equals(path), method + " " + path);
    }

    /** The last request to the API path, whatever its method. */
    public static ShopServer.Request last(String path) {
        // The path is given relative to /shop/app.
        return last(r -> r.path.equals("/shop/app" + path), "request to /shop/app" + path);
    }

    private static ShopServer.Request last(Predicate<ShopServer.Request> wanted, String what) {
        // reduce keeps the later of each pair, which leaves the last matching request; an empty
        // stream fails the test.
        return server.requests().stream().filter(wanted)
                .reduce((first, second) -> second).orElseThrow(() -> new AssertionError("no " + what));
    }

    public static int count(String method, String path) {
        // Counts every request logged so far, including those of earlier tests, so callers compare
        // a before and an after.
        return (int) server.requests().stream().filter(r -> r.method.equals(method) && r.path.equals(path)).count();
    }

    // ---- accounts and logging in ----

    /** Makes an account with the password PW; returns its id. */
    public static long account(String phone, String role) {
        // The password is stored in the form ImageUtils.encode gives, the same form that login()
        // passes to MeiYinApi.
        return server.addAccount(phone, ImageUtils.encode(PW), role);
    }

    /** Makes a user account and logs it in through the app's own MeiYinApi.login, from a new host; returns its id. */
    public static long login(String phone) {
        long me = account(phone, "user");
        // A bare activity serves as host for the API calls and is kept in host for later ones.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        call(cb -> MeiYinApi.getInstance(host).login(phone, ImageUtils.encode(PW), host, cb));
        return me;
    }

    /** The same with a phone number of its own. */
    public static long login() {
        // Six zero-padded digits follow the prefix, making eleven digits; the third call gives
        // 13840000003.
        return login("13840" + String.format("%06d", SEQ.incrementAndGet()));
    }

    /** Fills in phone and password on the login screen (started with the intent, if any) and presses the button. */
    public static LoginActivity logInOnScreen(Intent intent, String phone, String password) {
        // A null intent sets the screen up as Robolectric would launch it by default.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.login_username, phone);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    public static LoginActivity logInOnScreen(String phone, String password) {
        return logInOnScreen(null, phone, password);
    }

    /** Logs an account made by account() in through the login screen; returns it once it has started the next one. */
    public static LoginActivity logInOnScreen(String phone) {
        // Waiting for the next start confirms the login succeeded before the caller goes on.
        LoginActivity login = logInOnScreen(phone, PW);
        nextStarted(login);
        return login;
    }

    /** The logged-in user orders the design, the order is received, and the user shows it; returns the show's id. */
    public static long addShow(Activity activity, long designId) {
        // The order is placed for the given design with fixed details, and its result is used as
        // the order id.
        Object order = call(cb -> MeiYinApi.getInstance(activity).createOrder("男", "M", "白", "1", String.valueOf(designId),
                "t3 road", "100001", "t3", "13900000000", PIC, activity, cb));
        // The status is set on the server directly, not through the app's own steps.
        server.setOrderStatus((Long) order, 7);
        call(cb -> MeiYinApi.getInstance(activity).createBuyerShow(String.valueOf(order), ShopServer.FILES + "show1.png",
                activity, cb));
        // The id is the first entry of the app's own list of the user's buyer shows, so the new
        // show must come first in it.
        return BuyerShowManager.getMyBuyerShows().get(0).id;
    }

    /** Runs one API request of the app and waits for its success; returns its result. */
    public static Object call(Consumer<ResultCallback> request) {
        // Slot 0 holds the result, which may be null, and slot 1 marks that success arrived, so a
        // null result still ends the wait.
        Object[] got = new Object[2];
        request.accept(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                got[0] = result;
                got[1] = Boolean.TRUE;
            }

            @Override
            public void onFailure(Object message) {
                // A failure throws from the callback instead of filling a slot, so the test fails
                // there or else times out in waitFor.
                throw new AssertionError("request failed: " + message);
            }
        });
        waitFor(() -> got[1] != null);
        return got[0];
    }

    /** Media provider that indexes nothing: the camera keeps the file:// output it was given. */
    public static class NoMedia extends ContentProvider {
        /**
         * Every operation succeeds with nothing: an empty Bundle, no cursor, no rows and no
         * inserted URI.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
