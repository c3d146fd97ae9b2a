/*
 * Exercises registration and password reset with SMS codes against the shop server. In each flow a
 * code button is clicked, the server's last code for that phone is typed in, and the flow must end
 * with a login that starts MainActivity. Time is moved forward by idling Robolectric's main
 * looper, so the 60-second countdown runs without real waiting. refused() checks that both an
 * empty phone and a server refusal leave the code button clickable. The last test checks that done
 * after a withdrawal only finishes the screen.
 */
package com.mitemex.meiyin.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.MainActivity;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.util.ImageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import shopserver.ShopServer;

/** Jobs 6 and 7: register and reset the password with an SMS code; the code buttons' countdown and refusals. */
public class RegisterTest extends ShopTestBase {

    @Test
    public void registerWithSentCodeThenLogIn() {
        RegisterNextActivity register = Robolectric.buildActivity(RegisterNextActivity.class).setup().get();
        type(register, R.id.register_phone, "13020000001");
        countsDown(register.codeButton);
        // The code is read from the server's record of the last code sent to this number, so
        // countsDown must click the button first.
        type(register, R.id.register_code, server.lastCode("13020000001"));
        type(register, R.id.register_password, "pw1302a");
        register.findViewById(R.id.register_btn).performClick();

        Intent next = nextStarted(register);
        assertTrue(register.isFinishing());
        RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class, next).setup().get();
        assertEquals("注册成功", ((TextView) success.findViewById(R.id.success_text)).getText().toString());
        success.findViewById(R.id.success_done).performClick();
        Intent toLogin = nextStarted(success);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        logIn(toLogin, "13020000001", "pw1302a");
    }

    @Test
    public void wrongCodeShowsRegisterFailed() {
        RegisterNextActivity register = Robolectric.buildActivity(RegisterNextActivity.class).setup().get();
        type(register, R.id.register_phone, "13020000002");
        // "x" cannot match any sent code, since no code was requested for this number.
        type(register, R.id.register_code, "x");
        type(register, R.id.register_password, "pw1302b");
        register.findViewById(R.id.register_btn).performClick();
        waitFor(() -> "注册失败".equals(lastToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        server.addAccount("13020000003", ImageUtils.encode("old1302"), "user");
        UpdatePswActivity reset = Robolectric.buildActivity(UpdatePswActivity.class).setup().get();
        type(reset, R.id.update_psw_phone, "13020000003");
        countsDown(reset.codeButton);
        type(reset, R.id.update_psw_code, server.lastCode("13020000003"));
        type(reset, R.id.update_psw_password, "new1302");
        reset.findViewById(R.id.update_psw_btn).performClick();
        waitFor(reset::isFinishing);
        assertEquals("修改成功", lastToast());
        logIn(new Intent(), "13020000003", "new1302");
    }

    /** An empty phone sends nothing; neither it nor a refusal by the server leaves the code button dead. */
    @Test
    public void refusedCodeRequestsKeepTheButtonUsable() {
        // An existing account makes the register code request for this number be refused as
        // already registered.
        server.addAccount("13020000004", "x", "user");
        RegisterNextActivity register = Robolectric.buildActivity(RegisterNextActivity.class).setup().get();
        refused(register.codeButton, register.phoneEdit, "13020000004", "该手机号已注册");
        UpdatePswActivity reset = Robolectric.buildActivity(UpdatePswActivity.class).setup().get();
        refused(reset.codeButton, reset.phoneEdit, "13020000005", "该手机号未注册");
        // Both refusals must happen before any code is sent: no logged request path may end in
        // Code/.
        for (ShopServer.Request r : server.requests()) {
            assertFalse(r.path, r.path.endsWith("Code/"));
        }
    }

    /** After a withdrawal (type 3) done goes back to the screen below instead of the login. */
    @Test
    public void doneAfterWithdrawalGoesBack() {
        // Type 3 with its own success text is how the done button is told it follows a withdrawal.
        Intent intent = new Intent().putExtra("type", 3).putExtra("successText", "提现成功");
        RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class, intent).setup().get();
        success.findViewById(R.id.success_done).performClick();
        assertTrue(success.isFinishing());
        assertNull(shadowOf(success).getNextStartedActivity());
    }

    /** Sends the code; the button then counts down about once a second and offers 重新发送 again. */
    private static void countsDown(Button button) {
        button.performClick();
        // The first label, 59 s, appears once the click's request has been handled.
        waitFor(() -> "( 59 s )后可重发".equals(button.getText().toString()));
        // For each later second, the label must hold for 800 ms and then change within eight more
        // 50 ms steps, so each step takes 800 to 1200 ms. At n = 0 it must read 重新发送.
        for (int n = 58; n >= 0; n--) {
            // The button stays unclickable for the whole countdown.
            assertFalse(button.isClickable());
            String shown = button.getText().toString();
            idle(800);
            assertEquals(shown, button.getText().toString());
            for (int i = 0; i < 8 && shown.equals(button.getText().toString()); i++) {
                idle(50);
            }
            assertEquals(n > 0 ? "( " + n + " s )后可重发" : "重新发送", button.getText().toString());
        }
        assertTrue(button.isClickable());
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms, which runs the delayed messages that fall
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void refused(Button button, EditText phone, String number, String message) {
        button.performClick();
        // An empty phone is refused on the spot with a toast, and the button stays usable.
        assertEquals("手机号不能为空", lastToast());
        assertTrue(button.isClickable());
        phone.setText(number);
        button.performClick();
        waitFor(() -> message.equals(lastToast()));
        assertTrue(button.isClickable());
    }

    private static void logIn(Intent intent, String phone, String password) {
        // Takes an intent so registration can pass on the one that RegisterSuccessActivity
        // started.
        LoginActivity login = logInOnScreen(intent, phone, password);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
