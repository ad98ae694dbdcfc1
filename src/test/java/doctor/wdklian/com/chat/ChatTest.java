/*
 * Tests the IM side of the main screen and of patient detail. It covers connecting to the chat
 * service with a token from the local server, a refused token, opening a chat and starting a call
 * with a patient, and the rows of the messages tab. Each test signs in first, builds MainActivity
 * or PatientsDetailActivity, and waits until the expected service, activity or dialog appears.
 * patient() turns a members row from the server's store into the bean the detail screen reads.
 * assertOpens taps a row and checks which screen the resulting intent names.
 */
package doctor.wdklian.com.chat;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.bean.NewDefaultGroupBean;
import doctor.wdklian.com.service.RYService;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.PatientsDetailActivity;
import doctor.wdklian.com.ui.activity.WaitBindedListActivity;
import doctor.wdklian.com.ui.activity.sns.CommentOnMyActivity;
import doctor.wdklian.com.ui.activity.sns.MentionedOnMyActivity;
import doctor.wdklian.com.ui.activity.sns.PraiseOnMyActivity;
import doctor.wdklian.com.ui.fragment.MessageFragment;
import doctor.wdklian.com.ui.fragment.MessageListFragment;
import doctor.wdklian.com.ui.ry.ConversationActivity;
import doctor.wdklian.com.ui.ry.ConversationListActivity;
import doctor.wdklian.com.util.SpUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import static doctor.wdklian.com.Steps.dialog;
import static doctor.wdklian.com.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 7, 29 and 30: the IM connection from the home screen, chat and video call with a patient,
 * and the messages tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectToImService() throws Exception {
        TestServer.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until a started service is queued; peek leaves it in place for the check at the
        // end.
        TestServer.waitUntil(() -> shadowOf(main).peekNextStartedService() != null);
        // the token the local server issued for the doctor, kept for the reconnecting service
        String token = SpUtil.getRY_TOKEN();
        // The token ends with ":1", the doctor's uid, and the connected user id is that same "1".
        assertTrue(token.endsWith(":1"));
        assertEquals("1", RongIMClient.getInstance().getCurrentUserId());
        assertEquals("王医生", RongIM.getInstance().getCurrentUserInfo().getName());
        // getNextStartedService takes the service that peek only looked at.
        assertEquals(RYService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void refusedImTokenShowsTheAppsMessage() throws Exception {
        TestServer.signIn();
        // A token the server refuses, stored before the screen starts, so the first connect fails.
        SpUtil.saveRY_TOKEN("expired-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitUntil(() -> "Token 错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Token 错误", ShadowToast.getTextOfLatestToast());
        // After the refusal, no service has been started.
        assertEquals(null, shadowOf(main).getNextStartedService());
    }

    @Test
    public void chatAndVideoCallWithPatient() throws Exception {
        TestServer.signIn();
        PatientsDetailActivity detail = Robolectric.buildActivity(PatientsDetailActivity.class, patient(101)).setup().get();
        // no stored token: the refused connect fetches one for "<uid>_<shop>" and retries
        detail.findViewById(R.id.ll_shi_yy).performClick();
        TestServer.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The connected id is "1_1": uid 1 and shop 1 joined by an underscore.
        assertEquals("1_1", RongIMClient.getInstance().getCurrentUserId());
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        // The conversation targets the member id as a string and is titled with the name from the
        // patient's row.
        assertEquals("101", open.getStringExtra("targetId"));
        assertEquals("张三", open.getStringExtra("title"));

        // the call, started for the patient
        detail.findViewById(R.id.ll_shi_p).performClick();
        TestServer.waitUntil(() -> dialog() != null);
        // The call screen shows the called member's id.
        assertEquals("101", text(dialog(), R.id.rc_call_target));
    }

    @Test
    public void messagesTabOpensConversationsAndNotifications() throws Exception {
        TestServer.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.message_tab)).setChecked(true);
        // Runs the pending tab switch, so MessageFragment is in the container when it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        MessageFragment messages = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pages = messages.getView().findViewById(R.id.vp_message);
        // instantiateItem returns the adapter's first page fragment, whose view holds the
        // notification rows.
        View page = ((MessageListFragment) pages.getAdapter().instantiateItem(pages, 0)).getView();
        assertOpens(page, R.id.rl_comment_me, CommentOnMyActivity.class);
        assertOpens(page, R.id.rl_digg, PraiseOnMyActivity.class);
        assertOpens(page, R.id.rl_at_me, MentionedOnMyActivity.class);
        assertOpens(page, R.id.ll_system_message, WaitBindedListActivity.class);
        assertOpens(page, R.id.ll_rong_message, ConversationListActivity.class);
    }

    /** The patient's row as ContactsFragment passes it to the detail screen. */
    private static Intent patient(int memberId) throws Exception {
        // The row is cloned before being serialised, so the store's copy is left untouched; the
        // JSON round trip produces a MemberBean.
        Object member = TestServer.start().store.find("members", "member_id", memberId).clone();
        NewDefaultGroupBean.MemberBean bean = JSON.parseObject(JSON.toJSONString(member), NewDefaultGroupBean.MemberBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), PatientsDetailActivity.class)
                .putExtra("DefaultGroupBean", bean).putExtra("remark", "");
    }

    private static void assertOpens(View page, int row, Class<?> screen) {
        page.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The application's shadow is asked, so the check does not depend on which activity
        // started the intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
