/*
 * Binds each like notification to a row with the liker's avatar, name and date, plus a preview of
 * the liked item: a video thumbnail, the first image, or rich text with clickable @mentions and
 * #topics. convert sets the item's favorite flag from the follow state before the click listener
 * reads it, so the detail screen gets the flag computed on the last bind. initAtAndTopic strips
 * HTML from the content and pairs each mention with a uid, taken in order from links in the raw
 * content. It also collects topics, then hands text, mentions and topics to the RichTextView.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.CommentOnMyBean;
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.ui.activity.sns.SNSUserDetailActivity;
import doctor.wdklian.com.ui.activity.sns.TopicDetailActivity;
import doctor.wdklian.com.ui.activity.sns.WeiBoDetailActivity;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 点赞列表adapter
 */

public class PraiseOnMyAdapter extends BaseQuickAdapter<CommentOnMyBean, BaseViewHolder> {
    public PraiseOnMyAdapter(int layoutResId, @Nullable List<CommentOnMyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentOnMyBean item) {
        CircleImageView militant_img = (CircleImageView) helper.getView(R.id.iv_head);
        TextView cl_money = (TextView) helper.getView(R.id.tv_name);
        TextView money = (TextView) helper.getView(R.id.tv_time);

        RichTextView tv_feed_info = helper.getView(R.id.tv_feed_info);
        ImageView iv_feed_info = helper.getView(R.id.iv_feed_info);
        FrameLayout fl_video = helper.getView(R.id.fl_video);
        ImageView iv_video = helper.getView(R.id.iv_video);

        // user_info only feeds the name. The surrounding null check also guards the avatar load,
        // which falls back to loading null so a recycled row drops the old picture.
        CommentOnMyBean.UserInfoBean user_info = null;
        if (item.getUser_info() != null) {
            user_info = item.getUser_info();
            if (item.getUser_info().getAvatar() != null && StringUtils.notEmpty(item.getUser_info().getAvatar().getAvatar_middle()))
                Glide.with(mContext).load(item.getUser_info().getAvatar().getAvatar_middle()).into(militant_img);
            else
                Glide.with(mContext).load((String) null).into(militant_img);
            cl_money.setText(user_info.getUname());
        }

        // The date shows month and day only, via the "MM-dd" pattern.
        money.setText(DateUtil.stampToDate(item.getCtime(), "MM-dd"));


        CommentOnMyBean.UserInfoBean userInfoBean = item.getUser_info();
        if (userInfoBean != null) {
            // The flag is written only when follow state exists; otherwise the item keeps the
            // is_favorite it already had. It becomes 0 only when the liker is someone else and
            // following is 0. A like from the current user, or a following value other than 0,
            // yields 1.
            if (item.getUser_info().getFollow_state() != null) {
                if (SpUtil.getSNS_UID() != item.getUser_info().getUid()
                        && item.getUser_info().getFollow_state().getFollowing() == 0) {
                    item.setIs_favorite(0);
                } else {
                    item.setIs_favorite(1);
                }
            }
        }


        if (item.getFeed_info() != null) {
            // Attach info is serialised back to JSON so it can be reparsed as either one object or
            // a list, depending on the type.
            String attach_info = JSONObject.toJSONString(item.getFeed_info().getAttach_info());
            // The type string picks which of the three preview views is visible. Each branch sets
            // all three, so a recycled row shows exactly one.
            switch (item.getType()) {

                case "postvideo":
                    tv_feed_info.setVisibility(View.GONE);
                    iv_feed_info.setVisibility(View.GONE);
                    fl_video.setVisibility(View.VISIBLE);

                    // For videos, attach info must parse as a single object. The thumbnail is only
                    // loaded when its middle-size URL is non-empty.
                    WeiBoBean.AttachInfoBean v = JSON.parseObject(attach_info, WeiBoBean.AttachInfoBean.class);
                    if (StringUtils.notEmpty(v.getAttach_middle()))
                        Glide.with(mContext).load(v.getAttach_middle()).into(iv_video);

                    break;

                case "postimage":
                    tv_feed_info.setVisibility(View.GONE);
                    iv_feed_info.setVisibility(View.VISIBLE);
                    fl_video.setVisibility(View.GONE);

                    // For images it parses as a list, and only the first entry's middle-size URL
                    // is shown.
                    List<WeiBoBean.AttachInfoBean> list_pic = JSONArray.parseArray(attach_info, WeiBoBean.AttachInfoBean.class);
                    if (list_pic != null && list_pic.size() > 0) {
                        Glide.with(mContext).load(list_pic.get(0).getAttach_middle()).into(iv_feed_info);
                    }
                    break;

                // Every other type shows the feed text, and the text view is only filled when that
                // content is non-empty.
                default:
                    tv_feed_info.setVisibility(View.VISIBLE);
                    iv_feed_info.setVisibility(View.GONE);
                    fl_video.setVisibility(View.GONE);
                    if (StringUtils.notEmpty(item.getFeed_info().getContent())) {
                        StringUtils.initEnjo(mContext, item.getFeed_info().getContent());
                        initAtAndTopic(tv_feed_info, item.getFeed_info().getContent());
                    }
                    break;
            }
        } else if (item.getInformation_info() != null) {
            tv_feed_info.setVisibility(View.VISIBLE);
            iv_feed_info.setVisibility(View.GONE);
            fl_video.setVisibility(View.GONE);
            if (StringUtils.notEmpty(item.getInformation_info().getAbstractX())) {
                StringUtils.initEnjo(mContext, item.getInformation_info().getAbstractX());
                initAtAndTopic(tv_feed_info, item.getInformation_info().getAbstractX());
            }
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WeiBoDetailActivity.class);
                intent.putExtra("feed_id", item.getFeed_id());
                // Passes the is_favorite value computed above under the "isfouce" key.
                intent.putExtra("isfouce", item.getIs_favorite());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Mentions are found in the HTML-stripped text, while uids come from URLs in the raw content.
     * So the n-th mention gets the n-th uid found.
     */
    private void initAtAndTopic(final RichTextView tv_resource_content, String content) {

        tv_resource_content.setText(Html.fromHtml(content));


        List<String> uids = new ArrayList<>();

        //存入链接中的uid
        Pattern compile1 = Pattern.compile("[a-zA-z]+://[^\\s]*");
        // The URL pattern runs on the raw content. A URL without "&uid=" is skipped, so it adds no
        // entry and does not shift later pairings.
        Matcher matcher1 = compile1.matcher(content);
        while (matcher1.find()) {
            int uidIndex = matcher1.group().indexOf("&uid=");
            if (uidIndex == -1) {
                continue;
            }
            // The uid is the text after "&uid=", up to but excluding the last character of the
            // match. For a match ending in "&uid=42>" this yields "42".
            uids.add(matcher1.group().substring(uidIndex + "&uid=".length(), matcher1.group().length() - 1));
        }

        // The trailing space lets a mention at the very end match the space-terminated pattern
        // below.
        String s = tv_resource_content.getText().toString() + " ";

        Pattern compile = null;
        Matcher matcher = null;
        List<UserModel> at_user_list = new ArrayList<>();


        if (StringUtils.notEmpty(s)) {

            // First pass finds mentions that end in the full-width colon. The match is non-greedy,
            // so "@Ann：hi" yields "@Ann：".
            compile = Pattern.compile("@.*?：");
            matcher = compile.matcher(s);
            at_user_list.clear();
            int i = 0;
            while (matcher.find()) {
                // replace adds a space after every occurrence of this mention in s. The matcher
                // keeps scanning the original string, so the edit does not disturb later matches.
                s = s.replace(matcher.group(), matcher.group() + " ");
                UserModel userModel1 = new UserModel();
                if (i >= uids.size()) {
                    // A mention with no uid left for it gets id "0".
                    userModel1.setUser_id("0");
                } else {
                    userModel1.setUser_id("" + uids.get(i));
                }
                // The name drops the "@" but keeps the trailing colon, so "@Ann：" becomes "Ann：".
                userModel1.setUser_name(matcher.group().substring(1, matcher.group().length()));
                at_user_list.add(userModel1);
                i++;
            }

            // The space-terminated pattern is tried only when no colon-form mention was found. i
            // is still 0 here, so uid pairing starts again from the first uid.
            if (at_user_list.size() == 0) {
                compile = Pattern.compile("@.*? ");
                matcher = compile.matcher(s);
                while (matcher.find()) {
                    UserModel userModel2 = new UserModel();
                    if (i >= uids.size()) {
                        userModel2.setUser_id("0");
                    } else {
                        userModel2.setUser_id("" + uids.get(i));
                    }
                    // Here both the "@" and the trailing space are cut, so "@Bob " becomes "Bob".
                    userModel2.setUser_name(matcher.group().substring(1, matcher.group().length() - 1));
                    at_user_list.add(userModel2);
                    i++;
                }
            }


        }

        // A topic is the text between a pair of hash signs, so "#cold#" gives the name "cold". Its
        // id is "333" joined to the Random object's string form; the click handler does not read
        // it and opens the topic by name.
        Pattern compile2 = Pattern.compile("#[^#]+#");
        Matcher matcher2 = compile2.matcher(s);
        List<TopicModel> topicdata = new ArrayList<>();

        while (matcher2.find()) {
            TopicModel topicModel = new TopicModel();
            topicModel.setTopicName(matcher2.group().substring(1, matcher2.group().length() - 1));
            topicModel.setTopicId("333" + new Random());
            topicdata.add(topicModel);
        }

        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClick(View widget, UserModel userModel) {
                // A mention with an empty id opens the profile with id 0. A non-numeric id makes
                // parseInt throw NumberFormatException.
                int id = 0;
                if (!StringUtils.isEmpty(userModel.getUser_id())) {
                    id = Integer.parseInt(userModel.getUser_id());
                }
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", id);
                mContext.startActivity(intent);
            }
        };
        SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
            @Override
            public void onClick(View widget, TopicModel topicModel) {

                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("title", topicModel.getTopicName());
                mContext.startActivity(intent);
                // Sets the link highlight color to transparent after starting the topic screen.
                tv_resource_content.setHighlightColor(Color.TRANSPARENT);
            }
        };

        tv_resource_content.setSpanAtUserCallBackListener(spanAtUserCallBack);

        tv_resource_content.setSpanTopicCallBackListener(spanTopicCallBack);

        // setRichText receives the adjusted string s, with spaces added after colon-form mentions,
        // rather than the text set at the top.
        tv_resource_content.setRichText(s, at_user_list, topicdata);
    }


}
