/*
 * Shows a paged feed of channel posts in a RecyclerView. It lets the user follow authors, like
 * posts, comment, reply to or delete comments, and share, forward or delete their own posts. Each
 * page is requested through searchData, with the last loaded post's feed id as the max_id cursor,
 * and getAllPost either replaces the list (bool true) or appends to it. Before calling a
 * presenter, each action stores the tapped post or comment in a field such as flowPosition,
 * groupPosition, deletEntity or childPosition. The matching response callback reads that field to
 * patch weiBoBeans and refresh the adapter.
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

/**
 * Acts as the PostView for feed, follow, like and comment replies, and as the SNSBaseView whose
 * postRequest handles post deletion. weiBoBeans is the one list shared with the adapter, so
 * changes to it are followed by a notify or setNewData.
 */
public class ChannelPostFragment extends BaseFragment implements PostView, SNSBaseView {
    @BindView(R.id.post_list)
    RecyclerView postList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Second presenter, built alongside postPresenter in createPresenter; in this code it only
     * sends the delete-post request.
     */
    SNSBasePresenter snsBasePresenter;
    Unbinder unbinder;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    /**
     * True makes getAllPost replace the whole list; false makes it append the page and update the
     * load-more footer.
     */
    private boolean bool; // 是否第一页
    PostPresenter postPresenter;
    AllPostAdapter allPostAdapter;
    List<WeiBoBean> weiBoBeans = new ArrayList<>();
    /**
     * Paging cursor: the feed_id of the last loaded post, sent as max_id on load-more, while a
     * refresh sends 0 instead.
     */
    private int pageNo = 1;
    /**
     * Sent as count, and also used as the size below which load-more ends at once and as the page
     * width for locating the last loaded page.
     */
    private int pageSize = 20; // 每页显示多少
    /**
     * Incremented on each load-more that is not a reload, and reset to 1 on refresh or initData.
     * With pageSize it gives the index range of the last loaded page; for example, pageNum 3
     * covers indices 40 to 59.
     */
    private int pageNum = 1; // 当前总页数
    /**
     * Set after a comment is sent or deleted on the last loaded page, when that is page 2 or
     * later. The next load then re-requests the same cursor and swaps that page in place.
     */
    private boolean isCommand;
    private BottomSheetDialog dialog;
    /**
     * Set when a load-more returns fewer than 10 posts or none; while it is set, further load-more
     * calls end without a request. Refresh and initData clear it.
     */
    private boolean notmore = false;
    /**
     * Set by initData, so init does not start a second load when initData has already run.
     */
    private boolean isSee;
    /**
     * The post whose comment row was last tapped, or on which a comment was last sent.
     * showReplyDialog and the comment menus read it,
     * together with childPosition.
     */
    private WeiBoBean deletEntity;
    /**
     * Local record of the comment just sent, filled with the current user's nickname, uid and the
     * sent text.
     */
    WeiBoBean.CommentInfoBean commentInfoBean;
    /**
     * Trimmed text of the last sent comment or reply.
     */
    private String replyContent;
    /**
     * True when the current user was among the post's digg users at the like tap; setDigg then
     * removes an entry instead of adding one.
     */
    private boolean doFlag;
    /**
     * Post index set by follow and like, which is read again when the response arrives.
     */
    private int flowPosition;
    private int childPosition; //index of the tapped comment within deletEntity
    /**
     * Index of the post whose more menu is open; the share, forward and delete handlers and
     * postRequest all read it.
     */
    private int groupPosition;
    /**
     * Kept in a field so the menu rows and onPause can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Author info of the post whose follow button was tapped; setFlowing writes the new follow
     * counts into this same object.
     */
    WeiBoBean.UserInfoBean userInfoBean;
    @BindView(R.id.floa_button)
    ImageView floaButton;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    /**
     * Scroll distance in pixels counted toward the next show or hide of the floating button; reset
     * to 0 at each toggle.
     */
    private int distance;
    /**
     * Whether the floating button is currently shown or being animated in.
     */
    private boolean visible = true;
    /**
     * Shows a toast on share success, error or cancel; the start callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showLongToast("成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showLongToast("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showLongToast("取消了");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_post;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    /**
     * Builds both presenters. Only postPresenter is returned to the base class, while
     * snsBasePresenter is kept in a field for the delete-post call.
     */
    @Override
    public BasePresenter createPresenter() {
        snsBasePresenter = new SNSBasePresenter(this);
        postPresenter = new PostPresenter(this);
        return postPresenter;
    }

