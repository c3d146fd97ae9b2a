/*
 * Logs in, sets an avatar, and logs out through the confirm dialog in MyCenterMainActivity. It
 * checks that cancel does nothing and that confirm sends one logout request, drops the saved
 * password and opens LoginActivity. WelcomeActivity must then route to login too. A second
 * account's center must not show the first account's cached avatar.
 */
package com.mitemex.meiyin.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.MainActivity;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.WelcomeActivity;
import com.mitemex.meiyin.loginregister.LoginActivity;
import com.mitemex.meiyin.network.MeiYinApi;
import com.mitemex.meiyin.util.ImageUtils;
import com.mitemex.meiyin.util.PrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.ShopServer;

/** Job 8: log out from the user centre. */
public class LogoutTest extends ShopTestBase {

    @Test
    public void logoutClearsSavedLoginAndOpensLogin() {
        server.addAccount("13911000004", ImageUtils.encode("t1pw"), "user");
        LoginActivity login = logInOnScreen("13911000004", "t1pw");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // The uploaded picture is 64 pixels wide, so a width of 64 later identifies this avatar.
        call(cb -> MeiYinApi.getInstance(login).uploadHeadPic(ShopServer.FILES + "show1.png", login, cb)); // 64 x 64
        MyCenterMainActivity center = Robolectric.buildActivity(MyCenterMainActivity.class).setup().get();
        waitFor(() -> shownWidth(center.findViewById(R.id.circleImage)) == 64); // shown, so cached
        // Requests sent before logout are skipped, so exactly one logout call must follow the
        // confirm.
        int sent = server.requests().size();
        center.findViewById(R.id.logoutButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // cancel keeps the login
        idle();
        assertNull(shadowOf(center).getNextStartedActivity());

        center.findViewById(R.id.logoutButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(center).getComponent().getClassName());
        assertTrue(center.isFinishing());
        assertEquals(1, server.requests().stream().skip(sent)
                .filter(r -> r.path.equals("/shop/app/s/logout")).count());
        // The saved password is removed from the con_data preferences, so no automatic login
        // remains.
        assertFalse(center.getSharedPreferences("con_data", Context.MODE_PRIVATE).contains("password"));

        // With the flag set for the current version and no saved login, WelcomeActivity must send
        // the user to LoginActivity.
        PrefsUtil.setFlag(center, MeiYinApplication.getVersionName(), true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());

        account("13911000005", "user"); // no avatar: the center must not show the first account's
        logInOnScreen("13911000005");
        MyCenterMainActivity other = Robolectric.buildActivity(MyCenterMainActivity.class).setup().get();
        ImageView head = other.findViewById(R.id.circleImage);
        // The wait lasts until the name shows and ImageLoader has no load pending for the view, so
        // the width check sees the final image.
        waitFor(() -> text(other, R.id.userName).equals("13911000005")
                && ImageLoader.getInstance().getLoadingUriForView(head) == null);
        assertNotEquals(64, shownWidth(head));
    }
}
