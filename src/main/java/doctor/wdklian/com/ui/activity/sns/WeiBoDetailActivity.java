package doctor.wdklian.com.ui.activity.sns;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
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
import doctor.wdklian.com.bean.FllowBean;
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.custom.ListFaceView;
import doctor.wdklian.com.custom.MyGridView;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.PostPresenter;
import doctor.wdklian.com.mvp.view.PostView;
import doctor.wdklian.com.ui.activity.DiggListActivity;
import doctor.wdklian.com.ui.activity.PostDetailActivity;
import doctor.wdklian.com.ui.activity.VideoPlayActivity;
import doctor.wdklian.com.ui.adapter.ChildImageAdapter;
import doctor.wdklian.com.ui.adapter.WeiboDetailCommandAdapter;
import doctor.wdklian.com.ui.adapter.WeiboDetailDiggerAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.ReceiverUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微伴详情
 */

public class WeiBoDetailActivity extends BaseActivity implements PostView {
    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    private int feed_id;
    @BindView(R.id.titlebar_title)
    CircleImageView titlebarTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.tv_content)
    RichTextView tvContent;
    @BindView(R.id.tv_resource_title)
    TextView tvResourceTitle;
    @BindView(R.id.tv_resource_time)
    TextView tvResourceTime;
    @BindView(R.id.tv_resource_content)
    RichTextView tvResourceContent;
    @BindView(R.id.tv_resource_from)
    TextView tvResourceFrom;
    @BindView(R.id.ll_resource)
    LinearLayout llResource;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.video_view)
    JCVideoPlayerStandard videoView;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.like_rl)
    RecyclerView likeRl;
    @BindView(R.id.tv_digg)
    TextView tvDigg;
    @BindView(R.id.ll_digg)
    RelativeLayout llDigg;
    @BindView(R.id.tv_command_hint)
    TextView tvCommandHint;
    @BindView(R.id.iv_weibo_comment_bg)
    ImageView ivWeiboCommentBg;
    @BindView(R.id.command_rl)
    RecyclerView commandRl;
    @BindView(R.id.ll_like_command)
    LinearLayout llLikeCommand;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.tv_conmand)
    TextView tvConmand;
    @BindView(R.id.iv_digg)
    ImageView ivDigg;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.face_view)
    ListFaceView faceView;
    @BindView(R.id.traceroute_rootview)
    RelativeLayout tracerouteRootview;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    PostPresenter postPresenter;
    private BottomSheetDialog dialog;
    /**
     * 0 = not followed, 1 = followed, from the launching intent.
     */
    private int isfouce;
    /**
     * Shows a toast for the share result. Nothing else depends on it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showLongToast("成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showLongToast("失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showLongToast("取消了");
        }
    };
    WeiBoBean weiBoBean;
    /**
     * True when the current user's uid is in the digger list. Reset before each like tap.
     */
    private boolean doFlag;
    WeiboDetailCommandAdapter allCommandAdapter;
    WeiboDetailDiggerAdapter allDiggAdapter;
    /**
     * Set when "评论" is chosen on another user's comment, together with commentInfoBean. It is read
     * when the comment is sent.
     */
    private boolean isReply;
    WeiBoBean.CommentInfoBean commentInfoBean;
    private String replyContent;
    private PopupWindow popupWindow;

    @Override
    public BasePresenter createPresenter() {
        postPresenter = new PostPresenter(this);
        return postPresenter;
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getAllPost(String jsonData) {

    }

    /**
     * Status 0 shows the server message and broadcasts CODE_ERROR with code 403. Any other status
     * hides the follow button, for both follow and unfollow. An empty response does nothing.
     */
    @Override
    public void setFlowing(String data) {
        if (StringUtils.notEmpty(data)) {
            FllowBean fllowBean = JSON.parseObject(data, FllowBean.class);
            if (fllowBean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                tvGz.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On success the whole detail is reloaded so the like icon, count and digger list are rebuilt
     * from the server. An empty response shows a failure toast.
     */
    @Override
    public void setDigg(String data) {
        if (StringUtils.notEmpty(data)) {
            FllowBean fllowBean = JSON.parseObject(data, FllowBean.class);
            if (fllowBean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                initData();
            }
        } else {
            ToastUtil.showLongToast("操作失败");
        }
    }

    @Override
    public void sendCommand(String data) {
        if (StringUtils.notEmpty(data)) {
            FllowBean fllowBean = JSON.parseObject(data, FllowBean.class);
            // Here only status 1 counts as success, whereas setFlowing and setDigg treat only 0 as
            // failure.
            if (fllowBean.getStatus() == 1) {
                etComment.setText("");
                SpannableString ss = new SpannableString("请输入评论...");
                // The default hint is restored, replacing any "回复@…" hint set for a reply.
                etComment.setHint(ss);
                isReply = false;
                initData();
            } else {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            }

        }
    }

    /**
     * The detail is reloaded whatever the response holds.
     */
    @Override
    public void deleteCommand(String data) {
        initData();
    }

    /**
     * Rebuilds the whole detail view from a fresh JSON response. Every reload after a like,
     * comment or delete ends up here.
     */
    @Override
    public void getWeiboDetail(String data) {
        if (StringUtils.notEmpty(data)) {
            weiBoBean = JSON.parseObject(data, WeiBoBean.class);
            if (weiBoBean != null) {
                Glide.with(this).load(weiBoBean.getUser_info().getAvatar().getAvatar_middle()).into(titlebarTitle);
                tvName.setText(weiBoBean.getUser_info().getUname());
            }
            // With a source URL, the shared-link block is shown instead of the plain content view.
            if (StringUtils.notEmpty(weiBoBean.getSource_url())) {
                //显示来自的内容
                llResource.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                tvResourceTitle.setText(weiBoBean.getTitle());
                tvResourceContent.setText(weiBoBean.getContent());
                if (StringUtils.notEmpty(weiBoBean.getSource_name())) {
                    tvResourceFrom.setVisibility(View.VISIBLE);
                    tvResourceFrom.setText("来自 " + weiBoBean.getSource_name());
                } else {
                    tvResourceFrom.setVisibility(View.GONE);
                }
            } else {
                llResource.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
            }

            //回复的微伴数据
            if ("repost".equals(weiBoBean.getType())) {
                //回复的微伴
                String sourceString = JSON.toJSONString(weiBoBean.getSource_info());
                if (StringUtils.notEmpty(sourceString)) {
                    WeiBoBean.SourceInfoBean sourceInfoBean = JSON.parseObject(sourceString, WeiBoBean.SourceInfoBean.class);
                    if (sourceInfoBean != null) {
                        llResource.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.VISIBLE);
                        tvResourceTime.setVisibility(View.VISIBLE);
                        tvResourceTitle.setText(sourceInfoBean.getUser_info().getUname());
                        tvResourceTime.setText(DateUtil.stampToDate(sourceInfoBean.getPublish_time(), "yyyy-MM-dd"));
                        if (StringUtils.notEmpty(sourceInfoBean.getContent())) {
                            StringUtils.initEnjo(mContext, weiBoBean.getContent());
                            initAtAndTopic(tvResourceContent, sourceInfoBean.getContent());

                        }
                    }
                }
            }

            // This block also runs for "repost" items, so its title and source line override those
            // set just above. An empty source serializes as "[]" and is skipped.
            if (weiBoBean.getSource_info() != null) {
                //回复的帖子
                String sourceString = JSON.toJSONString(weiBoBean.getSource_info());
                if (StringUtils.notEmpty(sourceString) && !"[]".equals(sourceString)) {
                    WeiBoBean.PostSourceInfoBean sourceInfoBean = JSON.parseObject(sourceString, WeiBoBean.PostSourceInfoBean.class);
                    if (sourceInfoBean != null) {
                        llResource.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.VISIBLE);
                        if (StringUtils.notEmpty(sourceInfoBean.getTitle())) {
                            tvResourceTitle.setText(sourceInfoBean.getTitle());
                        } else {
                            tvResourceTitle.setText(sourceInfoBean.getUser_info().getUname());
                        }
                        if (StringUtils.notEmpty(sourceInfoBean.getContent())) {
                            StringUtils.initEnjo(mContext, sourceInfoBean.getContent());
                            initAtAndTopic(tvResourceContent, sourceInfoBean.getContent());
                        }
                        if (StringUtils.notEmpty(sourceInfoBean.getSource_name())) {
                            tvResourceFrom.setVisibility(View.VISIBLE);
                            tvResourceFrom.setText("来自 " + sourceInfoBean.getSource_name());
                        } else {
                            tvResourceFrom.setVisibility(View.GONE);
                        }
                    }
                }
            }

            if (StringUtils.notEmpty(weiBoBean.getContent())) {
                StringUtils.initEnjo(mContext, weiBoBean.getContent());
                initAtAndTopic(tvContent, weiBoBean.getContent());
            } else {
                tvContent.setText("");
            }

            //图片和视频：与列表一样，点图片预览大图；host 为 1 的视频就地播放，其余进播放页
            final List<String> bigImgUrls = new ArrayList<>();
            List<String> smallImgUrls = new ArrayList<>();
            String attachString = JSON.toJSONString(weiBoBean.getAttach_info());
            gridView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            flVideo.setVisibility(View.GONE);
            if ("postimage".equals(weiBoBean.getType())) {
                for (WeiBoBean.AttachInfoBean bean : JSON.parseArray(attachString, WeiBoBean.AttachInfoBean.class)) {
                    bigImgUrls.add(bean.getAttach_middle());
                    smallImgUrls.add(bean.getAttach_small());
                }
                gridView.setVisibility(View.VISIBLE);
                gridView.setAdapter(new ChildImageAdapter(mContext, smallImgUrls));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ImagePreview.getInstance().setContext(mContext).setIndex(position).setImageList(bigImgUrls).start();
                    }
                });
            } else if ("postvideo".equals(weiBoBean.getType())) {
                final WeiBoBean.AttachInfoBean video = JSON.parseObject(attachString, WeiBoBean.AttachInfoBean.class);
                if ("1".equals(video.getHost())) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setUp(video.getFlashvar(), 0, "");
                    Glide.with(this).load(video.getFlashimg()).into(videoView.thumbImageView);
                } else {
                    flVideo.setVisibility(View.VISIBLE);
                    Glide.with(this).load(video.getFlashimg()).into(ivVideo);
                    flVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoPlayActivity.show(mContext, video.getSource());
                        }
                    });
                }
            }

            // The follow button's state comes only from the "isfouce" extra passed in, not from
            // the response.
            if (isfouce == 1) {
                tvGz.setVisibility(View.GONE);
            } else {
                tvGz.setVisibility(View.VISIBLE);
            }
            // A new adapter and layout manager are created on every reload. The adapter keeps a
            // reference to this list, so filling it afterwards still shows.
            final List<WeiBoBean.DiggUsersBean> allPostBeen = new ArrayList<>();
            allDiggAdapter = new WeiboDetailDiggerAdapter(R.layout.item_digg_post_detail, allPostBeen);
            likeRl.setAdapter(allDiggAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            likeRl.setLayoutManager(manager);
            allPostBeen.clear();
            if (weiBoBean.getDigg_users() != null && weiBoBean.getDigg_users().size() > 0) {
                allPostBeen.addAll(weiBoBean.getDigg_users());
                llDigg.setVisibility(View.VISIBLE);
                allDiggAdapter.notifyDataSetChanged();
                // is_digg is recomputed from the digger list whenever that list is non-empty. If
                // the current user is third, the first two passes set 0 and the third sets 1 and
                // stops. An empty list keeps the server's value.
                for (WeiBoBean.DiggUsersBean diggUsersBean : weiBoBean.getDigg_users()) {
                    if (diggUsersBean.getUid() == SpUtil.getSNS_UID()) {
                        weiBoBean.setIs_digg(1);
                        break;
                    } else {
                        weiBoBean.setIs_digg(0);
                    }
                }
            } else {
                llDigg.setVisibility(View.GONE);
            }
            tvDigg.setText(weiBoBean.getDigg_count() + "人喜欢");
            /*
            评论的数据
             */
            final List<WeiBoBean.CommentInfoBean> allPostBeen1 = new ArrayList<>();
            allCommandAdapter = new WeiboDetailCommandAdapter(R.layout.item_weibo_all_command, allPostBeen1);
            commandRl.setAdapter(allCommandAdapter);
            LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
            manager1.setOrientation(LinearLayoutManager.VERTICAL);
            commandRl.setLayoutManager(manager1);
            allPostBeen1.clear();
            if (weiBoBean.getComment_info() != null && weiBoBean.getComment_info().size() > 0) {
                allPostBeen1.addAll(weiBoBean.getComment_info());
                commandRl.setVisibility(View.VISIBLE);
                allCommandAdapter.notifyDataSetChanged();
            } else {
                commandRl.setVisibility(View.GONE);
            }
            // A zero count shows "评论0".
            if (weiBoBean.getComment_count() > 0) {
                tvCommandHint.setText("评论" + weiBoBean.getComment_count());
            } else {
                tvCommandHint.setText("评论0");
            }
        }
        if (weiBoBean == null || allCommandAdapter == null) {
            return;
        }
        if (weiBoBean.getIs_digg() == 1) {
            ivDigg.setImageResource(R.mipmap.ic_share_detail_like_blue);
        } else {
            ivDigg.setImageResource(R.mipmap.img_no_like);
        }
        // The adapter list is a copy of comment_info in the same order, so the click position
        // indexes comment_info directly. The user's own comments get delete/copy, and others get
        // reply/copy.
        allCommandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (weiBoBean.getComment_info().get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    showSelfBottomListDialog(weiBoBean.getComment_info().get(position));
                } else {
                    showBottomListDialog(weiBoBean.getComment_info().get(position), position);
                }

            }
        });
    }

    private void initAtAndTopic(final RichTextView tvResourceContent, String content) {
        tvResourceContent.setText(Html.fromHtml(content));
        List<String> list = new ArrayList<>();
        Pattern urlPattern = Pattern.compile("[a-zA-z]+://[^\\s]*");
        Matcher matcher = urlPattern.matcher(content);
        while (matcher.find()) {
            int lenstart = "&uid=".length();
            int uidIndex = matcher.group().indexOf("&uid=");
            int start = uidIndex + lenstart;
            if (uidIndex >= 0 && start <= matcher.group().length() - 1) {
                list.add(matcher.group().substring(start, matcher.group().length() - 1));
            }
        }


        // The trailing space lets the fallback pattern "@.*? " match a mention at the very end of
        // the text.
        String content1 = tvResourceContent.getText().toString() + " ";

        // Mentions are found in the rendered plain text, not in the raw HTML the ids came from.
        // The nth mention is paired with the nth URL id, so both lists must keep the same order.
        Pattern p = Pattern.compile("@.*?\uFF1A"); //点 => @中文名字：
        Matcher m = p.matcher(content1);

        List<UserModel> atUserList = new ArrayList<>();
        if (StringUtils.notEmpty(content1)) {
            int position = 0;
            atUserList.clear();
            while (m.find()) {
                // This inserts a space after each full-width-colon mention. The matcher keeps
                // scanning the string it was built on, so the replacements do not shift its
                // positions.
                content1 = content1.replace(m.group(), m.group() + " ");

                UserModel user = new UserModel();
                user.setUser_id("" + (position < list.size() ? list.get(position) : "0"));  //后台user_id，点击需要；无链接时为 0，与列表相同
                // The name keeps the closing full-width colon: "@张三：" gives "张三：".
                user.setUser_name(m.group().substring(1, m.group().length()));
                atUserList.add(user);
                position++;
            }
            // The fallback runs only when the colon pass found nothing, so position is still 0
            // here and ids are taken again from the first URL.
            if (atUserList.size() == 0) {  //没有以全角冒号结尾的@时，按空格结尾匹配
                Pattern p1 = Pattern.compile("@.*? ");
                Matcher m1 = p1.matcher(content1);
                while (m1.find()) {
                    UserModel user = new UserModel();
                    user.setUser_id("" + (position < list.size() ? list.get(position) : "0"));  //后台user_id，点击需要；无链接时为 0，与列表相同
                    // Both the "@" and the closing space are stripped: "@Li " gives "Li".
                    user.setUser_name(m1.group().substring(1, m1.group().length() - 1));
                    atUserList.add(user);
                    position++;
                }
            }

        }


        Pattern p1 = Pattern.compile("#[^#]+#"); // #话题#
        Matcher m1 = p1.matcher(content1);

        List<TopicModel> topicUserList = new ArrayList<>();
        while (m1.find()) {
            TopicModel topicModel = new TopicModel();
            // "#abc#" gives the topic name "abc".
            topicModel.setTopicName(m1.group().substring(1, m1.group().length() - 1));
            // This id is "333" followed by the string form of a fresh Random object, so it differs
            // from topic to topic. The click handler below uses only the topic name.
            topicModel.setTopicId("333" + new Random());
            topicUserList.add(topicModel);
        }


        SpanAtUserCallBack callBack = new SpanAtUserCallBack() {
            @Override
            public void onClick(View view, UserModel activeEntity) {
                // An empty user id opens the profile with id 0.
                int user_id = StringUtils.isEmpty(activeEntity.getUser_id()) ? 0 : Integer.parseInt(activeEntity.getUser_id());
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", user_id);
                mContext.startActivity(intent);
            }
        };

        SpanTopicCallBack topicCallBack = new SpanTopicCallBack() {
            @Override
            public void onClick(View widget, TopicModel topicModel) {
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("title", topicModel.getTopicName());
                mContext.startActivity(intent);
                tvResourceContent.setHighlightColor(Color.TRANSPARENT);
            }
        };

        tvResourceContent.setSpanAtUserCallBackListener(callBack);
        tvResourceContent.setSpanTopicCallBackListener(topicCallBack);

        // The spans are built on content1, including the inserted spaces, so it replaces the
        // HTML-rendered text set above.
        tvResourceContent.setRichText(content1, atUserList, topicUserList);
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
    public int getLayoutId() {
        return R.layout.activity_weibo_detail;
    }

    @Override
    public void init() {
        imgRight2.setVisibility(View.VISIBLE);
        imgRight2.setImageResource(R.mipmap.img_share);
        // Without the extra, feed_id is 0 and that id is requested.
        feed_id = getIntent().getIntExtra("feed_id", 0);
        // Decides whether the follow button is shown. Only the value 1 hides it.
        isfouce = getIntent().getIntExtra("isfouce", 0); //是否关注  0：未关注 1：已关注
        initData();

        etComment.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imgFace.setVisibility(View.VISIBLE);
                ivDigg.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                tvConmand.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // Emoji picked in the face panel go into the comment box.
        faceView.initSmileView(etComment);
    }

    /**
     * Requests the detail for feed_id. The answer arrives in getWeiboDetail.
     */
    private void initData() {
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("mod", "Weibo");
        map.put("act", "weibo_detail");
        map.put("feed_id", feed_id);
        postPresenter.getWeiboDetail("api.php?app=api", SpUtil.getUUID(), map);
    }

    @Override
    public void showError(String msg) {

    }

    @OnClick({R.id.titlebar_left, R.id.tv_gz, R.id.iv_digg, R.id.ll_resource, R.id.ll_digg, R.id.tv_conmand, R.id.iv_share, R.id.img_face, R.id.traceroute_rootview, R.id.img_right2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right2:
                //分享
                showPopwindow();
                break;
            case R.id.traceroute_rootview:
                AppUtils.hideSoftKeyboard(this, etComment);
                break;
            case R.id.img_face:
                //表情
                if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                    imgFace.setImageResource(R.mipmap.face_bar);
                    AppUtils.showSoftKeyborad(this, etComment);
                } else {
                    AppUtils.hideSoftKeyboard(this, etComment);
                    faceView.setVisibility(View.VISIBLE);
                    imgFace.setImageResource(R.mipmap.key_bar);

                }

                break;
            case R.id.tv_conmand:
                //回复内容
                replyContent = etComment.getText().toString();
                if (StringUtils.isEmpty(replyContent)) {
                    ToastUtil.showLongToast("请输入评论");
                    return;
                }
                // Restores the idle bottom bar before sending.
                imgFace.setVisibility(View.GONE);
                ivDigg.setVisibility(View.VISIBLE);
                ivShare.setVisibility(View.VISIBLE);
                tvConmand.setVisibility(View.GONE);
                faceView.setVisibility(View.GONE);

                Map<String, Object> map = AppUtils.getSNSTimeSign();
                // Reply mode is set only from the other-user comment dialog. commentInfoBean is the
                // comment chosen in that dialog.
                if (isReply) {
                    map.put("feed_id", weiBoBean.getFeed_id());  //微伴id
                    map.put("to_comment_id", commentInfoBean.getComment_id());
                    // The prefix matches the hint shown in reply mode: "回复@name：" plus the typed
                    // text.
                    map.put("content", "回复@" + commentInfoBean.getUser_info().getUname() + "：" + replyContent);
                } else {
                    map.put("feed_id", weiBoBean.getFeed_id());  //微伴id
                    map.put("content", replyContent);
                }
                map.put("api_type", "sociax");
                map.put("from", SpUtil.getSNS_UID());
                map.put("act", "comment_weibo");
                map.put("mod", "Weibo");
                postPresenter.sendCommand("api.php?app=api", SpUtil.getUUID(), map);
                break;
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.ll_digg:
                Intent intent1 = new Intent(mContext, DiggListActivity.class);
                intent1.putExtra("feed_id", weiBoBean.getFeed_id());
                mContext.startActivity(intent1);
                break;
            case R.id.tv_gz:
                //关注或者取消关注
                WeiBoBean.UserInfoBean userInfoBean = weiBoBean.getUser_info();
                Map<String, Object> map1 = AppUtils.getSNSTimeSign();
                map1.put("user_id", weiBoBean.getUser_info().getUid());
                map1.put("mod", "User");
                // following == 0 sends follow, and any other value sends unfollow.
                if (userInfoBean.getFollow_state().getFollowing() == 0) {
                    map1.put("act", "follow");
                } else {
                    map1.put("act", "unfollow");
                }
                postPresenter.setFlowing("api.php?app=api", SpUtil.getUUID(), map1);
                break;
            case R.id.iv_digg:
                Map<String, Object> map2 = AppUtils.getSNSTimeSign();
                map2.put("feed_id", weiBoBean.getFeed_id());
                map2.put("mod", "Weibo");
                //是否点过赞
                doFlag = false;
                if (weiBoBean.getDigg_users() != null) {
                    for (WeiBoBean.DiggUsersBean diggUsersBean : weiBoBean.getDigg_users()) {
                        if (diggUsersBean.getUid() == SpUtil.getSNS_UID()) {
                            doFlag = true;
                            break;
                        }
                    }
                }
                if (doFlag) {
                    map2.put("act", "undigg_weibo");
                } else {
                    map2.put("act", "digg_weibo");
                }
                postPresenter.setDigg("api.php?app=api", SpUtil.getUUID(), map2);
                break;
            case R.id.iv_share:
                // feed_content stays null when the feed has no content, and the forward screen
                // gets a null "forwarding" extra.
                String feed_content = null;
                if (StringUtils.notEmpty(weiBoBean.getContent())) {
                    feed_content = "@" + weiBoBean.getUser_info().getUname() + ":" + weiBoBean.getContent();
                }
                Intent intent = new Intent(this, CreateWeiboActivity.class);
                // sendType 3 opens the compose screen as a forward of this feed.
                intent.putExtra("sendType", 3); //转发
                intent.putExtra("feed_id", weiBoBean.getFeed_id());
                intent.putExtra("forwarding", feed_content);
                startActivity(intent);
                break;
            case R.id.ll_resource:
                //回复的微伴或者帖子
                if ("repost".equals(weiBoBean.getType())) {
                    //回复的微伴
                    String sourceString = JSON.toJSONString(weiBoBean.getSource_info());
                    if (StringUtils.notEmpty(sourceString) && !"[]".equals(sourceString)) {
                        WeiBoBean.SourceInfoBean sourceInfoBean = JSON.parseObject(sourceString, WeiBoBean.SourceInfoBean.class);
                        Intent intent11 = new Intent(mContext, WeiBoDetailActivity.class);
                        intent11.putExtra("feed_id", sourceInfoBean.getFeed_id());
                        mContext.startActivity(intent11);
                    }
                } else if ("weiba_repost".equals(weiBoBean.getType())) {
                    String sourceString = JSON.toJSONString(weiBoBean.getSource_info());
                    if (StringUtils.notEmpty(sourceString) && !"[]".equals(sourceString)) {
                        WeiBoBean.PostSourceInfoBean sourceInfoBean = JSON.parseObject(sourceString, WeiBoBean.PostSourceInfoBean.class);
                        if (sourceInfoBean != null) {
                            Intent intent11 = new Intent(mContext, PostDetailActivity.class);
                            intent11.putExtra("pathUrl", sourceInfoBean.getSource_url());
                            mContext.startActivity(intent11);
                        }
                    }
                } else {
                    Intent intent11 = new Intent(mContext, PostDetailActivity.class);
                    intent11.putExtra("pathUrl", weiBoBean.getSource_url());
                    mContext.startActivity(intent11);
                }

                break;

        }
    }

    /**
     * 评论或复制回复内容
     */
    private void showBottomListDialog(WeiBoBean.CommentInfoBean commentInfoBean, final int clickPosition) {
        final WeiBoBean.CommentInfoBean entity = commentInfoBean;
        new BottomListDialog.Builder(WeiBoDetailActivity.this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // This only sets reply mode and the hint. The comment is sent when
                        // tv_conmand is tapped.
                        WeiBoDetailActivity.this.commentInfoBean = entity;
                        isReply = true;
                        String hint = "回复@" + entity.getUser_info().getUname() + "：";
                        SpannableString ss = new SpannableString(hint);
                        etComment.setHint(ss);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        StringUtils.copy(WeiBoDetailActivity.this, entity.getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * 删除或复制自己的评论
     */
    private void showSelfBottomListDialog(WeiBoBean.CommentInfoBean commentInfoBean) {
        final WeiBoBean.CommentInfoBean entity = commentInfoBean;
        new BottomListDialog.Builder(WeiBoDetailActivity.this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // Deletes this comment by its id. The list is refreshed in deleteCommand.
                        Map<String, Object> map = AppUtils.getSNSTimeSign();
                        map.put("user_id", entity.getUser_info().getUid());
                        map.put("mod", "Weibo");
                        map.put("act", "delComment");
                        map.put("commentid", entity.getComment_id());
                        postPresenter.deleteCommand("api.php?app=api", SpUtil.getUUID(), map);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        StringUtils.copy(WeiBoDetailActivity.this, entity.getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }


    //分享 更多窗口
    private void showPopwindow() {
        //获取PopupWindow实例
        View popUpView = LayoutInflater.from(this).inflate(R.layout.more_popupwindow, null);

        LinearLayout llWx = (LinearLayout) popUpView.findViewById(R.id.ll_wx);
        LinearLayout llQq = (LinearLayout) popUpView.findViewById(R.id.ll_qq);
        LinearLayout llZf = (LinearLayout) popUpView.findViewById(R.id.ll_zf);
        TextView tvCancel = (TextView) popUpView.findViewById(R.id.tv_cancel);

        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信分享
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //QQ分享
                share(SHARE_MEDIA.QQ);
            }
        });
        llZf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same forward action as iv_share: sendType 3 with "@name:content", or null when
                // there is no content.
                String feed_content = null;
                if (StringUtils.notEmpty(weiBoBean.getContent())) {
                    feed_content = "@" + weiBoBean.getUser_info().getUname() + ":" + weiBoBean.getContent();
                }
                Intent intent = new Intent(WeiBoDetailActivity.this, CreateWeiboActivity.class);
                intent.putExtra("sendType", 3); //转发
                intent.putExtra("feed_id", weiBoBean.getFeed_id());
                intent.putExtra("forwarding", feed_content);
                startActivity(intent);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //参数为1.contentView 2.宽 3.高
        popupWindow = new PopupWindow(popUpView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the window takes key and back events while shown.
        popupWindow.setFocusable(true);
        // A background drawable is needed on older Android versions for outside touches to dismiss
        // the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //参数为1.view 2.跟view的位置关系（Gravity） 3.x方向偏移 4.y方向偏移
        popupWindow.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);

    }

    private void share(SHARE_MEDIA type) {
        // The shared link points to this feed by feed_id. The user's name goes into the
        // description.
        String url = "http://www.sample-clinic.example/index.php?app=h5#/feed/reader/" + weiBoBean.getFeed_id();
        String description = "来自" + weiBoBean.getUser_info().getUname() + "的分享";
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("示例医疗-医生端");
        umWeb.setThumb(new UMImage(this, R.mipmap.logo));
        umWeb.setDescription(description);

        // Results are reported only through shareListener's toasts.
        new ShareAction(this).setPlatform(type).setCallback(shareListener).withMedia(umWeb).share();
    }
}
