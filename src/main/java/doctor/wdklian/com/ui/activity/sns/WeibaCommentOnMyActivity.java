/*
 * Lists, with swipe-to-refresh, the comments returned by the SNS API for mod Weibo, act
 * user_comments_to_me and type weiba_post. createPresenter builds the SNSBasePresenter that init
 * and searchSingleList use to send requests, so it has to run before them. Replies come back in
 * postRequest as a JSON array of CommentOnMyBean. The bool field decides whether that array
 * replaces the shared list weibaPostBeansbig or is appended to it. The adapter holds that same
 * list, so each change is followed by notifyDataSetChanged.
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
import doctor.wdklian.com.ui.adapter.WeiBaCommentOnMyAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeibaCommentOnMyActivity extends BaseActivity implements SNSBaseView {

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

    /**
     * Not a page number after the first page: searchSingleList stores the last loaded item's feed
     * id here and sends it as max_id.
     */
    private int pageNo = 1;
    /**
     * Sent as count in every request.
     */
    private int pageSize = 10;
    /**
     * Becomes true when an append leaves fewer than 10 items in total; a refresh resets it to
     * false.
     */
    private boolean notmore = false;
    /**
     * While true, the next non-empty reply replaces the list instead of extending it; init and
     * refresh set it to true.
     */
    private boolean bool;

    @BindView(R.id.rl_rt)
    RecyclerView rlRt;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    SNSBasePresenter basePresenter;
    WeiBaCommentOnMyAdapter commentOnMyAdapter;

    /**
     * The adapter is built over this very list, so entries added or cleared here appear on screen
     * after a notify call.
     */
    List<CommentOnMyBean> weibaPostBeansbig = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_on_my;
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public BasePresenter createPresenter() {
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public void init() {
        titlebarTitle.setText("微吧评论");
        bool = true;
        // The request starts from the map returned by getSNSTimeSign, and the listing parameters
        // are added to it before posting.
        Map<String, Object> minimap = AppUtils.getSNSTimeSign();
        minimap.put("mod", "Weibo");
        minimap.put("act", "user_comments_to_me");
        minimap.put("type", "weiba_post");
        minimap.put("count", pageSize);
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), minimap);
        LinearLayoutManager linearLayoutPush = new LinearLayoutManager(mContext);
        linearLayoutPush.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives the list instance itself, not a copy, which is why postRequest
        // edits weibaPostBeansbig directly.
        commentOnMyAdapter = new WeiBaCommentOnMyAdapter(R.layout.item_comment_on_my, weibaPostBeansbig);
        rlRt.setAdapter(commentOnMyAdapter);
        rlRt.setLayoutManager(linearLayoutPush);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both flags makes the reply to this request replace the whole list.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
    }

    // Refresh loads the first page; otherwise the next page starts after the last loaded feed id.
    private void searchSingleList(boolean bool) {
        if (bool) {
            swipeLayout.setRefreshing(true);
        } else {
            // Takes the last item's feed id, e.g. 512 gives max_id=512; the list must be
            // non-empty, or get(-1) throws IndexOutOfBoundsException.
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        swipeLayout.setRefreshing(false);
        Map<String, Object> minimap = AppUtils.getSNSTimeSign();
        minimap.put("mod", "Weibo");
        minimap.put("act", "user_comments_to_me");
        minimap.put("type", "weiba_post");
        minimap.put("count", pageSize);
        // The first page sends no max_id, so the server's default starting point is used.
        if (!bool) {
            minimap.put("max_id", pageNo);
        }
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), minimap);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        // Only titlebar_left is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }

    }

    @Override

    public void getRequest(String str) {

    }

    @Override
    public void postRequest(String str) {
        if (StringUtils.notEmpty(str)) {
            // fastjson maps each array element to a CommentOnMyBean by field name.
            List<CommentOnMyBean> weibaPostBeanList = JSONArray.parseArray(str, CommentOnMyBean.class);
            if (weibaPostBeanList != null && weibaPostBeanList.size() > 0) {
                // In refresh mode the list is replaced and no load-more state changes; only the
                // append branch below touches loadMoreEnd or loadMoreComplete.
                if (bool) {
                    weibaPostBeansbig.clear();
                    if (weibaPostBeanList != null && weibaPostBeanList.size() > 0) {
                        weibaPostBeansbig.addAll(weibaPostBeanList);
                    }

                    commentOnMyAdapter.notifyDataSetChanged();
                } else {
                    weibaPostBeansbig.addAll(weibaPostBeanList);
                    commentOnMyAdapter.notifyDataSetChanged();
                    // The total size is checked, not the reply size: 8 items plus 1 appended gives
                    // 9, which ends loading; 10 plus 5 gives 15, which completes it.
                    if (weibaPostBeansbig.size() < 10) {
                        notmore = true;
                        commentOnMyAdapter.loadMoreEnd();
                    } else {
                        notmore = false;
                        commentOnMyAdapter.loadMoreComplete();
                    }
                }
            } else {
                // An empty or unparsable array clears the shown list in either mode and stops the
                // refresh spinner.
                weibaPostBeansbig.clear();
                commentOnMyAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
            }

        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

}
