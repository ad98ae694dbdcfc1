/*
 * Shows the posts of one channel in a paged, pull-to-refresh list and lets the user follow
 * authors, like posts, comment, reply to comments, delete their own comments, copy comment text
 * and play attached videos. Each action builds a signed parameter map, sends it through
 * PostPresenter, and gets its answer in one of the PostView callbacks below. The callbacks patch
 * the in-memory list and then notify the adapter. Fields such as bool, flowPosition, doFlag,
 * groupPosition, deletEntity, childPosition and commentInfoBean are set before a request and read
 * back in its callback, so they must stay in step with the request that is in flight.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.ChannelWeiBoBean;
import doctor.wdklian.com.bean.FllowBean;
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
 * Acts as the PostView for its own PostPresenter, so every network reply comes back into the
 * callbacks of this class.
 */
public class ChanelDetailActivity extends BaseActivity implements PostView {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.post_list)
    RecyclerView postList;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    AllPostAdapter allPostAdapter;
    /**
     * The list handed to the adapter at construction and again in setNewData. The callbacks change
     * it in place and then notify the adapter.
     */
    List<WeiBoBean> weiBoBeans=new ArrayList<>();
    /**
     * pageNo is not a page counter: before a load-more it is overwritten with the feed_id of the
     * last loaded post and sent as max_id. pageSize is the count asked for on every request.
     */
    private int pageNo=1,pageSize=20;
    /**
     * notmore turns true when a load-more returns fewer than 10 posts or none, and a refresh
     * clears it. bool true makes the next detail reply replace the list, and false makes it
     * append. doFlag records at tap time whether the user had already liked the post, and setDigg
     * reads it.
     */
    private boolean notmore=false,bool,doFlag;
    PostPresenter postPresenter;
    /**
     * The comment being sent, built locally so sendCommand can append it to the post without a
     * reload.
     */
    WeiBoBean.CommentInfoBean commentInfoBean;
    private int  channel_category_id;
    private BottomSheetDialog dialog;

    /**
     * User info of the row whose follow button was tapped, updated from the reply in setFlowing.
     */
    WeiBoBean.UserInfoBean userInfoBean;
    private String replyContent,title;
    /**
     * flowPosition is the row for the pending follow or like. groupPosition is the row that a new
     * comment is appended to, or that a deleted comment is written back to.
     */
    private int flowPosition,groupPosition;
    private int childPosition; //index of the tapped comment within deletEntity
    /**
     * Post that owns the tapped comment. Reply mode in showReplyDialog and deleteCommand read it
     * together with childPosition.
     */
    private WeiBoBean deletEntity;


    @Override
    public BasePresenter createPresenter() {
        // Stores the presenter in the field as well as returning it, because the request methods
        // call postPresenter directly.
        return postPresenter = new PostPresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }


    @Override
    public int getLayoutId() {

        return R.layout.activity_channel_detail;
    }


    @Override
    public void init() {

        // Falls back to 0 when the caller passed no channel id.
        channel_category_id=getIntent().getIntExtra("channel_category_id",0);
        title=getIntent().getStringExtra("title");
        // Uses the passed title when it is non-empty, and otherwise a fixed default heading.
        if (StringUtils.notEmpty(title)){
            titlebarTitle.setText(title);
        }else {
            titlebarTitle.setText("频道详情");
        }
        // Marks the first reply as a refresh, so getWeiboDetail replaces the list rather than
        // appending to it.
        bool=true;
        initData();
        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets paging: notmore is cleared and bool makes the reply
                // replace the list.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });

        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When fewer than pageSize posts are loaded (for example 15 < 20), the first page
                // was already short, so paging ends without a request. This check also keeps the
                // list from being empty when searchSingleList reads its last element.
                if (weiBoBeans.size() < pageSize) {
                    allPostAdapter.loadMoreEnd();
                } else if(notmore) {
                    allPostAdapter.loadMoreEnd();
                } else {
                    // Append mode; searchSingleList(false) sends the last post's feed_id as
                    // max_id.
                    bool=false;
                    searchSingleList(false);
                }
            }
        }, postList);


        allPostAdapter.setChildCommandLisiner(new AllPostAdapter.ChildCommandLisiner() {
            @Override
            public void onChildCommandLisiner(int position,WeiBoBean entity,int childCommandPosition) {
                deletEntity=entity;//二级评论对象
                childPosition=childCommandPosition;//二级评论positon
                // Finds the row of the tapped post by identity in the list, so deleteCommand and
                // sendCommand know which row to update.
                groupPosition=weiBoBeans.indexOf(entity);
                // Comments written by the current SNS user get a delete and copy menu, and other
                // comments get a reply and copy menu.
                if (entity.getComment_info().get(childCommandPosition).getUser_info().getUid()==SpUtil.getSNS_UID()){
                    //只能删除自己的发布内容
                    showSelfBottomListDialog(entity,childCommandPosition);
                }else {
                    showBottomListDialog(entity,childCommandPosition);
                }
            }
        });

        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> snsTimeSign;
                switch (view.getId()) {
                    case R.id.tv_gz://是否需要关注
                        // Keeps the row's user object so setFlowing can write the new follow
                        // counts into it.
                        userInfoBean = weiBoBeans.get(position).getUser_info();
                        snsTimeSign = AppUtils.getSNSTimeSign();
                        snsTimeSign.put("user_id", weiBoBeans.get(position).getUser_info().getUid());
                        snsTimeSign.put("mod", "User");
                        // A following value of 0 means not followed yet, so the follow action is
                        // sent. Any other value sends unfollow.
                        if (userInfoBean.getFollow_state().getFollowing() == 0) {
                            snsTimeSign.put("act", "follow");//关注
                        } else {
                            snsTimeSign.put("act", "unfollow");//取消关注
                        }
                        // flowPosition is shared by follow and like actions. The
                        // response handlers read it later, so a second tap before the reply
                        // arrives changes which row gets updated.
                        flowPosition=position;
                        postPresenter.setFlowing("api.php?app=api", SpUtil.getUUID(), snsTimeSign);//关注
                        break;
                    case R.id.ll_like:
                        snsTimeSign = AppUtils.getSNSTimeSign();
                        snsTimeSign.put("feed_id", weiBoBeans.get(position).getFeed_id());//微博id
                        snsTimeSign.put("mod", "Weibo");
                        doFlag=false;
                        // Scans the post's likers for the current uid. The result picks the like
                        // or unlike action, and setDigg reads it again to update the list.
                        for (WeiBoBean.DiggUsersBean diggUsersBean:weiBoBeans.get(position).getDigg_users()){
                            if (diggUsersBean.getUid()==SpUtil.getSNS_UID()){
                                doFlag=true;//点过赞了
                                break;
                            }
                        }
                        if (doFlag){
                            snsTimeSign.put("act", "undigg_weibo");//取消赞
                        }else {
                            snsTimeSign.put("act", "digg_weibo");//赞
                        }
                        flowPosition=position;
                        postPresenter.setDigg("api.php?app=api", SpUtil.getUUID(), snsTimeSign);
                        break;
                    case R.id.ll_reply://评论
                       // Top-level comment: false selects post mode, and position is the row to
                       // comment on.
                       showReplyDialog(false,position);
                        break;
                    case R.id.fl_video://点击视频
                        // Turns the attach info into an AttachInfoBean by writing it to JSON and
                        // parsing it back, then plays its source URL.
                        WeiBoBean.AttachInfoBean attachInfoBean=JSON.parseObject(JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info()), WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(ChanelDetailActivity.this,attachInfoBean.getSource());
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Requests the newest page of the channel, asking for up to pageSize posts.
     */
    private void initData() {
        // No max_id is sent, so this always fetches the newest page of the channel.
        Map<String, Object> snsTimeSign = AppUtils.getSNSTimeSign();
        snsTimeSign.put("count", pageSize);
        snsTimeSign.put("mod", "Channel");//查看频道
        snsTimeSign.put("act", "channel_detail");//查看频道详情
        snsTimeSign.put("channel_category_id", channel_category_id);
        postPresenter.getWeiboDetail("api.php?app=api", SpUtil.getUUID(), snsTimeSign);
    }

    @Override
    protected void onResume() {
        // Each resume resets paging and reloads the newest page, replacing the list. So posts made
        // in CreateWeiboActivity show up on return.
        notmore = false;
        bool = true;
        initData();
        super.onResume();
    }

    /**
     * Menu for comments by other users. "Reply" opens the reply dialog in child mode, and "copy"
     * puts the comment text on the clipboard.
     */
    private void showBottomListDialog(WeiBoBean entity,int position) {
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int clickPosition) {
                       // clickPosition is the menu index and is not read in child mode, which uses
                       // deletEntity and childPosition instead.
                       showReplyDialog(true,clickPosition);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int clickPosition) {
                        StringUtils.copy(ChanelDetailActivity.this,entity.getComment_info().get(position).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }
    /**
     * Menu for the user's own comments: delete or copy.
     */
    private void showSelfBottomListDialog(WeiBoBean entity,int position) {
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int clickPosition) {
                        Map<String, Object> snsTimeSign = AppUtils.getSNSTimeSign();
                        // user_id is the uid of the post's author, and commentid picks the
                        // comment. deleteCommand removes it locally on success.
                        snsTimeSign.put("user_id", entity.getUser_info().getUid());
                        snsTimeSign.put("mod", "Weibo");
                        snsTimeSign.put("act", "delComment");//删除
                        snsTimeSign.put("commentid", entity.getComment_info().get(position).getComment_id());//评论id
                        postPresenter.deleteCommand("api.php?app=api", SpUtil.getUUID(), snsTimeSign);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int clickPosition) {
                        StringUtils.copy(ChanelDetailActivity.this,entity.getComment_info().get(position).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * Builds a fresh bottom sheet on each call and keeps it in the dialog field so the send
     * handler can dismiss it.
     */
    private void showReplyDialog(boolean isChildCommand,int position){
        dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.send_comment, null);
        final EditText commentText = view.findViewById(R.id.et_comment);
        final Button bt_comment = view.findViewById(R.id.btn_send_comment);
        final ImageView img_face = view.findViewById(R.id.img_face);
        final ListFaceView face_view = view.findViewById(R.id.face_view);
        // Links the emoji panel to the text field so picked emoji go into the comment.
        face_view.initSmileView(commentText);
        // In child-reply mode the position argument is not read. The target comment comes from
        // deletEntity and childPosition, which must be set first.
        if (isChildCommand){
            commentText.setHint("回复 "+deletEntity.getComment_info().get(childPosition).getUser_info().getUname()+ " 的评论:");
        }
        dialog.setContentView(view);
        AppUtils.showSoftKeyborad(ChanelDetailActivity.this, commentText);

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed before the check, so input of spaces only counts as empty: a
                // toast is shown and the dialog stays open.
                replyContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    dialog.dismiss();
                    Map<String, Object> snsTimeSign = AppUtils.getSNSTimeSign();
                    // The local comment carries the current user's nickname and uid so it can be
                    // shown in the list at once after the reply succeeds.
                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean innerUserInfoBean = new WeiBoBean.UserInfoBean();
                    innerUserInfoBean.setUname(SpUtil.getNICKNAME());
                    // The SNS uid is used, the same id that is sent as "from" below.
                    innerUserInfoBean.setUid(SpUtil.getSNS_UID());
                    commentInfoBean.setUser_info(innerUserInfoBean);

                    if (isChildCommand) {//回复评论
                        snsTimeSign.put("feed_id", deletEntity.getFeed_id());
                        snsTimeSign.put("to_comment_id", deletEntity.getComment_info().get(childPosition).getComment_id());
                        // The reply text gets a reply prefix and the target user's name before the
                        // typed text. The same string is sent and stored locally, so the list
                        // matches what the server got.
                        String childContent = "回复@" + deletEntity.getComment_info().get(childPosition).getUser_info().getUname() + "：" + replyContent;
                        commentInfoBean.setTo_uid(deletEntity.getComment_info().get(childPosition).getUser_info().getUid());
                        snsTimeSign.put("content", childContent);
                        commentInfoBean.setContent(childContent);
                    } else {//微博评论
                        // Post mode sets groupPosition here. Child mode relies on the value set
                        // when the comment was tapped.
                        groupPosition = position;
                        snsTimeSign.put("feed_id", weiBoBeans.get(position).getFeed_id());
                        snsTimeSign.put("api_type", "sociax");
                        snsTimeSign.put("content", replyContent);
                        commentInfoBean.setContent(replyContent);
                    }
                    snsTimeSign.put("from", SpUtil.getSNS_UID());
                    snsTimeSign.put("act", "comment_weibo");//评论
                    snsTimeSign.put("mod", "Weibo");
                    postPresenter.sendCommand("api.php?app=api", SpUtil.getUUID(), snsTimeSign);
                } else {
                    Toast.makeText(ChanelDetailActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Switches between the emoji panel and the soft keyboard, hiding one when the other shows
        // and changing the icon.
        img_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (face_view.getVisibility() == View.VISIBLE) {
                    face_view.setVisibility(View.GONE);
                    img_face.setImageResource(R.mipmap.face_bar);
                    AppUtils.showSoftKeyborad(ChanelDetailActivity.this, commentText);
                } else {
                    AppUtils.hideSoftKeyboard(ChanelDetailActivity.this, commentText);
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
                // Only the button colour depends on length: more than 2 characters (3 or more)
                // gives the active colour. Sending still works for shorter non-empty text.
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

    @Override
    public void showError(String msg) {

    }

    /**
     * b true reloads the newest page. b false pages on from the last loaded post, for example
     * sending max_id 1234 when the last post's feed_id is 1234.
     */
    private void searchSingleList(boolean b){
        if (b){
            swipeLayout.setRefreshing(true);
        }else {
            pageNo= weiBoBeans.get(weiBoBeans.size()-1).getFeed_id();
        }
        swipeLayout.setRefreshing(false);
        Map<String, Object> snsTimeSign = AppUtils.getSNSTimeSign();
        snsTimeSign.put("count", pageSize);
        if(!b){
            snsTimeSign.put("max_id", pageNo);
        }
        snsTimeSign.put("mod", "Channel");//查看频道
        snsTimeSign.put("act", "channel_detail");//查看频道详情
        snsTimeSign.put("channel_category_id",channel_category_id);
        postPresenter.getWeiboDetail("api.php?app=api", SpUtil.getUUID(), snsTimeSign);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    /**
     * Handles a raw JSON array of posts. An empty string or "[]" is ignored and leaves the list as
     * it is.
     */
    @Override
    public void getAllPost(String data) {
        if (StringUtils.notEmpty(data)&&!"[]".equals(data)){
            List<WeiBoBean> weiBoBean= JSONArray.parseArray(data,WeiBoBean.class);
            if (weiBoBean!=null&&weiBoBean.size()>0){
                // Same replace-or-append logic as getWeiboDetail, chosen by bool.
                if (bool) {
                    //刷新
                    weiBoBeans.clear();
                    weiBoBeans.addAll(weiBoBean);
                    if (weiBoBeans.size()>0){
                        allPostAdapter.setNewData(weiBoBeans);
                    }
                } else {
                    //加载
                    weiBoBeans.addAll(weiBoBean);
                    allPostAdapter.notifyDataSetChanged();
                    // The end-of-list test uses 10, not pageSize: a page of 15 still allows
                    // another load-more, while 9 ends paging.
                    if (weiBoBean.size() < 10){
                        notmore = true;
                        allPostAdapter.loadMoreEnd();
                    }else {
                        notmore = false;
                        allPostAdapter.loadMoreComplete();//完成本次加载
                    }
                }
            }else {
                // A non-empty reply that parses to no posts clears the list.
                weiBoBeans.clear();
                allPostAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
            }
        }
    }

    /**
     * A status of 0 is a failure: it shows the server message and broadcasts the error intent with
     * code 403. Any other status copies the returned follow and follower values into the stored
     * user object of row flowPosition.
     */
    @Override
    public void setFlowing(String json) {
        if (StringUtils.notEmpty(json)) {
            FllowBean fllowBean = JSON.parseObject(json, FllowBean.class);
            if (fllowBean.getStatus()==0){
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg())+",请重试！");
                Intent intent=new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code",403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR",intent);
            }else {
                weiBoBeans.get(flowPosition).setUser_info(userInfoBean);
                userInfoBean.getFollow_state().setFollowing(fllowBean.getFollowing());
                userInfoBean.getFollow_state().setFollower(fllowBean.getFollower());
                allPostAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setDigg(String json) {
        if (StringUtils.notEmpty(json)) {
            FllowBean fllowBean = JSON.parseObject(json, FllowBean.class);
            if (fllowBean.getStatus()==0){
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg())+",请重试！");
                Intent intent=new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code",403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR",intent);
            }else {
                // Finds the current user among the row's likers, keeping the last match if there
                // are several.
                List<WeiBoBean.DiggUsersBean> digg_users = weiBoBeans.get(flowPosition).getDigg_users();
                int pos = -1;
                for (int i = 0; i < digg_users.size(); i++) {
                    if (digg_users.get(i).getUid() == SpUtil.getSNS_UID()) {
                        pos = i;//找到下标位置，然后删除
                    }
                }
                // doFlag still holds the state from tap time: true means an unlike was sent, so
                // the entry is removed. The count is recomputed from the list size, for example 3
                // likers go to 2.
                if (doFlag) {
                    //取消赞
                    if (pos > -1) {
                        digg_users.remove(pos);
                        weiBoBeans.get(flowPosition).setDigg_users(digg_users);
                        weiBoBeans.get(flowPosition).setDigg_count(digg_users.size());
                        weiBoBeans.get(flowPosition).setIs_digg(0);
                        allPostAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A like adds a local liker entry for the current user, recomputes the count
                    // from the list size and sets is_digg to 1.
                    WeiBoBean.DiggUsersBean entity=new WeiBoBean.DiggUsersBean();
                    entity.setUid(SpUtil.getSNS_UID());
                    entity.setUname(SpUtil.getNICKNAME());
                    weiBoBeans.get(flowPosition).getDigg_users().add(entity);
                    weiBoBeans.get(flowPosition).setDigg_count(weiBoBeans.get(flowPosition).getDigg_users().size());
                    weiBoBeans.get(flowPosition).setIs_digg(1);
                    allPostAdapter.notifyDataSetChanged();
                }
            }
        }else {
            // An empty reply only shows a failure toast and leaves the row unchanged.
            ToastUtil.showLongToast("操作失败");
        }
    }

    @Override
    public void sendCommand(String json) {
        if (StringUtils.notEmpty(json)) {
            FllowBean bean = JSON.parseObject(json, FllowBean.class);
            // Only status 1 counts as success here, so any other value takes the error path with
            // the toast and the 403 broadcast.
            if (bean.getStatus() != 1) {
                ToastUtil.showLongToast(StringUtils.getCountry(bean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                // Appends the locally built comment to the row that groupPosition points to.
                weiBoBeans.get(groupPosition).getComment_info().add(commentInfoBean);
                allPostAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void deleteCommand(String json) {
        if (StringUtils.notEmpty(json)) {
            FllowBean bean = JSON.parseObject(json, FllowBean.class);
            if (bean.getStatus() != 1) {
                ToastUtil.showLongToast(StringUtils.getCountry(bean.getMsg()) + ",请重试！");
                Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
            } else {
                // deletEntity and childPosition were set when the comment was long-pressed. The
                // comment is removed from that post, and the post is written back into the list.
                deletEntity.getComment_info().remove(childPosition);
                weiBoBeans.set(groupPosition,deletEntity);
                allPostAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles the channel detail reply. The posts sit in feed_list of the parsed ChannelWeiBoBean.
     */
    @Override
    public void getWeiboDetail(String json) {
        if (StringUtils.notEmpty(json)) {
            ChannelWeiBoBean channelWeiBoBean = JSON.parseObject(json,ChannelWeiBoBean.class);
            List<WeiBoBean> channelBeen=channelWeiBoBean.getFeed_list();
            if (channelBeen!=null&&channelBeen.size()>0){
                if (bool) {
                    //刷新
                    weiBoBeans.clear();
                    weiBoBeans.addAll(channelBeen);
                    if (weiBoBeans.size()>0){
                        allPostAdapter.setNewData(weiBoBeans);
                    }
                } else {
                    //加载
                    weiBoBeans.addAll(channelBeen);
                    allPostAdapter.notifyDataSetChanged();
                    // As in getAllPost, fewer than 10 new posts end paging, and 10 or more allow
                    // the next load-more.
                    if (channelBeen.size() < 10){
                        notmore = true;
                        allPostAdapter.loadMoreEnd();
                    }else {
                        notmore = false;
                        allPostAdapter.loadMoreComplete();//完成本次加载
                    }
                }
            }else {
                // An empty feed_list clears every loaded post after a refresh, ends paging after a
                // load-more request, and stops the refresh spinner.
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

    @Override
    public void showProgressDialog() {
        // progressDialog is inherited from BaseActivity. The presenter is expected to call show
        // and hide around requests.
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases any playing list videos when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
    @OnClick({R.id.titlebar_left, R.id.floa_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            // Opens post creation for the same channel. The reload in onResume then picks up the
            // new post.
            case R.id.floa_button:
                Intent  intent= new Intent(this, CreateWeiboActivity.class);
                intent.putExtra("channel_category_id",channel_category_id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
