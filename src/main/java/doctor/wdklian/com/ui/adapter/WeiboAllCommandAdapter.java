/*
 * Binds each comment to a row showing the author's name and avatar, the date, and rich text
 * content in which mentions are highlighted. convert finds every mention ending in a full-width
 * colon. It pads each mention with spaces in the displayed text and builds one UserModel per
 * mention for RichTextView. Whether any mention was found decides whether the reply-name label
 * ends with ":". Clicks on the content and on tv_see_more go to the adapter's child click
 * listener.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiboAllCommandAdapter extends BaseQuickAdapter<WeiBoBean.CommentInfoBean, BaseViewHolder> {

    public WeiboAllCommandAdapter(int layoutResId, @Nullable List<WeiBoBean.CommentInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, WeiBoBean.CommentInfoBean bean) {
        TextView tv_reply_name = (TextView) viewHolder.getView(R.id.tv_reply_name);
        RichTextView tv_command_content = (RichTextView) viewHolder.getView(R.id.tv_command_content);
        CircleImageView iv_head = (CircleImageView) viewHolder.getView(R.id.iv_head);
        TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
        TextView tv_time = (TextView) viewHolder.getView(R.id.tv_time);
        // The date is the comment's own; the name is filled in whenever user info is present, and the
        // avatar is loaded only when its URL is non-empty. Otherwise both are cleared.
        tv_time.setText(DateUtil.stampToDate(bean.getCtime(),"yyyy-MM-dd"));
        // A missing user info yields an empty name instead of a null.
        String uname = bean.getUser_info() != null ? bean.getUser_info().getUname() : "";
        tv_name.setText(uname);
        if (bean.getUser_info() != null && bean.getUser_info().getAvatar() != null && StringUtils.notEmpty(bean.getUser_info().getAvatar().getAvatar_middle())) {
            Glide.with(mContext).load(bean.getUser_info().getAvatar().getAvatar_middle()).into(iv_head);
        } else {
            Glide.with(mContext).load((String) null).into(iv_head);
        }

        // StringUtils.initEnjo is given the raw content, and its result is not used here.
        StringUtils.initEnjo(mContext, bean.getContent());

        //匹配@
        Pattern userNamePattern = Pattern.compile("@.*?：");
        // The lazy pattern runs from "@" to the first full-width colon. In "@Tom：hi" it matches
        // "@Tom：".
        Matcher userNameMatcher = userNamePattern.matcher(bean.getContent());
        String content = bean.getContent();
        List<UserModel> userList = new ArrayList<>();
        userList.clear();
        // flag stays true only if the loop below finds no mention.
        boolean flag = true;
        while (userNameMatcher.find()) {
            flag = false;
            // Two spaces are added after each mention in the displayed copy. replace() changes every
            // copy in it, while the matcher keeps scanning the original string.
            content = content.replace(userNameMatcher.group(), userNameMatcher.group() + "  ");
            UserModel userModelTmp = new UserModel();
            // Every mention found gets the same user id, the comment's to_uid.
            userModelTmp.setUser_id(bean.getTo_uid() + "");
            // substring(1) drops only the "@", so "@Tom：" gives the name "Tom：" with the colon
            // kept. A repeated mention is found twice, and each find pads every copy again, which
            // leaves four spaces after each.
            userModelTmp.setUser_name(userNameMatcher.group().substring(1, userNameMatcher.group().length()));
            userList.add(userModelTmp);
        }

        tv_command_content.setSpanAtUserCallBackListener(new SpanAtUserCallBack() {
            @Override
            public void onClick(View view, UserModel userModel) {
                Toast.makeText(mContext, userModel.getUser_name() + " 被点击了", Toast.LENGTH_SHORT).show();

            }
        });
        // The padded content and the mention list are passed together, and null is passed for the
        // third argument.
        tv_command_content.setRichText(content, userList, null);
        // Mentions are drawn in opaque red.
        tv_command_content.setAtColor(0xFFFF0000);//@的人的颜色
        tv_command_content.setNeedNumberShow(true);

        // A comment with no mention shows the author as "name:", while one that mentions someone
        // shows the bare name.
        if (flag) {
            tv_reply_name.setText(uname + ":");
        } else {
            tv_reply_name.setText(uname);
        }
        // Taps on the content and on tv_see_more reach the adapter's item-child click listener.
        viewHolder.addOnClickListener(R.id.tv_command_content);
        viewHolder.addOnClickListener(R.id.tv_see_more);
    }
}
