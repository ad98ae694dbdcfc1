/*
 * Binds one comment row of a post's comment list. Rows are recycled, so it first resets the
 * avatar, name and time, then fills them from the commenter's info. Each "@name：" mention in the
 * text becomes a clickable red span. One regex matcher does two jobs: it pads the text, then,
 * after a reset, it collects the names passed to RichTextView.setRichText.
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
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiboDetailCommandAdapter extends BaseQuickAdapter<WeiBoBean.CommentInfoBean,BaseViewHolder> {

    public WeiboDetailCommandAdapter(int layoutResId, @Nullable List<WeiBoBean.CommentInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiBoBean.CommentInfoBean item) {
        TextView tv_reply_name=helper.getView(R.id.tv_reply_name);
        RichTextView tv_command_content=helper.getView(R.id.tv_command_content);
        CircleImageView iv_head=helper.getView(R.id.iv_head);
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_time=helper.getView(R.id.tv_time);
        // Recycled rows keep their old values, so name and time are cleared first, and loading a
        // null URL makes Glide drop the previous row's image.
        tv_name.setText("");
        tv_time.setText("");
        Glide.with(mContext).load((String) null).into(iv_head);
        if(item.getUser_info()!=null){
            // Name and time are filled only when user info exists and its middle avatar URL is not
            // empty; otherwise they stay blank from the reset above.
            if(StringUtils.notEmpty(item.getUser_info().getAvatar().getAvatar_middle())){
                Glide.with(mContext)
                        .load(item.getUser_info().getAvatar().getAvatar_middle())
                        .into(iv_head);
                tv_name.setText(item.getUser_info().getUname());
                tv_time.setText(DateUtil.stampToDate(item.getCtime(),"yyyy-MM-dd"));
            }
        }
        StringUtils.initEnjo(mContext,item.getContent());
        // This is a lazy match from "@" to the first full-width colon, so "@Tom：hi @Ann：ok"
        // matches "@Tom：" and then "@Ann：".
        Matcher matcher = Pattern.compile("@.*?\uFF1A").matcher(item.getContent());
        //整段@用户昵称赋值为 @用户昵称  为了显示效果多加了空格
        String content = matcher.replaceAll("$0  ");
        // replaceAll ran the matcher to the end, so it is reset before find; the loop scans the
        // original text, not the padded one.
        matcher.reset();
        List<UserModel> atList = new ArrayList<>();
        atList.clear();
        while (matcher.find()) {
            UserModel userInfo = new UserModel();
            // Every mention in one comment gets the same user id, the comment's to_uid.
            userInfo.setUser_id(""+item.getTo_uid());
            // Only the leading "@" is dropped, so "@Tom：" gives the name "Tom：" with the colon
            // kept.
            userInfo.setUser_name(matcher.group().substring(1,matcher.group().length()));
            atList.add(userInfo);
        }
        tv_command_content.setSpanAtUserCallBackListener(new SpanAtUserCallBack() {
            @Override
            public void onClick(View widget, UserModel member) {
                Toast.makeText(mContext, member.getUser_name() + " 被点击了", Toast.LENGTH_SHORT).show();
            }
        });

        tv_command_content.setRichText(
                content, atList,  null);
        tv_command_content.setAtColor(Color.RED);
        tv_command_content.setNeedNumberShow(true);
        tv_reply_name.setVisibility(View.GONE);
        // Taps on the text and on the see-more view go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_command_content);
        helper.addOnClickListener(R.id.tv_see_more);
    }
}
