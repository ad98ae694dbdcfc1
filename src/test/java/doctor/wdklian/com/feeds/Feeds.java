package doctor.wdklian.com.feeds;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import doctor.wdklian.com.R;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.adapter.AllPostAdapter;
import doctor.wdklian.com.ui.fragment.PostFragment;
import doctor.wdklian.com.ui.fragment.SNSFragment;
import doctor.wdklian.server.Store;

import static org.robolectric.Shadows.shadowOf;

/** What the feed tests share: the community's feed tabs as the home screen shows them, rows, data. */
final class Feeds {

    static final int ME = 1;

    private Feeds() {
    }

    /** The home screen's community tab, showing feed tab 0 全部, 1 推荐, 2 关注 or 3 频道. */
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

    /** The fragment's feed list, once its first page has arrived. */
    static RecyclerView list(Fragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.post_list);
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        layout(rv);
        return rv;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    static List<WeiBoBean> rows(RecyclerView rv) {
        return ((AllPostAdapter) rv.getAdapter()).getData();
    }

    static List<Integer> ids(RecyclerView rv) {
        List<Integer> ids = new ArrayList<>();
        for (WeiBoBean b : rows(rv)) {
            ids.add(b.getFeed_id());
        }
        return ids;
    }

    /** The shown row of a feed item (scrolled into view). */
    static View row(RecyclerView rv, int feedId) {
        int i = ids(rv).indexOf(feedId);
        if (i < 0) {
            throw new AssertionError("feed " + feedId + " is not listed: " + ids(rv));
        }
        rv.scrollToPosition(i);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Store store() {
        try {
            return TestServer.start().store;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A feed item written straight into the server's store. */
    static int addFeed(int uid, String type, String content, JSONArray attach) {
        Store st = store();
        JSONObject f = new JSONObject(true);
        int id = st.nextId("feeds", "feed_id");
        f.put("feed_id", id);
        f.put("uid", uid);
        f.put("type", type);
        f.put("content", content);
        f.put("publish_time", Store.nowSec());
        f.put("address", "");
        f.put("channel_category_id", 0);
        f.put("attach", attach == null ? new JSONArray() : attach);
        st.add("feeds", f);
        return id;
    }

    static JSONObject feed(int feedId) {
        return store().find("feeds", "feed_id", feedId);
    }

    static boolean liked(int feedId) {
        for (JSONObject d : store().all("feed_diggs", "feed_id", feedId)) {
            if (d.getIntValue("uid") == ME) {
                return true;
            }
        }
        return false;
    }
}
