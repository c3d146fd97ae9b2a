package com.mitemex.meiyin.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.MainActivity;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.WelcomeActivity;
import com.mitemex.meiyin.util.ImageUtils;
import com.mitemex.meiyin.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import shopserver.ShopServer;

/** Job 3: log in with phone and password, and again by itself at the next start. */
public class LoginTest extends ShopTestBase {

    public static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void logsInThenAutoLogsInAtNextStart() {
        server.addAccount("13911000001", ImageUtils.encode("t1secret"), "user");
        LoginActivity login = logIn("13911000001", "t1secret");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());

        int sent = server.requests().size();
        PrefsUtil.setFlag(login, MeiYinApplication.getVersionName(), true); // new features already seen
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        List<ShopServer.Request> all = server.requests();
        ShopServer.Request again = all.get(all.size() - 1);
        assertTrue(all.size() > sent + 1); // version.json, then the login
        assertEquals("/shop/app/s/login", again.path);
        assertEquals("13911000001", again.params.get("username"));
        assertEquals(ImageUtils.encode("t1secret"), again.params.get("password"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndSavesNothing() {
        server.addAccount("13911000002", ImageUtils.encode("t1right"), "user");
        LoginActivity login = logIn("13911000002", "t1wrong");
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(0, login.getSharedPreferences("con_data", Context.MODE_PRIVATE).getInt("loginType", 0));
    }
}
