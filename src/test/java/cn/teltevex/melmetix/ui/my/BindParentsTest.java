/*
 * Binds a parent from the personal info screen. An invalid phone number is refused with a toast.
 * Then relation row 1 and a valid number succeed, the screen's result is OK, and the server's
 * users seed holds a parent record with that number, relation code and the student's login id.
 */
package cn.teltevex.melmetix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.teltevex.melmetix.R;
import stubserver.Json;
import stubserver.StubServer;
import testsupport.AppDriver;
import testsupport.Navigate;

/** Bind a parent by phone number with the chosen relation. */
@RunWith(RobolectricTestRunner.class)
public class BindParentsTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    @Test
    public void bindMotherByPhone() {
        BindParentsInfoActivity a = Navigate.open(Navigate.open(R.id.ivAvatar, PersonalInfoActivity.class),
                R.id.rlBindParentsLayout, BindParentsInfoActivity.class);
        EditText phone = (EditText) a.findViewById(R.id.etContent);
        phone.setText("123");
        // "123" is rejected with the correct-number message before any relation is chosen.
        assertEquals(a.getString(R.string.Please_enter_the_correct_phone_number), AppDriver.toastAfterClick(a.findViewById(R.id.tvOk)));

        RecyclerView relations = (RecyclerView) a.findViewById(R.id.rvParentName);
        // Relation row 1 is stored as glgx "2", as asserted below.
        Navigate.row(relations, 1).performClick();
        phone.setText("13700000002");
        assertEquals("添加成功", AppDriver.toastAfterClick(a.findViewById(R.id.tvOk)));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Matches server parents on gljzsj; get(0) below fails if none matched.
        List<JsonObject> mine = Json.filter(Json.arr(StubServer.state().seed("users"), "parents"),
                p -> "13700000002".equals(Json.str(p, "gljzsj")));
        assertEquals("2", Json.str(mine.get(0), "glgx"));
        assertEquals(AppDriver.STUDENT_ID, Json.str(mine.get(0), "loginid"));
    }
}
