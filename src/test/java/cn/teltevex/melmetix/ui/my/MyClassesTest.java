/*
 * Walks the class screens in the My area. It shows the class list, then joins a class by code: an
 * unknown code gives a toast, and a known one finishes the join screen with OK. After the result
 * is handed back, the list reloads, and the test opens a class's student list and one student's
 * info. rows() subtracts the footer row from the adapter count.
 */
package cn.teltevex.melmetix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.teltevex.melmetix.R;
import testsupport.AppDriver;
import testsupport.Navigate;

/** My classes, join a class by code, class detail, a student's info. */
@RunWith(RobolectricTestRunner.class)
public class MyClassesTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    private static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount() - 1; // the footer row
    }

    @Test
    public void joinByCodeThenOpenClassAndStudent() {
        MineClassActivity mine = Navigate.open(R.id.rlMyClassLayout, MineClassActivity.class);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerView_class);
        // Two classes before joining.
        AppDriver.waitUntil("the class list", () -> rows(list) == 2);

        JoinClassActivity join = Navigate.open(mine, R.id.tv_joinClass, JoinClassActivity.class);
        ((EditText) join.findViewById(R.id.et_classId)).setText("NOSUCH");
        // An unknown code keeps the join screen open with the not-exist toast.
        assertEquals(join.getString(R.string.this_class_is_not_exist), AppDriver.toastAfterClick(join.findViewById(R.id.rl_saveData)));
        ((EditText) join.findViewById(R.id.et_classId)).setText("READV2");
        join.findViewById(R.id.rl_saveData).performClick();
        AppDriver.waitUntil("the join", join::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        // Robolectric does not return the result by itself, so it is delivered to the list screen
        // by hand; this is what triggers the reload to three classes.
        shadowOf(mine).receiveResult(new Intent(mine, JoinClassActivity.class), Activity.RESULT_OK, shadowOf(join).getResultIntent());
        AppDriver.waitUntil("the class list with the joined class", () -> rows(list) == 3);

        Navigate.row(list, 0).performClick();
        ClassDetailsActivity detail = AppDriver.follow(AppDriver.waitForStart(ClassDetailsActivity.class));
        ListView students = (ListView) detail.findViewById(R.id.listView);
        AppDriver.waitUntil("the students", () -> students.getAdapter().getCount() > 0);
        // The ListView is measured and laid out at 1080×1920 before its first item view is built
        // and clicked.
        students.measure(0, 0);
        students.layout(0, 0, 1080, 1920);
        android.view.View item = students.getAdapter().getView(0, null, students);
        // The name read from the row is compared with the one the info screen loads.
        String who = ((TextView) item.findViewById(R.id.tv_studentName)).getText().toString();
        item.findViewById(R.id.relativeLayout_item).performClick();
        StudentSingleInfoActivity student = AppDriver.follow(AppDriver.waitForStart(StudentSingleInfoActivity.class));
        TextView name = (TextView) student.findViewById(R.id.tv_name);
        AppDriver.waitUntil("the student's name", () -> name.getText().length() > 0);
        assertEquals(who, name.getText().toString());
    }
}
