/*
 * Checks login against the shop server. A correct phone and password must start MainActivity and
 * finish the login screen. A later WelcomeActivity must then log in again by itself, sending the
 * same phone and encoded password. A wrong password must leave the user on the login screen with
 * the server's message and nothing stored. The server holds passwords in ImageUtils.encode form,
 * and the checks compare against that same form.
 */
package com.mitemex.meiyin.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.mitemex.meiyin.MainActivity;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.WelcomeActivity;
import com.mitemex.meiyin.util.ImageUtils;
import com.mitemex.meiyin.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;


import shopserver.ShopServer;

/** Job 3: log in with phone and password, and again by itself at the next start. */
public class LoginTest extends ShopTestBase {

    @Test
    public void logsInThenAutoLogsInAtNextStart() {
        // The account is stored with the encoded password, which the app must send in that same
        // encoding.
        server.addAccount("13911000001", ImageUtils.encode("t1secret"), "user");
        LoginActivity login = logInOnScreen("13911000001", "t1secret");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());

        int logins = count("POST", "/shop/app/s/login");
        // Setting the flag for the current version name lets WelcomeActivity go straight to
        // MainActivity.
        PrefsUtil.setFlag(login, MeiYinApplication.getVersionName(), true); // new features already seen
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        // A higher count proves the welcome screen made a new login request of its own.
        assertTrue(count("POST", "/shop/app/s/login") > logins);
        ShopServer.Request again = last("POST", "/shop/app/s/login");
        assertEquals("13911000001", again.params.get("username"));
        assertEquals(ImageUtils.encode("t1secret"), again.params.get("password"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndSavesNothing() {
        server.addAccount("13911000002", ImageUtils.encode("t1right"), "user");
        LoginActivity login = logInOnScreen("13911000002", "t1wrong");
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // loginType still reads the default 0, so no login data was written to con_data.
        assertEquals(0, login.getSharedPreferences("con_data", Context.MODE_PRIVATE).getInt("loginType", 0));
    }
}