    /**
     * Reloads the first page each time the fragment resumes. This resets bool, pageNum and notmore
     * through initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Wires the adapter, pull-to-refresh, load-more, the comment and item-child listeners, and the
     * floating button's scroll behaviour.
     */
    @Override
    public void init() {
        // Skips the first load if initData has already run, since isSee is set there.
        if (!isSee) {
            initData();
        }
        // The adapter holds weiBoBeans itself, so later edits to that list appear after a notify.
        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull clears the end-of-list flag and asks for a replacing load from the first
                // page.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });

        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With fewer posts than one page, for example 15 of 20, there is nothing more to
                // load, and the footer shows the end at once.
                if (weiBoBeans.size() < pageSize) {
                    allPostAdapter.loadMoreEnd();
                } else {
                    if (notmore) {
                        allPostAdapter.loadMoreEnd();
                    } else {
                        // Appending load: bool false makes getAllPost add the page instead of
                        // replacing the list.
                        bool = false;
                        searchSingleList(false);
                    }

                }
            }
        }, postList);
        allPostAdapter.setChildCommandLisiner(new AllPostAdapter.ChildCommandLisiner() {
            @Override
            public void onChildCommandLisiner(int parentPosition, WeiBoBean bean, int childPosition) {
                deletEntity = bean;
                ChannelPostFragment.this.childPosition = childPosition;
                // Own comments get a delete-and-copy menu and other comments get a reply-and-copy
                // menu, chosen by comparing the comment author's uid with the stored SNS uid.
                if (bean.getComment_info().get(childPosition).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    showSelfBottomListDialog(bean, childPosition);
                } else {
                    showBottomListDialog(bean, childPosition);
                }

            }
        });
        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // position is the adapter position of the tapped row, used directly as an index
                // into weiBoBeans.
                switch (view.getId()) {
                    case R.id.iv_more:
                        // Recorded before the popup is built, since its rows and the later
                        // postRequest read groupPosition.
                        groupPosition = position;
                        showPopwindow();
                        break;
                    case R.id.tv_gz:
                        userInfoBean = weiBoBeans.get(position).getUser_info();
                        Map<String, Object> map = AppUtils.getSNSTimeSign();
                        map.put("user_id", weiBoBeans.get(position).getUser_info().getUid());
                        map.put("mod", "User");
                        // A following value of 0 means not yet followed, so the request follows;
                        // any other value unfollows.
                        if (userInfoBean.getFollow_state().getFollowing() == 0) {
                            map.put("act", "follow");
                        } else {
                            map.put("act", "unfollow");
                        }
                        // Saved for setFlowing, which applies the reply to the post at this index.
                        flowPosition = position;
                        postPresenter.setFlowing("api.php?app=api", SpUtil.getUUID(), map);
                        break;
                    case R.id.ll_like:
                        Map<String, Object> digg = AppUtils.getSNSTimeSign();
                        digg.put("feed_id", weiBoBeans.get(position).getFeed_id());
                        digg.put("mod", "Weibo");
                        doFlag = false;
                        // Scans the digg users for the current uid to choose between like and
                        // unlike; doFlag keeps that choice for setDigg.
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
                        flowPosition = position;
                        postPresenter.setDigg("api.php?app=api", SpUtil.getUUID(), digg);
                        break;
                    case R.id.ll_reply:
                        // A top-level comment on the post: false makes showReplyDialog take the
                        // post from position rather than from deletEntity.
                        showReplyDialog(false, position);
                        break;
                    case R.id.fl_video:
                        // attach_info is serialised to JSON and parsed back into AttachInfoBean to
                        // read the video source before the player opens.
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
                // Once the counted distance passes the touch slop, the button is toggled and the
                // count restarts. The check runs before this event's dy is added, so the toggle
                // happens one event after the threshold is crossed.
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                    showFABAnimation(floaButton);
                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                    hideFABAnimation(floaButton);
                    distance = 0;
                    visible = false;
                }

                // Only motion toward a change is counted: downward while the button is shown,
                // upward while it is hidden. For example, while it is shown and the list scrolls
                // down by 6 per event, distance grows 6, 12 and so on until it exceeds the slop.
                if ((dy > 0 && visible) || (dy < 0 && !visible)) {
                    distance += dy;
                }
            }


        });
    }

    /**
     * 显示悬浮按钮的动画
     */
    public void showFABAnimation(View target) {
        // Animates alpha and both scales from their current values to 1 over 400 ms, so a
        // half-hidden button resumes from where it is.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, alpha, scaleX, scaleY);
        objectAnimator.setDuration(400).start();
    }

    /**
     * 隐藏悬浮按钮的动画
     */
    public void hideFABAnimation(View target) {
        // Takes alpha and both scales to 0 over 400 ms; the view keeps its visibility and place in
        // the layout while invisible.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, alpha, scaleX, scaleY);
        objectAnimator.setDuration(400).start();
    }

    /**
     * Resets paging to the first page and requests it with max_id 0; bool true makes the response
     * replace the list.
     */
    private void initData() {
        isSee = true;
        bool = true;
        pageNum = 1;
        notmore = false;
        searchData(0);
    }

    /**
     * Builds a bottom popup with share, forward, delete and cancel rows for the post at
     * groupPosition.
     */
    private void showPopwindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.more_popupwindow, null);
        LinearLayout ll_wx = view.findViewById(R.id.ll_wx);
        LinearLayout ll_qq = view.findViewById(R.id.ll_qq);
        LinearLayout ll_zf = view.findViewById(R.id.ll_zf);
        LinearLayout ll_del = view.findViewById(R.id.ll_del);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        // The delete row appears only for the current user's own posts.
        if (weiBoBeans.get(groupPosition).getUser_info().getUid() == SpUtil.getSNS_UID()) {
            ll_del.setVisibility(View.VISIBLE);
        } else {
            ll_del.setVisibility(View.GONE);
        }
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
                popupWindow.dismiss();
                // The forwarding text stays null when the post has no content; otherwise it is the
                // author's name after an @, a colon, then the content.
                String forwarding = null;
                if (StringUtils.notEmpty(weiBoBeans.get(groupPosition).getContent())) {
                    forwarding = "@" + weiBoBeans.get(groupPosition).getUser_info().getUname() + ":" + weiBoBeans.get(groupPosition).getContent();
                }
                Intent intent = new Intent(getActivity(), CreateWeiboActivity.class);
                intent.putExtra("sendType", 3);
                intent.putExtra("feed_id", weiBoBeans.get(groupPosition).getFeed_id());
                intent.putExtra("forwarding", forwarding);
                startActivity(intent);
            }
        });
        // Sends the delete-post request through snsBasePresenter; the post leaves the list only
        // when postRequest gets a reply whose status is not 0.
        ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
                timeSign.put("mod", "Weibo");
                timeSign.put("act", "del_weibo");
                timeSign.put("feed_id", weiBoBeans.get(groupPosition).getFeed_id());
                snsBasePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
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
        // A background drawable combined with outside touch lets a tap outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The parameter is the target platform, and the WeChat and QQ rows each pass their own. The
     * link carries the post's feed id, and the description names the author.
     */
    private void share(SHARE_MEDIA weixin) {
        String url = "http://www.app.example/index.php?app=h5#/feed/reader/" + weiBoBeans.get(groupPosition).getFeed_id();
        String conttent = "来自" + weiBoBeans.get(groupPosition).getUser_info().getUname() + "的分享";
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("示例医疗-医生端");
        umWeb.setThumb(new UMImage(getActivity(), R.mipmap.logo));
        umWeb.setDescription(conttent);
        new ShareAction(getActivity()).setPlatform(weixin).setCallback(shareListener).withMedia(umWeb).share();

    }

    /**
     * Menu for another user's comment. The reply item passes its own menu index as position, which
     * the reply path with true does not read.
     */
    private void showBottomListDialog(final WeiBoBean entity, final int childPosition) {
        new BottomListDialog.Builder(getActivity()).addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
            @Override
            public void onClickPosition(int position) {
                showReplyDialog(true, position);
            }
        }, getResources().getColor(R.color.black), 14)).addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
            @Override
            public void onClickPosition(int position) {
                StringUtils.copy(getActivity(), entity.getComment_info().get(childPosition).getContent());
            }
        }, getResources().getColor(R.color.black), 14)).show();
    }

    /**
     * Menu for the user's own comment, with delete and copy; both act on the comment at the
     * childPosition captured when the menu was built.
     */
    private void showSelfBottomListDialog(final WeiBoBean entity, final int childPosition) {
        new BottomListDialog.Builder(getActivity()).
                addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        Map<String, Object> deletComment = AppUtils.getSNSTimeSign();
                        // user_id is the post author's uid from entity, not the comment author's.
                        deletComment.put("user_id", entity.getUser_info().getUid());
                        deletComment.put("mod", "Weibo");
                        deletComment.put("act", "delComment");
                        // The comment is picked by childPosition, set by the comment tap, not by
                        // the menu position.
                        deletComment.put("commentid", entity.getComment_info().get(childPosition).getComment_id());
                        postPresenter.deleteCommand("api.php?app=api", SpUtil.getUUID(), deletComment);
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
     * Opens a bottom sheet for writing a comment on the post at position. When isChildCommand is
     * true, it writes a reply to the comment at childPosition of deletEntity instead.
     */
    private void showReplyDialog(final boolean isChildCommand, final int position) {
        // A new dialog is built on each call and stored in dialog so the send handler can dismiss
        // it.
        dialog = new BottomSheetDialog(getActivity());
        View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.send_comment, null);
        final EditText commentText = commentView.findViewById(R.id.et_comment);
        final Button bt_comment = commentView.findViewById(R.id.btn_send_comment);
        final ImageView img_face = commentView.findViewById(R.id.img_face);
        final ListFaceView face_view = commentView.findViewById(R.id.face_view);
        // Links the emoji panel to the input so that chosen faces are inserted into commentText.
        face_view.initSmileView(commentText);
        if (isChildCommand) {
            // Needs deletEntity and childPosition already set by the comment tap. Callers passing
            // true rely on that.
            commentText.setHint("回复 " + deletEntity.getComment_info().get(childPosition).getUser_info().getUname() + " 的评论:");
        }
        commentText.setFocusable(true);
        commentText.setFocusableInTouchMode(true);
        commentText.requestFocus();
        dialog.setContentView(commentView);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyContent = commentText.getText().toString().trim();
                // Only non-empty trimmed text is sent; otherwise a toast asks for content and the
                // sheet stays open.
                if (!TextUtils.isEmpty(replyContent)) {
                    dialog.dismiss();
                    Map<String, Object> deletComment = AppUtils.getSNSTimeSign();
                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean userInfoBean = new WeiBoBean.UserInfoBean();
                    userInfoBean.setUname(SpUtil.getNICKNAME());
                    // The SNS uid is used, the same id that is sent as "from" below.
                    userInfoBean.setUid(SpUtil.getSNS_UID());
                    commentInfoBean.setUser_info(userInfoBean);
                    // A reply targets the tapped comment through to_comment_id and prefixes the
                    // text with a reply marker and the target's name. The same prefixed text goes
                    // to the server and into commentInfoBean.
                    if (isChildCommand) {
                        deletComment.put("feed_id", deletEntity.getFeed_id());
                        deletComment.put("to_comment_id", deletEntity.getComment_info().get(childPosition).getComment_id());
                        String content = "回复@" + deletEntity.getComment_info().get(childPosition).getUser_info().getUname() + "：" + replyContent;
                        commentInfoBean.setTo_uid(deletEntity.getComment_info().get(childPosition).getUser_info().getUid());
                        deletComment.put("content", content);
                        commentInfoBean.setContent(content);
                    } else {
                        // Recorded so that sendCommand can find this post's index when it decides
                        // how to reload.
                        deletEntity = weiBoBeans.get(position);
                        deletComment.put("feed_id", weiBoBeans.get(position).getFeed_id());
                        deletComment.put("api_type", "sociax");
                        deletComment.put("content", replyContent);
                        commentInfoBean.setContent(replyContent);
                    }

                    // Fields shared by both cases; the reply to this request arrives in
                    // sendCommand, which then reloads.
                    deletComment.put("from", SpUtil.getSNS_UID());
                    deletComment.put("act", "comment_weibo");
                    deletComment.put("mod", "Weibo");
                    postPresenter.sendCommand("api.php?app=api", SpUtil.getUUID(), deletComment);
                } else {
                    Toast.makeText(getActivity(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switches between the emoji panel and the soft keyboard, swapping the icon to
                // show the other input mode.
                if (face_view.getVisibility() == View.VISIBLE) {
                    face_view.setVisibility(View.GONE);
                    img_face.setImageResource(R.mipmap.face_bar);
                    AppUtils.showSoftKeyborad(getContext(), commentText);
                } else {
                    AppUtils.hideSoftKeyboard(getContext(), commentText);
                    face_view.setVisibility(View.VISIBLE);
                    img_face.setImageResource(R.mipmap.key_bar);
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button colour is only a cue: grey for up to 2 characters and orange from 3.
                // Sending checks only that the trimmed text is non-empty.
                if (TextUtils.isEmpty(charSequence)||charSequence.length()<=2) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
    }

    /**
     * b true starts over from the first page. b false loads the page after the last loaded post,
     * or, when isCommand is set, reloads the current last page with an unchanged cursor and page
     * count.
     */
    private void searchSingleList(boolean b) {
        if (b) {
            swipeLayout.setRefreshing(true);
        } else {
            if (!isCommand) {
                // For example, with 40 posts loaded and the last one's feed_id 1234, the request
                // uses max_id 1234 and pageNum goes from 2 to 3.
                pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
                pageNum += 1;
            }
        }
        // The refreshing indicator is cleared here, before the request is sent, on both branches.
        swipeLayout.setRefreshing(false);
        if (!b) {
            searchData(pageNo);
        } else {
            pageNum = 1;
            // the reply replaces the list and paging starts again, as after a pull
            bool = true;
            notmore = false;
            searchData(0);
        }
    }

    /**
     * Each feed request is signed through AppUtils.getSNSTimeSign and asks for pageSize posts from
     * the cursor max_id; refresh and initData pass 0.
     */
    private void searchData(int max_id) {
        Map<String, Object> params = AppUtils.getSNSTimeSign();
        params.put("count", pageSize);
        params.put("act", "channels_timeline");
        params.put("max_id", max_id);
        postPresenter.getAllPost(SpUtil.getUUID(), params);
    }

    @Override
    public void getRequest(String result) {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Handles the delete-post reply. Status 0 shows the message with a retry note and broadcasts a
     * code-error intent with code 403. Any other status removes the post at groupPosition, and an
     * empty result does nothing.
     */
    @Override
    public void postRequest(String result) {
        if (StringUtils.notEmpty(result)) {
            FllowBean fllowBean = JSON.parseObject(result, FllowBean.class);
            if (fllowBean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg())+",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            // Relies on groupPosition still pointing at the deleted post; no other check of the
            // index is made.
            weiBoBeans.remove(groupPosition);
            allPostAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Routes a feed page by bool: a refresh replaces weiBoBeans, while a load-more appends the
     * page and updates the load-more footer.
     */
    @Override
    public void getAllPost(String result) {
        // A literal empty JSON array is handled like an empty result.
        if (StringUtils.notEmpty(result) && !"[]".equals(result)) {
            List<WeiBoBean> weiBos = JSONArray.parseArray(result, WeiBoBean.class);
            if (weiBos != null && weiBos.size() > 0) {
                postList.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                if (bool) {
                    // Refresh: the list is cleared and refilled in place, so the adapter keeps the
                    // same list object.
                    weiBoBeans.clear();
                    weiBoBeans.addAll(weiBos);
                    if (weiBoBeans.size() > 0) {
                        allPostAdapter.setNewData(weiBoBeans);
                    }
                } else {
                    // Reload after a comment change: the old copy of the last page is removed
                    // before the fresh page is appended.
                    if (isCommand) {
                        List<WeiBoBean> list = new ArrayList<>();
                        list.addAll(weiBoBeans);
                        // With pageSize 20, pageNum 3 and 50 posts, start is 40 and end is min(60,
                        // 50) = 50, so posts 40 to 49 are removed. The loop reads from a copy and
                        // removes by value, so indices shifting in weiBoBeans do not affect it.
                        int start = pageSize * (pageNum - 1);
                        int end = Math.min(pageSize * pageNum, list.size());
                        if (list.size() > 0) {
                            for (int i = start; i <= end - 1; i++) {
                                WeiBoBean info = list.get(i);
                                if (info != null) {
                                    weiBoBeans.remove(info);
                                }
                            }
                        }
                    }
                    // Cleared before appending, so the next load-more advances the cursor again.
                    isCommand = false;
                    weiBoBeans.addAll(weiBos);
                    allPostAdapter.notifyDataSetChanged();
                    // Fewer than 10 posts marks the end of paging; 10 or more leaves load-more
                    // open.
                    if (weiBos.size() < 10) {
                        notmore = true;
                        allPostAdapter.loadMoreEnd();
                    } else {
                        notmore = false;
                        allPostAdapter.loadMoreComplete();
                    }
                }
            } else if (!bool) {
                notmore = true;
                allPostAdapter.loadMoreEnd();
            } else {
                // An empty parsed page from a refresh clears the whole list and shows the no-data
                // view.
                weiBoBeans.clear();
                allPostAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
                postList.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }

        } else if (!bool) {
            notmore = true;
            allPostAdapter.loadMoreEnd();
        } else {
            postList.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a follow or unfollow reply to the post at flowPosition. Status 0 shows an error
     * toast and broadcasts code 403. Otherwise the following and follower values from the reply
     * are written into userInfoBean.
     */
    @Override
    public void setFlowing(String result) {
        if (StringUtils.notEmpty(result)) {
            FllowBean fllowBean = JSON.parseObject(result, FllowBean.class);
            if (fllowBean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg())+",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            // userInfoBean came from this post's own getUser_info at the tap, so this puts the
            // same object back, and the lines below change its counts in place.
            weiBoBeans.get(flowPosition).setUser_info(userInfoBean);
            userInfoBean.getFollow_state().setFollowing(fllowBean.getFollowing());
            userInfoBean.getFollow_state().setFollower(fllowBean.getFollower());
            allPostAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies a like or unlike reply to the post at flowPosition, using doFlag from the tap. An
     * empty result shows a failure toast, and status 0 shows the server message and broadcasts
     * code 403.
     */
    @Override
    public void setDigg(String result) {
        if (StringUtils.notEmpty(result)) {
            FllowBean fllowBean = JSON.parseObject(result, FllowBean.class);
            if (fllowBean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg())+",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            List<WeiBoBean.DiggUsersBean> bean = weiBoBeans.get(flowPosition).getDigg_users();
            int position = -1;
            // Finds the current user's entry; since the loop does not break, the last match wins.
            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).getUid() == SpUtil.getSNS_UID()) {
                    position = i;
                }
            }
            // Unlike removes that entry and sets digg_count to the new list size, for example from
            // 3 to 2, with is_digg 0. If no entry is found, nothing changes.
            if (doFlag) {
                if (position > -1) {
                    bean.remove(position);
                    weiBoBeans.get(flowPosition).setDigg_users(bean);
                    weiBoBeans.get(flowPosition).setDigg_count(bean.size());
                    weiBoBeans.get(flowPosition).setIs_digg(0);
                    allPostAdapter.notifyDataSetChanged();
                }
            } else {
                // Like appends an entry built from the stored uid and nickname, then sets
                // digg_count to the list size and is_digg to 1.
                WeiBoBean.DiggUsersBean diggUsersBean = new WeiBoBean.DiggUsersBean();
                diggUsersBean.setUid(SpUtil.getSNS_UID());
                diggUsersBean.setUname(SpUtil.getNICKNAME());
                weiBoBeans.get(flowPosition).getDigg_users().add(diggUsersBean);
                weiBoBeans.get(flowPosition).setDigg_count(weiBoBeans.get(flowPosition).getDigg_users().size());
                weiBoBeans.get(flowPosition).setIs_digg(1);
                allPostAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showLongToast("操作失败");
        }


    }

    @Override
    public void getWeiboDetail(String result) {

    }

    /**
     * Handles the reply to a sent comment: status 1 reloads, and any other status shows the
     * message and broadcasts code 403.
     */
    @Override
    public void sendCommand(String result) {
        if (StringUtils.notEmpty(result)) {
            FllowBean quitFllow = JSON.parseObject(result, FllowBean.class);
            if (quitFllow.getStatus() == 1) {
                // After success, a full refresh runs unless the post is on the last of several
                // loaded pages, which is reloaded in place through isCommand.
                if (pageNum == 1 || weiBoBeans.indexOf(deletEntity) < pageSize * (pageNum - 1)) {
                    searchSingleList(true);
                } else {
                    isCommand = true;
                    searchSingleList(false);
                }
            } else {
                ToastUtil.showLongToast(StringUtils.getCountry(quitFllow.getMsg())+",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            }
        }
    }

    /**
     * Handles the reply to a deleted comment with the same status handling and the same reload
     * choice as sendCommand.
     */
    @Override
    public void deleteCommand(String result) {
        if (StringUtils.notEmpty(result)) {
            FllowBean quitFllow = JSON.parseObject(result, FllowBean.class);
            if (quitFllow.getStatus() == 1) {
                // For example, with pageSize 20 and pageNum 3, a post at index 45 is on the last
                // page and reloads in place, while one at index 12 triggers a full refresh. A
                // deletEntity that is not in the list gives -1 and also refreshes.
                if (pageNum == 1 || weiBoBeans.indexOf(deletEntity) < pageSize * (pageNum - 1)) {
                    searchSingleList(true);
                } else {
                    isCommand = true;
                    searchSingleList(false);
                }
            } else {
                ToastUtil.showLongToast(StringUtils.getCountry(quitFllow.getMsg())+",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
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

    /**
     * Stops any playing video and closes the post menu when the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated views to the inflated layout; they stay usable until onDestroyView
        // unbinds them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Opens the post editor with no extras, unlike the forward row, which passes sendType 3 and a
     * feed id.
     */
    @OnClick(R.id.floa_button)
    public void onClick(View view) {
        if (view.getId() == R.id.floa_button) {
            Intent intent = new Intent(getActivity(), CreateWeiboActivity.class);
            startActivity(intent);
        }
    }
}
