/*
 * Shows one weiba board: a header with avatar, name, counts and intro, and a list of its posts.
 * init reads the board id and title from the launching Intent, attaches the adapter to the shared
 * weibaPostBeansbig list, hooks pull-to-refresh and requests the detail. Each detail request goes
 * through basePresenter.postRequest, and its reply comes back to postRequest. That method parses
 * the reply with fastjson, picks the followed or unfollowed layout, and replaces or appends posts
 * depending on bool. Follow and unfollow requests go through getRequest instead, and a status of 1
 * in the reply triggers initData to reload the board.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.LifecycleTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.SNSBaseBean;
import doctor.wdklian.com.bean.WeibaDetailBean;
import doctor.wdklian.com.custom.PopupDialog;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.WeibaDetailAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements SNSBaseView so the presenter can hand replies back through postRequest and
 * getRequest, and can use bindLifecycle and the progress dialog hooks.
 */
public class WeiBaDetailActivity extends BaseActivity implements SNSBaseView {


    /**
     * Each bound view field is filled by WeiBaDetailActivity_ViewBinding's constructor and reset
     * to null by its unbind, so none can be read after unbind.
     */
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
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.ll01)
    LinearLayout ll01;
    @BindView(R.id.tv_jj)
    TextView tvJj;
    @BindView(R.id.rl_rt)
    RecyclerView rlRt;
    @BindView(R.id.tv_flow)
    TextView tvFlow;
    @BindView(R.id.tv_run)
    TextView tvRun;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.ll_jj)
    LinearLayout llJj;
    @BindView(R.id.ll_hearder)
    LinearLayout llHearder;
    @BindView(R.id.floa_button)
    FloatingActionButton floaButton;
    @BindView(R.id.view)
    View view;

    /**
     * Assigned in createPresenter and reused by every request this screen sends, so initData
     * depends on createPresenter having run.
     */
    SNSBasePresenter basePresenter;
    WeibaDetailAdapter weibaDetailAdapter;
    /**
     * Starts at 1, but on load-more it is overwritten with the last post's feed_id and sent as
     * max_id, so it then holds a post id rather than a page number.
     */
    private int pageNo = 1;
    /**
     * Sent as "count" in every detail request.
     */
    private int pageSize = 20;
    private boolean notmore = false;
    /**
     * Taken from the "wibaId" Intent extra, or 0 when the extra is absent.
     */
    private int wibaId;
    /**
     * When true, the next detail reply replaces the list; when false, it is appended to it.
     */
    private boolean bool;
    private String title;
    /**
     * The most recently parsed detail reply; null until the first reply arrives, and later clicks
     * read the board id from it.
     */
    WeibaDetailBean weibaDetailBean;
    /**
     * Passed to the adapter by reference, so changes made here appear only after
     * notifyDataSetChanged is called.
     */
    List<WeibaDetailBean.WeibaPostBean> weibaPostBeansbig = new ArrayList<>();


    @OnClick({R.id.floa_button, R.id.titlebar_left, R.id.tv_flow, R.id.tv_focus, R.id.tv_run})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floa_button:
                Intent intent = new Intent(this, CreatePostActivity.class);
                // The board id comes from the latest parsed reply, not from wibaId.
                intent.putExtra("weiba_id", weibaDetailBean.getWeiba_info().getWeiba_id());
                startActivity(intent);
                break;
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.tv_flow:
                // Taps that come before any detail reply has been parsed are ignored, since the
                // board id is read from that reply.
                if (weibaDetailBean == null || weibaDetailBean.getWeiba_info() == null) {
                    break;
                }
                // The signed base map gets mod, act and weiba_id added; the reply arrives in
                // getRequest, which reloads the board on success.
                Map<String, Object> param = AppUtils.getSNSTimeSign();
                param.put("mod", "Weiba");
                param.put("act", "doFollowWeiba");
                param.put("weiba_id", weibaDetailBean.getWeiba_info().getWeiba_id());
                basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), param);
                break;
            case R.id.tv_focus:
                // Only the confirm button sends unFollowWeiba; the cancel listener does nothing.
                PopupDialog.create(this, "", "确定取消关注？",
                        "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Object> param = AppUtils.getSNSTimeSign();
                                param.put("mod", "Weiba");
                                param.put("act", "unFollowWeiba");
                                param.put("weiba_id", weibaDetailBean.getWeiba_info().getWeiba_id());
                                basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), param);
                            }
                        }, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, true, true, false).show();

                break;
            case R.id.tv_run:
                startActivity(new Intent(this, WalkActivity.class));
                break;
        }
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
        // The title goes straight into the title bar, and wibaId identifies the board in every
        // detail request.
        title = getIntent().getStringExtra("title");
        wibaId = getIntent().getIntExtra("wibaId", 0);
        titlebarTitle.setText(title);
        // Starting with bool set to true makes the first reply fill the list from scratch.
        bool = true;
        initData();
        LinearLayoutManager manage = new LinearLayoutManager(mContext);
        manage.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter wraps the same list instance that postRequest clears and fills.
        weibaDetailAdapter = new WeibaDetailAdapter(R.layout.item_weiba_detail, weibaPostBeansbig);
        rlRt.setAdapter(weibaDetailAdapter);
        rlRt.setLayoutManager(manage);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets both flags, then fetches the first page without max_id, so the
                // reply replaces the list.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weiba_detail;
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Requests the first page of the board, with no max_id. It is called from init, from onResume
     * and after a successful follow or unfollow, and its reply is handled in postRequest.
     */
    private void initData() {
        Map<String, Object> param = AppUtils.getSNSTimeSign();
        param.put("mod", "Weiba");
        param.put("act", "detail");
        param.put("weiba_id", wibaId);
        param.put("count", pageSize);
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), param);
    }

    @Override
    protected void onResume() {
        // Reloading each time the screen returns also brings in posts made in CreatePostActivity.
        super.onResume();
        initData();
    }

    /**
     * 微吧帖子列表
     *
     * @param isFresh true 下拉刷新
     *                false 上拉加载
     */
    private void searchSingleList(final boolean isFresh) {
        // On load-more the list must hold at least one post, or get(size - 1) throws. For example,
        // if the last post has feed_id 512, the request carries max_id 512.
        if (isFresh) {
            //下拉刷新
            swipeLayout.setRefreshing(true);
        } else {
            //取出列表最后一条的 id 作为 max_id 去进行加载更多
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        // The spinner is cleared here, before the request is sent, so it does not keep running
        // while the reply is awaited.
        swipeLayout.setRefreshing(false);
        Map<String, Object> param = AppUtils.getSNSTimeSign();
        param.put("mod", "Weiba");
        param.put("act", "detail");
        param.put("weiba_id", wibaId);
        param.put("count", pageSize);
        if (!isFresh) {
            param.put("max_id", pageNo);
        }
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), param);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void postRequest(String response) {
        if (StringUtils.notEmpty(response)) {
            weibaDetailBean = JSON.parseObject(response, WeibaDetailBean.class);
            // This is null when parsing yields nothing or the reply has no weiba_post.
            List<WeibaDetailBean.WeibaPostBean> weibaPostBeans = weibaDetailBean != null ? weibaDetailBean.getWeiba_post() : null;
            if (weibaDetailBean != null) {
                // A follow value of exactly 1 selects the followed layout: intro and bottom bar
                // hidden, the FAB and unfollow control shown, and white text over an image header.
                // Any other value shows the reverse, with grey text on white.
                if (weibaDetailBean.getFollow() == 1) {
                    llJj.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    floaButton.setVisibility(View.VISIBLE);
                    tvName.setTextColor(Color.WHITE);
                    tvTime.setTextColor(Color.WHITE);
                    tvFocus.setVisibility(View.VISIBLE);
                    view.setVisibility(view.VISIBLE);
                    llHearder.setBackgroundResource(R.mipmap.bg_weiba_detail_header);
                } else {
                    llJj.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    floaButton.setVisibility(View.GONE);
                    tvName.setTextColor(Color.parseColor("#999999"));
                    tvTime.setTextColor(Color.parseColor("#999999"));
                    tvFocus.setVisibility(View.GONE);
                    llHearder.setBackgroundColor(Color.WHITE);
                    view.setVisibility(view.GONE);
                }
                WeibaDetailBean.WeibaInfoBean weibaInfoBean = weibaDetailBean.getWeiba_info();
                if (weibaInfoBean != null) {
                    // Avatar, name and counts are set only when the avatar URL is non-empty; the
                    // intro below is set either way.
                    if (StringUtils.notEmpty(weibaInfoBean.getAvatar_middle())) {
                        Glide.with(this).load(weibaInfoBean.getAvatar_middle()).into(ivHead);
                        tvName.setText(weibaInfoBean.getWeiba_name());
                        tvTime.setText("关注  " + weibaDetailBean.getFollow());
                        // The post count shown is the size of this reply's list, not a board-wide
                        // total.
                        if (weibaPostBeans != null && weibaPostBeans.size() > 0) {
                            tvClient.setText("帖子  " + weibaDetailBean.getWeiba_post().size());
                        } else {
                            tvClient.setText("帖子  " + 0);
                        }

                    }
                    tvJj.setText(weibaInfoBean.getIntro());
                }
            }

            if (weibaPostBeans != null && weibaPostBeans.size() > 0) {
                // Replace on refresh or first load; otherwise append after the existing posts.
                if (bool) {
                    weibaPostBeansbig.clear();
                    if (weibaPostBeans != null && weibaPostBeans.size() > 0) {
                        weibaPostBeansbig.addAll(weibaDetailBean.getWeiba_post());
                    }
                    weibaDetailAdapter.notifyDataSetChanged();
                } else {
                    weibaPostBeansbig.addAll(weibaPostBeans);
                    weibaDetailAdapter.notifyDataSetChanged();
                    // The size is checked on the combined list after appending. For example, 8
                    // items in total ends load-more, while 25 marks the load complete.
                    if (weibaPostBeansbig.size() < 10) {
                        notmore = true;
                        weibaDetailAdapter.loadMoreEnd();
                    } else {
                        notmore = false;
                        weibaDetailAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A missing or empty post list clears whatever was shown.
                weibaPostBeansbig.clear();
                weibaDetailAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
            }


        }

    }

    @Override
    public void getRequest(String response) {
        if (StringUtils.notEmpty(response)) {
            SNSBaseBean baseBean = JSON.parseObject(response, SNSBaseBean.class);
            if (baseBean != null) {
                if (baseBean.getStatus() == 1) {
                    initData();
                } else {
                    ToastUtil.showLongToast(baseBean.getMsg());
                }
            }
        }

    }

    @Override
    public void showProgressDialog() {
        // progressDialog is inherited, since it is not declared in this class.
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }
}
