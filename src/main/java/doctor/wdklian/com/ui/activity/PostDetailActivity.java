/*
 * Displays one community post and lets the user act on it, loading it either from a pathUrl extra
 * through PostDetailPresenter.getPostDetail or by post_id through SNSBasePresenter's generic GET.
 * Both routes end in setDetail, which parses the JSON into WeiBoDetailBean, keeps it in wbs and
 * weibaBean, and refills the liker and comment lists that the two RecyclerView adapters hold by
 * reference. Delete, like and follow actions send a signed request and, when the reply has status
 * 1, call initData again, so the screen is redrawn from a fresh server copy rather than patched
 * locally. Click handlers that read wbs or weibaBean depend on a detail response having already
 * arrived.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.SNSBaseBean;
import doctor.wdklian.com.bean.WeiBoDetailBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.PostDetailPresenter;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.PostDetailView;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.activity.sns.ForwardingPostActivity;
import doctor.wdklian.com.ui.activity.sns.WeiBaDetailActivity;
import doctor.wdklian.com.ui.adapter.PostDetailCommandAdapter;
import doctor.wdklian.com.ui.adapter.PostDetailDiggerAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.MyImageGetter;
import doctor.wdklian.com.util.MyTagHandler;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows one post with its author, its weiba, the liker row and the comments. It also handles like,
 * follow, comment, reply and share. Every request sends SpUtil.getUUID().
 */
