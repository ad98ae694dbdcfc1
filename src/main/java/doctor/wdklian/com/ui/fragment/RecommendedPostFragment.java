/*
 * Shows a paged feed of recommended posts and lets the user like posts, follow authors, comment on
 * posts, reply to comments, share, forward and delete posts. Each request carries a signed map
 * from AppUtils.getSNSTimeSign(), and its reply comes back through one of the view callbacks.
 * Those callbacks then change weiBoBeans, the list the adapter shows. Several index fields
 * (flowPosition, groupPosition, childPosition) and the entity deletEntity are recorded when a tap
 * happens and read later, when the reply arrives. A change to the list between the tap and the
 * reply therefore shifts what they point at. Paging uses the last post's feed_id as a max_id
 * cursor, and the flags bool, notmore and isCommand choose whether a reply replaces the list,
 * appends to it or rewrites one page in place.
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

public class RecommendedPostFragment extends BaseFragment implements PostView, SNSBaseView {

    Unbinder unbinder;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.post_list)
    RecyclerView postList;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    /**
     * Handles the feed, follow, like and comment requests. It is also the presenter that
     * createPresenter hands to the base class.
     */
    PostPresenter postPresenter;
    /**
     * Cursor sent as max_id when loading more. It holds the feed_id of the last post in the list
     * at the time that page was requested.
     */
    private int pageNo = 1;
    /**
     * Sent as the request count. The page-block arithmetic in getAllPost and sendCommand also uses
     * it, and so does the load-more guard in init.
     */
    private int pageSize = 20;
    private int pageNum = 1; // 当前正在第几页
    /**
     * True when the next feed reply should replace the whole list (refresh). False when it should
     * be appended or merged as a further page.
     */
    private boolean bool;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.floa_button)
    ImageView floaButton;
    AllPostAdapter allPostAdapter;

    List<WeiBoBean> weiBoBeans = new ArrayList<>();
    /**
     * Set in the like handler before the request: true when the current user already appears in
     * the post's digg_users, so the request is an undigg. setDigg reads it to choose between
     * removing and adding the user.
     */
    private boolean doFlag;
    /**
     * Index of the post whose follow or like button was tapped. The follow and like replies both
     * read it, so the latest tap of either kind wins.
     */
    private int flowPosition;
    private int childPosition; //index of the tapped comment within deletEntity
    /**
     * Index of the post whose more menu was opened. Sharing, forwarding, deleting and postRequest
     * all read it.
     */
    private int groupPosition;
    private PopupWindow popupWindow;
    private boolean notmore = false;//是否已无更多数据
    /**
     * The author object of the post whose follow button was tapped, cast from the list entry.
     * setFlowing writes the new follow state onto it.
     */
    WeiBoBean.UserInfoBean userInfoBean;
    private BottomSheetDialog dialog;
    private String replyContent;
    /**
     * The post the current comment action targets. The comment list listener sets it, and so does
     * a top-level comment send. sendCommand and deleteCommand look up its index to decide how to
     * reload.
     */
    private WeiBoBean deletEntity;
    WeiBoBean.CommentInfoBean commentInfoBean;
    SNSBasePresenter snsBasePresenter;
    private int distance;//滑动的距离
    /**
     * Whether the floating button is currently shown. It starts true and is flipped only by the
     * scroll listener once the hide or show animation runs.
     */
    private boolean visible = true;
    /**
     * Set when a comment was added or deleted on the last loaded page, past the first. The next
     * fetch then reloads the current page in place instead of advancing the cursor.
     */
    private boolean isCommand;
    /**
     * Becomes true on the first initData call, so init does not load again if a load has already
     * been made.
     */
    private boolean isSee;

    @Override
    public BasePresenter createPresenter() {
        // Two presenters: snsBasePresenter only sends the post deletion, and the base class
        // manages postPresenter as this fragment's presenter.
        snsBasePresenter = new SNSBasePresenter(this);
        postPresenter = new PostPresenter(this);
        return postPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so changes made in other screens, such as a new post,
        // show up on return.
        initData();
    }

    @Override
    public void init() {
        // Skips the load when onResume has already started one through initData.
        if (!isSee) {
            initData();
        }

        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh clears the end-of-data flag and requests page 1 with the
                // replace mode set.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With fewer than pageSize posts loaded, the first page was short and there is
                // nothing more to fetch, so paging ends without a request.
                if (weiBoBeans.size() < pageSize) {
                    allPostAdapter.loadMoreEnd();
                } else {
                    if (notmore) {
                        allPostAdapter.loadMoreEnd();//数据全部加载完毕
                    } else {
                        // Append mode: searchSingleList(false) advances the cursor to the last
                        // post's feed_id and bumps pageNum before fetching.
                        bool = false;
                        searchSingleList(false);
                    }
                }
            }
        }, postList);

        allPostAdapter.setChildCommandLisiner(new AllPostAdapter.ChildCommandLisiner() {
            @Override
            public void onChildCommandLisiner(int pos, WeiBoBean entity, int childpos) {
                // Records the post and the tapped comment index so the dialogs and the later reply
                // can find the comment again. The dialog offers delete when the comment's author
                // uid matches the logged-in SNS uid, and reply otherwise.
                deletEntity = entity;
                childPosition = childpos;
                if ((entity.getComment_info().get(childpos)).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    showSelfBottomListDialog(entity, childpos);
                } else {
                    showBottomListDialog(entity, childpos);
                }
            }
        });
        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> paramMap = null;
                switch (view.getId()) {
                    case R.id.iv_more:
                        groupPosition = position;
                        showPopwindow();
                        break;
                    case R.id.tv_gz:
                        // The follow action is chosen from the author's current following flag: 0
                        // sends follow, anything else sends unfollow.
                        userInfoBean = (WeiBoBean.UserInfoBean) weiBoBeans.get(position).getUser_info();
                        paramMap = AppUtils.getSNSTimeSign();
                        paramMap.put("user_id", weiBoBeans.get(position).getUser_info().getUid());
                        paramMap.put("mod", "User");
                        if (userInfoBean.getFollow_state().getFollowing() == 0) {
                            paramMap.put("act", "follow");
                        } else {
                            paramMap.put("act", "unfollow");
                        }
                        flowPosition = position;
                        postPresenter.setFlowing("api.php?app=api", SpUtil.getUUID(), paramMap);
                        break;
                    case R.id.ll_like:
                        paramMap = AppUtils.getSNSTimeSign();
                        paramMap.put("feed_id", weiBoBeans.get(position).getFeed_id());
                        paramMap.put("mod", "Weibo");
                        doFlag = false;
                        // Scans the post's like list for the current user to decide between liking
                        // and unliking; the result is kept in doFlag for setDigg.
                        for (WeiBoBean.DiggUsersBean usersBean : weiBoBeans.get(position).getDigg_users()) {
                            if (usersBean.getUid() == SpUtil.getSNS_UID()) {
                                doFlag = true;
                                break;
                            }
                        }
                        if (doFlag) {
                            paramMap.put("act", "undigg_weibo");
                        } else {
                            paramMap.put("act", "digg_weibo");
                        }
                        flowPosition = position;
                        postPresenter.setDigg("api.php?app=api", SpUtil.getUUID(), paramMap);
                        break;
                    case R.id.ll_reply:
                        showReplyDialog(false, position);
                        break;
                    case R.id.fl_video:
                        // The attach info is round-tripped through JSON to turn whatever type
                        // getAttach_info returns into an AttachInfoBean, whose source is passed to
                        // the video screen.
                        WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info()), WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(getActivity(), (attachInfoBean).getSource());
                        break;
                    default:
                        break;
                }
            }
        });
        postList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // distance only grows while a scroll moves toward changing the button: downward
                // (positive dy) while it is shown, upward while it is hidden. It is checked before
                // the current dy is added, so the toggle fires on the event after the threshold is
                // passed. For example, with a slop of 8, scrolls of dy 5 and 5 reach 10, and the
                // next event hides the button and resets distance.
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                    //上滑的距离足够，且悬浮按钮是隐藏的的，则展示出来
                    showFABAnimation(floaButton);
                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                    //下滑的距离足够，且悬浮按钮是展示的，则隐藏起来
                    hideFABAnimation(floaButton);
                    distance = 0;
                    visible = false;
                }
                //累计滑动的距离
                if ((dy > 0 && visible) || (dy < 0 && !visible))
                    distance += dy;
            }
        });
    }

    public void showFABAnimation(View view) {//当recycleview滚动时 执行悬浮按钮的显示动画
        // Restores full opacity and scale over 400 ms. The view is only faded and scaled, never
        // set GONE, so it stays in the layout while hidden.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f));
        animator.setDuration(400);
        animator.start();
    }

    //隐藏悬浮按钮的动画
    public void hideFABAnimation(View view) {
        // Fades and scales the button to zero over 400 ms, the reverse of showFABAnimation.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f),
                PropertyValuesHolder.ofFloat("scaleX", 0f),
                PropertyValuesHolder.ofFloat("scaleY", 0f));
        animator.setDuration(400);
        animator.start();
    }

    private void initData() {
        // Resets paging to page 1 in replace mode and requests with max_id 0, which searchData
        // sends as the first-page cursor.
        isSee = true;
        bool = true;
        pageNum = 1;
        notmore = false;
        searchData(0);
    }

    private void showPopwindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.more_popupwindow, null);
        LinearLayout wxLayout = contentView.findViewById(R.id.ll_wx);
        LinearLayout qqLayout = contentView.findViewById(R.id.ll_qq);
        LinearLayout zoneLayout = contentView.findViewById(R.id.ll_zf);
        LinearLayout delLayout = contentView.findViewById(R.id.ll_del);
        TextView cancelView = contentView.findViewById(R.id.tv_cancel);
        // The delete entry appears only when the post's author uid equals the logged-in SNS uid.
        if (weiBoBeans.get(groupPosition).getUser_info().getUid() == SpUtil.getSNS_UID()) {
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
        zoneLayout.setOnClickListener(new View.OnClickListener() {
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
                // Deletes the post at groupPosition; postRequest removes that same index from the
                // list once the server accepts.
                Map<String, Object> paramMap = AppUtils.getSNSTimeSign();
                paramMap.put("mod", "Weibo");
                paramMap.put("act", "del_weibo");
                paramMap.put("feed_id", weiBoBeans.get(groupPosition).getFeed_id());
                snsBasePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), paramMap);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // The popup is given a background drawable together with outside-touchable, so that a tap
        // outside it dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }


    private void share(SHARE_MEDIA media) {
        // The shared web link ends in the post's feed_id, and the description names the post's
        // author.
        String webUrl = "http://www.share-site.example/index.php?app=h5#/feed/reader/" + weiBoBeans.get(groupPosition).getFeed_id();
        String desc = "来自" + weiBoBeans.get(groupPosition).getUser_info().getUname() + "的分享";
        UMWeb web = new UMWeb(webUrl);
        web.setTitle("示例应用-医生端");
        UMImage image = new UMImage(getActivity(), R.mipmap.logo);
        web.setThumb(image);
        web.setDescription(desc);

        new ShareAction(getActivity()).setPlatform(media).setCallback(shareListener).withMedia(web)
                .share();
    }

    /**
     * Only reports the share outcome through toasts; onStart does nothing.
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
     * Menu shown for someone else's comment. Reply opens the reply dialog in comment-reply mode,
     * where the target comes from deletEntity and childPosition, not from the position the menu
     * passes.
     */
    private void showBottomListDialog(final WeiBoBean entity, int pos) {
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        showReplyDialog(true, position);
                    }
                }, getResources().getColor(R.color.black), 14))
                // 添加item
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // Copies the comment chosen in the list, found through childPosition.
                        StringUtils.copy(getActivity(), (entity.getComment_info().get(childPosition)).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * Menu shown for the user's own comment. Delete sends the post author's uid together with the
     * comment id, and deleteCommand handles the reply.
     */
    private void showSelfBottomListDialog(final WeiBoBean entity, int pos) {
        new BottomListDialog.Builder(getActivity())
                // 添加item
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        Map<String, Object> paramMap = AppUtils.getSNSTimeSign();
                        paramMap.put("user_id", entity.getUser_info().getUid());
                        paramMap.put("mod", "Weibo");
                        paramMap.put("act", "delComment");
                        // The comment to delete is found through childPosition, which the child
                        // listener set.
                        paramMap.put("commentid", (entity.getComment_info().get(childPosition)).getComment_id());
                        postPresenter.deleteCommand("api.php?app=api", SpUtil.getUUID(), paramMap);
                    }
                }, getResources().getColor(R.color.black), 14))
                // 添加item
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        StringUtils.copy(getActivity(), (entity.getComment_info().get(childPosition)).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * In top-level mode the groupPosition argument picks the post, and it shadows the field of the
     * same name. In reply mode the comment is taken from deletEntity and childPosition, and the
     * argument is not read.
     */
    private void showReplyDialog(final boolean childCommand, final int groupPosition) {
        dialog = new BottomSheetDialog(getActivity());

        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.send_comment, null);
        final EditText commentText = view.findViewById(R.id.et_comment);
        final Button bt_comment = view.findViewById(R.id.btn_send_comment);
        final ImageView img_face = view.findViewById(R.id.img_face);
        final ListFaceView face_view = view.findViewById(R.id.face_view);
        face_view.initSmileView(commentText);
        // When replying to a comment, the hint names that comment's author, taken from deletEntity
        // and childPosition.
        if (childCommand) {
            commentText.setHint("回复 " + (deletEntity.getComment_info().get(childPosition)).getUser_info().getUname() + " 的评论:");
        }
        commentText.setFocusable(true);
        commentText.setFocusableInTouchMode(true);
        commentText.requestFocus();
        dialog.setContentView(view);

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed text is checked for emptiness. The button colour set by the
                // text watcher has no effect on whether sending is allowed.
                replyContent = commentText.getText().toString().trim();
                if (TextUtils.isEmpty(replyContent)) {
                    Toast.makeText(getActivity(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    Map<String, Object> paramMap = AppUtils.getSNSTimeSign();
                    // Builds a local comment record with the current user's nickname and uid. The
                    // list itself is refreshed by the reload that sendCommand starts.
                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean userInfoBean = new WeiBoBean.UserInfoBean();
                    userInfoBean.setUname(SpUtil.getNICKNAME());
                    userInfoBean.setUid(SpUtil.getSNS_UID());
                    commentInfoBean.setUser_info(userInfoBean);
                    // A reply to a comment targets that comment's id and prefixes the text with
                    // the addressee's name. A top-level comment sets deletEntity to the post, so
                    // sendCommand can later find its index.
                    if (childCommand) {
                        paramMap.put("feed_id", deletEntity.getFeed_id());
                        paramMap.put("to_comment_id", (deletEntity.getComment_info().get(childPosition)).getComment_id());
                        String content = "回复@" + (deletEntity.getComment_info().get(childPosition)).getUser_info().getUname() + "：" + replyContent;
                        commentInfoBean.setTo_uid((deletEntity.getComment_info().get(childPosition)).getUser_info().getUid());
                        paramMap.put("content", content);
                        commentInfoBean.setContent(content);
                    } else {
                        deletEntity = weiBoBeans.get(groupPosition);
                        paramMap.put("feed_id", weiBoBeans.get(groupPosition).getFeed_id());
                        paramMap.put("api_type", "sociax");
                        paramMap.put("content", replyContent);
                        commentInfoBean.setContent(replyContent);
                    }
                    paramMap.put("from", SpUtil.getSNS_UID());
                    paramMap.put("act", "comment_weibo");
                    paramMap.put("mod", "Weibo");
                    postPresenter.sendCommand("api.php?app=api", SpUtil.getUUID(), paramMap);
                }
            }
        });
        img_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Turns the send button to the highlight colour once the input is longer than two
                // characters, and back to grey otherwise.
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
    }

    /**
     * istest true is a refresh of page 1. With istest false the method loads the next page, or
     * reloads the current one when isCommand is set.
     */
    private void searchSingleList(boolean istest) {
        if (istest) {
            swipeLayout.setRefreshing(true);
        } else {
            if (!isCommand) {
                // The cursor advances only for a genuine next page. During a comment reload it
                // keeps its value, so the same page is fetched again. For example, with 40 posts
                // on page 2, pageNo stays at the 20th post's feed_id.
                pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
                pageNum++;
            }

        }

        // The spinner shown for a refresh is hidden straight away, before the request is sent.
        swipeLayout.setRefreshing(false);
        if (!istest) {
            searchData(pageNo);
        } else {
            // A refresh goes back to page 1 with max_id 0; the reply replaces the list and paging
            // starts again, as after a pull.
            pageNum = 1;
            bool = true;
            notmore = false;
            searchData(0);
        }
    }

    private void searchData(int feed_id) {
        Map<String, Object> paramMap = AppUtils.getSNSTimeSign();
        paramMap.put("count", pageSize);
        paramMap.put("act", "recommend_timeline");
        // max_id 0 asks for the first page; any other value is the cursor taken from pageNo.
        paramMap.put("max_id", feed_id);
        postPresenter.getAllPost(SpUtil.getUUID(), paramMap);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void postRequest(String data) {
        if (StringUtils.notEmpty(data)) {
            FllowBean fllowBean = JSON.parseObject(data, FllowBean.class);
            // A status of 0 shows the server message and broadcasts a code-error intent with code
            // 403. Any other status is treated as success, and the post at groupPosition is
            // removed.
            if (fllowBean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            weiBoBeans.remove(groupPosition);
            allPostAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String erro) {

    }

    @Override
    public void getAllPost(String datas) {
        // On a refresh, an empty body or a literal "[]" shows the no-data view and leaves the list
        // as it is. On load more, it ends paging.
        if (StringUtils.notEmpty(datas) && !"[]".equals(datas)) {
            List<WeiBoBean> strings = JSONArray.parseArray(datas, WeiBoBean.class);
            // A body that parses to a non-empty list shows the list. The bool flag then decides
            // between replacing the list and the append or merge path.
            if (strings != null && strings.size() > 0) {
                postList.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                if (bool) {
                    weiBoBeans.clear();
                    weiBoBeans.addAll(strings);
                    if (weiBoBeans.size() > 0) {
                        allPostAdapter.setNewData(weiBoBeans);
                    }
                } else {
                    if (isCommand) {//移除当前页的旧数据，再追加重新加载的数据
                        List<WeiBoBean> clearList = new ArrayList<>();
                        clearList.addAll(weiBoBeans);
                        // The current page's block in the list. For example, pageSize 20 and
                        // pageNum 3 give indices 40 up to 59, which are removed before the
                        // reloaded page is appended.
                        int start = pageSize * (pageNum - 1);
                        int end = pageSize * pageNum;
                        if (clearList.size() > 0) {
                            // Removes by object, taken from a copy, so earlier removals do not
                            // shift the indices still to be read. The bound on the copy's size
                            // keeps a short last page in range.
                            for (int i = start; i <= end - 1 && i < clearList.size(); i++) {
                                WeiBoBean weiBoBean = clearList.get(i);
                                if (weiBoBean != null) {
                                    weiBoBeans.remove(weiBoBean);
                                }
                            }
                        }
                    }
                    // The merge runs once per reload; clearing the flag here makes the next
                    // load-more advance the cursor again.
                    isCommand = false;
                    weiBoBeans.addAll(strings);
                    allPostAdapter.notifyDataSetChanged();
                    // A page of fewer than 10 posts marks the feed as finished, and later
                    // load-more requests end at once.
                    if (strings.size() < 10) {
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
                // On a refresh, a body that parses to no posts clears the list and shows the
                // no-data view.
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
    public void setFlowing(String json) {
        if (StringUtils.notEmpty(json)) {
            FllowBean fllowBean = JSON.parseObject(json, FllowBean.class);
            if (fllowBean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            // Writes the cached author object back into the post, then updates its follow counts
            // from the reply. The view rebinds after notifyDataSetChanged.
            weiBoBeans.get(flowPosition).setUser_info(userInfoBean);
            userInfoBean.getFollow_state().setFollowing(fllowBean.getFollowing());
            userInfoBean.getFollow_state().setFollower(fllowBean.getFollower());
            allPostAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDigg(String json) {
        if (StringUtils.notEmpty(json)) {
            FllowBean fllowBean = JSON.parseObject(json, FllowBean.class);
            if (fllowBean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            // Finds the current user in the post's like list. If the uid appears more than once,
            // the last match wins.
            List<WeiBoBean.DiggUsersBean> diggUsersBeans = weiBoBeans.get(flowPosition).getDigg_users();
            int index = -1;
            for (int i = 0; i < diggUsersBeans.size(); i++) {
                if (diggUsersBeans.get(i).getUid() == SpUtil.getSNS_UID()) {
                    index = i;
                }
            }
            // The change applied matches the request sent: an undigg removes the user when found
            // and sets is_digg 0, and a digg appends the user and sets is_digg 1. In both cases
            // digg_count is reset to the size of the list.
            if (doFlag) {
                if (index > -1) {
                    diggUsersBeans.remove(index);
                    weiBoBeans.get(flowPosition).setDigg_users(diggUsersBeans);
                    weiBoBeans.get(flowPosition).setDigg_count(diggUsersBeans.size());
                    weiBoBeans.get(flowPosition).setIs_digg(0);
                    allPostAdapter.notifyDataSetChanged();
                }

            } else {
                WeiBoBean.DiggUsersBean diggUserEntity = new WeiBoBean.DiggUsersBean();
                diggUserEntity.setUid(SpUtil.getSNS_UID());
                diggUserEntity.setUname(SpUtil.getNICKNAME());
                weiBoBeans.get(flowPosition).getDigg_users().add(diggUserEntity);
                weiBoBeans.get(flowPosition).setDigg_count(weiBoBeans.get(flowPosition).getDigg_users().size());
                weiBoBeans.get(flowPosition).setIs_digg(1);
                allPostAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showLongToast("操作失败");
        }
    }

    /**
     * Unlike the follow and like handlers, any status other than 1 counts as a failure here.
     */
    @Override
    public void sendCommand(String data) {
        if (StringUtils.notEmpty(data)) {
            FllowBean fllowBean = JSON.parseObject(data, FllowBean.class);
            // A failure shows the server message and broadcasts a code-error intent with code 403.
            // No reload is made.
            if (fllowBean.getStatus() != 1) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }
            // On page 1, or for a post above the last page, a full refresh runs. Otherwise only the
            // last page's block is reloaded, so the rest of the list and the scroll position stay.
            if (pageNum == 1 || weiBoBeans.indexOf(deletEntity) < pageSize * (pageNum - 1)) {
                searchSingleList(true);
            } else {
                isCommand = true;
                bool = false;
                searchSingleList(false);
            }
        }
    }

    /**
     * Uses the same reload rule as sendCommand. If the post's index lies in the last loaded page,
     * past page 1, only that page is refetched and merged in place. For example, with pageNum 3
     * and pageSize 20, a post at index 45 reloads page 3, and a post at index 12 refreshes the
     * whole list.
     */
    @Override
    public void deleteCommand(String data) {
        if (StringUtils.notEmpty(data)) {
            FllowBean fllowBean = JSON.parseObject(data, FllowBean.class);
            if (fllowBean.getStatus() != 1) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                return;
            }

            if (pageNum == 1 || weiBoBeans.indexOf(deletEntity) < pageSize * (pageNum - 1)) {
                searchSingleList(true);
            } else {
                isCommand = true;
                bool = false;
                searchSingleList(false);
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
    public void onPause() {
        super.onPause();
        // Stops any video still playing in the list and closes an open menu, so neither outlives
        // the visible screen.
        JCVideoPlayer.releaseAllVideos();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views after the base class has inflated the layout; onDestroyView releases the
        // binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_post;
    }


    /**
     * Opens the post composer with no extras, unlike the forward action, which passes a send type
     * and the feed id.
     */
    @OnClick(R.id.floa_button)
    public void onClick(View view) {
        if (view.getId() == R.id.floa_button)
            startActivity(new Intent(getActivity(), CreateWeiboActivity.class));
    }

    @Override
    public void getRequest(String json) {

    }

    @Override
    public void getWeiboDetail(String json) {

    }
}
