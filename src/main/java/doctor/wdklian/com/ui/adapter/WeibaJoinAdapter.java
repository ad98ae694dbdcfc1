/*
 * Binds each WeibaJoinBean.MyBean entry to a row showing its avatar, name and intro, with the
 * focus label hidden. convert runs once per bound row. A tap on the row opens WeiBaDetailActivity
 * with the entry's name and id.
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

public class WeibaJoinAdapter extends BaseQuickAdapter<WeibaJoinBean.MyBean, BaseViewHolder> {


    public WeibaJoinAdapter(int layoutResId, @Nullable List<WeibaJoinBean.MyBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final WeibaJoinBean.MyBean entity) {
        ImageView iv_head = (ImageView) viewHolder.getView(R.id.iv_head);
        final TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
        final TextView tv_bz = (TextView) viewHolder.getView(R.id.tv_bz);
        TextView tv_wb_focus = (TextView) viewHolder.getView(R.id.tv_wb_focus);
        // The focus label is hidden on every bind, so a reused row view never shows it here.
        tv_wb_focus.setVisibility(View.GONE);
        // The avatar is cleared when the URL is empty.
        if (StringUtils.notEmpty(entity.getAvatar_middle())) {
            Glide.with(mContext).load(entity.getAvatar_middle()).into(iv_head);
        } else {
            // Glide loading null clears the view instead of leaving the previous row's image.
            Glide.with(mContext).load((String) null).into(iv_head);
        }
        tv_name.setText(entity.getWeiba_name());
        tv_bz.setText(entity.getIntro());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and id are sent under the extra keys "title" and "wibaId".
                Intent intent = new Intent(mContext, WeiBaDetailActivity.class);
                intent.putExtra("title", entity.getWeiba_name());
                intent.putExtra("wibaId", entity.getWeiba_id());
                mContext.startActivity(intent);
            }
        });

    }
}
