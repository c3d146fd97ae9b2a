/*
 * Tests for the earnings list and the withdrawal form. Incomes are seeded on the server,
 * MyEarningsMainActivity lists them, and MyEarningsOuterActivity checks its fields locally before
 * it sends the withdrawal to /im/pay. A success opens RegisterSuccessActivity with type 3. A
 * failure leaves the form open with a toast. The helpers earnings, row and withdrawal wait for the
 * list, render one row, and read the last withdrawal sent.
 */
package com.mitemex.meiyin.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.ShopTestBase;
import com.mitemex.meiyin.loginregister.RegisterSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Job 27: my earnings and the withdrawal to Alipay or a bank card, with its input checks. */
public class EarningsTest extends ShopTestBase {

    /**
     * Blocks until the adapter exists, so callers can read counts and rows right away.
     */
    private static MyEarningsMainActivity earnings() {
        MyEarningsMainActivity earnings = Robolectric.buildActivity(MyEarningsMainActivity.class).setup().get();
        waitFor(() -> earnings.adapter != null);
        return earnings;
    }

    private static View row(MyEarningsMainActivity earnings, int position) {
        // Passing no recycled view makes the adapter inflate a fresh row, parented by the list
        // inside the pull-to-refresh wrapper.
        return earnings.adapter.getView(position, null, earnings.listView.getRefreshableView());
    }

    /** The withdrawal the server received last. */
    private static Map<String, String> withdrawal() {
        return last("/im/pay").params;
    }

    @Test
    public void incomesListedAndABankWithdrawalReachesTheSuccessPage() {
        long me = login("13500530001");
        server.addIncome(me, 6.8);
        // The incomes are added as 6.8 then 13.6, so row 0 showing 13.6 means the list puts the
        // latest first.
        server.addIncome(me, 13.6);
        MyEarningsMainActivity earnings = earnings();
        assertEquals(2, earnings.adapter.getCount());
        assertEquals("收入：", text(row(earnings, 0), R.id.itemImg));
        assertEquals("￥: 13.6", text(row(earnings, 0), R.id.itemText));
        assertEquals("￥: 6.8", text(row(earnings, 1), R.id.itemText));
        // The button is enabled here because there are incomes; the next test shows it disabled
        // with none.
        assertTrue(earnings.outerButton.isEnabled());

        earnings.outerButton.performClick();
        MyEarningsOuterActivity outer = Robolectric.buildActivity(MyEarningsOuterActivity.class, nextStarted(earnings))
                .setup().get();
        outer.findViewById(R.id.bankbutton).performClick();
        type(outer, R.id.userName, "王小美");
        type(outer, R.id.phone, "13912345678");
        type(outer, R.id.card, "6222020200112233445");
        outer.findViewById(R.id.bankSpinner).performClick();
        // The spinner holds its drop-down in a private field named popup, so it is read by
        // reflection to reach the bank list.
        PopupWindow dropDown = ReflectionHelpers.getField(outer.findViewById(R.id.bankSpinner), "popup");
        assertTrue(dropDown.isShowing());
        ListView banks = dropDown.getContentView().findViewById(R.id.formcustomspinner_list);
        // Picking position 2 chooses 中国建设银行 and must also close the drop-down.
        banks.performItemClick(null, 2, 2);
        assertEquals("中国建设银行", text(banks.getAdapter().getView(2, null, banks), android.R.id.text1));
        assertFalse(dropDown.isShowing());

        outer.findViewById(R.id.queding).performClick();
        Intent done = nextStarted(outer);
        Map<String, String> sent = withdrawal();
        // actp is 2 for a bank card, followed by the card, bank, phone and name exactly as typed.
        assertEquals("2 6222020200112233445 中国建设银行 13912345678 王小美", sent.get("actp") + " " + sent.get("bkAc")
                + " " + sent.get("bkNm") + " " + sent.get("m") + " " + sent.get("nm"));
        // Type 3 is what makes RegisterSuccessActivity show the withdrawal success text.
        assertEquals(3, done.getIntExtra("type", 0));
        RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class, done).setup().get();
        assertEquals("提现成功", text(success.getWindow().getDecorView(), R.id.success_text));
        success.findViewById(R.id.success_done).performClick();
        assertTrue(success.isFinishing());
        assertNull(shadowOf(success).getNextStartedActivity());
    }

    @Test
    public void emptyOrMismatchedInputsAndAnEmptyBalanceAreRefusedThenAlipayWithdrawalIsListed() {
        long me = login("13500530002");
        // With no income the list disables its button, so the form is opened directly to exercise
        // its checks.
        assertFalse(earnings().outerButton.isEnabled());
        MyEarningsOuterActivity outer = Robolectric.buildActivity(MyEarningsOuterActivity.class).setup().get();
        View confirm = outer.findViewById(R.id.queding);
        // The number of withdrawals sent so far, compared again after the refused inputs to prove
        // that none of them reached the server.
        int asked = count("PUT", "/shop/app/im/pay");
        outer.findViewById(R.id.bankbutton).performClick();
        confirm.performClick();
        // The bank checks run in order: name, then a phone of at least 11 digits (the 10-digit
        // number is refused), then the card.
        assertEquals("银行开户留的姓名不能为空", lastToast());
        type(outer, R.id.userName, "王小美");
        type(outer, R.id.phone, "1391234567");
        confirm.performClick();
        assertEquals("银行开户留的电话不能小于11位", lastToast());
        type(outer, R.id.phone, "13912345678");
        confirm.performClick();
        assertEquals("银行账号不能为空", lastToast());

        outer.findViewById(R.id.alipaybutton).performClick();
        confirm.performClick();
        assertEquals("输入信息不能为空", lastToast());
        type(outer, R.id.alipayAccount1, "xiaomei@example.cn");
        // The trailing space alone makes the two entries differ, so the accounts are compared
        // untrimmed.
        type(outer, R.id.alipayAccount2, "xiaomei@example.cn ");
        confirm.performClick();
        assertEquals("支付宝账号不一致", lastToast());
        assertEquals(asked, count("PUT", "/shop/app/im/pay"));

        type(outer, R.id.alipayAccount2, "xiaomei@example.cn");
        // The checks now pass and the request is sent, but with a zero balance the server answers
        // with a failure message and no success page opens.
        confirm.performClick(); // nothing earned yet: the server refuses
        waitFor(() -> "余额不足".equals(lastToast()));
        assertNull(shadowOf(outer).getNextStartedActivity());
        Map<String, String> sent = withdrawal();
        // actp is 1 for Alipay, with the account in alpAc.
        assertEquals("1 xiaomei@example.cn", sent.get("actp") + " " + sent.get("alpAc"));
        assertEquals("null null null", sent.get("bkAc") + " " + sent.get("m") + " " + sent.get("nm")); // bank entries dropped

        server.addIncome(me, 20.5);
        // After an income of 20.5 the same form succeeds, and the list then holds the income and
        // the withdrawal, with the withdrawal in row 0.
        confirm.performClick();
        assertEquals(3, nextStarted(outer).getIntExtra("type", 0));
        MyEarningsMainActivity earnings = earnings();
        assertEquals(2, earnings.adapter.getCount());
        assertEquals("提现：", text(row(earnings, 0), R.id.itemImg));
        assertEquals("￥: 20.5", text(row(earnings, 0), R.id.itemText));
    }
}
