package doctor.wdklian.com.feeds;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.fragment.PostFragment;
import doctor.wdklian.com.ui.fragment.SNSFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    @Before
    public void server() throws Exception {
        TestServer.signIn();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The feed tab of the community, as the home screen shows it. */
    static Fragment feedTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.record_tab)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        SNSFragment sns = (SNSFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pages = sns.getView().findViewById(R.id.vp_message);
        PostFragment post = (PostFragment) pages.getAdapter().instantiateItem(pages, 0);
        ViewPager tabs = post.getView().findViewById(R.id.viewpager);
        tabs.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) tabs.getAdapter().instantiateItem(tabs, tab);
    }

    static RecyclerView list(Fragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.post_list);
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    @Test
    public void browseFeeds() {
        RecyclerView rv = list(feedTab(0));
        System.out.println("rows " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_content);
            TextView n = rv.getChildAt(i).findViewById(R.id.tv_name);
            System.out.println(n.getText() + " : " + t.getText());
        }
    }
}
