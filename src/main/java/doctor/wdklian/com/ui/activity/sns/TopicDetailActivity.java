/*
 * Shows the posts under one topic, whose name arrives as the "title" intent extra, with a header
 * image, a post count, and a pull-to-refresh list that loads more pages. Each action builds a
 * signed parameter map from AppUtils.getSNSTimeSign plus "mod" and "act" keys and hands it to
 * PostPresenter. The result string comes back through one of the PostView callbacks, which change
 * weiBoBeans in place and notify the adapter. The callbacks get only the result string, so the row
 * index, comment index and pending model are kept in fields before each request and read back when
 * its response arrives. A later action of the same kind must therefore not start before the
 * earlier response lands.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.FllowBean;
import doctor.wdklian.com.bean.TopicDetailBean;
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.custom.ListFaceView;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.PostPresenter;
import doctor.wdklian.com.mvp.view.PostView;
import doctor.wdklian.com.ui.activity.VideoPlayActivity;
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
 * @Description: 话题详情
 */
public class TopicDetailActivity extends BaseActivity implements PostView {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_topic_hint)
    TextView tvTopicHint;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.post_list)
    RecyclerView postList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Rows shown by the list. This list is passed to the adapter in init and again through
     * setNewData, and every callback edits it before calling notifyDataSetChanged.
     */
    List<WeiBoBean> weiBoBeans = new ArrayList<>();
    AllPostAdapter allPostAdapter;
    PostPresenter postPresenter;
    /**
     * On load-more this holds the feed_id of the last loaded post, sent as max_id. The initial 1
     * is never sent, because the first request and refreshes omit max_id.
     */
    private int pageNo = 1;
    /**
     * Sent as "count" on every timeline request. The load-more listener also ends paging at once
     * when fewer than this many rows are loaded.
     */
    private int pageSize = 20;
    /**
     * True for the first load and for refreshes, so the response replaces the list. False for
     * load-more, so the response is appended. It is set before each request.
     */
    private boolean bool;
    /**
     * Set once a load-more page brings fewer than 10 rows or none. It blocks further load-more
     * until a refresh clears it.
     */
    private boolean notmore = false;
    private BottomSheetDialog dialog;
    /**
     * The post whose comment was last tapped. Both the reply-to-comment path and deleteCommand
     * read from it.
     */
    private WeiBoBean deletEntity;
    /**
     * Row index for the follow and like responses, set just before setFlowing or setDigg is
     * requested.
     */
    private int flowPosition;
    private int childPosition; //index of the tapped comment within deletEntity
    private boolean doFlag;
    private String replyContent;
    /**
     * Row index of the post that sendCommand appends to and deleteCommand writes back. Both the
     * comment click listener and the reply button set it.
     */
    private int groupPosition;
    private int channel_category_id;
    /**
     * Comment built locally when a reply is sent. It is added to the post only if sendCommand
     * reports success.
     */
    WeiBoBean.CommentInfoBean commentInfoBean;
    /**
     * user_info of the row being followed or unfollowed. setFlowing updates its follow counts in
     * place.
     */
    WeiBoBean.UserInfoBean userInfoBean;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public BasePresenter createPresenter() {
        postPresenter = new PostPresenter(this);
        return postPresenter;
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void init() {
        // The same title is both the screen heading and the topic_name of every timeline request.
        // A missing extra shows the default heading but still sends a null topic_name.
        title = getIntent().getStringExtra("title");
        if (StringUtils.notEmpty(title)) {
            titlebarTitle.setText(title);
        } else {
            titlebarTitle.setText("话题详情");
        }
        // The first response must replace the list, not append to it.
        bool = true;
        Map<String, Object> sign = AppUtils.getSNSTimeSign();
        sign.put("count", pageSize);
        sign.put("mod", "Weibo");
        sign.put("act", "topic_timeline");
        sign.put("topic_name", title);
        // The first page is requested without max_id, so the server starts from its newest posts.
        postPresenter.getWeiboDetail("api.php?app=api", SpUtil.getUUID(), sign);
        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(this));
        // A refresh clears the end-of-list flag and switches back to replace mode before asking
        // for the first page again.
        swipeLayout.setOnRefreshListener(() -> {
            notmore = false;
            bool = true;
            searchSingleList(true);
        });
        allPostAdapter.setOnLoadMoreListener(() -> {
            // If the whole list holds fewer rows than a full page, for example 12 of 20, no older
            // page is requested and paging ends at once.
            if (weiBoBeans.size() < pageSize) {
                allPostAdapter.loadMoreEnd();
            } else {
                if (notmore) {
                    allPostAdapter.loadMoreEnd();
                } else {
                    bool = false;
                    searchSingleList(false);
                }
            }
        }, postList);
        // childPosition holds the tapped comment's index into a post's comment_info list, while
        // the follow and like handlers store a row index in flowPosition.
        allPostAdapter.setChildCommandLisiner((position, entity, flowPosition) -> {
            deletEntity = entity;
            groupPosition = position;
            childPosition = flowPosition;
            // The comment author's uid is compared with the signed-in SNS uid. Your own comment
            // gets a delete menu, anyone else's a reply menu, and both offer copy.
            if (entity.getComment_info().get(flowPosition).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                showSelfBottomListDialog(entity, flowPosition);
            } else {
                showBottomListDialog(entity, flowPosition);
            }
        });
        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_gz:
                        // The current follow state picks the action: following == 0 sends
                        // "follow", any other value sends "unfollow".
                        userInfoBean = weiBoBeans.get(position).getUser_info();
                        Map<String, Object> sign = AppUtils.getSNSTimeSign();
                        sign.put("user_id", weiBoBeans.get(position).getUser_info().getUid());
                        sign.put("mod", "User");
                        if (userInfoBean.getFollow_state().getFollowing() == 0) {
                            sign.put("act", "follow");
                        } else {
                            sign.put("act", "unfollow");
                        }
                        flowPosition = position;
                        postPresenter.setFlowing("api.php?app=api", SpUtil.getUUID(), sign);
                        break;
                    case R.id.ll_like:
                        Map<String, Object> diggSign = AppUtils.getSNSTimeSign();
                        diggSign.put("feed_id", weiBoBeans.get(position).getFeed_id());
                        diggSign.put("mod", "Weibo");
                        // doFlag records whether the current user is already among the post's
                        // likers. That picks undigg or digg here, and setDigg reads it again to
                        // update the local list.
                        doFlag = false;
                        for (WeiBoBean.DiggUsersBean item : weiBoBeans.get(position).getDigg_users()) {
                            if (item.getUid() == SpUtil.getSNS_UID()) {
                                doFlag = true;
                                break;
                            }
                        }
                        if (doFlag) {
                            diggSign.put("act", "undigg_weibo");
                        } else {
                            diggSign.put("act", "digg_weibo");
                        }
                        flowPosition = position;
                        postPresenter.setDigg("api.php?app=api", SpUtil.getUUID(), diggSign);
                        break;
                    // groupPosition tells sendCommand which row gets the new comment.
                    case R.id.ll_reply:
                        groupPosition = position;
                        showReplyDialog(false, position);
                        break;
                    case R.id.fl_video:
                        // Serializing attach_info and parsing it back gives an AttachInfoBean,
                        // whose source is handed to VideoPlayActivity.
                        WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info()), WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(TopicDetailActivity.this, attachInfoBean.getSource());
                        break;
                }
            }
        });
    }

    /**
     * 别人的个人回复
     *
     * @param entity
     * @param flowPosition
     */
    private void showBottomListDialog(WeiBoBean entity, int flowPosition) {
        // Menu for a comment written by someone else: reply to it, or copy its text.
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // In the child-reply path showReplyDialog does not read position. The
                        // target comes from deletEntity and childPosition, which the comment click
                        // listener stored.
                        showReplyDialog(true, position);
                    }
                }, getResources().getColor(R.color.black), 14))//参数：显示的内容，点击事件的接口，字体颜色，字体大小
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // Here the parameter flowPosition hides the field of the same name and
                        // holds the comment index, not a row index.
                        StringUtils.copy(TopicDetailActivity.this, entity.getComment_info().get(flowPosition).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))//参数：显示的内容，点击事件的接口，字体颜色，字体大小
                .show();
    }

    /**
     * 自己的个人回复
     *
     * @param entity
     * @param flowPosition
     */
    private void showSelfBottomListDialog(WeiBoBean entity, int flowPosition) {
        // Menu for your own comment: delete it, or copy its text.
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        Map<String, Object> sign = AppUtils.getSNSTimeSign();
                        // user_id is the uid of the post's author at groupPosition, not the
                        // comment's author. commentid picks the comment to delete.
                        sign.put("user_id", weiBoBeans.get(groupPosition).getUser_info().getUid());
                        sign.put("mod", "Weibo");
                        sign.put("act", "delComment");
                        sign.put("commentid", entity.getComment_info().get(flowPosition).getComment_id());
                        // The reply is handled in deleteCommand, which removes the comment at
                        // childPosition from deletEntity.
                        postPresenter.deleteCommand("api.php?app=api", SpUtil.getUUID(), sign);
                    }
                }, getResources().getColor(R.color.black), 14))//参数：显示的内容，点击事件的接口，字体颜色，字体大小
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        StringUtils.copy(TopicDetailActivity.this, entity.getComment_info().get(flowPosition).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))//参数：显示的内容，点击事件的接口，字体颜色，字体大小
                .show();
    }

    /**
     * 回复弹窗
     */
    private void showReplyDialog(boolean isChildCommand, int position) {
        // A new sheet is made on each call and kept in the field, so the send handler can dismiss
        // the one currently open.
        dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.send_comment, null);
        EditText commentText = view.findViewById(R.id.et_comment);
        Button bt_comment = view.findViewById(R.id.btn_send_comment);
        ImageView img_face = view.findViewById(R.id.img_face);
        final ListFaceView face_view = view.findViewById(R.id.face_view);
        // Binds the emoji panel to this input, so chosen faces are put into commentText.
        face_view.initSmileView(commentText);
        // For a reply to a comment, the hint names the author of the comment at childPosition in
        // deletEntity.
        if (isChildCommand) commentText.setHint("回复 " + deletEntity.getComment_info().get(childPosition).getUser_info().getUname() + " 的评论:");
        dialog.setContentView(view);//须在show方法调用前执行
        AppUtils.showSoftKeyborad(this, commentText);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed first, so a reply of only spaces counts as empty and shows the
                // toast instead of sending.
                replyContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    dialog.dismiss();
                    Map<String, Object> sign = AppUtils.getSNSTimeSign();
                    // The comment bean is built before the request with the current user as
                    // author. sendCommand adds it to the row only if the server reports status 1.
                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean userInfoBean = new WeiBoBean.UserInfoBean();
                    userInfoBean.setUname(SpUtil.getNICKNAME());
                    // The SNS uid is used, the same id that is sent as "from" below.
                    userInfoBean.setUid(SpUtil.getSNS_UID());
                    commentInfoBean.setUser_info(userInfoBean);
                    // Replying to a comment prefixes the text with the target's name, so "ok" to
                    // user A becomes "回复@A：ok". That same string is sent and stored locally,
                    // together with to_comment_id and to_uid. A top-level comment sends the plain
                    // text with api_type "sociax".
                    if (isChildCommand) {
                        sign.put("feed_id", deletEntity.getFeed_id());
                        sign.put("to_comment_id", deletEntity.getComment_info().get(childPosition).getComment_id());
                        String comment = "回复@" + deletEntity.getComment_info().get(childPosition).getUser_info().getUname() +
                                "：" + replyContent;
                        commentInfoBean.setTo_uid(deletEntity.getComment_info().get(childPosition).getUser_info().getUid());
                        sign.put("content", comment);
                        commentInfoBean.setContent(comment);
                    } else {
                        // A top-level comment takes its feed_id from the row that was tapped. A
                        // reply to a comment takes it from deletEntity.
                        sign.put("feed_id", weiBoBeans.get(position).getFeed_id());
                        sign.put("api_type", "sociax");
                        sign.put("content", replyContent);
                        commentInfoBean.setContent(replyContent);
                    }
                    sign.put("from", SpUtil.getSNS_UID());
                    sign.put("act", "comment_weibo");
                    sign.put("mod", "Weibo");
                    postPresenter.sendCommand("api.php?app=api", SpUtil.getUUID(), sign);
                } else {
                    Toast.makeText(TopicDetailActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps between the emoji panel and the keyboard. The icon always shows the mode
                // you would switch to.
                if (face_view.getVisibility() == View.VISIBLE) {
                    face_view.setVisibility(View.GONE);
                    img_face.setImageResource(R.mipmap.face_bar);
                    AppUtils.showSoftKeyborad(TopicDetailActivity.this, commentText);
                } else {
                    AppUtils.hideSoftKeyboard(TopicDetailActivity.this, commentText);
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
                // Only the button colour depends on length: grey up to 2 characters, orange from
                // 3. The click handler checks only for empty text, so a 1-character reply still
                // sends.
                if (TextUtils.isEmpty(charSequence) || charSequence.length() <= 2) {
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
     * 话题动态列表
     *
     * @param isRefresh
     */
    private void searchSingleList(boolean isRefresh) {
        // On refresh the indicator is shown. On load-more the last row's feed_id becomes max_id.
        // The list cannot be empty here, because load-more runs only once at least pageSize rows
        // are loaded.
        if (isRefresh) {
            swipeLayout.setRefreshing(true);
        } else {
            pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
        }
        // The indicator is cleared right after being set and before the request is sent, so it
        // does not wait for the response.
        swipeLayout.setRefreshing(false);
        Map<String, Object> sign = AppUtils.getSNSTimeSign();
        sign.put("count", pageSize);
        // max_id goes only with load-more requests, so a refresh always starts again from the
        // newest posts.
        if (!isRefresh) sign.put("max_id", pageNo);
        sign.put("mod", "Weibo");
        sign.put("act", "topic_timeline");
        sign.put("topic_name", title);
        postPresenter.getWeiboDetail("api.php?app=api", SpUtil.getUUID(), sign);
    }

    /**
     * Returns the transformer the presenter can apply, so its streams follow this activity's
     * lifecycle.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void getAllPost(String result) {
        // An empty string or a literal "[]" is ignored and leaves the list unchanged. Anything
        // else is parsed as an array of posts.
        if (StringUtils.notEmpty(result) && !"[]".equals(result)) {
            List<WeiBoBean> weiBoBeanList = JSONArray.parseArray(result, WeiBoBean.class);
            if (weiBoBeanList != null && weiBoBeanList.size() > 0) {
                if (bool) {
                    weiBoBeans.clear();
                    weiBoBeans.addAll(weiBoBeanList);
                    if (weiBoBeans.size() > 0) {
                        allPostAdapter.setNewData(weiBoBeans);
                    }
                } else {
                    weiBoBeans.addAll(weiBoBeanList);
                    allPostAdapter.notifyDataSetChanged();
                    // A page of fewer than 10 rows ends paging. 10 or more lets the next load-more
                    // run.
                    if (weiBoBeanList.size() < 10) {
                        notmore = true;
                        allPostAdapter.loadMoreEnd();
                    } else {
                        notmore = false;
                        allPostAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A parsed array with no posts clears the list whether or not this was a refresh.
                weiBoBeans.clear();
                allPostAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void setFlowing(String result) {
        if (StringUtils.notEmpty(result)) {
            FllowBean fllowBean = JSON.parseObject(result, FllowBean.class);
            // Status 0 is the only failure here. It shows the server message and broadcasts
            // CODE_ERROR with code 403. Any other status is applied locally.
            if (fllowBean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                // The stored user_info is put back into the row and given the follow counts from
                // the response, so the button shows the new state without a reload.
                weiBoBeans.get(flowPosition).setUser_info(userInfoBean);
                userInfoBean.getFollow_state().setFollowing(fllowBean.getFollowing());
                userInfoBean.getFollow_state().setFollower(fllowBean.getFollower());
                allPostAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setDigg(String result) {
        if (StringUtils.notEmpty(result)) {
            FllowBean fllowBean = JSON.parseObject(result, FllowBean.class);
            if (fllowBean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                List<WeiBoBean.DiggUsersBean> list = weiBoBeans.get(flowPosition).getDigg_users();
                int index = -1;
                // Finds the last entry with the current uid, or leaves -1 if the user is not among
                // the likers.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getUid() == SpUtil.getSNS_UID()) {
                        index = i;
                    }
                }
                // When the user had liked the post, their entry is removed and the count becomes
                // the list size. For example 3 likers drop to 2 and is_digg becomes 0. If no entry
                // is found, nothing changes.
                if (doFlag) {
                    if (index > -1) {
                        list.remove(index);
                        weiBoBeans.get(flowPosition).setDigg_users(list);
                        weiBoBeans.get(flowPosition).setDigg_count(list.size());
                        weiBoBeans.get(flowPosition).setIs_digg(0);
                        allPostAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A new like appends the current user and recounts, so 2 likers become 3 and
                    // is_digg becomes 1.
                    WeiBoBean.DiggUsersBean diggUsersBean = new WeiBoBean.DiggUsersBean();
                    diggUsersBean.setUid(SpUtil.getSNS_UID());
                    diggUsersBean.setUname(SpUtil.getNICKNAME());
                    weiBoBeans.get(flowPosition).getDigg_users().add(diggUsersBean);
                    weiBoBeans.get(flowPosition).setDigg_count(weiBoBeans.get(flowPosition).getDigg_users().size());
                    weiBoBeans.get(flowPosition).setIs_digg(1);
                    allPostAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtil.showLongToast("操作失败");
        }
    }

    @Override
    public void sendCommand(String result) {
        if (StringUtils.notEmpty(result)) {
            FllowBean fllowBean = JSON.parseObject(result, FllowBean.class);
            // Unlike follow and like, every status other than 1 is treated as failure here.
            if (fllowBean.getStatus() != 1) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                // The new comment is added to the row chosen when the reply sheet was opened.
                weiBoBeans.get(groupPosition).getComment_info().add(commentInfoBean);
                allPostAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void deleteCommand(String result) {
        if (StringUtils.notEmpty(result)) {
            FllowBean fllowBean = JSON.parseObject(result, FllowBean.class);
            if (fllowBean.getStatus() != 1) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                // childPosition is read here as a comment index, so it must still hold the value
                // from the comment click listener when this response arrives.
                deletEntity.getComment_info().remove(childPosition);
                // The changed post goes back into its row, so the adapter shows the comment list
                // without the removed entry.
                weiBoBeans.set(groupPosition, deletEntity);
                allPostAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getWeiboDetail(String result) {
        if (StringUtils.notEmpty(result)) {
            // The response is an object holding the posts in "data" and the topic header in
            // "detail".
            TopicDetailBean topicDetailBean = JSON.parseObject(result, TopicDetailBean.class);
            if (topicDetailBean != null) {
                List<WeiBoBean> weiBoBeanList = topicDetailBean.getData();
                // The header appears only when detail is present. The image shows only when pic is
                // non-empty, and the hint shows the topic's total post count.
                if (topicDetailBean.getDetail() != null) {
                    if (StringUtils.notEmpty(topicDetailBean.getDetail().getPic())) {
                        ivImg.setVisibility(View.VISIBLE);
                        Glide.with(this).load(topicDetailBean.getDetail().getPic()).into(ivImg);
                    } else {
                        ivImg.setVisibility(View.GONE);
                    }
                    tvTopicHint.setText("该话题共有" + topicDetailBean.getDetail().getCount() + "条相关分享");
                }
                if (weiBoBeanList != null && weiBoBeanList.size() > 0) {
                    if (bool) {
                        weiBoBeans.clear();
                        weiBoBeans.addAll(weiBoBeanList);
                        if (weiBoBeans.size() > 0) {
                            allPostAdapter.setNewData(weiBoBeans);
                        }
                    } else {
                        weiBoBeans.addAll(weiBoBeanList);
                        allPostAdapter.notifyDataSetChanged();
                        // The end-of-list threshold is 10 rows, not pageSize. A 15-row page still
                        // allows another load-more, while the listener in init compares the whole
                        // list with pageSize.
                        if (weiBoBeanList.size() < 10) {
                            notmore = true;
                            allPostAdapter.loadMoreEnd();
                        } else {
                            notmore = false;
                            allPostAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    // An empty page clears the list on refresh. On load-more it marks the end, so
                    // paging stops.
                    if (bool) {
                        weiBoBeans.clear();
                        allPostAdapter.notifyDataSetChanged();
                    } else {
                        notmore = true;
                        allPostAdapter.loadMoreEnd();
                    }
                    swipeLayout.setRefreshing(false);
                }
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
     * Releasing every video player on pause stops playback as soon as the screen leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.titlebar_left, R.id.floa_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            // Opens the post editor and passes this topic's title as "topicTitle".
            case R.id.floa_button:
                Intent intent = new Intent(this, CreateWeiboActivity.class);
                intent.putExtra("topicTitle",title);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
