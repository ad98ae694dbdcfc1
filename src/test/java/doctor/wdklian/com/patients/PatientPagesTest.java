/*
 * Tests the tabs of one patient's detail page against TestServer: consultation history, doctor
 * advice, health education, left messages and the template choice. server() signs in and creates a
 * bound patient. page() builds the detail activity with that patient's member record and remark,
 * selects a tab and returns the view of that tab's fragment, keeping the activity and fragment in
 * fields for later steps. Rows that open a web page are checked through webPage, which also
 * fetches the same URL from the local server to read its HTML.
 */
package doctor.wdklian.com.patients;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import doctor.wdklian.com.R;
import doctor.wdklian.com.Steps;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.bean.NewDefaultGroupBean;
import doctor.wdklian.com.ui.activity.PatientsDetailActivity;
import doctor.wdklian.com.ui.activity.SelectTemplateActivity;
import doctor.wdklian.com.ui.activity.WebViewActivity;
import doctor.wdklian.com.ui.fragment.DoctorAdviceFragment;
import doctor.wdklian.com.ui.fragment.HealthEducationFragment;
import doctor.wdklian.com.ui.fragment.LeaveMessageFragment;
import doctor.wdklian.com.ui.fragment.SpecialHistoryFragment;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-25 and 31: a patient's page — history, advice, health education, messages, templates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PatientPagesTest {

    /**
     * Created fresh before each test; its member_id links the rows each test adds.
     */
    private JSONObject patient;
    /**
     * Set by page(), and needed in leaveMessages to catch the picker intent and send its result
     * back.
     */
    private PatientsDetailActivity detail;
    /**
     * The fragment that page() found, kept so leaveMessages can call sendAudio on it.
     */
    private Fragment shown;

    @Before
    public void server() throws Exception {
        TestServer.start();
        TestServer.signIn();
        patient = patient(unique("孙"), 0, 1, "");
    }

    @After
    public void idle() {
        Steps.idle();
    }

    /** The patient's page as the contacts open it (its member record and remark), on one tab. */
    private View page(int tab, Class<? extends Fragment> type) throws Exception {
        // The member row is found by the patient's member_id and converted to the MemberBean extra
        // that the detail screen reads.
        JSONObject member = store().find("members", "member_id", patient.get("member_id"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientsDetailActivity.class)
                .putExtra("DefaultGroupBean", JSON.toJavaObject(member, NewDefaultGroupBean.MemberBean.class))
                .putExtra("remark", patient.getString("remark"));
        detail = Robolectric.buildActivity(PatientsDetailActivity.class, intent).setup().get();
        ((TabLayout) detail.findViewById(R.id.tablayout)).getTabAt(tab).select();
        idle();
        // The first fragment of the wanted type is returned; if none is found, the test fails with
        // that type's name.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                shown = f;
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The web view a row opened, and the page the local server gives for its URL. */
    private static String webPage(String title, String url) throws Exception {
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals(title, text(web, R.id.titlebar_title));
        // The WebView must have been loaded with exactly this URL.
        assertEquals(url, ((WebView) web.findViewById(R.id.web_view)).getUrl());
        try (InputStream in = new URL(url).openStream()) {
            // With \A as the delimiter, Scanner returns the whole stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void consultationHistory() throws Exception {
        JSONObject visit = add("diagnoses", "member_id", patient.get("member_id"), "doctor_id", 1,
                "template_name", "头痛咨询单", "content", "近三天头痛，建议测血压。", "create_time", 1746403200000L);
        View history = page(0, SpecialHistoryFragment.class);
        TestServer.waitUntil(() -> find(history, "头痛咨询单") != null);
        // Only a prefix is checked, ending before the day's last digit, so a one-day shift from
        // the time zone still passes.
        assertTrue(texts(history).toString().contains("2025年05月0"));
        tap(history, "头痛咨询单");
        // The detail URL is api.host followed by care/diagnosisdetail/ and the diagnosis id.
        String html = webPage("咨询单详情", System.getProperty("api.host") + "care/diagnosisdetail/" + visit.get("id"));
        assertTrue(html.contains("近三天头痛，建议测血压。"));
    }

    @Test
    public void doctorAdvice() throws Exception {
        add("advice", "member_id", patient.get("member_id"), "doctor_id", 1, "doctor_name", "王医生",
                "title", "低盐", "content", "少吃咸菜。", "create_time", 1L, "publish_time", 1746489600000L);
        View advice = page(1, DoctorAdviceFragment.class);
        TestServer.waitUntil(() -> find(advice, "少吃咸菜。") != null);
        // An advice text that this test never added must not be listed for this patient.
        assertTrue(find(advice, "降压药每天早上固定时间服用，不要自行停药。") == null);

        tap(advice, "发送医嘱");
        Dialog d = dialog();
        type(d, R.id.et_title, "复查");
        type(d, R.id.et_content, "一周后来复查血压。");
        tap(d, R.id.tv_ok);
        TestServer.waitUntil(() -> find(advice, "一周后来复查血压。") != null);
        List<String> shown = texts(advice);
        // The new advice is listed above the older one, and the dialog closes once it is sent.
        assertTrue(shown.indexOf("一周后来复查血压。") < shown.indexOf("少吃咸菜。"));
        assertTrue(!d.isShowing());
        // The typed title is stored together with the content.
        assertEquals("复查", store().find("advice", "content", "一周后来复查血压。").getString("title"));
    }

    @Test
    public void emptyAdviceIsNotSent() throws Exception {
        View advice = page(1, DoctorAdviceFragment.class);
        int count = store().t("advice").size();
        tap(advice, "发送医嘱");
        Dialog d = dialog();
        // Validation runs in order, title first and then content; each refused submit keeps the
        // dialog open and adds nothing to the store.
        tap(d, R.id.tv_ok);
        assertEquals("请填写医嘱标题", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_title, "复查");
        tap(d, R.id.tv_ok);
        assertEquals("请填写医嘱内容", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(count, store().t("advice").size());
    }

    @Test
    public void healthEducation() throws Exception {
        View articles = page(2, HealthEducationFragment.class);
        TestServer.waitUntil(() -> find(articles, "糖尿病饮食指南") != null);
        assertTrue(texts(articles).contains("吃对食物，稳住血糖。"));
        tap(articles, "糖尿病饮食指南");
        // The diet guide row is expected to open care/health/2 on the same host.
        String html = webPage("健康宣教详情", System.getProperty("api.host") + "care/health/2");
        assertTrue(html.contains("少量多餐，避免含糖饮料。"));
    }

    @Test
    public void leaveMessages() throws Exception {
        add("messages", "from_id", patient.get("member_id"), "to_id", 1, "msg_type", "TEXT",
                "msg_text", "医生您好，药吃完了。", "create_time", System.currentTimeMillis() - 60000);
        View chat = page(3, LeaveMessageFragment.class);
        RecyclerView list = chat.findViewById(R.id.recycler_view_message);
        TestServer.waitUntil(() -> find(chat, "医生您好，药吃完了。") != null);
        assertEquals(2, list.getAdapter().getItemViewType(0)); // received

        type(chat, R.id.chat_input_edit, "明天来开药。");
        tap(chat, "发送");
        // A count of 2 shows the sent text was appended, and scrolling creates its row view before
        // the text is searched for.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.scrollToPosition(1);
        idle();
        assertNotNull(find(chat, "明天来开药。"));
        assertEquals(1, list.getAdapter().getItemViewType(1)); // sent

        // an image, picked through the system's content picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File png = File.createTempFile("photo", ".png");
        Files.write(png.toPath(), "PNG".getBytes(StandardCharsets.UTF_8));
        tap(chat, "更多");
        tap(chat, "发送图片");
        // The picker intent is taken from the detail activity, then answered with RESULT_OK and
        // the file's URI as data.
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 3);

        // a voice message, as the chat input hands over a finished recording
        File voice = File.createTempFile("voice", ".amr");
        Files.write(voice.toPath(), "AMR".getBytes(StandardCharsets.UTF_8));
        ((LeaveMessageFragment) shown).sendAudio(voice, 2);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // The three messages to the patient must be stored in send order (TEXT, IMAGE, VOICE), and
        // the image and voice must point to uploaded files under /files/.
        List<JSONObject> sent = store().all("messages", "to_id", patient.get("member_id"));
        assertEquals("TEXT IMAGE VOICE", sent.get(0).getString("msg_type") + " " + sent.get(1).getString("msg_type")
                + " " + sent.get(2).getString("msg_type"));
        assertTrue(sent.get(1).getString("msg_image_src").contains("/files/"));
        assertTrue(sent.get(2).getString("msg_voice_src").contains("/files/"));
    }

    @Test
    public void pickDiagnosisTemplate() throws Exception {
        View history = page(0, SpecialHistoryFragment.class);
        tap(history, "选择模板");
        SelectTemplateActivity templates = next(SelectTemplateActivity.class);
        TestServer.waitUntil(() -> find(templates, "普通咨询单") != null);
        assertTrue(texts(templates).containsAll(Arrays.asList("高血压随访单", "糖尿病随访单", "普通咨询单")));
    }
}
