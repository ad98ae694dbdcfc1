/*
 * Shows the avatars of users who liked a post, and tapping a row opens that user's detail screen
 * with the uid as the "user_id" extra. The postId field is only stored and returned here.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.ui.activity.sns.SNSUserDetailActivity;

import java.util.List;

public class WeiboDetailDiggerAdapter extends BaseQuickAdapter<WeiBoBean.DiggUsersBean,BaseViewHolder> {

    private int postId;

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public WeiboDetailDiggerAdapter(int layoutResId, @Nullable List<WeiBoBean.DiggUsersBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final WeiBoBean.DiggUsersBean entity) {
        CircleImageView iv_digg_head=helper.getView(R.id.digg_head);
        Glide.with(mContext)
                .load(entity.getAvatar())
                .into(iv_digg_head);
        // A new listener is set on each bind and captures this row's entity, so a recycled row
        // opens the user it now shows, not an earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id",entity.getUid());
                mContext.startActivity(intent);
            }
        });
    }
}
