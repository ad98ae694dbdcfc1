/*
 * Shows a pull-to-refresh list of the likes other users have given the current user, fetched
 * through the SNS presenter with the Weibo module's user_diggs_to_me action. init sends the first
 * request and connects the adapter and the refresh listener. Every response comes back through
 * postRequest, which parses a JSON array of CommentOnMyBean and either replaces or extends the
 * shared weibaPostBeansbig list that the adapter draws. The reload field decides which of the two
 * happens, so it has to be set before the request it governs is sent.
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
import doctor.wdklian.com.ui.adapter.PraiseOnMyAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PraiseOnMyActivity extends BaseActivity implements SNSBaseView {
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
    SNSBasePresenter basePresenter;
    PraiseOnMyAdapter commentOnMyAdapter;
    /**
     * Cursor sent as max_id when loading past the first batch; it starts at 1 and is overwritten
     * only in searchSingleList's non-reload branch.
     */
    private int pageNo = 1;
    /**
     * Sent as count on every request; postRequest compares the list size against a literal 10,
     * which matches this value.
     */
    private int pageSize = 10;
    /**
     * When true, postRequest clears the list before adding the new batch instead of appending;
     * init and onRefresh set it.
     */
    private boolean reload;
    private boolean notmore = false;
    /**
     * The adapter holds this same list object, so postRequest changes it in place and then
     * notifies the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    List<CommentOnMyBean> weibaPostBeansbig = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field as well as returned, so that init and searchSingleList can send requests
        // through the concrete SNS presenter.
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public void init() {
        titlebarTitle.setText("赞我的");
        reload = true;
        // getSNSTimeSign supplies the signed base parameters; this first request carries no
        // max_id.
        Map<String, Object> params = AppUtils.getSNSTimeSign();
        params.put("mod", "Weibo");
        params.put("act", "user_diggs_to_me");
        params.put("count", pageSize);
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), params);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets the list that postRequest later fills, so notifyDataSetChanged is
        // enough to show new data.
        commentOnMyAdapter = new PraiseOnMyAdapter(R.layout.item_praise_on_my, weibaPostBeansbig);
        rlRt.setAdapter(commentOnMyAdapter);
        rlRt.setLayoutManager(linearLayoutManager);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notmore = false;
                reload = true;
                searchSingleList(true);
            }
        });

    }

    /**
     * Builds the same request as init; the parameter reload hides the field, so only the argument
     * decides whether a max_id cursor is added.
     */
    private void searchSingleList(boolean reload) {
        if (reload) {
            swipeLayout.setRefreshing(true);
        } else {
            // page onwards from the feed id of the last loaded item
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        swipeLayout.setRefreshing(false);
        Map<String, Object> params = AppUtils.getSNSTimeSign();
        params.put("mod", "Weibo");
        params.put("act", "user_diggs_to_me");
        params.put("count", pageSize);
        if (!reload) {
            params.put("max_id", pageNo);
        }
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), params);

    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        switch (view.getId()) {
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
        if (StringUtils.notEmpty(result)) {
            List<CommentOnMyBean> commentOnMyBeans = JSONArray.parseArray(result, CommentOnMyBean.class);
            if (commentOnMyBeans != null && commentOnMyBeans.size() > 0) {
                // A reload swaps in the new batch wholesale; otherwise the batch goes after the
                // items already shown.
                if (reload) {
                    weibaPostBeansbig.clear();
                    if (commentOnMyBeans != null && commentOnMyBeans.size() > 0) {
                        weibaPostBeansbig.addAll(commentOnMyBeans);
                    }
                    commentOnMyAdapter.notifyDataSetChanged();
                } else {
                    weibaPostBeansbig.addAll(commentOnMyBeans);
                    commentOnMyAdapter.notifyDataSetChanged();
                    // The check uses the size of the whole list, not of the batch: 4 items in
                    // total gives 4 < 10, so the adapter is told there is no more, while 12 items
                    // only marks this load complete.
                    if (weibaPostBeansbig.size() < 10) {
                        notmore = true;
                        commentOnMyAdapter.loadMoreEnd();
                    } else {
                        notmore = false;
                        commentOnMyAdapter.loadMoreComplete();
                    }

                }
            } else {
                // A null or empty parsed list clears every shown item, on a refresh and on a
                // load-more alike, and stops the refresh spinner.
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
    public void showError(String errorMsg) {

    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // Reuses the comment-list layout, which must hold every view id that the binding class
        // looks up.
        return R.layout.activity_comment_on_my;
    }
}
