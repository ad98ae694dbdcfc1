package doctor.wdklian.com.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.bean.NewDefaultGroupBean;
import doctor.wdklian.com.ui.activity.PatientsDetailActivity;
import doctor.wdklian.com.ui.fragment.FoundFragment;
import doctor.wdklian.com.ui.fragment.PostFragment;
import doctor.wdklian.com.ui.fragment.SNSFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void patientDetailShowsItsTabs() {
        NewDefaultGroupBean.MemberBean patient = new NewDefaultGroupBean.MemberBean();
        patient.setMember_id(1);
        patient.setNickname("张三");
        Intent intent = new Intent().putExtra("DefaultGroupBean", patient).putExtra("remark", "老病人");
        PatientsDetailActivity detail = Robolectric.buildActivity(PatientsDetailActivity.class, intent).setup().get();
        TabLayout tabs = detail.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("历史咨询", tabs.getTabAt(0).getText());
        assertEquals("注意事项", tabs.getTabAt(1).getText());
        assertEquals("健康宣教", tabs.getTabAt(2).getText());
        assertEquals("留言", tabs.getTabAt(3).getText());
    }

    @Test
    public void communityShowsFeedAndDiscoverPages() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SNSFragment sns = new SNSFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sns).commitNow();
        sns.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = sns.getView().findViewById(R.id.vp_message);
        assertTrue(pages.getAdapter().getCount() == 2);
        PostFragment feed = (PostFragment) pages.getAdapter().instantiateItem(pages, 0);
        assertTrue(pages.getAdapter().instantiateItem(pages, 1) instanceof FoundFragment);
        TabLayout tabs = feed.getView().findViewById(R.id.tablayout);
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("推荐", tabs.getTabAt(1).getText());
        assertEquals("关注", tabs.getTabAt(2).getText());
        assertEquals("频道", tabs.getTabAt(3).getText());
    }
}
