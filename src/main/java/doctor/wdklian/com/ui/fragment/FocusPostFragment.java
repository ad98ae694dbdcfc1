/*
 * Shows the feed of posts from followed users in a pull-to-refresh list with load-more paging, and
 * lets the user like, follow, comment, reply, forward, share and delete from that list. Requests
 * go out through postPresenter and snsBasePresenter, and each result comes back to a callback here
 * (getAllPost, setDigg, setFlowing, sendCommand, deleteCommand, postRequest), which edits
 * weiBoBeans, the list the adapter shows, and then notifies the adapter. Click handlers store the
 * tapped position or item in fields such as flowPosition, groupPosition, deletEntity and
 * childPosition before a request, and the matching callback reads them back. A second tap before a
 * response arrives therefore changes which item that response updates. Paging state lives in bool,
 * pageNum, pageNo, notmore and isCommand.
 */
package doctor.wdklian.com.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.FllowBean;
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.custom.ListFaceView;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.PostPresenter;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.PostView;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.activity.VideoPlayActivity;
import doctor.wdklian.com.ui.activity.sns.CreateWeiboActivity;
import doctor.wdklian.com.ui.adapter.AllPostAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.ReceiverUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//关注
public class FocusPostFragment extends BaseFragment implements PostView, SNSBaseView {


    @BindView(R.id.post_list)
    RecyclerView postList;
    /**
     * Built in init over weiBoBeans, so edits to that list show on screen after a notify call.
     */
    AllPostAdapter allPostAdapter;
    /**
     * Holds the feed_id of the last loaded post after each load more and is sent as max_id for the
     * next page; the first page is asked for with max_id 0 instead.
     */
    private int pageNo = 1;
    /**
     * Sent as count on each request, and also the page width used to find the last loaded page in
     * sendCommand, deleteCommand and the isCommand branch of getAllPost.
     */
    private int pageSize = 20;
    /**
     * The one list behind the adapter: refreshes clear and refill it, load more appends to it, and
     * the action callbacks edit or remove items in it by index.
     */
    List<WeiBoBean> weiBoBeans = new ArrayList<>();
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    Unbinder unbinder;
    //删除时点开的item的位置
    private int groupPosition;
    /**
     * The post whose comment was tapped, or the post just commented on; sendCommand and
     * deleteCommand look up its index to choose between a full refresh and a reload of the last
     * page.
     */
    private WeiBoBean deletEntity;
    private BottomSheetDialog dialog;
    private PopupWindow popupWindow;
    /**
     * True when the current user was already among the post's likers at the time of the tap;
     * setDigg reads it to know whether to remove or add the user locally.
     */
    private boolean doFlag;
    //关注 点赞时 记录位置

    private int flowPosition;
    private int childPosition; //index of the tapped comment within deletEntity
    private String replyContent;
    SNSBasePresenter snsBasePresenter;
    PostPresenter postPresenter;
    WeiBoBean.UserInfoBean userInfoBean;
    WeiBoBean.CommentInfoBean commentInfoBean;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    //已加载的页数
    private int pageNum = 1;
    /**
     * Set once a load more returns no posts or a short page; the load-more listener then ends
     * paging instead of asking again, until a refresh or initData clears it.
     */
    private boolean notmore = false;
    //标识是否刷新
    private boolean bool;
    //评论成功后重新加载当前页的标识
    private boolean isCommand;
    @BindView(R.id.floa_button)
    ImageView floaButton;
    /**
     * Scroll amount gathered in the direction that would flip the floating button; reset to 0 each
     * time the button is shown or hidden.
     */
    private int distance;
    /**
     * Whether the floating button is currently shown, so each scroll direction triggers only one
     * animation.
     */
    private boolean visible = true;

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public BasePresenter createPresenter() {
        // Both presenters are created, but only postPresenter is handed back; snsBasePresenter is
        // used for deleting a whole post, whose result arrives in postRequest.
        snsBasePresenter = new SNSBasePresenter(this);
        postPresenter = new PostPresenter(this);
        return postPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_post;
    }

