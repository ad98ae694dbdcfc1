/*
 * Opens a patient's vital-signs overview through the detail screen and follows its rows into the
 * day-chart screens, against the local TestServer, whose store is seeded once with two patients.
 * The helpers chain together: overview taps the detail row and waits for the list, open taps a
 * kind's row and builds the activity it started, waitForRequests waits out the progress dialog,
 * and day switches a chart to another day.
 */
package doctor.wdklian.com.signs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.bean.NewDefaultGroupBean;
import doctor.wdklian.com.ui.activity.BloodPressureDataActivity;
import doctor.wdklian.com.ui.activity.PatientsDetailActivity;
import doctor.wdklian.com.ui.activity.SignsDataActivity;
import doctor.wdklian.com.ui.activity.SignsDataDetailsActivity;
import doctor.wdklian.server.Store;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 26-28: a patient's vital-signs overview and the day charts, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class SignsTest {

    /** A patient of the test doctor with logs on 2024-03-05 and 2024-03-06, and one with none. */
    private static final int MEMBER = 9101, EMPTY = 9102;
    /**
     * One label per overview row, in list order; systolic and diastolic share the 血压 row, so seven
     * parameters make six rows.
     */
    private static final String[] KINDS = {"血压", "血糖", "血氧", "体温", "脉搏", "体重"};

    @Before
    public void server() throws Exception {
        Store st = TestServer.start().store;
        // Seeding runs only when the store lacks MEMBER; the lock keeps two callers from both
        // seeing it missing and adding every row twice.
        synchronized (Store.class) {
            if (st.find("members", "member_id", MEMBER) == null) {
                seed(st);
            }
        }
        TestServer.signIn();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void seed(Store st) {
        // EMPTY gets the same member and mapping rows but no settings or logs, so its kinds have
        // no records.
        for (int m : new int[]{MEMBER, EMPTY}) {
            st.add("members", new JSONObject().fluentPut("member_id", m).fluentPut("nickname", "体征" + m));
            st.add("mappings", new JSONObject().fluentPut("id", st.nextId("mappings", "id")).fluentPut("doctor_id", 1)
                    .fluentPut("shop_id", 1).fluentPut("member_id", m).fluentPut("group_id", 0).fluentPut("binded", 1));
        }
        // Only 体重 is created here; the other group names used below must already be in the store,
        // since get is called on the found row.
        if (st.find("vital_groups", "name", "体重") == null) {
            st.add("vital_groups", new JSONObject().fluentPut("id", st.nextId("vital_groups", "id")).fluentPut("name", "体重"));
        }
        // param, group, min, max, then the values at 09:30 and 13:00 on the 5th and at 08:15 on the 6th
        Object[][] rows = {
                {"收缩压", "血压", 90, 140, 135, 150, 126}, {"舒张压", "血压", 60, 90, 85, 95, 80},
                {"血糖", "血糖", 3.9, 6.1, 5.6, 7.2, 5.1}, {"血氧", "血氧", 95, 100, 97, 93, 98},
                {"体温", "体温", 36.0, 37.3, 36.6, 37.8, 36.5}, {"脉搏", "脉搏", 60, 100, 72, 105, 70},
                {"体重", "体重", 45, 75, 60, 60.5, 61}};
        // Index i of times pairs with column 4 + i of a row, so a row's last column is the 08:15
        // log of the 6th, the latest one.
        long[] times = {at(5, 9, 30), at(5, 13, 0), at(6, 8, 15)};
        for (Object[] r : rows) {
            int set = st.nextId("vital_settings", "id");
            st.add("vital_settings", new JSONObject().fluentPut("id", set).fluentPut("member_id", MEMBER)
                    .fluentPut("group_id", st.find("vital_groups", "name", r[1]).get("id"))
                    .fluentPut("param_name", r[0]).fluentPut("min_value", r[2]).fluentPut("max_value", r[3]));
            for (int i = 0; i < times.length; i++) {
                st.add("vital_logs", new JSONObject().fluentPut("id", st.nextId("vital_logs", "id"))
                        .fluentPut("setting_id", set).fluentPut("vs_value", r[4 + i]).fluentPut("log_time", times[i]));
            }
        }
    }

    /** Epoch ms of a time in March 2024, in the zone the app formats with. */
    private static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() drops the seconds and milliseconds of the current time, so each log lands
        // exactly on the minute in the default zone.
        c.clear();
        c.set(2024, Calendar.MARCH, day, hour, minute);
        return c.getTimeInMillis();
    }

    /** The overview as the patient's detail screen opens it (its 体征数据 row), with the groups loaded. */
    private static SignsDataActivity overview(int member) {
        NewDefaultGroupBean.MemberBean patient = new NewDefaultGroupBean.MemberBean();
        patient.setMember_id(member);
        patient.setNickname("体征" + member);
        Intent in = new Intent().putExtra("DefaultGroupBean", patient).putExtra("remark", "");
        PatientsDetailActivity detail = Robolectric.buildActivity(PatientsDetailActivity.class, in).setup().get();
        tap(detail, R.id.ll_signs_data);
        SignsDataActivity signs = next(SignsDataActivity.class);
        ListView list = signs.findViewById(R.id.signs_list_view);
        // The rows arrive after the server answers, so the helper waits until all six are there.
        TestServer.waitUntil(() -> list.getAdapter().getCount() >= KINDS.length);
        return signs;
    }

    /** Taps the overview's row of a kind; returns the screen it starts (built), or null. */
    private static Activity open(SignsDataActivity signs, String kind) {
        ListView list = signs.findViewById(R.id.signs_list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (kind.equals(text(row, R.id.tv_name))) {
                list.performItemClick(row, i, i);
                break;
            }
        }
        // Counting toasts first lets only a toast raised by this tap end the wait, for rows that
        // start no screen.
        int toasts = ShadowToast.shownToastCount();
        // peek leaves the intent queued for getNextStartedActivity, which takes it off, so later
        // taps on the same overview are read alone.
        TestServer.waitUntil(() -> shadowOf(signs).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        Intent next = shadowOf(signs).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            // Robolectric only records the started intent, so the named activity is built and set
            // up here with that intent.
            Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(c, next).setup().get();
            waitForRequests(a);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the screen's requests are answered (its progress dialog is gone). */
    private static void waitForRequests(Activity a) {
        // Assumes the screen is a BaseActivity with its progressDialog set; idling afterwards
        // applies the UI updates posted with the answers.
        TestServer.waitUntil(() -> !((BaseActivity) a).progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chart's points as "x=y" with x in two-hour slots. */
    private static String points(Activity a, int chartId) {
        List<String> l = new ArrayList<>();
        // Only the first data set is read, so the two blood-pressure lines sit on two charts. A
        // log at 08:15 gives x = 8.25 / 2 = 4.125, and one at 13:00 gives 6.5.
        for (Entry e : ((LineChart) a.findViewById(chartId)).getData().getDataSets().get(0).getEntries()) {
            l.add(e.getX() + "=" + e.getY());
        }
        return l.toString();
    }

    /** Picks a day of March 2024 with the date picker the screen opens from the view, and confirms. */
    private static void day(Activity a, int openId, int day) {
        tap(a, openId);
        pick(2024, 3, day);
        waitForRequests(a);
    }

    @Test
    public void overviewShowsLatestValuesAndOpensTheDayChart() {
        SignsDataActivity signs = overview(MEMBER);
        assertEquals("体征9101", text(signs, R.id.tv_name));
        ListView list = signs.findViewById(R.id.signs_list_view);
        View pressure = list.getAdapter().getView(0, null, list);
        assertEquals("血压", text(pressure, R.id.tv_name));
        // The systolic 126 at 08:15 on the 6th is the latest log; it lies within 90-140, hence 正常.
        assertEquals("126.0mmHg", text(pressure, R.id.tv_sign_value));
        assertEquals("正常", text(pressure, R.id.tv_state));
        assertEquals("2024-03-06 08:15", text(pressure, R.id.tv_time));
        View pulse = list.getAdapter().getView(4, null, list);
        assertEquals("70.0次/分", text(pulse, R.id.tv_sign_value));

        Activity chart = open(signs, "血压");
        assertTrue(chart instanceof BloodPressureDataActivity);
        assertEquals("2024年03月06日", text(chart, R.id.tv_date_search));
    }

    @Test
    public void overviewTellsOfEmptyAndUnchartedKinds() {
        // EMPTY has no 血糖 logs, so a toast is shown and open returns null; MEMBER's 体重 row has
        // logs yet starts no screen and shows its own toast.
        assertNull(open(overview(EMPTY), "血糖"));
        assertEquals("暂无此项体征数据记录", ShadowToast.getTextOfLatestToast());
        assertNull(open(overview(MEMBER), "体重"));
        assertEquals("此项暂未开发", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bloodPressureChartsBothLinesWithTheirRangesAndAnotherDay() {
        Activity bp = open(overview(MEMBER), "血压");
        assertEquals("[4.125=126.0]", points(bp, R.id.line_chart));
        assertEquals("[4.125=80.0]", points(bp, R.id.line_chart2));
        assertEquals("126.0/80.0", text(bp, R.id.tv_data));
        assertEquals("90-140", text(bp, R.id.tv_ssy_nomal));
        assertEquals(">140", text(bp, R.id.tv_ssy_max));
        assertEquals("<60", text(bp, R.id.tv_szy_min));
        assertEquals("60-90", text(bp, R.id.tv_szy_nomal));

        day(bp, R.id.tv_date_search, 5);
        // On the 5th both logs are charted, 09:30 at 4.75 and 13:00 at 6.5, and the figures and
        // time shown are the later log's.
        assertEquals("[4.75=135.0, 6.5=150.0]", points(bp, R.id.line_chart));
        assertEquals("[4.75=85.0, 6.5=95.0]", points(bp, R.id.line_chart2));
        assertEquals("150.0/95.0", text(bp, R.id.tv_data));
        assertEquals("2024年03月05日 13时00", text(bp, R.id.tv_date_now));
    }

    @Test
    public void aDayWithoutLogsIsToldAndChartsNoPoints() {
        Activity bp = open(overview(MEMBER), "血压");
        // The 7th has no logs, so a toast is shown and both charts lose the 6th's point.
        day(bp, R.id.tv_date_search, 7);
        assertEquals("当天暂无体征数据记录", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", points(bp, R.id.line_chart));
        assertEquals("[]", points(bp, R.id.line_chart2));

        Activity oxygen = open(overview(MEMBER), "血氧");
        // The other chart screens open their date picker from ll02, not tv_date_search.
        day(oxygen, R.id.ll02, 7);
        assertEquals("[]", points(oxygen, R.id.line_chart));
    }

    @Test
    public void otherKindsOpenTheDayChartWithTheirUnitAndTitle() {
        // kind, unit, title, points of the 6th, normal range
        Object[][] cases = {
                {"血氧", "%", "血氧数据", "[4.125=98.0]", "95-100"},
                {"血糖", "mmol/L", "血糖数据", "[4.125=5.1]", "3.9-6.1"},
                {"体温", "℃", "体温数据", "[4.125=36.5]", "36.0-37.3"},
                {"脉搏", "次/分", "脉搏数据", "[4.125=70.0]", "60-100"}};
        SignsDataActivity signs = overview(MEMBER);
        // Ranges show as seeded, with integer bounds having no decimal point and 36.0 having one;
        // the same overview serves every kind.
        for (Object[] c : cases) {
            Activity chart = open(signs, (String) c[0]);
            assertEquals(SignsDataDetailsActivity.class, chart.getClass());
            assertEquals(c[1], text(chart, R.id.tv_unit));
            assertEquals(c[2], text(chart, R.id.titlebar_title));
            assertEquals(c[3], points(chart, R.id.line_chart));
            assertEquals(c[4], text(chart, R.id.tv_xt_nomal));
            day(chart, R.id.ll02, 5);
            // The 09:30 and 13:00 logs of the 5th give two points.
            assertEquals(c[0] + " 5th", 2, ((LineChart) chart.findViewById(R.id.line_chart)).getData()
                    .getDataSets().get(0).getEntries().size());
        }
    }
}
