/*
 * Lists the users being followed, one row each with a circular avatar and a name. Tapping a row
 * opens SNSUserDetailActivity with that row's uid as "user_id". It mirrors FollowedListAdapter but
 * binds ModelUserBean.FollowingBean items.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.ModelUserBean;
import doctor.wdklian.com.ui.activity.sns.SNSUserDetailActivity;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

public class FollowingListAdapter extends BaseQuickAdapter<ModelUserBean.FollowingBean,BaseViewHolder> {
    public FollowingListAdapter(int layoutResId, @Nullable List<ModelUserBean.FollowingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelUserBean.FollowingBean item) {
        CircleImageView ivIcon = helper.getView(R.id.digg_head);
        // A non-empty avatar URL is loaded; an empty one clears the view.
        if(StringUtils.notEmpty(item.getAvatar())){
            Glide.with(mContext).load(item.getAvatar()).into(ivIcon);
        }else{
            // Without this null load, a reused holder would keep showing the avatar of the user it
            // held before.
            Glide.with(mContext).load((String) null).into(ivIcon);
        }
        TextView tvName=helper.getView(R.id.tv_name);
        tvName.setText(item.getUname());
        // A fresh listener per bind captures the current item, so a recycled row never opens a
        // previous user.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id",item.getUid());
                mContext.startActivity(intent);
            }
        });
    }
}
