/*
 * Tests a group's member screen, reached from the patients tab, and the recent patients list. open
 * waits for a group's member screen to load, and act picks a member's action from the dialog shown
 * in manage mode. Each test then checks toasts, the rows left on screen and the records that
 * patient(...) returned. Editing a remark goes through a separate activity whose result is handed
 * back to the group screen by hand, and one test builds that activity directly to check empty
 * input.
 */
package doctor.wdklian.com.patients;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import doctor.wdklian.com.R;
import doctor.wdklian.com.Steps;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.DefaultGroupActivity;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.ModifyRemarkActivity;
import doctor.wdklian.com.ui.activity.PatientsDetailActivity;
import doctor.wdklian.com.ui.activity.RecentPatientsActivity;
import doctor.wdklian.server.Store;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: a group's members (move, remark, remove, open) and the recent patients. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GroupMembersTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @After
    public void idle() {
        Steps.idle();
    }

    /** Opens a group's row on the patients tab. */
    private static DefaultGroupActivity open(MainActivity main, String group) {
        // The group row appears only after the patients tab has loaded, so it is awaited before
        // the tap.
        TestServer.waitUntil(() -> find(main, group) != null);
        tap(main, group);
        DefaultGroupActivity screen = next(DefaultGroupActivity.class);
        // The screen counts as loaded once 管理 is present and some text contains 位患者.
        TestServer.waitUntil(() -> find(screen, "管理") != null && texts(screen).toString().contains("位患者"));
        return screen;
    }

    /** In manage mode, a member's action (移动分组 / 修改备注 / 移出分组 / 删除患者). */
    private static void act(DefaultGroupActivity screen, String member, String action) {
        // In manage mode a tap on a member shows the action dialog; before 管理 is tapped, the same
        // tap opens the patient's detail page instead.
        tap(screen, member);
        tap(dialog(), action);
    }

    @Test
    public void groupMembers() throws Exception {
        MainActivity main = home();
        Store st = store();
        String a = unique("甲"), b = unique("乙"), c = unique("丙");
        // These group records supply the ids used both to place the patients and to check the
        // move.
        JSONObject hyper = st.find("groups", "group_name", "高血压"), sugar = st.find("groups", "group_name", "糖尿病");
        JSONObject pa = patient(a, hyper.getIntValue("id"), 1, "");
        JSONObject pb = patient(b, hyper.getIntValue("id"), 1, "老病号");
        JSONObject pc = patient(c, hyper.getIntValue("id"), 1, "");
        DefaultGroupActivity screen = open(main, "高血压");
        // A member with a remark is shown as name（remark）, with full-width brackets.
        TestServer.waitUntil(() -> texts(screen).contains(b + "（老病号）"));
        assertTrue(texts(screen).contains(b + "（老病号）"));

        // open one
        tap(screen, a);
        // Outside manage mode, tapping a member opens the detail page.
        assertEquals(a, text(next(PatientsDetailActivity.class), R.id.tv_name));

        tap(screen, "管理");
        // move to 糖尿病
        act(screen, a, "移动分组");
        Dialog groups = dialog();
        // The move dialog leaves out the group the member is already in.
        assertEquals(null, find(groups, "高血压"));
        // The tap goes to the ck02 checkbox in the same row as the 糖尿病 label, reached through the
        // label's parent.
        tap(((android.view.View) find(groups, "糖尿病").getParent()).findViewById(R.id.ck02));
        TestServer.waitUntil(() -> find(screen, a) == null);
        assertEquals("已移动", ShadowToast.getTextOfLatestToast());
        // pa is read again after the move, and its group_id must now be the 糖尿病 id.
        assertEquals(sugar.getIntValue("id"), pa.getIntValue("group_id"));

        // edit the remark
        act(screen, b + "（老病号）", "修改备注");
        // The start intent is kept so the remark screen's result can be delivered back to the
        // group screen further down.
        Intent request = shadowOf(screen).peekNextStartedActivity();
        ModifyRemarkActivity remark = next(ModifyRemarkActivity.class);
        assertEquals("老病号", text(remark, R.id.et_remark));
        type(remark, R.id.et_remark, "张老伯");
        tap(remark, "完成");
        TestServer.waitUntil(remark::isFinishing);
        // Robolectric does not pass results between activities by itself, so the remark screen's
        // result code and intent are handed to the group screen here; only then does the new
        // remark show.
        shadowOf(screen).receiveResult(request, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        TestServer.waitUntil(() -> find(screen, b + "（张老伯）") != null);
        assertEquals("张老伯", pb.getString("remark"));

        // remove from the group: back in the default group
        act(screen, c, "移出分组");
        TestServer.waitUntil(() -> find(screen, c) == null);
        assertEquals("已移出", ShadowToast.getTextOfLatestToast());
        assertNull(find(screen, c));
        // A member taken out of a group goes back to group 0, the default group.
        assertEquals(0, pc.getIntValue("group_id"));
    }

    @Test
    public void removingFromTheDefaultGroupDeletesThePatient() throws Exception {
        MainActivity main = home();
        String d = unique("丁");
        JSONObject pd = patient(d, 0, 1, "");
        DefaultGroupActivity screen = open(main, "默认分组");
        tap(screen, "管理");
        act(screen, d, "删除患者");
        TestServer.waitUntil(() -> find(screen, d) == null);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // In the default group the action deletes the patient, so its mapping record must be gone
        // from the store's mappings table.
        assertTrue(!store().t("mappings").contains(pd));
    }

    @Test
    public void emptyRemarkIsRefused() throws Exception {
        // signIn replaces home() here because the remark screen is built directly with id and
        // remark extras.
        TestServer.signIn();
        JSONObject pe = patient(unique("戊"), 0, 1, "旧备注");
        ModifyRemarkActivity remark = org.robolectric.Robolectric.buildActivity(ModifyRemarkActivity.class,
                new Intent().putExtra("id", pe.getIntValue("id")).putExtra("remark", "旧备注")).setup().get();
        type(remark, R.id.et_remark, "");
        tap(remark, "完成");
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        // An empty remark only raises a toast: the screen stays open and the stored remark is
        // unchanged.
        assertTrue(!remark.isFinishing());
        assertEquals("旧备注", pe.getString("remark"));
    }

    @Test
    public void recentPatients() throws Exception {
        MainActivity main = home();
        String f = unique("己");
        JSONObject pf = patient(f, 0, 1, "");
        // A diagnosis row for the patient makes them a recent patient, and its template name must
        // show in the list.
        add("diagnoses", "member_id", pf.get("member_id"), "doctor_id", 1, "template_name", "复诊随访单",
                "create_time", System.currentTimeMillis());
        tap(main, "最近患者");
        RecentPatientsActivity recent = next(RecentPatientsActivity.class);
        TestServer.waitUntil(() -> find(recent, f) != null);
        assertTrue(texts(recent).contains("复诊随访单"));
    }
}
