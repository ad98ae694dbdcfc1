/*
 * Binds each WeibaJoinBean.RecommendBean entry to a row showing its avatar, name and intro, with
 * the focus label visible. Taps on that label go to the adapter's child click listener. Taps
 * elsewhere on the row open WeiBaDetailActivity with the entry's name and id.
 */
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
import doctor.wdklian.com.bean.WeibaJoinBean;
import doctor.wdklian.com.ui.activity.sns.WeiBaDetailActivity;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

public class WeibaRecommendAdapter extends BaseQuickAdapter<WeibaJoinBean.RecommendBean, BaseViewHolder> {


    public WeibaRecommendAdapter(int layoutResId, @Nullable List<WeibaJoinBean.RecommendBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final WeibaJoinBean.RecommendBean entity) {
        final ImageView iv_head = (ImageView) viewHolder.getView(R.id.iv_head);
        final TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
        final TextView tv_bz = (TextView) viewHolder.getView(R.id.tv_bz);
        TextView tv_wb_focus = (TextView) viewHolder.getView(R.id.tv_wb_focus);
        // The label is made visible on every bind, which keeps its state fixed even when a row
        // view is reused.
        tv_wb_focus.setVisibility(View.VISIBLE);

        if (StringUtils.notEmpty(entity.getAvatar_middle())) {
            Glide.with(mContext).load(entity.getAvatar_middle()).into(iv_head);
        } else {
            // Glide loading null clears the view when the avatar URL is empty.
            Glide.with(mContext).load((String) null).into(iv_head);
        }
        tv_name.setText(entity.getWeiba_name());
        tv_bz.setText(entity.getIntro());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent=new Intent(mContext,WeiBaDetailActivity.class);
                intent.putExtra("title", entity.getWeiba_name());
                // The name and id are sent under the extra keys "title" and "wibaId".
                intent.putExtra("wibaId",entity.getWeiba_id());
                mContext.startActivity(intent);
            }
        });
        // Clicks on tv_wb_focus are passed to the item-child click listener that the adapter's
        // owner sets. The row-wide listener above handles taps on the rest of the row.
        viewHolder.addOnClickListener(R.id.tv_wb_focus);


    }
}
