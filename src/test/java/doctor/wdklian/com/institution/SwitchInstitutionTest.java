/*
 * Tests switching the active institution from the "me" tab and adding a new one, checking the
 * app's saved ids and token against the test server's Store. rows reads the name of each row the
 * RecyclerView has laid out, and tests use it both to wait for loading and to find a row's
 * position. Teardown idles the main looper, then points doctor 1's last login back at shop "1".
 */
package doctor.wdklian.com.institution;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.AddMechanismActivity;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.SwitchingMechanismActivity;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.server.Store;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 and 10: switch the active institution, add one. */
@RunWith(RobolectricTestRunner.class)
public class SwitchInstitutionTest {

    private Store store;

    @Before
    public void signIn() throws Exception {
        store = TestServer.start().store;
        TestServer.signIn();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // the other tests sign in to the doctor's first shop
        store.find("doctors", "uid", "1").put("last_login_shopid", "1");
    }

    private static List<String> rows(SwitchingMechanismActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so indexes match getChildAt, but rows outside the
        // laid-out area are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void switchInstitutionFromTheMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.settings_tab);
        tap(main, R.id.tv_switch_mechanism);
        SwitchingMechanismActivity screen = next(SwitchingMechanismActivity.class);
        TestServer.waitUntil(() -> !rows(screen).isEmpty());
        // the other institutions of the doctor, not the current one
        assertFalse(rows(screen).contains("王医生诊所"));
        int row = rows(screen).indexOf("东城社区卫生服务站");
        assertTrue(row >= 0);
        // Taken before the switch to show that switching issues a new token.
        String oldToken = SpUtil.getACCESSTOKEN();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The click goes to the row's inner ll_child view.
        list.getChildAt(row).findViewById(R.id.ll_child).performClick();
        TestServer.waitUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("2", SpUtil.getSHOP_ID());
        assertNotEquals(oldToken, SpUtil.getACCESSTOKEN());
        // The server's session for this device now also records shop 2.
        assertEquals("2", store.sessions.get(SpUtil.getUUID()).getString("shop_id"));
    }

    @Test
    public void addInstitutionThenItIsListed() {
        ActivityController<SwitchingMechanismActivity> list = Robolectric.buildActivity(SwitchingMechanismActivity.class).setup();
        tap(list.get(), R.id.img_right2);
        AddMechanismActivity add = next(AddMechanismActivity.class);
        type(add, R.id.et_jg_name, "西城社区诊所");
        tap(add, R.id.ll_options);
        // Index 6 selects the type shown in the assertion below.
        pick(6);
        assertEquals("风湿免疫科", text(add, R.id.tv_jg_type));
        tap(add, R.id.tv_over);
        TestServer.waitUntil(add::isFinishing);
        assertTrue(add.isFinishing());
        JSONObject shop = store.find("shops", "shop_name", "西城社区诊所");
        assertEquals("风湿免疫科", shop.getString("scope"));
        // member_id is 1, the doctor uid these tests sign in as.
        assertEquals(1, shop.getIntValue("member_id"));

        // Pausing and resuming the list screen makes it load again, so the new shop appears.
        list.pause().resume();
        TestServer.waitUntil(() -> rows(list.get()).contains("西城社区诊所"));
        assertTrue(rows(list.get()).contains("西城社区诊所"));
    }

    @Test
    public void addInstitutionNeedsANameAndAType() {
        AddMechanismActivity add = Robolectric.buildActivity(AddMechanismActivity.class).setup().get();
        int before = store.t("shops").size();
        tap(add, R.id.tv_over);
        assertEquals("请输入机构名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_jg_name, "无类型诊所");
        tap(add, R.id.tv_over);
        assertEquals("请选择机构类型", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Both refused taps leave the shop count as it was.
        assertEquals(before, store.t("shops").size());
    }
}
