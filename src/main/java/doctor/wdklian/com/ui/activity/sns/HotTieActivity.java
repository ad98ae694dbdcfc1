/*
 * Shows a pull-to-refresh list of recommended posts. init sets the title, sends a "recommend_all"
 * request for pageSize posts through SNSBasePresenter, and attaches a WeibaAllAdapter over
 * weibaPostBeansbig. The presenter hands the JSON array back to postRequest, which parses it into
 * WeibaAllBean objects and either rewrites or extends that shared list. The bool flag decides
 * which: true replaces the list, while false appends and sets the adapter's load-more state.
 * Pulling to refresh sets bool and calls searchSingleList, which builds the same request and adds
 * max_id only when a further page is asked for.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.WeibaAllBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.WeibaAllAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotTieActivity extends BaseActivity implements SNSBaseView {
    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right1)
    ImageView imgRight1;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    @BindView(R.id.title_line)
    TextView titleLine;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.rl_rt)
    RecyclerView rlRt;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Assigned in createPresenter; init sends its first request through it, so it must be set
     * before init runs.
     */
    SNSBasePresenter basePresenter;
    WeibaAllAdapter weibaDetailAdapter;
    /**
     * When a further page is requested, this holds the feed_id of the last loaded post and is sent
     * as max_id. Its starting value of 1 is never sent.
     */
    private int  pageNo = 1;
    private int pageSize = 20;
    private boolean notmore = false;
    /**
     * True means the next response replaces the list; init and pull-to-refresh both set it.
     */
    private boolean bool;
    List<WeibaAllBean> weibaPostBeansbig = new ArrayList<>();


    @Override
    public BasePresenter createPresenter() {
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }


    @Override
    public void getRequest(String result) {

    }

    @Override
    public void postRequest(String result) {
        // An empty result string changes nothing, so the list and the refresh spinner stay as they
        // were.
        if (StringUtils.notEmpty(result)) {
            List<WeibaAllBean> userForumBeans = JSONArray.parseArray(result, WeibaAllBean.class);
            if (userForumBeans != null && userForumBeans.size() > 0) {
                // Replace path: the list is cleared and refilled in place, because the adapter was
                // given this same list object.
                if (bool) {
                    weibaPostBeansbig.clear();
                    if (userForumBeans != null && userForumBeans.size() > 0) {
                        weibaPostBeansbig.addAll(userForumBeans);
                    }
                    weibaDetailAdapter.notifyDataSetChanged();
                } else {
                    weibaPostBeansbig.addAll(userForumBeans);
                    weibaDetailAdapter.notifyDataSetChanged();
                    // The threshold counts the whole accumulated list, not this page. For example,
                    // 8 posts shown plus 1 new gives 9, so load-more is marked ended; 8 plus 5
                    // gives 13, so it is marked complete.
                    if (weibaPostBeansbig.size() < 10) {
                        notmore = true;
                        weibaDetailAdapter.loadMoreEnd();
                    } else {
                        notmore = false;
                        weibaDetailAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A reply that parses to null or to no posts empties the list and stops the
                // refresh spinner.
                weibaPostBeansbig.clear();
                weibaDetailAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_walk;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void init() {
        titlebarTitle.setText("热门帖子");
        bool=true;
        Map<String, Object> params = AppUtils.getSNSTimeSign();
        params.put("mod", "Weiba");
        params.put("act", "recommend_all");
        params.put("count", pageSize);
        // This first request carries no max_id, only count, which is pageSize (20).
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), params);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is built over weibaPostBeansbig itself, so postRequest only needs
        // notifyDataSetChanged after changing that list.
        weibaDetailAdapter = new WeibaAllAdapter(R.layout.item_weiba_detail, weibaPostBeansbig);
        rlRt.setAdapter(weibaDetailAdapter);
        rlRt.setLayoutManager(manager);
        // Pull-to-refresh clears the end-of-list flag and requests "recommend_all" again, as the
        // first load does.
        swipeLayout.setOnRefreshListener(() -> {
            //下拉刷新
            notmore = false;
            bool = true;
            searchSingleList(true);
        });
    }

    /**
     * b true means a refresh from the top. b false means a further page, whose max_id is the
     * feed_id of the last post in the list, so the list must not be empty then.
     */
    private void searchSingleList(boolean b) {
        if(b){
            swipeLayout.setRefreshing(true);
        }else{
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        swipeLayout.setRefreshing(false);
        Map<String, Object> params = AppUtils.getSNSTimeSign();
        params.put("mod", "Weiba");
        params.put("act", "recommend_all");
        params.put("count", pageSize);
        if(!b) {
            params.put("max_id", pageNo);
        }
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), params);
    }

    /**
     * Only the back icon is bound here; clicking it closes the activity.
     */
    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }
}
