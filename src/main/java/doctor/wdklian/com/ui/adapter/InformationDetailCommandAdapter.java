/*
 * Renders comments under an information article: author name, date, avatar and the comment body
 * with @ mentions highlighted. A regex finds the mentions and each becomes a UserModel entry.
 * These entries go with the content to a RichTextView, which colors them red and reports taps
 * through a callback. Clicks on the body and on the see-more view are forwarded to the adapter's
 * child click listener instead of being handled here.
 */
package doctor.wdklian.com.ui.adapter;

import android.graphics.Color;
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
import doctor.wdklian.com.bean.InformationDetailBean;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InformationDetailCommandAdapter extends BaseQuickAdapter<InformationDetailBean.DataBean.CommentInfoBean, BaseViewHolder> {
    public InformationDetailCommandAdapter(int layoutResId, @Nullable List<InformationDetailBean.DataBean.CommentInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationDetailBean.DataBean.CommentInfoBean item) {

        final InformationDetailBean.DataBean.CommentInfoBean bean = item;

        TextView tvReplyName = (TextView) helper.getView(R.id.tv_reply_name);
        RichTextView tvCommandContent = (RichTextView) helper.getView(R.id.tv_command_content);

        CircleImageView ivHead = (CircleImageView) helper.getView(R.id.iv_head);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);


        // Name and time are set whenever user info is present; the avatar is loaded only when the
        // middle avatar is non-empty, otherwise it is cleared.
        if(bean.getUser_info()!=null){
            tvName.setText(bean.getUser_info().getUname());
            // Only the date part of ctime is shown, as year-month-day.
            tvTime.setText(DateUtil.stampToDate(bean.getCtime(), "yyyy-MM-dd"));
            if(StringUtils.notEmpty(bean.getUser_info().getAvatar().getAvatar_middle())){
                Glide.with(mContext).load(bean.getUser_info().getAvatar().getAvatar_middle()).into(ivHead);
            } else {
                Glide.with(mContext).load((String) null).into(ivHead);
            }
        }

        StringUtils.initEnjo(mContext, bean.getContent());

        // Matches lazily from an @ up to the first full-width colon, e.g. "@Li：thanks" yields
        // "@Li：".
        String regex = "@.*?：";
        Pattern p = Pattern.compile(regex);
        // The matcher walks the original content, so the spaces inserted into content below do not
        // shift or repeat the matches.
        Matcher m = p.matcher(bean.getContent());
        String content = bean.getContent();
        List<UserModel> userModels = new ArrayList<>();
        userModels.clear();
        while (m.find()) {
            // This changes the displayed copy of the content: two spaces are added after every
            // occurrence of the matched mention.
            content = content.replace(m.group(), (m.group() + "  "));

            UserModel userModel = new UserModel();
            // Every mention in one comment gets the same id, the comment's to_uid.
            userModel.setUser_id(bean.getTo_uid() + "");
            // The name keeps everything after the @, including the trailing colon, so "@Li：" gives
            // "Li：".
            userModel.setUser_name(m.group().substring(1,m.group().length()));
            userModels.add(userModel);
        }

        // Tapping a highlighted mention only shows a toast with that name.
        tvCommandContent.setSpanAtUserCallBackListener(new SpanAtUserCallBack() {
            @Override
            public void onClick(View v, UserModel model) {
                Toast.makeText(mContext, model.getUser_name() + " 被点击了", Toast.LENGTH_SHORT).show();
            }
        });

        tvCommandContent.setRichText(content, userModels, null);
        tvCommandContent.setAtColor(Color.RED);
        tvCommandContent.setNeedNumberShow(true);

        // The reply name line is hidden on every row this adapter binds.
        tvReplyName.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.tv_command_content);
        helper.addOnClickListener(R.id.tv_see_more);

    }
}
