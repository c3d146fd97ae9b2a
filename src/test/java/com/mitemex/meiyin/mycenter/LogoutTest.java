package com.mitemex.meiyin.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.MainActivity;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.WelcomeActivity;
import com.mitemex.meiyin.loginregister.LoginActivity;
import com.mitemex.meiyin.util.ImageUtils;
import com.mitemex.meiyin.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 8: log out from the user centre. */
public class LogoutTest extends ShopTestBase {

    @Test
    public void logoutClearsSavedLoginAndOpensLogin() {
        server.addAccount("13911000004", ImageUtils.encode("t1pw"), "user");
        LoginActivity login = logInOnScreen("13911000004", "t1pw");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        MyCenterMainActivity center = Robolectric.buildActivity(MyCenterMainActivity.class).setup().get();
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
        assertFalse(center.getSharedPreferences("con_data", Context.MODE_PRIVATE).contains("password"));

        PrefsUtil.setFlag(center, MeiYinApplication.getVersionName(), true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }
}
