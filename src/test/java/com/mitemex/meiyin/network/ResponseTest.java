/*
 * Tests how every MeiYinApi handler treats the reply envelope and HTTP failures. Code 0 opens
 * LoginActivity with a toast and runs neither callback. Code 2 toasts the server's message and
 * fails with it. An HTTP error toasts and fails with null. Data that cannot be read fails with
 * 获取失败. Answer records which callback a handler ran and with what value.
 */
package com.mitemex.meiyin.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.loopj.android.http.AsyncHttpClient;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.loginregister.LoginActivity;
import com.mitemex.meiyin.mycenter.MyCenterMainActivity;
import com.mitemex.meiyin.util.ImageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The reply envelope (code 0, 1, 2) and HTTP failures, as every MeiYinApi handler sees them. */
public class ResponseTest extends ShopTestBase {

    /** Records what a handler hands to its callback. */
    static final class Answer implements ResultCallback {
        /**
         * Both flags start false, so a test can show that neither callback ran.
         */
        boolean succeeded, failed;
        Object value;

        @Override
        public void onSuccess(Object result) {
            succeeded = true;
            value = result;
        }

        @Override
        public void onFailure(Object error) {
            failed = true;
            value = error;
        }
    }

    /** Job 9: a reply with code 0 opens LoginActivity with the server's message; the screen stays. */
    @Test
    public void expiredSessionOpensLoginWithServerMessage() {
        server.addAccount("13911000003", ImageUtils.encode("t1pw"), "user");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Answer login = new Answer();
        // Logging in through the API skips the login screen; only the session cookie matters here.
        MeiYinApi.getInstance(host).login("13911000003", ImageUtils.encode("t1pw"), host, login);
        waitFor(() -> login.succeeded);
        // The session ends on the server, so the center's first request gets code 0.
        server.expireSessions();

        MyCenterMainActivity center = Robolectric.buildActivity(MyCenterMainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(center).getComponent().getClassName());
        assertEquals("请重新登录", lastToast());
        // Code 0 opens login on top of the screen and does not finish the screen.
        assertFalse(center.isFinishing());
    }

    /** Code 0 runs neither callback; code 2 toasts the message and fails with it; HTTP errors fail with null. */
    @Test
    public void failuresToastAndReachOnFailure() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeiYinApi api = MeiYinApi.getInstance(host);
        Answer expired = new Answer();
        // Without a session the server answers with code 0, which toasts and then runs neither
        // callback.
        api.fetchNotices(host, expired); // no session
        waitFor(() -> "请重新登录".equals(lastToast()));
        assertFalse(expired.succeeded || expired.failed);

        Answer code2 = new Answer();
        api.sendValidCode("13911000999", host, code2); // not registered
        waitFor(() -> code2.failed);
        assertEquals("该手机号未注册", code2.value);
        assertEquals("该手机号未注册", lastToast());

        Answer http = new Answer();
        // An unknown path gives an HTTP error, which ValidCodeHandler turns into a toast and a
        // failure with null.
        new AsyncHttpClient().get("http://www.teeprint.example/shop/app/t1/none", new ValidCodeHandler(api, host, http));
        waitFor(() -> http.failed);
        assertNull(http.value);
        assertEquals("服务器异常", lastToast());
        assertFalse(http.succeeded);
    }

    /** Data the app can't read (a permission without its description) fails the request and reports no success. */
    @Test
    public void unreadableDataFailsWithoutSuccess() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeiYinApi api = MeiYinApi.getInstance(host);
        // A permission with only an id and no description is what the app cannot read.
        String owner = "{\"role\":{\"permissions\":[{\"id\":1}]}}";
        // Each file is a code-1 envelope served as a static file, fetched straight into its
        // handler without a MeiYinApi call.
        String member = server.putFile("t3member.json", ("{\"code\":1,\"entity\":" + owner + "}").getBytes());
        String list = server.putFile("t3list.json", ("{\"code\":1,\"list\":[{\"owner\":" + owner + "}]}").getBytes());
        // The notice list holds a bare number where an object is expected.
        String notices = server.putFile("t3notices.json", "{\"code\":1,\"list\":[1]}".getBytes());
        Answer[] answers = {new Answer(), new Answer(), new Answer()};
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(member, new MemberHandler(api, host, host, answers[0]));
        client.get(list, new LatestDesignListHandler(api, host, host, answers[1]));
        client.get(notices, new NoticesHandler(api, host, host, answers[2]));
        for (Answer answer : answers) {
            // Each of the three handlers must fail with 获取失败 and must not also report success.
            waitFor(() -> answer.failed);
            assertFalse(answer.succeeded);
            assertEquals("获取失败", answer.value);
        }
    }
}
