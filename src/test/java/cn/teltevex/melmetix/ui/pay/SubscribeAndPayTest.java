/*
 * Follows the renewal of a subscription from the prerogatives list through the subscribe screen
 * and the pay-method dialog to the confirm-pay screen, where WeChat pay is refused with a toast.
 * It then reads the order list straight from the stub server. The check is that the attempt left a
 * new unpaid order next to the test's paid subscription. It reuses OrdersTest.shown to find the
 * prerogatives list.
 */
package cn.teltevex.melmetix.ui.pay;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.teltevex.appsupport.ui.pay.ConfirmPayActivity;
import cn.teltevex.appsupport.ui.pay.SubscribeActivity;
import cn.teltevex.melmetix.R;
import testsupport.Navigate;
import testsupport.AppDriver;

/** Subscribe and pay — the order is made, WeChat can't pay here, the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeAndPayTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    @Test
    public void orderIsMadeAndStaysUnpaid() {
        AppDriver.subscribe("cp_zmkj"); // a running subscription (paid by test code): its row offers renewal
        MyPrerogativeActivity p = Navigate.open(R.id.rlMyPrerogativeLayout, MyPrerogativeActivity.class);
        AppDriver.waitUntil("the subscription", () -> OrdersTest.shown(p) != null && OrdersTest.shown(p).getAdapter().getItemCount() == 1);
        RecyclerView rows = OrdersTest.shown(p);
        SubscribeActivity s = Navigate.open(Navigate.row(rows, 0).findViewById(R.id.tvRenew), SubscribeActivity.class);
        RecyclerView plans = (RecyclerView) s.findViewById(R.id.rlPrice);
        // Three price plans are offered, and the amount shown is 25.
        AppDriver.waitUntil("the plans", () -> plans.getAdapter().getItemCount() == 3);
        assertEquals("25", ((TextView) s.findViewById(R.id.tvMoney)).getText().toString());

        s.findViewById(R.id.tvPay).performClick();
        // Lets pending work run so that the pay dialog fragment is in place before it is looked up
        // by its tag.
        AppDriver.idle();
        Dialog d = ((DialogFragment) s.getSupportFragmentManager().findFragmentByTag("PayBottomDialogFragment")).getDialog();
        d.findViewById(R.id.tvWeChatPay).performClick();
        ConfirmPayActivity pay = AppDriver.follow(AppDriver.waitForStart(ConfirmPayActivity.class));
        assertEquals("¥25", ((TextView) pay.findViewById(R.id.tvMoney)).getText().toString());
        // The WeChat pay click is expected to do nothing but show this toast, so no payment is
        // made.
        assertEquals("未安装微信或微信版本过低", AppDriver.toastAfterClick(pay.findViewById(R.id.llPayLayout)));

        JsonObject q = new JsonObject();
        q.addProperty("loginid", AppDriver.STUDENT_ID);
        // ddzt is sent empty, and the reply is expected to hold both orders.
        q.addProperty("ddzt", "");
        JsonArray orders = AppDriver.post("/melmetix/pay/getOrderList", q).getAsJsonArray("data");
        assertEquals(2, orders.size()); // the test's paid subscription, then the new order
        // The new order comes second in the reply, with status "01" and an amount due of 25, which
        // matches the price shown.
        assertEquals("01", orders.get(1).getAsJsonObject().get("ddzt").getAsString());
        assertEquals("25", orders.get(1).getAsJsonObject().get("yfje").getAsString());
    }
}
