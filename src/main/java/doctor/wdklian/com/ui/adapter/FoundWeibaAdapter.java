/*
 * Binds weiba entries to rows that show the large avatar and the weiba name. A tap opens
 * WeiBaDetailActivity with the "title" extra taken from getTitle and the weiba id under the key
 * "wibaId".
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
import doctor.wdklian.com.bean.FoundBean;
import doctor.wdklian.com.ui.activity.sns.WeiBaDetailActivity;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

public class FoundWeibaAdapter extends BaseQuickAdapter<FoundBean.WeibasBean,BaseViewHolder> {

    public FoundWeibaAdapter(int layoutResId, @Nullable List<FoundBean.WeibasBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FoundBean.WeibasBean item) {
        CircleImageView ivHead=helper.getView(R.id.iv_head);
        TextView tvName=helper.getView(R.id.tv_name);
        // avatar_big is loaded when non-empty, and the avatar is cleared otherwise.
        if(StringUtils.notEmpty(item.getAvatar_big())){
            Glide.with(mContext).load(item.getAvatar_big()).into(ivHead);
        }else{
            Glide.with(mContext).load((String) null).into(ivHead);
        }
        // The shown name comes from weiba_name, while the "title" extra comes from getTitle; these
        // are two separate fields.
        tvName.setText(item.getWeiba_name());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, WeiBaDetailActivity.class);
                intent.putExtra("title",item.getTitle());
                // The key is spelled "wibaId", and the receiving activity must read that exact
                // key.
                intent.putExtra("wibaId",item.getWeiba_id());
                mContext.startActivity(intent);
            }
        });

    }
}
