/*
 * Binds each item of a comments-on-my-posts list: the commenter's avatar and name, a month-day
 * date, the comment text, and a preview of what was commented on. The preview is a feed, shown by
 * its type as a first image, a video thumbnail or text; without a feed it is an information
 * abstract. Text goes through initAtAndTopic, which renders the HTML, pairs @mentions in order
 * with uids taken from links in the raw content and collects #topics#. It hands all three to
 * RichTextView with click callbacks that open user and topic pages. Tapping the row opens the
 * feed's source URL in PostDetailActivity.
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
import doctor.wdklian.com.ui.activity.PostDetailActivity;
import doctor.wdklian.com.ui.activity.sns.SNSUserDetailActivity;
import doctor.wdklian.com.ui.activity.sns.TopicDetailActivity;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiBaCommentOnMyAdapter extends BaseQuickAdapter<CommentOnMyBean, BaseViewHolder> {

    public WeiBaCommentOnMyAdapter(int layoutResId, @Nullable List<CommentOnMyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentOnMyBean entity) {
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        RichTextView tvContent = helper.getView(R.id.tv_content);
        RichTextView tvInformation = helper.getView(R.id.tv_feed_info);
        ImageView ivInformation = helper.getView(R.id.iv_feed_info);
        FrameLayout flVideo = helper.getView(R.id.fl_video);
        ImageView ivVideo = helper.getView(R.id.iv_video);
        // With no user_info, the avatar and name views are left as a recycled row had them.
        if (entity.getUser_info() != null) {
            CommentOnMyBean.UserInfoBean userInfoBeanPOST = entity.getUser_info();
            // The avatar needs both an avatar object and a non-empty middle URL; otherwise loading
            // null clears the image.
            if (entity.getUser_info().getAvatar() != null && StringUtils.notEmpty(entity.getUser_info().getAvatar().getAvatar_middle())) {
                Glide.with(mContext).load(entity.getUser_info().getAvatar().getAvatar_middle()).into(ivHead);
            } else {
                Glide.with(mContext).load((String) null).into(ivHead);
            }
            tvName.setText(userInfoBeanPOST.getUname());
        }
        tvTime.setText(DateUtil.stampToDate(entity.getCtime(), "MM-dd"));
        if (StringUtils.notEmpty(entity.getContent())) {
            StringUtils.initEnjo(mContext, entity.getContent());
            initAtAndTopic(tvContent, entity.getContent());
        }
        //关注情况
        if (entity.getUser_info() != null && entity.getUser_info().getFollow_state() != null) {
            // This writes back into the bean. The signed-in SNS user's own comment counts as
            // favorite 1; other users get 1 when following is nonzero and 0 when it is 0.
            boolean follow_state = entity.getUser_info().getFollow_state().getFollowing() == 0;
            if (SpUtil.getSNS_UID() == entity.getUser_info().getUid()) {
                entity.setIs_favorite(1);
            } else {
                entity.setIs_favorite(follow_state ? 0 : 1);
            }
        }
        if (entity.getFeed_info() != null) {
            // The attachment data is turned back into JSON text so it can be read again, as a list
            // for images or as one object for video.
            String attach_info = JSONObject.toJSONString(entity.getFeed_info().getAttach_info());
            switch (entity.getType()) {
                case "postimage":
                    tvInformation.setVisibility(View.GONE);
                    ivInformation.setVisibility(View.VISIBLE);
                    flVideo.setVisibility(View.GONE);
                    // A null or empty list leaves the image view with whatever it last showed.
                    List<WeiBoBean.AttachInfoBean> imgList = JSONArray.parseArray(attach_info, WeiBoBean.AttachInfoBean.class);
                    if (imgList != null && imgList.size() > 0) {
                        Glide.with(mContext).load(imgList.get(0).getAttach_middle()).into(ivInformation);
                    }
                    break;
                case "postvideo":
                    tvInformation.setVisibility(View.GONE);
                    ivInformation.setVisibility(View.GONE);
                    flVideo.setVisibility(View.VISIBLE);
                    WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(attach_info, WeiBoBean.AttachInfoBean.class);
                    if (StringUtils.notEmpty(attachInfoBean.getAttach_middle())) {
                        Glide.with(mContext).load(attachInfoBean.getAttach_middle()).into(ivVideo);
                    }
                    break;
                default:
                    tvInformation.setVisibility(View.VISIBLE);
                    ivInformation.setVisibility(View.GONE);
                    flVideo.setVisibility(View.GONE);
                    if (StringUtils.notEmpty(entity.getFeed_info().getContent())) {
                        StringUtils.initEnjo(mContext, entity.getFeed_info().getContent());
                        initAtAndTopic(tvInformation, entity.getFeed_info().getContent());
                    }
                    break;
            }
        } else if (entity.getInformation_info() != null && StringUtils.notEmpty(entity.getInformation_info().getAbstractX())) {
            // Without feed info, a non-empty abstract is shown as text; with neither, the three
            // preview views keep the visibility they had.
            tvInformation.setVisibility(View.VISIBLE);
            ivInformation.setVisibility(View.GONE);
            flVideo.setVisibility(View.GONE);
            StringUtils.initEnjo(mContext, entity.getInformation_info().getAbstractX());
            initAtAndTopic(tvInformation, entity.getInformation_info().getAbstractX());
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getFeed_info() != null) {
                    String source_info = JSON.toJSONString(entity.getFeed_info().getSource_info());
                    // A source that serializes to an empty JSON array, "[]", means there is
                    // nothing to open, so the tap does nothing.
                    if (StringUtils.notEmpty(source_info) && !"[]".equals(source_info)) {
                        WeiBoBean.PostSourceInfoBean sourceInfoBean = JSON.parseObject(source_info, WeiBoBean.PostSourceInfoBean.class);
                        if (sourceInfoBean != null) {
                            Intent intent = new Intent(mContext, PostDetailActivity.class);
                            intent.putExtra("pathUrl", sourceInfoBean.getSource_url());
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * 处理AT跟话题
     */
    private void initAtAndTopic(final RichTextView tv_resource_content, String content) {
        // The HTML is rendered first and mentions are searched in that plain text, while uids are
        // taken from links in the raw content, whose markup the rendering removes.
        tv_resource_content.setText(Html.fromHtml(content));

        List<String> uids = new ArrayList<>();
        Pattern p = Pattern.compile("[a-zA-z]+://[^\\s]*");
        Matcher m = p.matcher(content);
        while (m.find()) {
            //取网址中"&uid="之后、去掉最后一个字符的部分作为uid
            int uidAt = m.group().indexOf("&uid=");
            if (uidAt < 0) {
                continue;
            }
            int startUid = uidAt + "&uid=".length();
            // For a link ending in &uid=42" the uid kept is 42: the text starts after &uid= and
            // loses the match's last character.
            uids.add(m.group().substring(startUid, m.group().length() - 1));
        }


        // The added space lets a mention at the very end of the text still match the space-ended
        // pattern below.
        String mentionedContent = tv_resource_content.getText().toString() + " ";
        List<UserModel> atList = new ArrayList<>();
        if (StringUtils.notEmpty(mentionedContent)) {
            //找出@
            Pattern pattern = Pattern.compile("@.*?：");
            Matcher matcher = pattern.matcher(mentionedContent);
            atList.clear();
            int index = 0;
            while (matcher.find()) {
                // String.replace changes every copy of the match, so "@Ann：hi" becomes "@Ann： hi"
                // in the text later given to setRichText, while the matcher still walks the
                // unchanged original.
                mentionedContent = mentionedContent.replace(matcher.group(), matcher.group() + " ");
                UserModel model = new UserModel();

                // Mentions take uids by position, the nth mention getting the nth uid, and a
                // mention with no uid left gets "0".
                if (index >= uids.size()) {
                    model.setUser_id("0");
                } else {
                    model.setUser_id(uids.get(index) + "");
                }
                model.setUser_name(matcher.group().substring(1, matcher.group().length()));
                atList.add(model);
                index++;
            }
            if (atList.size() == 0) {
                //没有以冒号结尾的@时，按空格结尾匹配
                Pattern atPattern = Pattern.compile("@.*? ");
                Matcher atMatcher = atPattern.matcher(mentionedContent);
                while (atMatcher.find()) {
                    UserModel model = new UserModel();
                    if (index >= uids.size()) {
                        model.setUser_id("0");
                    } else {
                        model.setUser_id(uids.get(index) + "");
                    }
                    // The name drops the @ and the trailing space, so "@Bob " yields Bob.
                    model.setUser_name(atMatcher.group().substring(1, atMatcher.group().length() - 1));
                    atList.add(model);
                    index++;
                }
            }
        }

        //找到匹配话题的
        Pattern topicPattern = Pattern.compile("#[^#]+#");
        Matcher matcherTopic = topicPattern.matcher(mentionedContent);
        List<TopicModel> topicList = new ArrayList<>();
        while (matcherTopic.find()) {
            TopicModel topicModel = new TopicModel();
            // The topic name excludes both hash signs, so "#health#" yields health.
            topicModel.setTopicName(matcherTopic.group().substring(1, matcherTopic.group().length() - 1));
            // The id is "333" joined to the string form of a new Random object, so it differs on
            // each bind and is not derived from the content.
            topicModel.setTopicId("333" + new Random());
            topicList.add(topicModel);
        }

        //回调监听的方法
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClick(View widget, UserModel userModel) {
                // An empty id opens user 0, the same id given to mentions that had no uid.
                int user_id = StringUtils.isEmpty(userModel.getUser_id()) ? 0 : Integer.parseInt(userModel.getUser_id());
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", user_id);
                mContext.startActivity(intent);
            }
        };

        SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
            @Override
            public void onClick(View widget, TopicModel topicModel) {
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("title", topicModel.getTopicName());
                mContext.startActivity(intent);
                // Clearing the highlight color keeps the tapped topic from staying highlighted.
                tv_resource_content.setHighlightColor(Color.TRANSPARENT);
            }
        };

        tv_resource_content.setSpanAtUserCallBackListener(spanAtUserCallBack);
        tv_resource_content.setSpanTopicCallBackListener(spanTopicCallBack);
        // This replaces the HTML text set at the start with the spaced plain text and the mention
        // and topic spans.
        tv_resource_content.setRichText(mentionedContent, atList, topicList);
    }


}
