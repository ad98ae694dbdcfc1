/*
 * Tests adding, renaming and deleting patient groups on the patients tab, and the refusal of empty
 * names. add and rename both drive the group dialog's et_cmm field and tv_submit button. Each
 * result is checked on screen and in the store's groups table.
 */
package doctor.wdklian.com.patients;

import android.app.Dialog;
import android.view.View;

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
import doctor.wdklian.com.ui.activity.MainActivity;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Job 18: the patient groups on the patients tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PatientGroupsTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @After
    public void idle() {
        Steps.idle();
    }

    /**
     * Opens the add-group dialog from iv_add and submits the name; an empty name is stopped by a
     * toast before any request is made.
     */
    private static void add(MainActivity main, String name) {
        tap(main, R.id.iv_add);
        Dialog d = dialog();
        type(d, R.id.et_cmm, name);
        tap(d, R.id.tv_submit);
    }

    private static void rename(MainActivity main, String name, String to) {
        View row = row(main, name);
        tap(row, R.id.iv02);
        // iv02 reveals the row's actions, in which ll_cmm renames and ll_delete deletes.
        tap(row, R.id.ll_cmm);
        Dialog d = dialog();
        // The rename dialog opens prefilled with the current name.
        assertEquals(name, text(d, R.id.et_cmm));
        type(d, R.id.et_cmm, to);
        tap(d, R.id.tv_submit);
    }

    @Test
    public void manageGroups() throws Exception {
        MainActivity main = home();
        String name = unique("随访"), renamed = name + "改";
        // The default group is expected as the first entry of the menu list.
        assertEquals("默认分组", texts(main.findViewById(R.id.listview_menu_list)).get(0));
        add(main, name);
        TestServer.waitUntil(() -> find(main, name) != null);
        assertNotNull(store().find("groups", "group_name", name));

        rename(main, name, renamed);
        TestServer.waitUntil(() -> find(main, renamed) != null);
        assertNull(find(main, name));

        View row = row(main, renamed);
        tap(row, R.id.iv02);
        tap(row, R.id.ll_delete);
        // Deleting asks for confirmation in a dialog first.
        tap(dialog(), "删除");
        TestServer.waitUntil(() -> find(main, renamed) == null);
        assertNull(find(main, renamed));
        assertNull(store().find("groups", "group_name", renamed));
    }

    @Test
    public void emptyGroupNameIsRefused() throws Exception {
        MainActivity main = home();
        int groups = store().t("groups").size();
        add(main, "");
        assertEquals("组名不能为空", ShadowToast.getTextOfLatestToast());
        // The refused add must not create a group, so the table size is unchanged.
        assertEquals(groups, store().t("groups").size());

        String name = unique("复诊");
        add(main, name);
        TestServer.waitUntil(() -> find(main, name) != null);
        rename(main, name, "");
        // An empty rename is not stopped on the client; instead the server's missing-parameter
        // message comes back as a toast, and the old name stays stored.
        TestServer.waitUntil(() -> "缺少参数 group_name".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("缺少参数 group_name", ShadowToast.getTextOfLatestToast());
        assertNotNull(store().find("groups", "group_name", name));
    }
}
