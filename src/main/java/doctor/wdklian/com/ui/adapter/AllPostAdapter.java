/*
 * Binds each feed post (WeiBoBean) to a list row and wires the row's taps. convert runs once per
 * bind: it fills the resource or repost block and the follow button, builds fresh digg-user and
 * comment sub-lists, renders the content and picks the image grid or video view. It also writes
 * is_favorite and is_digg back onto the bean, and the click handlers read these later.
 * initAtAndTopic turns post content into @user and #topic spans on a RichTextView. Taps on a
 * comment's text go to the ChildCommandLisiner, which is called without a null check, so set it
 * before comment rows can be tapped.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.custom.MyGridView;
import doctor.wdklian.com.ui.activity.PostDetailActivity;
import doctor.wdklian.com.ui.activity.sns.SNSUserDetailActivity;
import doctor.wdklian.com.ui.activity.sns.TopicDetailActivity;
import doctor.wdklian.com.ui.activity.sns.WeiBoDetailActivity;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AllPostAdapter extends BaseQuickAdapter<WeiBoBean, BaseViewHolder> {
    /**
     * Each row is inflated from layoutResId; the list is handed to BaseQuickAdapter as is and may
     * be null.
     */
    public AllPostAdapter(int layoutResId, @Nullable List<WeiBoBean> data) {
        super(layoutResId, data);
    }

    /**
     * Receives taps on a comment's text inside a row; set through setChildCommandLisiner and read
     * only by the comment list's child-click handler in convert.
     */
    ChildCommandLisiner childCommandLisiner;

    public ChildCommandLisiner getChildCommandLisiner() {
        return childCommandLisiner;
    }

    public void setChildCommandLisiner(ChildCommandLisiner childCommandLisiner) {
        this.childCommandLisiner = childCommandLisiner;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WeiBoBean entity) {
        // Captured at bind time; the detail-opening handlers use it to read feed_id back from
        // getData() when they fire.
        final int groupPosition = helper.getLayoutPosition();
        final ImageView ivHead = helper.getView(R.id.iv_head);
        final ImageView iv_like = helper.getView(R.id.iv_like);
        ImageView ivMore = helper.getView(R.id.iv_more);
        final ImageView ivVideo = helper.getView(R.id.iv_video);
        final ImageView ivWeiboCommentBg = helper.getView(R.id.iv_weibo_comment_bg);
        //点赞
        final ImageView iv_digg = helper.getView(R.id.iv_digg);
        final TextView tv_address = helper.getView(R.id.tv_address);
        final TextView tvLikeCont = helper.getView(R.id.tv_like_cont);
        final TextView tvReplyCount = helper.getView(R.id.tv_reply_count);
        final TextView tv_time = helper.getView(R.id.tv_time);
        final TextView tv_client = helper.getView(R.id.tv_client);
        final TextView tv_name = helper.getView(R.id.tv_name);
        final RichTextView tv_content = helper.getView(R.id.tv_content);
        final TextView tv_gz = helper.getView(R.id.tv_gz);
        final TextView tv_zd = helper.getView(R.id.tv_zd);
        TextView tv_video_title = helper.getView(R.id.tv_video_title);
        final TextView line = helper.getView(R.id.line);
        //资源图
        TextView tv_resource_title = helper.getView(R.id.tv_resource_title);
        RichTextView tv_resource_content = helper.getView(R.id.tv_resource_content);
        TextView tv_resource_from = helper.getView(R.id.tv_resource_from);
        TextView tv_resource_time = helper.getView(R.id.tv_resource_time);
        //视频
        JCVideoPlayerStandard videoView = helper.getView(R.id.video_view);
        //图片
        MyGridView gridView = helper.getView(R.id.grid_view);

        LinearLayout llPosition = helper.getView(R.id.ll_position);
        final LinearLayout ll_like = helper.getView(R.id.ll_like);
        ImageView ivReply = helper.getView(R.id.iv_reply);
        LinearLayout ll_video = helper.getView(R.id.ll_video);
        final LinearLayout ll_like_command = helper.getView(R.id.ll_like_command);
        LinearLayout ll_resource = helper.getView(R.id.ll_resource);
        LinearLayout ll_digg = helper.getView(R.id.ll_digg);

        LinearLayout ll_reply = helper.getView(R.id.ll_reply);
        final FrameLayout flVideo = helper.getView(R.id.fl_video);
        // Hidden by default; only the repost branch below shows it, so recycled rows don't keep a
        // stale date.
        tv_resource_time.setVisibility(View.GONE);
        // A post with its own source_url shows the resource block in place of the content text;
        // the source_info blocks below may show both again.
        if (StringUtils.notEmpty(entity.getSource_url())) {
            ll_resource.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            tv_resource_title.setText(entity.getTitle());
            tv_resource_content.setText(entity.getContent());
            if (StringUtils.notEmpty(entity.getSource_name())) {
                tv_resource_from.setVisibility(View.VISIBLE);
                tv_resource_from.setText("来自 " + entity.getSource_name());
            } else {
                tv_resource_from.setVisibility(View.GONE);
            }
        } else {
            ll_resource.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }
        // source_info is serialized back to JSON and parsed into SourceInfoBean, which converts
        // whatever object fastjson produced into a typed bean. A repost shows its content and the
        // resource block together, with the source's author as title and its publish date as
        // yyyy-MM-dd.
        if ("repost".equals(entity.getType())) {
            String sourceString = JSON.toJSONString(entity.getSource_info());
            if (StringUtils.notEmpty(sourceString)) {
                WeiBoBean.SourceInfoBean sourceInfoBean = JSON.parseObject(sourceString,
                        WeiBoBean.SourceInfoBean.class);
                if (sourceInfoBean != null) {
                    ll_resource.setVisibility(View.VISIBLE);
                    tv_content.setVisibility(View.VISIBLE);
                    tv_resource_time.setVisibility(View.VISIBLE);
                    if (sourceInfoBean.getUser_info() != null) {
                        tv_resource_title.setText(sourceInfoBean.getUser_info().getUname());
                    }
                    tv_resource_time.setText(DateUtil.stampToDate((sourceInfoBean.getPublish_time()),
                            "yyyy-MM-dd"));
                    StringUtils.initEnjo(mContext, sourceInfoBean.getContent());
                    if (StringUtils.notEmpty(sourceInfoBean.getContent())) {
                        StringUtils.initEnjo(mContext, entity.getContent());
                        initAtAndTopic(tv_resource_content, sourceInfoBean.getContent());
                    }

                }
            }
        }

        // Runs for any type with non-null source_info, reposts included, so for a repost it runs
        // after the block above and can overwrite its title, content and "from" line. The string
        // "[]" is the serialized empty array and is skipped.
        if (entity.getSource_info() != null) {
            String sourceString = JSON.toJSONString(entity.getSource_info());
            if (StringUtils.notEmpty(sourceString) && !"[]".equals(sourceString)) {
                WeiBoBean.PostSourceInfoBean sourceInfoBean = JSON.parseObject(sourceString,
                        WeiBoBean.PostSourceInfoBean.class);
                if (sourceInfoBean != null) {
                    ll_resource.setVisibility(View.VISIBLE);
                    tv_content.setVisibility(View.VISIBLE);
                    // The source's own title wins; the author's name is the fallback. For a repost
                    // whose source has no title, the uname set above is written again.
                    if (StringUtils.notEmpty(sourceInfoBean.getTitle())) {
                        tv_resource_title.setText(sourceInfoBean.getTitle());
                    } else {
                        if (sourceInfoBean.getUser_info() != null) {
                            tv_resource_title.setText(sourceInfoBean.getUser_info().getUname());
                        }
                    }

                    if (StringUtils.notEmpty(sourceInfoBean.getContent())) {
                        StringUtils.initEnjo(mContext, sourceInfoBean.getContent());
                        initAtAndTopic(tv_resource_content, sourceInfoBean.getContent());
                    }

                    if (StringUtils.notEmpty(sourceInfoBean.getSource_name())) {
                        tv_resource_from.setVisibility(View.VISIBLE);
                        tv_resource_from.setText("来自 " + sourceInfoBean.getSource_name());
                    } else {
                        tv_resource_from.setVisibility(View.GONE);
                    }

                }
            }
        }

        if (entity.getUser_info() != null) {
            if (entity.getUser_info().getFollow_state() != null) {
                // When follow_state is null, tv_gz is hidden and is_favorite is not touched here;
                // is_favorite is later sent as the "isfouce" extra.
                if (SpUtil.getSNS_UID() != entity.getUser_info().getUid()) {
                    // Viewer is not the author here: following 0 shows 关注 and marks is_favorite 0.
                    // Any other value marks 1 and, because the inner uid test repeats the outer
                    // one, shows 取消关注.
                    if (entity.getUser_info().getFollow_state().getFollowing() == 0) {
                        tv_gz.setVisibility(View.VISIBLE);
                        tv_gz.setText("关注");
                        entity.setIs_favorite(0);
                    } else {
                        entity.setIs_favorite(1);
                        if (SpUtil.getSNS_UID() == entity.getUser_info().getUid()) {
                            tv_gz.setVisibility(View.GONE);
                        } else {
                            tv_gz.setVisibility(View.VISIBLE);
                            tv_gz.setText("取消关注");
                        }
                    }

                } else {
                    // Viewer is the author: is_favorite becomes 1 and the follow button is hidden.
                    entity.setIs_favorite(1);
                    if (SpUtil.getSNS_UID() == entity.getUser_info().getUid()) {
                        tv_gz.setVisibility(View.GONE);
                    } else {
                        tv_gz.setVisibility(View.VISIBLE);
                        tv_gz.setText("取消关注");
                    }

                }
            } else {
                tv_gz.setVisibility(View.GONE);
            }
        }

        //赞和评

        tvLikeCont.setText("0");
        // Both counts are reset to "0" first because row views are recycled; each is overwritten
        // only when its user or comment list is non-empty. A digg_count of 3 with an empty
        // digg_users list still shows "0".
        tvReplyCount.setText("0");
        //赞
        RecyclerView like_rl = helper.getView(R.id.like_rl);
        final RecyclerView command_rl = helper.getView(R.id.command_rl);

        final List<WeiBoBean.DiggUsersBean> diggUserList =
                new ArrayList<WeiBoBean.DiggUsersBean>();
        final AllDiggAdapter allDiggAdapter;
        // A new list and AllDiggAdapter are created on every bind, laid out horizontally, so no
        // sub-list state carries over between rows.
        allDiggAdapter = new AllDiggAdapter(R.layout.item_all_digg, diggUserList);
        like_rl.setAdapter(allDiggAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        like_rl.setLayoutManager(layoutManager);
        diggUserList.clear();
        // is_digg is recomputed from the list: it is reset to 0, then set to 1 if any digg user's
        // uid equals the stored viewer uid. Example: digg uids [5, 9] with viewer 9 give 1, and
        // the like icon below turns blue. With no digg users, is_digg keeps the bean's earlier
        // value.
        if (entity.getDigg_users() != null && entity.getDigg_users().size() > 0) {
            diggUserList.addAll(entity.getDigg_users());
            ll_digg.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            allDiggAdapter.notifyDataSetChanged();
            entity.setIs_digg(0);
            for (WeiBoBean.DiggUsersBean diggusersbean : entity.getDigg_users()) {
                if (diggusersbean.getUid() == SpUtil.getSNS_UID()) {
                    entity.setIs_digg(1);
                    break;
                }
            }
            tvLikeCont.setText("" + entity.getDigg_count());

        } else {
            ll_digg.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        final List<WeiBoBean.CommentInfoBean> commentInfoBeanList =
                new ArrayList<WeiBoBean.CommentInfoBean>();
        final AllCommandAdapter allCommandAdapter;
        // Comments get their own fresh adapter with a vertical layout, rebuilt per bind like the
        // digg list.
        allCommandAdapter = new AllCommandAdapter(R.layout.item_all_command, commentInfoBeanList);
        command_rl.setAdapter(allCommandAdapter);
        LinearLayoutManager commandLayoutManager = new LinearLayoutManager(mContext);
        commandLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        command_rl.setLayoutManager(commandLayoutManager);
        commentInfoBeanList.clear();
        if (entity.getComment_info() != null && entity.getComment_info().size() > 0) {
            commentInfoBeanList.addAll(entity.getComment_info());
            command_rl.setVisibility(View.VISIBLE);
            allCommandAdapter.notifyDataSetChanged();
            tvReplyCount.setText("" + entity.getComment_count());
        } else {
            command_rl.setVisibility(View.GONE);
            // The divider ends up visible only when both digg users and comments are present: the
            // digg branch shows it, and either empty branch hides it.
            line.setVisibility(View.GONE);
        }
        // Decided from the counts, not the lists, so the area can show with both sub-lists hidden
        // when counts are non-zero but lists are empty.
        if (entity.getDigg_count() == 0 && entity.getComment_count() == 0) {
            ll_like_command.setVisibility(View.GONE);
        } else {
            ll_like_command.setVisibility(View.VISIBLE);
        }
        allCommandAdapter.setOnItemChildClickListener(new
                                                              BaseQuickAdapter.OnItemChildClickListener() {
                                                                  @Override
                                                                  public void onItemChildClick(BaseQuickAdapter adapter, View view, final int
                                                                          commandPosition) {

                                                                      // tv_see_more opens the post detail with feed_id and
                                                                      // the follow flag. tv_command_content hands the row
                                                                      // position, the bean and the tapped comment's index
                                                                      // to the listener.
                                                                      switch (view.getId()) {
                                                                          case R.id.tv_see_more:
                                                                              Intent seeIntent = new Intent(mContext, WeiBoDetailActivity.class);
                                                                              seeIntent.putExtra("feed_id", getData().get(groupPosition).getFeed_id());
                                                                              seeIntent.putExtra("isfouce", entity.getIs_favorite());

                                                                              mContext.startActivity(seeIntent);
                                                                              break;
                                                                          case R.id.tv_command_content:
                                                                              childCommandLisiner.onChildCommandLisiner(groupPosition, entity,
                                                                                      commandPosition);
                                                                              break;
                                                                      }

                                                                  }
                                                              });
        // The content text is bound only when content is non-empty; everything below (time,
        // address, media, avatar, name, like icon and all the click handlers) is bound for every post.
        if (StringUtils.isEmpty(entity.getContent())) {
            // Cleared explicitly so a recycled row doesn't keep the previous post's text.
            tv_content.setText("");
        } else {
            StringUtils.initEnjo(mContext, entity.getContent());
            initAtAndTopic(tv_content, entity.getContent());
        }
        tv_client.setText(entity.getFrom());
        tv_time.setText(DateUtil.stampToDate((entity.getPublish_time()), "yyyy-MM-dd"));

        // Taps on the video frame go to the OnItemChildClickListener set on this adapter, not to a
        // handler in this class.
        helper.addOnClickListener(R.id.fl_video);
        if (StringUtils.notEmpty(entity.getAddress())) {
            llPosition.setVisibility(View.VISIBLE);
            tv_address.setText(entity.getAddress());

        } else {
            // INVISIBLE rather than GONE keeps the address line's space, so the row height doesn't
            // change with or without an address.
            llPosition.setVisibility(View.INVISIBLE);
        }

        //图片
        final List<String> bigimgUrl = new ArrayList<String>();
        final List<String> smallImgUrls = new ArrayList<String>();
        // attach_info is serialized once and then parsed per type: as an array of AttachInfoBean
        // for images and as one object for video.
        String attach_info = JSONObject.toJSONString(entity.getAttach_info());
        // getType must be non-null here, since a switch on a null String throws
        // NullPointerException.
        switch (entity.getType()) {
            case "postimage":
                videoView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                flVideo.setVisibility(View.GONE);
                List<WeiBoBean.AttachInfoBean> attachList = JSONArray.parseArray(attach_info,
                        WeiBoBean.AttachInfoBean.class);
                if (attachList != null) {
                    for (WeiBoBean.AttachInfoBean bean : attachList) {
                        bigimgUrl.add(bean.getAttach_middle());
                        smallImgUrls.add(bean.getAttach_small());
                    }
                }
                break;
            case "postvideo":
                gridView.setVisibility(View.GONE);
                WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(attach_info,
                        WeiBoBean.AttachInfoBean.class);
                // Host "1" plays inline in JCVideoPlayerStandard with flashvar as URL and flashimg
                // as thumbnail. Any other host shows only the thumbnail in fl_video, whose tap
                // goes to the child-click listener.
                switch (attachInfoBean.getHost()) {
                    case "1":

                        videoView.setVisibility(View.VISIBLE);
                        videoView.setUp(attachInfoBean.getFlashvar(), 0, "");
                        Glide.with(mContext).load(attachInfoBean.getFlashimg()).into(videoView
                                .thumbImageView);
                        flVideo.setVisibility(View.GONE);

                        break;
                    default:
                        flVideo.setVisibility(View.VISIBLE);
                        videoView.setVisibility(View.GONE);

                        Glide.with(mContext).load(attachInfoBean.getFlashimg()).into(ivVideo);

                }
                break;
            default:
                // Text-only and other types hide all three media views, so recycled rows don't
                // keep media.
                videoView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                flVideo.setVisibility(View.GONE);
                break;
        }

        // The grid adapter is set on every bind, with an empty list for non-image posts.
        final ChildImageAdapter childImageAdapter = new ChildImageAdapter(mContext, smallImgUrls);
        gridView.setAdapter(childImageAdapter);
        if (smallImgUrls.size() > 0) {
            childImageAdapter.notifyDataSetChanged();
        }

        if (entity.getUser_info() != null) {
            WeiBoBean.UserInfoBean userInfoBean = entity.getUser_info();
            // A null avatar or an empty middle avatar clears the image.
            if (entity.getUser_info().getAvatar() != null && StringUtils.notEmpty(entity.getUser_info().getAvatar().getAvatar_middle())) {
                Glide.with(mContext).load(entity.getUser_info().getAvatar().getAvatar_middle())
                        .into(ivHead);
            } else {
                Glide.with(mContext).load((String) null).into(ivHead);
            }


            // The name is set only when user_info exists; otherwise the recycled row keeps its
            // previous name.
            tv_name.setText(userInfoBean.getUname());
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the full-screen preview at the tapped cell's index over the middle-size
                // URLs.
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setIndex(position)
                        .setImageList(bigimgUrl)


                        .start();
            }
        });


        like_rl.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On finger lift inside the horizontal digg list, the tap is forwarded as a click
                // on the like/comment area, which opens the detail. Returning false leaves the
                // event to the list's normal handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    ll_like_command.performClick();

                }
                return false;
            }
        });

        command_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Same forwarding for the comment list: a lift counts as a tap on the
                    // like/comment area.
                    ll_like_command.performClick();
                }
                return false;
            }
        });

        ll_like_command.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the post detail with its feed_id and the is_favorite value worked out in
                // the follow block above.
                Intent intent = new Intent(mContext, WeiBoDetailActivity.class);
                intent.putExtra("feed_id", getData().get(groupPosition).getFeed_id());
                intent.putExtra("isfouce", entity.getIs_favorite());
                mContext.startActivity(intent);

            }
        });
        //点赞
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the icon blue only on screen; the bean's is_digg is not changed here.
                iv_like.setImageResource(R.mipmap.ic_share_detail_like_blue);
            }
        });
        //资源图
        ll_resource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repost opens the source feed's detail by feed_id; weiba_repost and plain
                // resources open by URL.
                if ("repost".equals(entity.getType())) {
                    // A repost opens its source by feed_id via SourceInfoBean; unlike the other
                    // detail opens, it passes no "isfouce" extra.
                    String sourceString = JSON.toJSONString(entity.getSource_info());
                    if (StringUtils.notEmpty(sourceString) && !"[]".equals(sourceString)) {
                        WeiBoBean.SourceInfoBean sourceInfoBean = JSON.parseObject(sourceString,
                                WeiBoBean.SourceInfoBean.class);
                        Intent intent = new Intent(mContext, WeiBoDetailActivity.class);
                        intent.putExtra("feed_id", sourceInfoBean.getFeed_id());
                        mContext.startActivity(intent);
                    }
                } else if ("weiba_repost".equals(entity.getType())) {
                    String sourceString = JSON.toJSONString(entity.getSource_info());
                    if (StringUtils.notEmpty(sourceString) && !"[]".equals(sourceString)) {
                        WeiBoBean.PostSourceInfoBean sourceInfoBean = JSON.parseObject(sourceString,
                                WeiBoBean.PostSourceInfoBean.class);
                        if (sourceInfoBean != null) {
                            Intent intent = new Intent(mContext, PostDetailActivity.class);
                            intent.putExtra("pathUrl", sourceInfoBean.getSource_url());
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    // Other types open the post's own source_url in PostDetailActivity.
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("pathUrl", entity.getSource_url());
                    mContext.startActivity(intent);
                }

            }
        });

        //头像
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile by the bean's uid.
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", entity.getUid());
                mContext.startActivity(intent);
            }
        });

        // Uses is_digg as recomputed from the digg users above, or the bean's own value when there
        // were none.
        if (entity.getIs_digg() == 1) {
            iv_like.setImageResource(R.mipmap.ic_share_detail_like_blue);
        } else {
            iv_like.setImageResource(R.mipmap.img_no_like);
        }
        // These views forward taps to the OnItemChildClickListener set on this adapter, together
        // with the row position.
        helper.addOnClickListener(R.id.tv_gz);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.ll_reply);
        helper.addOnClickListener(R.id.iv_more);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere else on the row opens the same post detail as the like/comment
                // area.
                Intent intent = new Intent(mContext, WeiBoDetailActivity.class);
                intent.putExtra("feed_id", getData().get(groupPosition).getFeed_id());
                intent.putExtra("isfouce", entity.getIs_favorite());
                mContext.startActivity(intent);
            }
        });


    }

    private void initAtAndTopic(RichTextView tv_content, String content) {
        tv_content.setText(Html.fromHtml(content));

        List<UserModel> userList = new ArrayList<>();
        List<String> userLIds = new ArrayList<>();
        //解析出url (匹配的对象的地址)
        Pattern patternurlname = Pattern.compile("[a-zA-z]+://[^\\s]*");
        Matcher matcherurlname = patternurlname.matcher(content);
        while (matcherurlname.find()) {
            String name01 = "&uid=";
            // The id runs from just after "&uid=" up to, but not including, the match's last
            // character, so "…&uid=42/" gives "42". With no "&uid=", or fewer than two characters
            // after it, "0" is recorded so the list stays aligned with the order of the links.
            int indexOf = matcherurlname.group().indexOf(name01);
            String uidstr = "";
            if (indexOf >= 0 && indexOf + name01.length() <= matcherurlname.group().length() - 1) {
                uidstr = matcherurlname.group().substring(indexOf + name01.length(),
                        matcherurlname.group().length() - 1);
            }
            if (StringUtils.notEmpty(uidstr)) {
                userLIds.add(uidstr);
            } else {
                userLIds.add("0");
            }
        }

        // Rendered text with markup removed; the trailing space lets the fallback "@… " pattern
        // match a mention at the very end.
        String textString = tv_content.getText().toString() + " ";

        if (StringUtils.notEmpty(textString)) {
            // The main form is an @ name ended by a full-width colon, and the colon stays in the
            // name: "@Tom：" gives user name "Tom：".
            Pattern pattern = Pattern.compile("@.*?：");
            Matcher matcher = pattern.matcher(textString);

            userList.clear();
            int i = 0;
            while (matcher.find()) {
                //判断是否还有下一个 ；若存在，则重新给str赋值，然后userlist添加数据
                textString = textString.replaceAll(Pattern.quote(matcher.group()),
                        Matcher.quoteReplacement(matcher.group() + " "));
                UserModel userModel = new UserModel();
                // The i-th mention takes the i-th link's id, or "0" when there are fewer links
                // than mentions.
                userModel.setUser_id("" + (i < userLIds.size() ? userLIds.get(i) : "0"));
                userModel.setUser_name(matcher.group().substring(1, matcher.group().length()));
                userList.add(userModel);
                i++;
            }
            // Tried only when no colon-ended mention was found: an @ name ended by the first
            // space, with the space removed, so "@Amy hi " gives "Amy". i is still 0, so ids again
            // pair from the first link.
            if (userList.size() == 0) {
                Pattern pattern2 = Pattern.compile("@.*? ");
                Matcher matcher2 = pattern2.matcher(textString);
                while (matcher2.find()) {
                    UserModel userModel = new UserModel();
                    if (i >= userLIds.size()) {
                        userModel.setUser_id("0");
                    } else {
                        userModel.setUser_id("" + userLIds.get(i));
                    }
                    userModel.setUser_name(matcher2.group().substring(1, matcher2.group().length() - 1));
                    userList.add(userModel);
                    i++;
                }

            }
        }


        // Topics are text between a pair of hashes with at least one other character in between:
        // "#news#" gives "news", and "##" matches nothing.
        Pattern pattern2 = Pattern.compile("#[^#]+#");
        Matcher matcher2 = pattern2.matcher(textString);

        List<TopicModel> topicList = new ArrayList<>();
        while (matcher2.find()) {
            TopicModel topicModel = new TopicModel();
            topicModel.setTopicName(matcher2.group().substring(1, matcher2.group().length() - 1));
            // The id is "333" plus the string form of a new Random object; it is not looked up
            // from the content.
            topicModel.setTopicId("333" + new Random());
            topicList.add(topicModel);
        }

        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClick(View view, UserModel userModel) {
                // An empty id opens user 0; any other id goes through Integer.parseInt, which
                // throws on a non-numeric string.
                int uId = 0;
                if (StringUtils.isEmpty(userModel.getUser_id())) {
                    uId = 0;
                } else {
                    uId = Integer.parseInt(userModel.getUser_id());
                }
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", uId);
                mContext.startActivity(intent);

            }
        };

        SpanTopicCallBack topicCallBack = new SpanTopicCallBack() {
            @Override
            public void onClick(View widget, TopicModel model) {
                // Topics are opened by name through the "title" extra, not by the generated id.
                // The highlight is then cleared so the tapped span isn't left tinted.
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("title", model.getTopicName());
                mContext.startActivity(intent);
                tv_content.setHighlightColor(Color.TRANSPARENT);
            }
        };
        tv_content.setSpanAtUserCallBackListener(spanAtUserCallBack);
        tv_content.setSpanTopicCallBackListener(topicCallBack);
        // The ids and names from the scans above are applied to textString, the rendered and
        // space-adjusted text, not to the raw HTML.
        tv_content.setRichText(textString, userList, topicList);

    }


    /**
     * Called with the row position, that row's bean and the index of the tapped comment within the
     * row's comment list.
     */
    public interface ChildCommandLisiner {
        void onChildCommandLisiner(int postion, WeiBoBean WeiBoBean, int commandPosition);
    }

}
