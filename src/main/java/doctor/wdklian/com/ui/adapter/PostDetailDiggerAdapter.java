/*
 * Shows the avatar of each user who liked a post and opens that user's profile when an avatar is
 * tapped. It also holds a post id through a getter and setter, which the binding code does not
 * read.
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
import doctor.wdklian.com.bean.WeiBoDetailBean;
import doctor.wdklian.com.ui.activity.sns.SNSUserDetailActivity;

import java.util.List;

public class PostDetailDiggerAdapter extends BaseQuickAdapter<WeiBoDetailBean.DiggInfoBean, BaseViewHolder> {

    /**
     * Post id held for callers; it is 0 until setPostId is called.
     */
    private int postId ;

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public PostDetailDiggerAdapter(int layoutResId, @Nullable List<WeiBoDetailBean.DiggInfoBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, final WeiBoDetailBean.DiggInfoBean entity) {
        CircleImageView view = helper.getView(R.id.digg_head);
        Glide.with(mContext).load(entity.getAvatar()).into(view);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, SNSUserDetailActivity.class);
                // The liker's uid goes out under the "user_id" extra, the same key the other
                // adapters here use to open SNSUserDetailActivity.
                intent.putExtra("user_id",entity.getUid());
                mContext.startActivity(intent);
            }
        });

    }
}
