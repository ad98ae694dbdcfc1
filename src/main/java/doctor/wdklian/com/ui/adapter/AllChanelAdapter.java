/*
 * Binds each channel entry to a list row: avatar, title, a share-count line and a follow button
 * styled by the follow flag. A tap on the follow button is only registered as a child click, so
 * the adapter's owner handles it. A tap elsewhere on the row opens the channel detail screen with
 * the channel's category id and title. With no image, a null load is still issued so Glide clears
 * what a reused row last showed.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shehuan.niv.NiceImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.AllChannelBean;
import doctor.wdklian.com.ui.activity.sns.ChanelDetailActivity;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

/**
 * 频道列表显示的adapter
 */
public class AllChanelAdapter extends BaseQuickAdapter<AllChannelBean, BaseViewHolder> {


    public AllChanelAdapter(int layoutResId, @Nullable List<AllChannelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllChannelBean entity) {
        NiceImageView niv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_bz = helper.getView(R.id.tv_bz);
        TextView tv_wb_focus = helper.getView(R.id.tv_wb_focus);
        //头像
        if (StringUtils.notEmpty(entity.getImage()))
            Glide.with(mContext).load(entity.getImage()).into(niv_head);
        else
            Glide.with(mContext).load((String) null).into(niv_head);
        tv_name.setText(entity.getTitle());
        tv_bz.setText("已有" + entity.getCount() + "条分享");
        // Visibility is set on every bind because rows are recycled.
        tv_wb_focus.setVisibility(View.VISIBLE);
        // Only a flag of exactly 1 counts as followed; any other value shows the follow prompt.
        // Both branches set text, background and colour, so a reused row never keeps the other
        // state.
        if (entity.getIs_follow() == 1) {
            tv_wb_focus.setText("已关注");
            tv_wb_focus.setBackgroundResource(R.drawable.corners_bg_gray_gray_10);
            tv_wb_focus.setTextColor(Color.WHITE);
        } else {
            tv_wb_focus.setText("+关注");
            tv_wb_focus.setBackgroundResource(R.drawable.corners_bg_grey_blue_10);
            tv_wb_focus.setTextColor(Color.parseColor("#55c7fe"));
        }
        // The tap goes to the child-click listener the caller attaches; no follow request is made
        // here.
        helper.addOnClickListener(R.id.tv_wb_focus);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChanelDetailActivity.class);
                intent.putExtra("channel_category_id", entity.getChannel_category_id());
                intent.putExtra("title", entity.getTitle());
                mContext.startActivity(intent);

            }
        });
    }

}
