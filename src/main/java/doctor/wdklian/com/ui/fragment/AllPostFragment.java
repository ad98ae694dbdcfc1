/*
 * Shows the public post timeline in a swipe-refresh list and lets the user like, comment, reply,
 * follow, share, forward and delete posts and comments. Each action builds a signed parameter map
 * and sends it through a presenter. The answer comes back in one of the PostView or SNSBaseView
 * callbacks further down, which edit weiBoBeans in place and notify the adapter. Click handlers
 * store the touched post or comment in fields such as flowPosition, groupPosition, deletEntity and
 * childPosition, and the callbacks read those fields back, so each callback relies on them still
 * pointing at the clicked item. Paging sends the feed id of the last loaded post as max_id.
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

public class AllPostFragment extends BaseFragment implements PostView, SNSBaseView {
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.post_list)
    RecyclerView postList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.floa_button)
    ImageView floaButton;
    private int flowPosition; //用来记录成员点击的listview的item的position。
    private int childPosition; //index of the tapped comment within deletEntity
    Unbinder unbinder;

    /**
     * Trimmed text of the comment being sent, overwritten on every press of the send button.
     */
    private String replyContent;
    /**
     * Backing list of posts given to AllPostAdapter; the fragment edits it in place and then calls
     * a notify method so the list on screen follows.
     */
    List<WeiBoBean> weiBoBeans = new ArrayList<>();
    private WeiBoBean deletEntity;//被点击评论所在的动态，或最近发表评论的动态

    @BindView(R.id.iv_img)
    ImageView ivImg;
    /**
     * Taken from the post at follow-click time and written back into the post at flowPosition when
     * setFlowing gets a successful answer.
     */
    WeiBoBean.UserInfoBean userInfoBean;//用户信息实体类
    /**
     * True when the current user's uid was already in the tapped post's digg_users at click time;
     * setDigg uses it to decide whether to remove or add the local like entry.
     */
    private boolean doFlag;
    private BottomSheetDialog dialog;
    private PopupWindow popupWindow;
    /**
     * Index of the post whose more-menu popup is open; share, forward, delete and the postRequest
     * callback all read it.
     */
    private int groupPosition;
    /**
     * Whether the floating button is shown; starts true, and the scroll listener flips it together
     * with the hide and show animations.
     */
    private boolean visible = true;
    /**
     * Scroll distance gathered since the last show or hide of the floating button, compared with
     * the touch slop.
     */
    private int distance;
    /**
     * True when the next getAllPost answer replaces the whole list (first load or refresh), false
     * when it is appended as a further page.
     */
    private boolean bool;
    /**
     * max_id for the next load-more, taken from the last loaded post's feed id; searchData(0) is
     * used instead for the newest page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Number of pages loaded so far: reset to 1 on a full reload and raised by one per normal
     * load-more, so page k covers indices pageSize*(k-1) up to pageSize*k-1.
     */
    private int pageNum = 1;
    /**
     * Set after a comment is sent or deleted on the last loaded page; searchSingleList then keeps
     * pageNo and pageNum, so the same page is requested again.
     */
    private boolean isCommand;
    WeiBoBean.CommentInfoBean commentInfoBean;

    PostPresenter postPresenter;
    SNSBasePresenter snsBasePresenter;

    AllPostAdapter allPostAdapter;
    /**
     * Set once a page comes back short or empty; load-more requests then end without a network
     * call until a refresh clears it.
     */
    private boolean notmore = false;
    /**
     * Set by initData, so init does not start a second first-page load once one has been sent.
     */
    private boolean isSee;
    @Override
    public BasePresenter createPresenter() {
        // Two presenters are kept: the one returned goes to the base class, while snsBasePresenter
        // is used only for deleting a whole post, whose answer arrives in postRequest.
        snsBasePresenter=new SNSBasePresenter(this);
        postPresenter = new PostPresenter(this);
        return postPresenter;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The first page is reloaded on every resume, for example on returning from
        // CreateWeiboActivity after writing or forwarding a post.
        initData();
    }
    @Override
    public void init() {

        if (!isSee) {
            initData();
        }

        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets the end-of-data flag and makes the answer replace the list instead
                // of being appended.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If fewer than pageSize posts are loaded, the first page was already short, so
                // load-more ends without a request.
                if (weiBoBeans.size() < pageSize) {
                    allPostAdapter.loadMoreEnd();//there is no more data
                } else {
                    if (notmore) { //the last page was not full, so there is no more data
                        allPostAdapter.loadMoreEnd();

                    } else { //data is exist

                        bool = false;
                        searchSingleList(false);
                    }
                }
            }
        }, postList);

        allPostAdapter.setChildCommandLisiner(new AllPostAdapter.ChildCommandLisiner() {
            @Override
            public void onChildCommandLisiner(int position, WeiBoBean entity, int postion) {
                deletEntity = entity;
                // Both dialogs and the reply path read the tapped comment through childPosition and
                // deletEntity, so these must be set before any dialog opens.
                childPosition = postion; //子条目被点击的position
                // The comment author's uid is compared with the user's own SNS uid: own comments
                // get a dialog with delete, others get reply and copy.
                if (entity.getComment_info().get(postion).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    showSelfBottomListDialog(entity, postion);
                } else {
                    showBottomListDialog(entity, postion);
                }
            }
        });

        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fl_video:
                        // attach_info is turned into JSON text and parsed back as an
                        // AttachInfoBean, and its source is passed to the player screen.
                        WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info()), WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(getActivity(), attachInfoBean.getSource());
                        break;
                    case R.id.iv_more:
                        groupPosition = position;
                        showPopwindow();
                        break;
                    case R.id.ll_like://点赞
                        // getSNSTimeSign supplies the signed base map, and every action adds its
                        // own mod and act keys to it.
                        Map<String, Object> map = AppUtils.getSNSTimeSign();
                        map.put("feed_id", weiBoBeans.get(position).getFeed_id());
                        map.put("mod", "Weibo");
                        doFlag = false;
                        // Finds whether the user already liked this post: if the user's uid
                        // appears among digg_users the request unlikes, otherwise it likes.
                        for (WeiBoBean.DiggUsersBean usersBean : weiBoBeans.get(position).getDigg_users()) {
                            if (usersBean.getUid() == SpUtil.getSNS_UID()) {
                                doFlag = true;
                                break;
                            }
                        }

                        if (doFlag) {
                            map.put("act", "undigg_weibo");
                        } else {
                            map.put("act", "digg_weibo");
                        }
                        // setDigg reads this index to update the same post when the answer
                        // arrives.
                        flowPosition = position;
                        postPresenter.setDigg("api.php?app=api", SpUtil.getUUID(), map);
                        break;
                    case R.id.ll_reply://评论
                        showReplyDialog(false, position);
                        break;

                    case R.id.tv_gz://关注
                        userInfoBean = weiBoBeans.get(position).getUser_info();
                        Map<String, Object> map1 = AppUtils.getSNSTimeSign();
                        map1.put("user_id", weiBoBeans.get(position).getUser_info().getUid());
                        map1.put("mod", "User");
                        // A following value of 0 sends follow; any other value sends unfollow.
                        if (userInfoBean.getFollow_state().getFollowing() == 0) {
                            map1.put("act", "follow");
                        } else {
                            map1.put("act", "unfollow");
                        }
                        flowPosition = position;
                        postPresenter.setFlowing("api.php?app=api", SpUtil.getUUID(), map1);
                        break;
                }
            }
        });


        postList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // Hides the button after scrolling down and shows it after scrolling up, once the
                // gathered distance passes the touch slop. With a slop of 8 px and the button
                // visible, two downward scrolls of dy 5 reach 10, which is more than 8, so the
                // button hides and distance goes back to 0.
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                    showFABAnimation(floaButton);
                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                    hideFABAnimation(floaButton);
                    distance = 0;
                    visible = false;
                }

                // Only movement toward the other state is added: down while visible, up while
                // hidden; scrolling the other way leaves distance unchanged.
                if (dy > 0 && visible || dy < 0 && !visible) {
                    distance += dy;
                }

            }
        });
    }

    /**
     * Fades and scales the view back to full size over 400 ms; hideFABAnimation below runs the
     * same properties down to zero.
     */
    public void showFABAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f));
        animator.setDuration(400);
        animator.start();
    }

    public void hideFABAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f),
                PropertyValuesHolder.ofFloat("scaleX", 0f),
                PropertyValuesHolder.ofFloat("scaleY", 0f));
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Puts paging back to its first-page state so the answer replaces the list; max_id 0 asks for
     * the newest posts.
     */
    private void initData() {
        isSee = true;
        bool = true;
        pageNum = 1;
        notmore = false;
        searchData(0);
    }

    private void showPopwindow() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.more_popupwindow, null);
        final LinearLayout wxLayout = (LinearLayout) view.findViewById(R.id.ll_wx);
        final LinearLayout qqLayout = (LinearLayout) view.findViewById(R.id.ll_qq);
        final LinearLayout zfLayout = (LinearLayout) view.findViewById(R.id.ll_zf);
        final LinearLayout delLayout = (LinearLayout) view.findViewById(R.id.ll_del);
        final TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);

        // The delete entry is shown only when the post's author uid matches the user's own SNS
        // uid.
        if (weiBoBeans.get(groupPosition).getUser_info().getUid() == (SpUtil.getSNS_UID())) {
            delLayout.setVisibility(View.VISIBLE);
        } else {
            delLayout.setVisibility(View.GONE);
        }

        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ);
            }
        });
        zfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // content stays null when the post has no text, so the forward screen then
                // receives a null forwarding extra.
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
        delLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The result arrives in postRequest, which removes the post at groupPosition on
                // success.
                Map<String, Object> map = AppUtils.getSNSTimeSign();
                map.put("mod", "Weibo");
                map.put("act", "del_weibo");
                map.put("feed_id", weiBoBeans.get(groupPosition).getFeed_id());
                snsBasePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), map);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup is created after its listeners are attached. setOutsideTouchable together with
        // a background drawable lets a touch outside the popup dismiss it, and the window is
        // placed along the bottom edge.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Share callbacks only show a toast for success, failure or cancel; onStart does nothing.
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
    private void share(SHARE_MEDIA platform) {
        // The shared link is built from the selected post's feed id, and the description names the
        // post's author.
        String url = "http://www.sns-share.example/index.php?app=h5#/feed/reader/" + weiBoBeans.get(groupPosition).getFeed_id();
        String content = "来自" + weiBoBeans.get(groupPosition).getUser_info().getUname() + "的分享";

        UMWeb web = new UMWeb(url);
        web.setTitle("云诊社区-医生端");//标题
        web.setThumb(new UMImage(getActivity(), R.mipmap.logo));  //缩略图
        web.setDescription(content);//描述

        // Shares a web card to the platform picked by the caller, with results reported through
        // shareListener.
        new ShareAction(getActivity()).setPlatform(platform)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }
    /**
     * 长按复制文字
     */
    private void showBottomListDialog(final WeiBoBean entity, final int position) {
        // The position parameter is the comment index and is passed on only for the reply, while
        // copy reads childPosition, which the child listener sets to the same value before opening
        // this dialog.
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int i) {//评论
                        showReplyDialog(true, position);
                    }
                }, getResources().getColor(R.color.black), 14))//
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int i) {//复制
                        StringUtils.copy(getActivity(), entity.getComment_info().get(childPosition).getContent());//获取评论内容
                    }
                }, getResources().getColor(R.color.black), 14))//
                .show();
    }

    /**
     * 自己长按删除
     */
    private void showSelfBottomListDialog(final WeiBoBean entity, int position) {
        // Delete sends the post author's uid as user_id together with the tapped comment's id; the
        // answer is handled in deleteCommand.
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int i) {//删除评论操作
                        Map<String, Object> map = AppUtils.getSNSTimeSign();
                        map.put("user_id", entity.getUser_info().getUid());
                        map.put("mod", "Weibo");
                        map.put("act", "delComment");
                        map.put("commentid", entity.getComment_info().get(childPosition).getComment_id());
                        postPresenter.deleteCommand("api.php?app=api", SpUtil.getUUID(), map);
                    }
                }, getResources().getColor(R.color.black), 14))//
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int i) {//复制
                        StringUtils.copy(getActivity(), entity.getComment_info().get(childPosition).getContent());//获取评论内容

                    }
                }, getResources().getColor(R.color.black), 14))//
                .show();
    }


    /**
     * With isChildCommand true the new comment replies to comment childPosition of deletEntity;
     * with false it comments on the post at position in weiBoBeans.
     */
    private void showReplyDialog(final boolean isChildCommand, final int position) {
        /*发送评论开始*/
        View view;//获取评论信息
        // A new dialog is built on each call and replaces the field, which the send button later
        // uses to dismiss it.
        dialog = new BottomSheetDialog(getActivity());
        view = LayoutInflater.from(getActivity()).inflate(R.layout.send_comment, null);
        final EditText commentText = view.findViewById(R.id.et_comment);//输入的评论内容
        final Button bt_comment = view.findViewById(R.id.btn_send_comment);//发送按钮
        final ImageView img_face = view.findViewById(R.id.img_face);//表情
        final ListFaceView face_view = view.findViewById(R.id.face_view);//表情包布局

        face_view.initSmileView(commentText);//表情选择

        if (isChildCommand) {//设置子条目的hint
            // Only replies to a comment get this hint. It names the author of the comment at
            // childPosition.
            commentText.setHint("回复 " + deletEntity.getComment_info().get(childPosition).getUser_info().getUname() + " 的评论:");
        }
        commentText.setFocusable(true);
        commentText.setFocusableInTouchMode(true);
        commentText.requestFocus();
        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                replyContent = commentText.getText().toString().trim();
                // Text made only of spaces trims to empty, so it is rejected with a toast and the
                // dialog stays open.
                if (!TextUtils.isEmpty(replyContent)) {
                    dialog.dismiss();
                    Map<String, Object> params = AppUtils.getSNSTimeSign();
                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean userInfoBean = new WeiBoBean.UserInfoBean();
                    userInfoBean.setUname(SpUtil.getNICKNAME());
                    // The SNS uid is used, the same id that is sent as "from" below.
                    userInfoBean.setUid(SpUtil.getSNS_UID());
                    commentInfoBean.setUser_info(userInfoBean);
                    // A reply prefixes the text with the replied-to user's name and sends
                    // to_comment_id, so the server stores the same prefixed text that is put into
                    // commentInfoBean.
                    if (isChildCommand) {
                        params.put("feed_id", deletEntity.getFeed_id());
                        params.put("to_comment_id", deletEntity.getComment_info().get(childPosition).getComment_id());
                        String content = "回复@" + deletEntity.getComment_info().get(childPosition).getUser_info().getUname() + "：" + replyContent;
                        commentInfoBean.setTo_uid(deletEntity.getComment_info().get(childPosition).getUser_info().getUid());
                        params.put("content", content);
                        commentInfoBean.setContent(content);
                    } else {
                        // deletEntity is set here so that sendCommand can find the post's index
                        // and pick how to refresh.
                        deletEntity = weiBoBeans.get(position);
                        params.put("feed_id", weiBoBeans.get(position).getFeed_id());
                        params.put("api_type", "sociax");
                        params.put("content", replyContent);
                        commentInfoBean.setContent(replyContent);
                    }
                    params.put("from", SpUtil.getSNS_UID());
                    params.put("act", "comment_weibo");
                    params.put("mod", "Weibo");
                    postPresenter.sendCommand("api.php?app=api", SpUtil.getUUID(), params);
                } else {
                    Toast.makeText(getActivity(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between the emoji panel and the soft keyboard, and swaps the icon so it
                // shows the input that a tap would switch to.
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
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button colour changes only when the text is longer than 2 characters, while
                // sending needs only non-empty trimmed text; for example "ab" keeps the grey
                // colour but can still be sent.
                if (!TextUtils.isEmpty(s) && s.length() > 2) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
        /*发送评论结束*/
    }

    /**
     * isOnt true reloads from the first page; false loads the next page, or the same last page
     * again when isCommand is set.
     */
    private void searchSingleList(boolean isOnt) {
        if (isOnt) {
            swipeLayout.setRefreshing(true);
        } else {
            if (!isCommand) {
                // The next request asks for posts below the last loaded feed id: if that id is
                // 1234, max_id becomes 1234 and pageNum goes from 1 to 2.
                pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
                pageNum++;
            }
        }
        // The refresh indicator is cleared here, before the request is sent, in both branches.
        swipeLayout.setRefreshing(false);
        if (!isOnt) {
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
     * Asks for pageSize posts of the public timeline below max_id; the answer arrives in
     * getAllPost, where bool decides between replace and append.
     */
    private void searchData(int pageNo) {
        Map<String, Object> map1 = AppUtils.getSNSTimeSign();
        map1.put("count", pageSize);
        map1.put("act", "public_timeline");
        map1.put("max_id", pageNo);
        postPresenter.getAllPost(SpUtil.getUUID(), map1);
    }

    @Override
    public void getRequest(String result) {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void postRequest(String result) {

        // Handles the answer to deleting a whole post: status 0 shows the server message,
        // broadcasts the CODE_ERROR action with code 403 and leaves the list unchanged.
        if (StringUtils.notEmpty(result)) {
            FllowBean entity = JSON.parseObject(result, FllowBean.class);
            if (entity.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(entity.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            // On success the post at groupPosition, saved when the more-menu opened, is removed
            // from the list.
            weiBoBeans.remove(groupPosition);
            allPostAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getWeiboDetail(String result) {

    }

    @Override
    public void showError(String result) {

    }

    @Override
    public void getAllPost(String result) {
        // A literal "[]" body is handled like an empty one and takes the no-data branches below.
        if (StringUtils.notEmpty(result) && !"[]".equals(result)) {
            List<WeiBoBean> entities = JSONArray.parseArray(result, WeiBoBean.class);
            if (entities != null && entities.size() > 0) {
                postList.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                // Replace mode: the fresh page becomes the whole list.
                if (bool) {
                    weiBoBeans.clear();
                    weiBoBeans.addAll(entities);
                    if (weiBoBeans.size() > 0) {
                        allPostAdapter.setNewData(weiBoBeans);
                    }
                } else {
                    // A comment was sent or deleted on the last of several loaded pages, so that
                    // page is dropped and then re-appended from the fresh response. With pageSize
                    // 20 and pageNum 3, the window is indices 40..59 of the list before the
                    // reload.
                    if (isCommand) {
                        List<WeiBoBean> dataList = new ArrayList();
                        dataList.addAll(weiBoBeans);
                        int start = pageSize * (pageNum - 1);
                        int length = Math.min(pageSize * pageNum, dataList.size());
                        if (dataList.size() > 0) {
                            // Posts are taken from the dataList copy and removed from weiBoBeans
                            // by object, so removing one does not shift the indices still to be
                            // read.
                            for (int i = start; i <= length - 1; i++) {
                                WeiBoBean entity = dataList.get(i);
                                if (entity != null) {
                                    weiBoBeans.remove(entity);
                                }
                            }
                        }
                    }
                    // isCommand is cleared before appending, so the next load-more again moves
                    // pageNo forward and raises pageNum.
                    isCommand = false;
                    weiBoBeans.addAll(entities);
                    allPostAdapter.notifyDataSetChanged();
                    // A page of fewer than 10 posts marks the end and sets notmore; 10 or more
                    // leaves load-more open.
                    if (entities.size() < 10) {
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
                // A parsed but empty array from the initial load or a refresh clears every loaded
                // post and shows the empty view.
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

    @Override
    public void setFlowing(String result) {
        // On success the follow state stored at click time gets the following and follower values
        // from the server and is put back into the post at flowPosition.
        if (StringUtils.notEmpty(result)) {
            FllowBean entity = JSON.parseObject(result, FllowBean.class);
            if (entity.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(entity.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            // If flowPosition no longer points at the followed post, the user info lands on a
            // different post.
            weiBoBeans.get(flowPosition).setUser_info(userInfoBean);
            userInfoBean.getFollow_state().setFollowing(entity.getFollowing());
            userInfoBean.getFollow_state().setFollower(entity.getFollower());
            allPostAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDigg(String result) {
        if (StringUtils.notEmpty(result)) {
            FllowBean entity = JSON.parseObject(result, FllowBean.class);
            if (entity.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(entity.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            // Updates the like locally without reloading; a failure shows the server message and
            // broadcasts the CODE_ERROR action with code 403.
            List<WeiBoBean.DiggUsersBean> diggList = weiBoBeans.get(flowPosition).getDigg_users();
            int position = -1;
            // If the user's uid appears more than once, position keeps the last match.
            for (int i = 0; i < diggList.size(); i++) {    //判断是否存在当前用户的点赞记录
                if (diggList.get(i).getUid() == SpUtil.getSNS_UID()) {
                    position = i;
                }
            }

            // doFlag comes from click time; if the user's entry is no longer in the list, nothing
            // is changed.
            if (doFlag) {  //判断是否点过赞
                if (position > -1) {
                    diggList.remove(position);
                    weiBoBeans.get(flowPosition).setDigg_users(diggList);
                    weiBoBeans.get(flowPosition).setDigg_count(diggList.size());
                    weiBoBeans.get(flowPosition).setIs_digg(0);
                    allPostAdapter.notifyDataSetChanged();
                }
            } else {
                // Adds the user's own entry, sets digg_count to the new list size and marks the
                // post as liked.
                WeiBoBean.DiggUsersBean usersBean = new WeiBoBean.DiggUsersBean();
                usersBean.setUid(SpUtil.getSNS_UID());
                usersBean.setUname(SpUtil.getNICKNAME());
                weiBoBeans.get(flowPosition).getDigg_users().add(usersBean);
                weiBoBeans.get(flowPosition).setDigg_count(weiBoBeans.get(flowPosition).getDigg_users().size());
                weiBoBeans.get(flowPosition).setIs_digg(1);
                allPostAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty answer shows a generic failure toast.
            ToastUtil.showLongToast("操作失败");
        }
    }

    @Override
    public void sendCommand(String result) {
        if (StringUtils.notEmpty(result)) {
            FllowBean entity = JSON.parseObject(result, FllowBean.class);
            // Only status 1 counts as success here, so any other value, not only 0, takes the
            // error path.
            if (entity.getStatus() != 1) {
                ToastUtil.showLongToast(StringUtils.getCountry(entity.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            // A full refresh shows the change unless the post is on the last of several loaded
            // pages, which is refetched through the isCommand path in getAllPost.
            if (pageNum == 1 || weiBoBeans.indexOf(deletEntity) < pageSize * (pageNum - 1)) {
                searchSingleList(true);
            } else {
                isCommand = true;
                searchSingleList(false);
            }
        }
    }

    @Override
    public void deleteCommand(String result) {
        // Same handling as sendCommand; deletEntity and childPosition were set by the child
        // listener before the delete dialog opened.
        if (StringUtils.notEmpty(result)) {
            FllowBean entity = JSON.parseObject(result, FllowBean.class);
            if (entity.getStatus() != 1) {
                ToastUtil.showLongToast(StringUtils.getCountry(entity.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            if (pageNum == 1 || weiBoBeans.indexOf(deletEntity) < pageSize * (pageNum - 1)) {
                searchSingleList(true);
            } else {
                isCommand = true;
                searchSingleList(false);
            }
        }
    }

    @Override
    public void showProgressDialog() {
        // progressDialog is inherited from the base class, which shows and hides it through these
        // calls.
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every video player and closes an open more-menu, so neither keeps running while
        // the fragment is not in front.
        JCVideoPlayer.releaseAllVideos();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views come from the base class's inflation and are bound here; the unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.floa_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floa_button:
                // Opens the post editor with no extras, unlike the forward path, which passes
                // sendType 3 and a feed id.
                startActivity(new Intent(getActivity(), CreateWeiboActivity.class));
                break;

        }
    }

    @Override
    public BaseView createView() {
        // The fragment serves as its own view for the presenters.
        return this;
    }

    @Override
    public int getLayoutId() {
        // Layout that the base class inflates in onCreateView before ButterKnife binds it.
        return R.layout.fragment_all_post;
    }

}
