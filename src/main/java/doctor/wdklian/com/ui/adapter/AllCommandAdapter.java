/*
 * Renders each comment on a post as one row: the commenter's name, then the text with "@name："
 * mentions made into red clickable spans that open a user profile. Mentions are found by regex,
 * padded with two spaces and collected as user models for the rich text view. The last row can
 * show a "see more" link, and it and the text report clicks through the child-click listener.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.ui.activity.sns.SNSUserDetailActivity;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AllCommandAdapter extends BaseQuickAdapter<WeiBoBean.CommentInfoBean, BaseViewHolder> {


    public AllCommandAdapter(int layoutResId, @Nullable List<WeiBoBean.CommentInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiBoBean.CommentInfoBean item) {
        TextView tv_reply = helper.getView(R.id.tv_reply_name);
        RichTextView tv_reply_comma_name = helper.getView(R.id.tv_command_content);
        TextView tv_see_more = helper.getView(R.id.tv_see_more);
        // The link appears only when there are more than three comments, and only on the last row.
        // With five comments only position 4 shows it; with three or fewer no row does.
        if (getData().size() > 3 && helper.getPosition() == (getData().size() - 1)) {
            tv_see_more.setVisibility(View.VISIBLE);
        } else {
            tv_see_more.setVisibility(View.GONE);
        }
        StringUtils.initEnjo(mContext, item.getContent());
        // Lazy match from an "@" to the first full-width colon, e.g. "@Tom：" in "@Tom：hi".
        Pattern pattern = Pattern.compile("@.*?：");
        Matcher matcher = pattern.matcher(item.getContent());
        List<UserModel> markLandList = new ArrayList<>();
        markLandList.clear();
        boolean hasAt = false;
        StringBuffer content = new StringBuffer();
        //处理@用户的
        while (matcher.find()) {
            // The matcher keeps scanning the original string, so building the padded copy does
            // not shift the search.
            matcher.appendReplacement(content, Matcher.quoteReplacement(matcher.group() + "  "));

            UserModel ua = new UserModel();
            // Every mention in a comment gets the comment's to_uid, whatever name it carries.
            ua.setUser_id(item.getTo_uid() + "");
            // Drops the leading "@" but keeps the colon, so "@Tom：" yields "Tom：".
            ua.setUser_name(matcher.group().substring(1, matcher.group().length()));
            markLandList.add(ua);
            hasAt = true;
        }
        // Adds the text after the last mention; "@Tom：hi" becomes "@Tom：  hi".
        matcher.appendTail(content);
        tv_reply_comma_name.setSpanAtUserCallBackListener(new SpanAtUserCallBack() {
            @Override
            public void onClick(View view, UserModel userModel) {
                // An empty id becomes 0 instead of reaching parseInt.
                int user_id = StringUtils.isEmpty(userModel.getUser_id()) ? 0 : Integer.parseInt(userModel.getUser_id());
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", user_id);
                mContext.startActivity(intent);
            }
        });
        tv_reply_comma_name.setRichText(content.toString(), markLandList, null);
        tv_reply_comma_name.setAtColor(Color.RED);
        tv_reply_comma_name.setNeedNumberShow(true);

        // A mention already ends in "：", so the name gets no colon. Otherwise one is appended,
        // e.g. "Ann:" before "hi".
        if (hasAt) {
            tv_reply.setText(item.getUser_info().getUname());
        } else {
            tv_reply.setText(item.getUser_info().getUname() + ":");
        }
        helper.addOnClickListener(R.id.tv_command_content);
        helper.addOnClickListener(R.id.tv_see_more);
    }

}
