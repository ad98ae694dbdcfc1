package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.AllWeibaBean;
import doctor.wdklian.com.ui.activity.sns.WeiBaDetailActivity;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

/**
 * All boards, in item_weiba_join rows. Tapping a row opens WeiBaDetailActivity; the focus button
 * goes to the item-child click listener, which follows or unfollows.
 */
public class AllWeiBaAdapter extends BaseQuickAdapter<AllWeibaBean, BaseViewHolder> {

    public AllWeiBaAdapter(int layoutResId, @Nullable List<AllWeibaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final AllWeibaBean entity) {
        ImageView iv_head = viewHolder.getView(R.id.iv_head);
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        TextView tv_bz = viewHolder.getView(R.id.tv_bz);
        TextView tv_wb_focus = viewHolder.getView(R.id.tv_wb_focus);
        tv_wb_focus.setVisibility(View.VISIBLE);
        // following 1 means the user already follows the board, so a tap unfollows it.
        tv_wb_focus.setText(entity.getFollowing() == 1 ? "已关注" : "+关注");
        if (StringUtils.notEmpty(entity.getAvatar_middle())) {
            Glide.with(mContext).load(entity.getAvatar_middle()).into(iv_head);
        } else {
            Glide.with(mContext).load((String) null).into(iv_head);
        }
        tv_name.setText(entity.getWeiba_name());
        tv_bz.setText(entity.getIntro());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WeiBaDetailActivity.class);
                intent.putExtra("title", entity.getWeiba_name());
                // Same keys as WeibaJoinAdapter: "title" and "wibaId".
                intent.putExtra("wibaId", entity.getWeiba_id());
                mContext.startActivity(intent);
            }
        });
        viewHolder.addOnClickListener(R.id.tv_wb_focus);
    }
}
