/*
 * Drives the login screen under Robolectric and checks what QQ and Weibo sign-in send to the shop
 * server. Each test first counts the matching requests already made, so that later checks compare
 * against that baseline. It then taps a button through signIn, which also requires that
 * MainActivity starts and the login screen finishes. The open id, uid and token kept in the
 * sign-in shared preferences are read back to match the posted token and user name. avatarCopied
 * then waits for a head-picture update pointing into ShopServer.FILES.
 */
package com.mitemex.meiyin.thirdauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.MainActivity;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.loginregister.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.ShopServer;

/** Jobs 4 and 5: QQ and Weibo sign-in from the login screen; the first login copies the avatar. */
public class ThirdAuthTest extends ShopTestBase {

    @Test
    public void qqLoginOpensMainAndCopiesAvatar() {
        int headPics = count("PUT", "/shop/app/ur/headpic");
        LoginActivity login = signIn(R.id.login_qq);
        ShopServer.Request sent = last("POST", "/shop/app/s/login/qq");
        // The posted token is the open id stored under openid.
        assertEquals(prefs(login, "qq_sign_in_stand_in").getString("openid", null), sent.params.get("token"));
        assertTrue(sent.params.get("username").startsWith("QQ用户"));
        avatarCopied(headPics);
    }

    @Test
    public void weiboLoginOpensMainAndCopiesAvatar() {
        int headPics = count("PUT", "/shop/app/ur/headpic");
        LoginActivity login = signIn(R.id.login_weibo);
        ShopServer.Request sent = last("POST", "/shop/app/s/login/weibo");
        SharedPreferences weibo = prefs(login, "weibo_sign_in_stand_in");
        assertEquals(weibo.getString("access_token", null), sent.params.get("token"));
        // The Weibo user name must match exactly: the prefix plus the stored uid.
        assertEquals("微博用户" + weibo.getString("uid", null), sent.params.get("username"));
        avatarCopied(headPics);
    }

    /** The same QQ account again (login count 2): no second avatar upload. */
    @Test
    public void laterLoginKeepsTheAvatar() {
        int headPics = count("PUT", "/shop/app/ur/headpic");
        signIn(R.id.login_qq);
        avatarCopied(headPics);
        // This count is taken after the first copy, so only a second upload could raise it.
        int tokens = count("POST", "/shop/app/com/qiniu/uptoken");
        signIn(R.id.login_qq);
        int[] rounds = {0};
        // The counter makes the test true on the 20th poll, which gives a late upload thread time
        // to be counted.
        waitFor(() -> ++rounds[0] == 20); // about 2 s for a wrong upload thread to show up
        assertEquals(tokens, count("POST", "/shop/app/com/qiniu/uptoken"));
        assertEquals(headPics + 1, count("PUT", "/shop/app/ur/headpic"));
    }

    private static LoginActivity signIn(int button) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(button).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        return login;
    }

    private static void avatarCopied(int before) {
        waitFor(() -> count("PUT", "/shop/app/ur/headpic") > before);
        assertTrue(last("PUT", "/shop/app/ur/headpic").params.get("headpic").startsWith(ShopServer.FILES));
    }

    private static SharedPreferences prefs(LoginActivity login, String name) {
        return login.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