    @Override
    public void init() {
        // The first page is requested here, before the adapter and the listeners below are set up.
        initData();
        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh drops the end-of-list flag and marks the next result as a
                // refresh, so getAllPost replaces the list instead of appending to it.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //当刷新不足初始化pageSize时,自动调用
                if (weiBoBeans.size() < pageSize) {
                    // With fewer than pageSize posts loaded, the first page was already short, so
                    // no further page is asked for; for example 14 posts loaded with pageSize 20
                    // ends paging at once.
                    allPostAdapter.loadMoreEnd();
                } else {
                    if (notmore) {
                        allPostAdapter.loadMoreEnd();
                    } else {
                        // bool = false routes the next getAllPost result into the append branch,
                        // and searchSingleList(false) moves the max_id cursor to the last loaded
                        // post.
                        bool = false;
                        searchSingleList(false);
                    }
                }
            }
        }, postList);
        allPostAdapter.setChildCommandLisiner(new AllPostAdapter.ChildCommandLisiner() {
            @Override
            public void onChildCommandLisiner(int position, WeiBoBean entity, int commentPosition) {
                deletEntity = entity;
                childPosition = commentPosition;
                // A tapped comment written by the current user opens the delete and copy menu. Any
                // other comment opens the reply and copy menu. deletEntity and childPosition are
                // stored first because both menus and the reply dialog read them.
                if (entity.getComment_info().get(commentPosition).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    showSelfBottomListDialog(entity, commentPosition);
                } else {
                    showBottomListDialog(entity, commentPosition);
                }
            }
        });
        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_reply:
                        showReplyDialog(false, position);
                        break;
                    case R.id.ll_like:
                        // Whether to like or unlike is decided from the local list of likers, not
                        // from a server flag: if the current SNS uid appears in digg_users, the
                        // request asks to undo the like.
                        Map<String, Object> digg = AppUtils.getSNSTimeSign();
                        digg.put("feed_id", weiBoBeans.get(position).getFeed_id());
                        digg.put("mod", "Weibo");
                        doFlag = false;
                        for (WeiBoBean.DiggUsersBean bean : weiBoBeans.get(position).getDigg_users()) {
                            if (bean.getUid() == SpUtil.getSNS_UID()) {
                                doFlag = true;
                                break;
                            }
                        }
                        if (doFlag) {
                            digg.put("act", "undigg_weibo");
                        } else {
                            digg.put("act", "digg_weibo");
                        }
                        // Read back by setDigg to find which post to update once the response
                        // arrives.
                        flowPosition = position;
                        postPresenter.setDigg("api.php?app=api", SpUtil.getUUID(), digg);
                        break;
                    case R.id.tv_gz:
                        // The author's user info is kept so setFlowing can write the new follow
                        // state into it; following == 0 means not yet followed, so the request
                        // follows, and any other value unfollows.
                        userInfoBean = weiBoBeans.get(position).getUser_info();
                        Map<String, Object> user_info = AppUtils.getSNSTimeSign();
                        user_info.put("user_id", weiBoBeans.get(position).getUser_info().getUid());
                        user_info.put("mod", "User");
                        if (userInfoBean.getFollow_state().getFollowing() == 0) {
                            user_info.put("act", "follow");
                        } else {
                            user_info.put("act", "unfollow");
                        }
                        flowPosition = position;
                        postPresenter.setFlowing("api.php?app=api", SpUtil.getUUID(), user_info);
                        break;
                    case R.id.iv_more:
                        // showPopwindow, share, forwarding, post deletion and postRequest all read
                        // this index.
                        groupPosition = position;
                        showPopwindow();
                        break;
                    case R.id.fl_video:
                        // The attachment is turned into a JSON string and parsed back as an
                        // AttachInfoBean, and its source is handed to the video player screen.
                        WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info()), WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(getActivity(), attachInfoBean.getSource());
                        break;
                }
            }
        });
        postList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button hides after more than the touch slop of downward scrolling while
                // shown, and reappears after the same amount upward while hidden. The check runs
                // before this event's dy is added, so with a slop of 8 and steps of dy 5 the
                // button hides on the third event, when distance has reached 10.
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                    showFABAnimation(floaButton);
                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                    hideFABAnimation(floaButton);
                    distance = 0;
                    visible = false;
                }

                // Only movement that would flip the button is counted, so scrolling on in the
                // direction the button already matches does not build up distance.
                if ((dy > 0 && visible) || (dy < 0 && !visible)) {
                    distance += dy;
                }
            }
        });
    }

    /**
     * 显示FloatingActionButton动画
     *
     * @param view
     */
    public void showFABAnimation(View view) {
        // Brings alpha and both scales back to 1 over 400 ms, undoing hideFABAnimation.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f));
        animator.setDuration(400).start();
    }

    /**
     * 隐藏FloatingActionButton动画
     *
     * @param view
     */
    public void hideFABAnimation(View view) {
        // Fades and shrinks the button to nothing over 400 ms; only its look changes, and its
        // visibility is left as it was.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f),
                PropertyValuesHolder.ofFloat("scaleX", 0f),
                PropertyValuesHolder.ofFloat("scaleY", 0f));
        animator.setDuration(400).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets paging and reloads the first page.
        initData();
    }

    private void initData() {
        // Sets up a refresh: bool true makes getAllPost replace the list, pageNum goes back to 1,
        // and max_id 0 asks for the newest posts.
        bool = true;
        pageNum = 1;
        notmore = false;
        searchData(0);
    }

    private void showPopwindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.more_popupwindow, null);
        LinearLayout ll_wx = (LinearLayout) view.findViewById(R.id.ll_wx);
        LinearLayout ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        LinearLayout ll_zf = (LinearLayout) view.findViewById(R.id.ll_zf);
        LinearLayout ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        //如果不是本人只显示分享
        if (weiBoBeans.get(groupPosition).getUser_info().getUid() == SpUtil.getSNS_UID()) {
            ll_del.setVisibility(View.VISIBLE);
        } else {
            ll_del.setVisibility(View.GONE);
        }
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到微信
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到qq
                share(SHARE_MEDIA.QQ);
            }
        });
        ll_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Forwarding quotes the post as @author:content when it has text; with empty text
                // the forwarding extra stays null. sendType 3 and the feed_id go to the compose
                // screen.
                String content = null;
                if (StringUtils.notEmpty(weiBoBeans.get(groupPosition).getContent())) {
                    content = "@" + weiBoBeans.get(groupPosition).getUser_info().getUname() + ":" + weiBoBeans.get(groupPosition).getContent();
                }
                Intent intent = new Intent(getActivity(), CreateWeiboActivity.class);
                intent.putExtra("sendType", 3);
                intent.putExtra("feed_id", weiBoBeans.get(groupPosition).getFeed_id());
                intent.putExtra("forwarding", content);
                startActivity(intent);
            }
        });
        ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The whole post is deleted through snsBasePresenter; on success postRequest
                // removes the item at groupPosition.
                Map<String, Object> del = AppUtils.getSNSTimeSign();
                del.put("mod", "Weibo");
                del.put("act", "del_weibo");
                del.put("feed_id", weiBoBeans.get(groupPosition).getFeed_id());
                snsBasePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), del);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the window dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void share(final SHARE_MEDIA share_media) {
        // The share target is a web page for the post at groupPosition, described with its
        // author's name; the outcome is reported by shareListener.
        String baseUrl = "http://www.health-portal.example/index.php?app=h5#/feed/reader/" + weiBoBeans.get(groupPosition).getFeed_id();
        String description = "来自" + weiBoBeans.get(groupPosition).getUser_info().getUname() + "的分享";
        UMWeb web = new UMWeb(baseUrl);
        web.setTitle("示例健康-医生端");//标题
        web.setThumb(new UMImage(getActivity(), R.mipmap.logo));  //缩略图
        web.setDescription(description);//描述
        new ShareAction(getActivity()).setPlatform(share_media)
                .setCallback(shareListener).withMedia(web).share();
    }

    /**
     * Only reports the outcome with a toast; onStart does nothing.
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

    /**
     * Menu for someone else's comment: reply or copy. Copy reads the comment text through
     * childPosition, not through the position parameter.
     */
    private void showBottomListDialog(final WeiBoBean entity, final int position) {
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // Here the listener's position is the menu item index. With isChildCommand
                        // true, the reply dialog takes its target from deletEntity and
                        // childPosition and ignores this argument.
                        showReplyDialog(true, position);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        StringUtils.copy(getActivity(), entity.getComment_info().get(childPosition).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * Menu for the user's own comment: delete or copy, both finding the comment through
     * childPosition.
     */
    private void showSelfBottomListDialog(final WeiBoBean entity, int position) {
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        Map<String, Object> del = AppUtils.getSNSTimeSign();
                        // user_id is the post author's uid taken from the entity, while the
                        // comment id comes from the tapped comment; the result arrives in
                        // deleteCommand.
                        del.put("user_id", entity.getUser_info().getUid());
                        del.put("mod", "Weibo");
                        del.put("act", "delComment");
                        // The comment to delete is found by childPosition, which was set when the
                        // comment was tapped.
                        del.put("commentid", entity.getComment_info().get(childPosition).getComment_id());
                        postPresenter.deleteCommand("api.php?app=api", SpUtil.getUUID(), del);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        StringUtils.copy(getActivity(), entity.getComment_info().get(childPosition).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    //发布回复dialog
    private void showReplyDialog(final boolean isChildCommand, final int position) {
        // A new bottom sheet is built on each call and kept in dialog so the send button can
        // dismiss it. isChildCommand true replies to the comment at childPosition of deletEntity;
        // false comments on the post at position in weiBoBeans.
        dialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.send_comment, null);
        final EditText commentText = (EditText) view.findViewById(R.id.et_comment);
        final Button bt_comment = (Button) view.findViewById(R.id.btn_send_comment);
        final ImageView img_face = (ImageView) view.findViewById(R.id.img_face);
        final ListFaceView face_view = (ListFaceView) view.findViewById(R.id.face_view);
        face_view.initSmileView(commentText);
        // A child reply needs deletEntity and childPosition to be set already. The hint names the
        // author of the comment being answered.
        if (isChildCommand) {
            commentText.setHint("回复 " + deletEntity.getComment_info().get(childPosition).getUser_info().getUname() + " " + "的评论:");
        }
        commentText.setFocusable(true);
        commentText.setFocusableInTouchMode(true);
        commentText.requestFocus();
        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows the toast instead of sending.
                replyContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    dialog.dismiss();
                    Map<String, Object> command = AppUtils.getSNSTimeSign();
                    // commentInfoBean is filled with the current user as author and the text sent,
                    // and kept in a field; the list itself is refreshed from the server in
                    // sendCommand.
                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean userInfoBean = new WeiBoBean.UserInfoBean();
                    userInfoBean.setUname(SpUtil.getNICKNAME());
                    // The SNS uid is used, the same id that is sent as "from" below.
                    userInfoBean.setUid(SpUtil.getSNS_UID());
                    commentInfoBean.setUser_info(userInfoBean);
                    // A reply to a comment carries to_comment_id and prefixes the text with the
                    // replied user's name, and that prefixed text is what is sent as content.
                    if (isChildCommand) {
                        command.put("feed_id", deletEntity.getFeed_id());
                        command.put("to_comment_id", deletEntity.getComment_info().get(childPosition).getComment_id());
                        String uname = "回复@" + deletEntity.getComment_info().get(childPosition).getUser_info().getUname() + "：" + replyContent;
                        commentInfoBean.setTo_uid(deletEntity.getComment_info().get(childPosition).getUser_info().getUid());
                        command.put("content", uname);
                        commentInfoBean.setContent(uname);
                    } else {
                        // For a comment on the post itself, deletEntity is pointed at that post so
                        // sendCommand can find its index and pick which page to reload.
                        deletEntity = weiBoBeans.get(position);
                        command.put("feed_id", weiBoBeans.get(position).getFeed_id());
                        command.put("api_type", "sociax");
                        command.put("content", replyContent);
                        commentInfoBean.setContent(replyContent);
                    }
                    // from, act and mod are common to both kinds of comment; the response arrives
                    // in sendCommand.
                    command.put("from", SpUtil.getSNS_UID());
                    command.put("act", "comment_weibo");
                    command.put("mod", "Weibo");
                    postPresenter.sendCommand("api.php?app=api", SpUtil.getUUID(), command);
                } else {
                    Toast.makeText(getActivity(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the emoji panel and the soft keyboard, swapping the icon to show
                // the other input to switch to.
                if (face_view.getVisibility() == View.VISIBLE) {
                    face_view.setVisibility(View.GONE);
                    img_face.setImageResource(R.mipmap.face_bar);
                    //显示软键盘
                    AppUtils.showSoftKeyborad(getContext(), commentText);
                } else {
                    //隐藏软键盘
                    AppUtils.hideSoftKeyboard(getContext(), commentText);
                    face_view.setVisibility(View.VISIBLE);
                    img_face.setImageResource(R.mipmap.key_bar);
                }
            }
        });
        //设置字数监听
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                // Only the button color depends on length: more than 2 characters gives the first
                // color, otherwise the second. Sending is checked separately on click, so "ab" can
                // still be sent while the second color shows.
                if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 2) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
    }

    /**
     * bool here is the parameter, not the field. true starts over from the newest posts with
     * max_id 0. false asks for the page after the last loaded post, except when isCommand is set:
     * then pageNo and pageNum stay as they were, so the last loaded page is fetched again.
     */
    private void searchSingleList(boolean bool) {
        if (bool) {
            swipeLayout.setRefreshing(true);
        } else {
            if (!isCommand) {
                //上拉加载
                pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
                pageNum++;
            }
        }
        swipeLayout.setRefreshing(false);
        if (!bool) {
            searchData(pageNo);
        } else {
            //刷新
            pageNum = 1;
            // the reply replaces the list and paging starts again, as after a pull
            this.bool = true;
            notmore = false;
            searchData(0);
        }
    }

    private void searchData(int maxId) {
        // Every feed request is friends_timeline with count pageSize, built on the map from
        // AppUtils.getSNSTimeSign(); the result comes back in getAllPost.
        Map<String, Object> post = AppUtils.getSNSTimeSign();
        post.put("count", pageSize);
        post.put("act", "friends_timeline");
        post.put("max_id", maxId);
        postPresenter.getAllPost(SpUtil.getUUID(), post);
    }

    @Override
    public void showError(String err) {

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
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any inline video and closes the post menu; popupWindow stays
        // null until the first menu is opened.
        JCVideoPlayer.releaseAllVideos();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound on the view the base class returns; the binding is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getRequest(String json) {

    }

    @Override
    public void postRequest(String json) {
        // Result of deleting a whole post. Status 0 shows the server message passed through
        // StringUtils.getCountry and sends a CODE_ERROR broadcast with code 403; any other status
        // removes the post at groupPosition locally without a reload.
        if (StringUtils.notEmpty(json)) {
            FllowBean end = JSON.parseObject(json, FllowBean.class);
            if (end.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(end.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                //删除动态
                weiBoBeans.remove(groupPosition);
                allPostAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getAllPost(String json) {
        // On a refresh, an empty body or "[]" shows the empty view but leaves the list as it was,
        // and a parsed empty list also clears it. On load more, both end paging.
        if (StringUtils.notEmpty(json) && !"[]".equals(json)) {
            List<WeiBoBean> weiboList = JSONArray.parseArray(json, WeiBoBean.class);
            if (weiboList != null && weiboList.size() > 0) {
                postList.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                // bool is the field set by whoever asked for this page: true for a refresh, false
                // for load more.
                if (bool) {
                    //刷新
                    weiBoBeans.clear();
                    weiBoBeans.addAll(weiboList);
                    if (weiBoBeans.size() > 0) {
                        allPostAdapter.setNewData(weiBoBeans);
                    }
                } else {
                    //加载更多
                    if (isCommand) {
                        //获取原来的数据
                        List<WeiBoBean> allList = new ArrayList<>();
                        allList.addAll(weiBoBeans);
                        //评论之后移除当前页的旧数据
                        int firstData = pageSize * (pageNum - 1);
                        int lastData = pageSize * pageNum;
                        int i = firstData;
                        if (allList.size() > 0) {
                            for (; i <= lastData - 1 && i < allList.size(); i++) {
                                WeiBoBean newsBean = allList.get(i);
                                if (newsBean != null) {
                                    weiBoBeans.remove(newsBean);
                                }
                            }
                        }
                    }
                    // isCommand lasts for a single reload.
                    isCommand = false;
                    weiBoBeans.addAll(weiboList);
                    allPostAdapter.notifyDataSetChanged();
                    // A page of fewer than 10 posts is taken as the last one; for example 7 posts
                    // end paging, while 15 keep load more open.
                    if (weiboList.size() < 10) {
                        notmore = true;
                        allPostAdapter.loadMoreEnd();
                    } else {
                        notmore = false;
                        allPostAdapter.loadMoreComplete();
                    }
                }
            } else if (!bool) {
                //没有更多数据
                notmore = true;
                allPostAdapter.loadMoreEnd();
            } else {
                //无数据
                weiBoBeans.clear();
                allPostAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
                postList.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        } else if (!bool) {
            //没有更多数据
            notmore = true;
            allPostAdapter.loadMoreEnd();
        } else {
            //无数据
            postList.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFlowing(String json) {
        if (StringUtils.notEmpty(json)) {
            FllowBean end = JSON.parseObject(json, FllowBean.class);
            // Same failure handling as postRequest: status 0 shows the message and broadcasts
            // CODE_ERROR with code 403.
            if (end.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(end.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                // userInfoBean and flowPosition were captured on the follow click. flowPosition is
                // also overwritten by like clicks, so a second action before this
                // response changes which item gets the user info.
                weiBoBeans.get(flowPosition).setUser_info(userInfoBean);
                // The new following and follower values come from the response, so the item
                // reflects the server's follow state.
                userInfoBean.getFollow_state().setFollowing(end.getFollowing());
                userInfoBean.getFollow_state().setFollower(end.getFollower());
                allPostAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setDigg(String json) {
        if (StringUtils.notEmpty(json)) {
            FllowBean end = JSON.parseObject(json, FllowBean.class);
            if (end.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(end.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                //取消点赞时移除自己, 影响到下面显示的人数
                List<WeiBoBean.DiggUsersBean> bean = weiBoBeans.get(flowPosition).getDigg_users();
                // lastIndex ends at the last entry with the current uid, or stays -1 if there is
                // none.
                int lastIndex = -1;
                for (int i = 0; i < bean.size(); i++) {
                    if (bean.get(i).getUid() == SpUtil.getSNS_UID()) {
                        lastIndex = i;
                    }
                }
                if (doFlag) {
                    // If the user was a liker at tap time but is no longer in the list, nothing
                    // changes locally.
                    if (lastIndex > -1) {
                        bean.remove(lastIndex);
                        weiBoBeans.get(flowPosition).setDigg_users(bean);
                        // The like count is set to the size of the local likers list rather than a
                        // value from the server; removing one of 5 likers sets it to 4.
                        weiBoBeans.get(flowPosition).setDigg_count(bean.size());
                        weiBoBeans.get(flowPosition).setIs_digg(0);
                        allPostAdapter.notifyDataSetChanged();
                    }

                } else {
                    //点赞时加入自己
                    WeiBoBean.DiggUsersBean diggUsersBean = new WeiBoBean.DiggUsersBean();
                    diggUsersBean.setUid(SpUtil.getSNS_UID());
                    diggUsersBean.setUname(SpUtil.getNICKNAME());
                    // Adding the user also takes the count from the list size, so 3 likers become
                    // 4 and is_digg becomes 1.
                    weiBoBeans.get(flowPosition).getDigg_users().add(diggUsersBean);
                    weiBoBeans.get(flowPosition).setDigg_count(weiBoBeans.get(flowPosition).getDigg_users().size());
                    weiBoBeans.get(flowPosition).setIs_digg(1);
                    allPostAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // An empty body shows a failure toast here, while the other callbacks do nothing on an
            // empty body.
            ToastUtil.showLongToast("操作失败");
        }
    }

    @Override
    public void sendCommand(String json) {
        if (StringUtils.notEmpty(json)) {
            FllowBean end = JSON.parseObject(json, FllowBean.class);
            // Any status other than 1 counts as failure here, while postRequest and setFlowing
            // fail only on 0.
            if (end.getStatus() != 1) {
                ToastUtil.showLongToast(StringUtils.getCountry(end.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                // Once a comment is sent or deleted, the feed is reloaded so counts and replies
                // come from the server. On page 1, or for a post above the last page, this is a
                // plain refresh. Otherwise only the last loaded page is refetched.
                if (pageNum == 1 || weiBoBeans.indexOf(deletEntity) < pageSize * (pageNum - 1)) {
                    searchSingleList(true);
                } else {
                    // With pageSize 20 and pageNum 3, a post at index 45 is on the last page (45
                    // >= 40), so isCommand is set and only that page is fetched again; a post at
                    // index 12, or one not found (indexOf gives -1), gets a full refresh.
                    isCommand = true;
                    searchSingleList(false);
                }
            }
        }
    }

    @Override
    public void deleteCommand(String json) {
        if (StringUtils.notEmpty(json)) {
            FllowBean end = JSON.parseObject(json, FllowBean.class);
            if (end.getStatus() != 1) {
                ToastUtil.showLongToast(StringUtils.getCountry(end.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                // Same choice as in sendCommand, using deletEntity, which the comment tap set to
                // the post holding the deleted comment.
                if (pageNum == 1 || weiBoBeans.indexOf(deletEntity) < pageSize * (pageNum - 1)) {
                    searchSingleList(true);
                } else {
                    isCommand = true;
                    searchSingleList(false);
                }
            }
        }
    }

    @Override
    public void getWeiboDetail(String json) {

    }

    @OnClick(R.id.floa_button)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floa_button:
                startActivity(new Intent(getActivity(), CreateWeiboActivity.class));
                break;
        }
    }
}