public class PostDetailActivity extends BaseActivity implements PostDetailView, SNSBaseView {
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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.title_line)
    TextView titleLine;
    @BindView(R.id.iv_wb_head)
    CircleImageView ivWbHead;
    @BindView(R.id.tv_wb_name)
    TextView tvWbName;
    @BindView(R.id.tv_wb_focus)
    TextView tvWbFocus;
    @BindView(R.id.tv_wb_cy)
    TextView tvWbCy;
    @BindView(R.id.tv_wb_post)
    TextView tvWbPost;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_digg_count)
    TextView tvDiggCount;
    @BindView(R.id.rl_like)
    RecyclerView rlLike;
    @BindView(R.id.ll_digg)
    LinearLayout llDigg;
    @BindView(R.id.rl_command)
    RecyclerView rlCommand;
    @BindView(R.id.ll_command)
    LinearLayout llCommand;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    /**
     * Built anew on each showPopwindow call; kept in a field only so the cancel button's listener
     * can dismiss the current window.
     */
    private PopupWindow popupWindow;
    /**
     * Generic request presenter; its replies come back through getRequest for GETs and postRequest
     * for POSTs.
     */
    SNSBasePresenter basePresenter;
    /**
     * Read from the intent with a default of 0; it is sent only when pathUrl is empty.
     */
    private int post_id;
    /**
     * Returned from createPresenter and used only for the pathUrl route, whose reply comes back
     * through getPostDetail.
     */
    PostDetailPresenter postDetailPresenter;
    PostDetailDiggerAdapter allDiggAdapter;
    PostDetailCommandAdapter commandAdapter;
    /**
     * This same list instance is handed to allDiggAdapter, so setDetail must clear and addAll into
     * it; assigning a new list would leave the adapter showing the old rows.
     */
    List<WeiBoDetailBean.DiggInfoBean> diggInfoBeans = new ArrayList<>();
    /**
     * Shared with commandAdapter in the same way; item click positions index into it.
     */
    List<WeiBoDetailBean.CommentInfoBean> commentInfoBeans = new ArrayList<>();
    /**
     * Last parsed detail response; null until the first one arrives and replaced whenever
     * setDetail gets a non-empty result.
     */
    WeiBoDetailBean wbs;
    /**
     * Updated only when a response carries a weiba object, so it keeps the previous value
     * otherwise.
     */
    WeiBoDetailBean.WeibaBean weibaBean;
    /**
     * True between sending a follow or unfollow request and handling its reply in getRequest.
     */
    boolean flowDo;
    /**
     * When non-empty it selects the getPostDetail route in initData instead of the post_id
     * request.
     */
    private String pathUrl;

    @Override
    public BasePresenter createPresenter() {
        // Both presenters are created here, but only postDetailPresenter is returned to the base
        // class; basePresenter is reachable only through this field.
        basePresenter = new SNSBasePresenter(this);
        postDetailPresenter = new PostDetailPresenter(this);
        return postDetailPresenter;
    }

    @Override
    public void init() {
        titlebarTitle.setText("帖子详情");
        imgRight2.setVisibility(View.VISIBLE);
        imgRight2.setImageResource(R.mipmap.img_share);
        pathUrl = getIntent().getStringExtra("pathUrl");
        post_id = getIntent().getIntExtra("post_id", 0);

        // The detail is requested before the adapters are created; setDetail uses allDiggAdapter
        // and commandAdapter, so it relies on the reply arriving after the rest of init has run.
        initData();
        // Replaced by LinkMovementMethod in setDetail once the HTML content is set.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        allDiggAdapter = new PostDetailDiggerAdapter(R.layout.item_digg_post_detail, diggInfoBeans);
        rlLike.setAdapter(allDiggAdapter);
        // Likers are laid out as a single horizontal row of avatars.
        LinearLayoutManager likeManager = new LinearLayoutManager(mContext);
        likeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlLike.setLayoutManager(likeManager);

        commandAdapter = new PostDetailCommandAdapter(R.layout.item_command_post_detail, commentInfoBeans);
        rlCommand.setAdapter(commandAdapter);
        LinearLayoutManager commandManager = new LinearLayoutManager(mContext);
        commandManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCommand.setLayoutManager(commandManager);

        commandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A comment written by the signed-in SNS user opens the delete and copy sheet; any
                // other comment opens the reply screen.
                if (commentInfoBeans.get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    showSelfBottomListDialog(commentInfoBeans.get(position));
                } else {
                    // ForwardingPostActivity serves three entry points told apart by sendType: 1
                    // from the share sheet's forward item, 2 from the comment bar, 3 for a reply
                    // to a specific comment.
                    Intent intent = new Intent(PostDetailActivity.this, ForwardingPostActivity.class);
                    intent.putExtra("post_id", wbs.getPost_id());
                    intent.putExtra("sendType", 3);
                    // Takes the element from wbs rather than commentInfoBeans; setDetail copies
                    // that list in order, so the same position gives the same comment.
                    intent.putExtra("commentInfoBean", (Serializable) wbs.getComment_info().get(position));
                    startActivity(intent);
                }


            }
        });
    }

    /**
     * Bottom sheet for the user's own comment, with a delete item that posts delReply and a copy
     * item that puts the comment text on the clipboard.
     */
    private void showSelfBottomListDialog(WeiBoDetailBean.CommentInfoBean commentInfoBean) {
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // Each request starts from the map AppUtils.getSNSTimeSign returns and
                        // adds mod and act, which pick the operation on the shared api.php?app=api
                        // endpoint.
                        Map<String, Object> map = AppUtils.getSNSTimeSign();
                        map.put("mod", "Weiba");
                        map.put("act", "delReply");
                        map.put("comment_id", commentInfoBean.getComment_id());
                        // The reply reaches postRequest, which reloads the whole post on status 1,
                        // so the deleted comment disappears through a fresh detail response.
                        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), map);


                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        StringUtils.copy(PostDetailActivity.this, commentInfoBean.getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * Sends one detail request; which presenter answers depends on whether pathUrl is set, but
     * both replies end in setDetail.
     */
    private void initData() {
        Map<String, Object> map;
        if (StringUtils.notEmpty(pathUrl)) {
            map = AppUtils.getSNSTimeSign();
            // This route sends only the signed map; the post is identified by pathUrl itself.
            postDetailPresenter.getPostDetail(pathUrl, SpUtil.getUUID(), map);
        } else {
            map = AppUtils.getSNSTimeSign();
            map.put("mod", "Weiba");
            map.put("act", "post_detail");
            map.put("id", post_id);
            basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), map);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Only the ids listed here are routed to this method; comment item clicks are handled by the
     * adapter listener set in init.
     */
    @OnClick({R.id.titlebar_left, R.id.img_right2, R.id.rl_weiba_detail, R.id.ll_comment, R.id.tv_wb_focus, R.id.ll_digg, R.id.ll_zan})
    public void onClick(View view) {
        Map<String, Object> map;
        switch (view.getId()) {
            case R.id.img_right2:
                showPopwindow();
                break;
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.tv_wb_focus:
                // Set before the request goes out so getRequest can tell the follow reply apart
                // from a detail reply.
                flowDo = true;
                map = AppUtils.getSNSTimeSign();
                map.put("mod", "Weiba");
                // Follow value 1 sends unFollowWeiba and anything else sends doFollowWeiba;
                // setDetail uses 0 as the test for the follow label.
                if (weibaBean.getFollow() == 1) {
                    map.put("act", "unFollowWeiba");
                } else {
                    map.put("act", "doFollowWeiba");
                }
                map.put("weiba_id", wbs.getWeiba().getWeiba_id());
                // Sent as a GET, so its reply arrives in getRequest rather than postRequest.
                basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), map);
                break;

            case R.id.ll_digg:
                // Opens the full liker list for the post, reachable from the liker row's
                // container.
                Intent intent = new Intent(mContext, DiggListActivity.class);
                intent.putExtra("post_id", wbs.getPost_id());

                mContext.startActivity(intent);
                break;

            case R.id.rl_weiba_detail:
                Intent intent1 = new Intent(mContext, WeiBaDetailActivity.class);
                // The extra keys title and wibaId are read by WeiBaDetailActivity under exactly
                // these spellings.
                intent1.putExtra("title", weibaBean.getWeiba_name());
                intent1.putExtra("wibaId", weibaBean.getWeiba_id());
                mContext.startActivity(intent1);
                break;

            case R.id.ll_comment:
                Intent intent2 = new Intent(this, ForwardingPostActivity.class);
                intent2.putExtra("post_id", wbs.getPost_id());
                intent2.putExtra("sendType", 2);
                startActivity(intent2);

                break;

            case R.id.ll_zan:
                map = AppUtils.getSNSTimeSign();
                map.put("mod", "Weiba");
                // The current is_digg value decides whether this tap removes or adds the like; the
                // icon and count change only after the reload that a status-1 reply triggers.
                if (wbs.getIs_digg() == 1) {
                    map.put("act", "del_post_digg");
                } else {
                    map.put("act", "add_post_digg");
                }
                map.put("weiba_id", wbs.getWeiba().getWeiba_id());
                map.put("post_id", wbs.getPost_id());
                map.put("post_uid", SpUtil.getUID());
                // Sent as a POST, so the reply goes to postRequest.
                basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), map);
                break;
        }
    }

    /**
     * Share sheet with WeChat, QQ and forward items plus cancel, inflated fresh each time the
     * share icon is tapped.
     */
    private void showPopwindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.more_popupwindow, null);
        LinearLayout ll_wx = (LinearLayout) contentView.findViewById(R.id.ll_wx);
        LinearLayout ll_qq = (LinearLayout) contentView.findViewById(R.id.ll_qq);
        LinearLayout ll_zf = (LinearLayout) contentView.findViewById(R.id.ll_zf);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ);
            }
        });
        ll_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PostDetailActivity.this, ForwardingPostActivity.class);
                intent.putExtra("post_id", wbs.getPost_id());
                intent.putExtra("sendType", 1);
                startActivity(intent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the window or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Anchored to the bottom of the screen at full width and content height.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares a web link built from wbs.getPost_id(), with the author's uname in the description;
     * the local pathUrl shadows the field of the same name.
     */
    private void share(SHARE_MEDIA wx) {
        String pathUrl = "http://www.doctorapp.example/index.php?app=h5#/weiba/post/" + wbs.getPost_id();
        String titleText = "来自" + wbs.getUser_info().getUname() + "的分享";
        UMWeb web = new UMWeb(pathUrl);//连接地址
        web.setTitle("示例医疗-医生端");//标题
        web.setThumb(new UMImage(this, R.mipmap.logo));  //缩略图
        web.setDescription(titleText);//描述
        //分享
        new ShareAction(PostDetailActivity.this)
                .setPlatform(wx)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }


    /**
     * Reports the share outcome as a long toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showLongToast("成功了");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showLongToast("失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showLongToast("取消了");
        }
    };

    @Override
    public void showProgressDialog() {
        // progressDialog comes from BaseActivity; the presenters call these two methods around
        // their requests.
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void postRequest(String result) {
        // A result that parses to null is ignored with no message.
        SNSBaseBean snsBaseBean = JSON.parseObject(result, SNSBaseBean.class);
        if (snsBaseBean != null) {
            if (snsBaseBean.getStatus() == 1) {
                // Status 1 means the delete or like succeeded, and the post is fetched again to
                // redraw it; any other status shows the server's msg.
                initData();
            } else {
                ToastUtil.showLongToast(snsBaseBean.getMsg());
            }
        }
    }

    @Override
    public void getRequest(String result) {
        // Two kinds of response arrive here through basePresenter.getRequest: the follow or
        // unfollow result and the post detail. flowDo is set just before a follow request and
        // cleared on the first response without a post_id, so only that one response is read as
        // a status reply and the rest go to setDetail.
        if (flowDo && (!StringUtils.notEmpty(result) || !JSON.parseObject(result).containsKey("post_id"))) {
            flowDo = false;
            // If parsing yields null nothing is shown, although flowDo has already been cleared so
            // the next response is treated as a detail.
            SNSBaseBean snsBaseBean = JSON.parseObject(result, SNSBaseBean.class);
            if (snsBaseBean != null) {
                if (snsBaseBean.getStatus() == 1) {
                    // A successful follow change reloads the post, and the new follow value then
                    // sets the button label in setDetail.
                    initData();
                } else {
                    ToastUtil.showLongToast(snsBaseBean.getMsg());
                }
            }
        } else {
            setDetail(result);
        }

    }

    @Override
    public void getPostDetail(String result) {
        // Reply of the pathUrl route; it needs no flowDo check because follow requests never go
        // through postDetailPresenter.
        setDetail(result);
    }

    /**
     * Empty input or a null parse leaves every view as it was; otherwise wbs is replaced and each
     * section is redrawn from it.
     */
    private void setDetail(String result) {
        if (StringUtils.notEmpty(result)) {
            wbs = JSON.parseObject(result, WeiBoDetailBean.class);
            if (wbs != null) {

                tvTitle.setText(wbs.getTitle());
                // Without user_info the author block and the content are skipped, so they keep
                // whatever the previous response set.
                if (wbs.getUser_info() != null) {
                    Glide.with(this).load(wbs.getUser_info().getAvatar().getAvatar_middle()).into(ivHead);
                    tvName.setText(wbs.getUser_info().getUname());
                    tvClient.setText(wbs.getFrom());
                    // Only month and day are shown, so a post timestamp from any year renders as,
                    // say, 03-15.
                    tvTime.setText(DateUtil.stampToDate(wbs.getPost_time(), "MM-dd"));
                    MyImageGetter imageGetter = new MyImageGetter(this, tvContent);
                    MyTagHandler myTagHandler = new MyTagHandler(this);
                    // The content is server HTML; MyImageGetter is given tvContent and
                    // MyTagHandler handles tags that Html.fromHtml passes on to it.
                    tvContent.setText(Html.fromHtml(wbs.getContent(), imageGetter, myTagHandler));
                    // Switching to LinkMovementMethod makes links and clickable spans in the
                    // rendered HTML respond to taps.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    myTagHandler.setListener(new MyTagHandler.onImageClickListener() {
                        @Override
                        public void onImageClickListener(String path) {
                            // A tapped image path opens in the ImagePreview viewer.
                            ImagePreview.getInstance().setContext(PostDetailActivity.this).setImage(path).start();
                        }
                    });
                }
                if (wbs.getWeiba() != null) {
                    weibaBean = wbs.getWeiba();
                    Glide.with(this).load(weibaBean.getAvatar_middle()).into(ivWbHead);
                    tvWbName.setText(weibaBean.getWeiba_name());
                    tvWbCy.setText("成员 " + weibaBean.getFollower_count());
                    tvWbPost.setText("帖子 " + weibaBean.getThread_count());
                    // The follow button is hidden when the weiba's owner uid equals the signed-in
                    // SNS uid.
                    if (weibaBean.getUid() == SpUtil.getSNS_UID()) {
                        tvWbFocus.setVisibility(View.GONE);
                    } else {
                        tvWbFocus.setVisibility(View.VISIBLE);
                        // Follow value 0 shows the follow label and any other value shows the
                        // unfollow label.
                        if (weibaBean.getFollow() == 0) {
                            tvWbFocus.setText("+关注");
                        } else {
                            tvWbFocus.setText("取消关注");
                        }
                    }
                }
                // Is_digg 1 selects the filled like icon and any other value the empty one.
                ivZan.setImageDrawable(getResources().getDrawable(wbs.getIs_digg() == 1 ? R.mipmap.icon_is_digg_01 : R.mipmap.icon_no_digg_01));
                tvZanCount.setText(String.valueOf(wbs.getPraise()));
                tvCommentCount.setText(String.valueOf(wbs.getReply_count()));
                // Cleared before the size check so an empty digg_info leaves no stale likers; in
                // that branch the row is hidden rather than the adapter notified.
                diggInfoBeans.clear();
                if (wbs.getDigg_info() != null && wbs.getDigg_info().size() > 0) {
                    llLike.setVisibility(View.VISIBLE);
                    llDigg.setVisibility(View.VISIBLE);
                    diggInfoBeans.addAll(wbs.getDigg_info());
                    // The post id is handed to the adapter before the refresh so the redrawn rows
                    // carry the current post.
                    allDiggAdapter.setPostId(wbs.getPost_id());
                    allDiggAdapter.notifyDataSetChanged();
                    // This count is the length of digg_info, while tvZanCount shows praise; with
                    // praise 12 and five listed likers the screen shows 12 and 5.
                    tvDiggCount.setText(wbs.getDigg_info().size() + "");
                } else {
                    llLike.setVisibility(View.GONE);
                    llDigg.setVisibility(View.GONE);
                }
                // Comment list follows the same clear-then-refill rule, and an empty list swaps
                // the RecyclerView for the hint text.
                commentInfoBeans.clear();
                if (wbs.getComment_info() != null && wbs.getComment_info().size() > 0) {
                    rlCommand.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    commentInfoBeans.addAll(wbs.getComment_info());
                    commandAdapter.notifyDataSetChanged();
                } else {
                    rlCommand.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
