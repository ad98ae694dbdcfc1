/*
 * Binds each DiggListBean to a row in the layout the caller supplies: a circular avatar loaded
 * through Glide, the user name, the remark text and a click handler. A row with an empty remark
 * shows a fixed placeholder sentence instead. Tapping any row opens SNSUserDetailActivity with
 * that row's uid under the "user_id" extra.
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
import doctor.wdklian.com.bean.DiggListBean;
import doctor.wdklian.com.ui.activity.sns.SNSUserDetailActivity;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

public class DiggListAdapter extends BaseQuickAdapter<DiggListBean,BaseViewHolder> {



    public DiggListAdapter(int layoutResId, @Nullable List<DiggListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiggListBean item) {
        CircleImageView ivHead=helper.getView(R.id.iv_head);
        TextView tvTitle=helper.getView(R.id.tv_name);
        TextView tvContent =helper.getView(R.id.tv_content);
        TextView tvTime=helper.getView(R.id.tv_time);
        Glide.with(mContext).load(item.getAvatar()).into(ivHead);
        tvTitle.setText(item.getUname());
        // Holders are recycled, so both branches must set the text; otherwise a row with no remark
        // would keep the remark of whatever row last used the holder.
        if(StringUtils.notEmpty(item.getRemark())){
            tvContent.setText(item.getRemark());
        }else {
            tvContent.setText("这家伙很懒，什么也没留下");
        }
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
