/*
 * Drives the messages tab's binding applications screen under Robolectric against the local
 * TestServer. Two freshly named patients apply: one is accepted into a chosen group with a remark,
 * and the other is rejected. Each step taps the UI and then waits on a condition before asserting
 * two things: the row labels, and the records that patient(...) returned, which are expected to
 * show the server's updates. The run ends in the contacts search, where only the accepted patient
 * should be found.
 */
package doctor.wdklian.com.patients;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import doctor.wdklian.com.R;
import doctor.wdklian.com.Steps;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.bean.DoctorGroupBean;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.WaitBindedListActivity;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 21: binding applications, accepted into a group with a remark, or rejected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BindingApplicationsTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @After
    public void idle() {
        Steps.idle();
    }

    /** The messages tab's 绑定申请 row, once the applications are listed. */
    private static WaitBindedListActivity applications(MainActivity main, String name) {
        tap(main, R.id.message_tab);
        tap(main, "绑定申请");
        WaitBindedListActivity screen = next(WaitBindedListActivity.class);
        // The rows fill in after the screen opens, so the caller's row is awaited before the
        // screen is handed back.
        TestServer.waitUntil(() -> find(screen, name) != null);
        return screen;
    }

    @Test
    public void acceptOrRejectBindingApplications() throws Exception {
        MainActivity main = home();
        // Rows are found by their text, so both names must differ from anything already listed.
        String yes = unique("韩"), no = unique("倪");
        JSONObject accepted = patient(yes, 0, 0, ""), rejected = patient(no, 0, 0, "");
        // The group id is read from the store by name, so the spinner match and the group_id
        // assertion both use the server's own id.
        int sugar = store().find("groups", "group_name", "糖尿病").getIntValue("id");
        WaitBindedListActivity screen = applications(main, yes);
        assertTrue(texts(row(screen, yes)).contains("请您做我的医生"));

        tap(row(screen, yes).findViewById(R.id.tv_agree));
        // The agree tap opens a dialog whose spinner may not exist yet, so both the dialog and the
        // spinner are awaited.
        TestServer.waitUntil(() -> dialog() != null && dialog().findViewById(R.id.spinner) != null);
        Dialog d = dialog();
        Spinner groups = d.findViewById(R.id.spinner);
        // The default group is expected at position 0, and the loop then selects the wanted group
        // by id rather than by position.
        assertEquals("默认分组", ((DoctorGroupBean) groups.getItemAtPosition(0)).getGroup_name());
        for (int i = 0; i < groups.getCount(); i++) {
            if (((DoctorGroupBean) groups.getItemAtPosition(i)).getId() == sugar) {
                groups.setSelection(i);
            }
        }
        // Pending work is settled after the selection, so the dialog submits the chosen group
        // rather than the default one.
        idle();
        type(d, R.id.et_note, "韩老师");
        tap(d, R.id.tv_ok);
        TestServer.waitUntil(() -> find(row(screen, yes), "已同意") != null);
        // Acceptance sets binded to 1, while rejection further down expects -1; group_id and
        // remark must match what the dialog sent.
        assertEquals(1, accepted.getIntValue("binded"));
        assertEquals(sugar, accepted.getIntValue("group_id"));
        assertEquals("韩老师", accepted.getString("remark"));

        tap(row(screen, no).findViewById(R.id.tv_no_agree));
        // Rejecting first asks for confirmation, and 确定 confirms it.
        tap(dialog(), "确定");
        TestServer.waitUntil(() -> find(row(screen, no), "已拒绝") != null);
        assertEquals(-1, rejected.getIntValue("binded"));
        View buttons = row(screen, no).findViewById(R.id.tv_agree);
        // Once a row is rejected, its agree button is hidden.
        assertEquals(View.GONE, buttons.getVisibility());

        // the accepted patient is now in the contacts, the rejected one is not
        View contacts = contacts(main);
        // The accepted name is awaited in the filtered contacts; the rejected name must then find
        // no row.
        search(contacts, yes);
        TestServer.waitUntil(() -> find(contacts, yes) != null);
        assertTrue(texts(contacts).contains(yes));
        search(contacts, no);
        assertNull(find(contacts, no));
    }
}
