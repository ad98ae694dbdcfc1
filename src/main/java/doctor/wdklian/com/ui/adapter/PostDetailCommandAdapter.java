/*
 * Fills a comment row with the commenter's avatar and name, the comment text, and its date
 * formatted as month-day.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.WeiBoDetailBean;
import doctor.wdklian.com.util.DateUtil;

import java.util.List;

public class PostDetailCommandAdapter extends BaseQuickAdapter<WeiBoDetailBean.CommentInfoBean, BaseViewHolder> {
    public PostDetailCommandAdapter(int layoutResId, @Nullable List<WeiBoDetailBean.CommentInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiBoDetailBean.CommentInfoBean item) {
        CircleImageView head =helper.getView(R.id.iv_head);
        TextView name =helper.getView(R.id.tv_name);
        TextView content =helper.getView(R.id.tv_content);
        TextView tv_time =helper.getView(R.id.tv_time);
        // The avatar and name views are only written when user info is present; without it they
        // are left untouched.
        if (item.getUser_info()!=null){
            // Requires a non-null avatar object whenever user info exists.
            Glide.with(mContext).load(item.getUser_info().getAvatar().getAvatar_middle()).into(head);
            name.setText(item.getUser_info().getUname());
        }


        // The "MM-dd" pattern shows only month and day, as two digits each joined by a dash.
        tv_time.setText(DateUtil.stampToDate(item.getCtime(),"MM-dd"));
        content.setText(item.getContent());
    }
}
