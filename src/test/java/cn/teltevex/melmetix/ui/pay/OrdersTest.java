/*
 * Places two orders through the stub's order endpoint, pays one of them from test code, and then
 * walks the My tab's order list, an unpaid order's detail and the prerogatives list. order returns
 * the new order's id, taken from data.ddid in the response. shown finds the list of whichever
 * fragment sits in the common layout. It returns null until that fragment and its view exist, so
 * every wait checks it for null before counting rows.
 */
package cn.teltevex.melmetix.ui.pay;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.teltevex.appsupport.ui.pay.OrderDetailActivity;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.MainActivity;
import testsupport.Navigate;
import testsupport.AppDriver;

/** My orders by status, an order's detail, my prerogatives (only what test code marked paid). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    private static String order(String cpid, String fffs, String dpdxid) {
        JsonObject in = new JsonObject();
        in.addProperty("loginid", AppDriver.STUDENT_ID);
        in.addProperty("cpid", cpid);
        in.addProperty("fffs", fffs);
        in.addProperty("dpdxid", dpdxid);
        // A paper name is only sent when a paper id is given; an order with an empty id gets an
        // empty name.
        in.addProperty("dpdxmc", dpdxid.isEmpty() ? "" : "Paper " + dpdxid);
        in.addProperty("sfdf", "0");
        return AppDriver.post("/melmetix/pay/getCreatOrder", in).getAsJsonObject("data").get("ddid").getAsString();
    }

    /** The list of the tab shown on the order or prerogative screen (null until there). */
    static RecyclerView shown(FragmentActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.common_layout);
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void ordersByStatusDetailAndPrerogatives() {
        // This order stays unpaid. The second order, for paper p1, is the one that gets paid.
        order("cp_zmkj", "01", "");
        String paid = order("cp_qfjc", "00", "p1");
        AppDriver.pay(paid);

        MainActivity main = AppDriver.mainTab(3);
        MyOrderActivity a = Navigate.open(main, R.id.rlMyOrderLayout, MyOrderActivity.class);
        // The tab shown first lists both orders.
        AppDriver.waitUntil("all orders", () -> shown(a) != null && shown(a).getAdapter().getItemCount() == 2);
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // After selecting the tab at index 1, only the unpaid order is listed.
        AppDriver.waitUntil("the unpaid order", () -> shown(a).getAdapter().getItemCount() == 1);
        RecyclerView list = shown(a);
        Navigate.row(list, 0).performClick();
        OrderDetailActivity detail = AppDriver.follow(AppDriver.waitForStart(OrderDetailActivity.class));
        TextView status = (TextView) detail.findViewById(R.id.tvOrderStatus);
        // The status text stays empty until the detail request has answered.
        AppDriver.waitUntil("the order detail", () -> status.getText().length() > 0);
        assertEquals("待付款", status.getText().toString());
        // The unpaid order's detail must show the status text above and a payable amount of ¥25.
        assertEquals("¥25", ((TextView) detail.findViewById(R.id.tvPayableMoney)).getText().toString());

        MyPrerogativeActivity p = Navigate.open(main, R.id.rlMyPrerogativeLayout, MyPrerogativeActivity.class);
        // Only the paid order gives a prerogative, so exactly one row is expected.
        AppDriver.waitUntil("the prerogatives", () -> shown(p) != null && shown(p).getAdapter().getItemCount() == 1);
    }
}
