/*
 * Shows each follower as a row with a circular avatar and a user name, read from the views with
 * ids digg_head and tv_name in the layout passed in. Tapping a row opens SNSUserDetailActivity
 * with the follower's uid in the "user_id" extra, the same key the digg list uses.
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

public class FollowedListAdapter extends BaseQuickAdapter<ModelUserBean.FollowerBean,BaseViewHolder> {

    public FollowedListAdapter(int layoutResId, @Nullable List<ModelUserBean.FollowerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelUserBean.FollowerBean item) {
        CircleImageView ivIcon = helper.getView(R.id.digg_head);
        // The avatar is loaded when the URL is non-empty, and cleared otherwise.
        if(StringUtils.notEmpty(item.getAvatar())){
            Glide.with(mContext).load(item.getAvatar()).into(ivIcon);
        }else{
            // Loading a null model clears any image a recycled holder still shows from an earlier
            // row.
            Glide.with(mContext).load((String) null).into(ivIcon);
        }
        TextView tvName=helper.getView(R.id.tv_name);
        tvName.setText(item.getUname());
        // The listener is replaced on every bind, so each row opens the user it currently shows.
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
