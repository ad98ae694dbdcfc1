/*
 * Lists comments made on the current user's posts in a vertical list with pull-to-refresh. init
 * sends the first request through the presenter and builds the adapter over the shared list
 * weibaPostBeansbig. The presenter later hands the raw response to postRequest, which parses it
 * and either replaces or extends that list. The bool flag, set before each request, chooses
 * replace or append, and notmore records whether the adapter was told that no more pages exist.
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
import doctor.wdklian.com.bean.CommentOnMyBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.CommentOnMyAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description：评论我的
 */

public class CommentOnMyActivity extends BaseActivity implements SNSBaseView {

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
     * The same object that createPresenter returns; init and searchSingleList send their requests
     * through it.
     */
    SNSBasePresenter basePresenter;
    /**
     * true means the next response replaces the list; false means the response is appended to it.
     */
    private boolean bool;
    /**
     * Starts at 1; a next-page load overwrites it with the last loaded item's feed_id and sends it
     * as max_id.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean notmore = false;
    List<CommentOnMyBean> weibaPostBeansbig = new ArrayList<>();
    CommentOnMyAdapter commentOnMyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_on_my;
    }

    @Override
    public BasePresenter createPresenter() {
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {
        titlebarTitle.setText("评论我的");
        // Set before the first request so that its result replaces the still empty list.
        bool = true;
        Map<String, Object> map = AppUtils.getSNSTimeSign();
        map.put("mod", "Weibo");
        map.put("act", "user_comments_to_me");
        map.put("count", pageSize);
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), map);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentOnMyAdapter = new CommentOnMyAdapter(R.layout.item_comment_on_my, weibaPostBeansbig);
        rlRt.setAdapter(commentOnMyAdapter);
        rlRt.setLayoutManager(linearLayoutManager);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the paging state so the refresh response replaces the list instead of
                // extending it.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
    }

    /**
     * Builds the same request as init; with isRefresh false it pages from the last loaded item,
     * which needs a non-empty list, because get(size() - 1) on an empty list throws
     * IndexOutOfBoundsException.
     */
    private void searchSingleList(boolean isRefresh) {
        if (isRefresh) {
            swipeLayout.setRefreshing(true);
        } else {
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        // The spinner is switched off here, before the request is sent, so it does not stay
        // visible until the response arrives.
        swipeLayout.setRefreshing(false);
        Map<String, Object> map = AppUtils.getSNSTimeSign();
        map.put("mod", "Weibo");
        map.put("act", "user_comments_to_me");
        map.put("count", pageSize);
        // Only a next-page request carries max_id; a refresh leaves it out.
        if (!isRefresh)
            map.put("max_id", pageNo);
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), map);
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getRequest(String result) {

    }

    @Override
    public void postRequest(String result) {
        // A result that notEmpty rejects changes nothing.
        if (StringUtils.notEmpty(result)) {
            List<CommentOnMyBean> search = JSONArray.parseArray(result, CommentOnMyBean.class);
            if (search != null && search.size() > 0) {
                // In replace mode the inner check repeats the outer one, so the list ends up
                // holding exactly this response.
                if (bool) {
                    weibaPostBeansbig.clear();
                    if (search != null && search.size() > 0) {
                        weibaPostBeansbig.addAll(search);
                    }
                    commentOnMyAdapter.notifyDataSetChanged();
                } else {
                    weibaPostBeansbig.addAll(search);
                    commentOnMyAdapter.notifyDataSetChanged();
                    // The threshold counts the whole accumulated list, not this page. For example,
                    // 6 items plus a 3-item page gives 9, so loadMoreEnd is called; once the list
                    // holds 10 or more, every later page calls loadMoreComplete.
                    if (weibaPostBeansbig.size() < 10) {
                        notmore = true;
                        commentOnMyAdapter.loadMoreEnd();
                    } else {
                        notmore = false;
                        commentOnMyAdapter.loadMoreComplete();
                    }
                }
            } else {
                // An empty parsed page clears the whole list in either mode and also stops the
                // spinner.
                weibaPostBeansbig.clear();
                commentOnMyAdapter.notifyDataSetChanged();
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
    public void showError(String msg) {

    }
}
