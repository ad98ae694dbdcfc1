/*
 * Lists followed users with an avatar, name, intro and a follow-state button. Tapping the row
 * opens the user's profile screen. Taps on the button go to the adapter's child click listener, so
 * following or unfollowing is handled outside this class.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.MyAttentionBean;
import doctor.wdklian.com.ui.activity.sns.SNSUserDetailActivity;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

public class MyAttentionAdapter extends BaseQuickAdapter<MyAttentionBean, BaseViewHolder> {
    public MyAttentionAdapter(int layoutResId, @Nullable List<MyAttentionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionBean item) {

        final MyAttentionBean entity = item;

        ImageView ivHead = (ImageView) helper.getView(R.id.iv_head);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvBz = (TextView) helper.getView(R.id.tv_bz);
        TextView tvWbFocus = (TextView) helper.getView(R.id.tv_wb_focus);

        // An empty avatar cancels any earlier request and clears the image view.
        if (StringUtils.notEmpty(entity.getAvatar())) {
            Glide.with(mContext).load(entity.getAvatar()).into(ivHead);
        } else {
            Glide.with(mContext).load((String) null).into(ivHead);
        }

        tvName.setText(entity.getUname());
        tvBz.setText(entity.getIntro());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                // The profile screen gets the user's uid under "user_id".
                intent.putExtra("user_id", entity.getUid());
                mContext.startActivity(intent);

            }
        });


        // Set visible on every bind so a recycled row never keeps a hidden button.
        tvWbFocus.setVisibility(View.VISIBLE);
        //状态
        if (entity.getFollow_status().getFollowing() == 1) {
            tvWbFocus.setText("已关注");
            tvWbFocus.setBackgroundResource(R.drawable.corners_bg_gray_gray_10);
            tvWbFocus.setTextColor(Color.WHITE);
        } else {
            tvWbFocus.setText("+关注");
            tvWbFocus.setBackgroundResource(R.drawable.corners_bg_grey_blue_10);
            tvWbFocus.setTextColor(Color.parseColor("#55c7fe"));
        }

        helper.addOnClickListener(R.id.tv_wb_focus);
    }
}
