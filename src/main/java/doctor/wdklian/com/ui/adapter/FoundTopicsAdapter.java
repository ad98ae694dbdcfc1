/*
 * Binds topic tiles with a picture and the topic name. Tapping a tile opens TopicDetailActivity
 * with the topic name as the "title" extra; no id is sent.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shehuan.niv.NiceImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.FoundBean;
import doctor.wdklian.com.ui.activity.sns.TopicDetailActivity;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

public class FoundTopicsAdapter extends BaseQuickAdapter<FoundBean.TopicsBean,BaseViewHolder> {

    public FoundTopicsAdapter(int layoutResId, @Nullable List<FoundBean.TopicsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FoundBean.TopicsBean item) {
        NiceImageView ivHead=helper.getView(R.id.img_head_back);
        TextView tvCenter=helper.getView(R.id.tv_center);
        // The picture is loaded when pic is non-empty, and cleared otherwise.
        if(StringUtils.notEmpty(item.getPic())){
            Glide.with(mContext).load(item.getPic()).into(ivHead);
            Glide.with(mContext).load(item.getPic()).into(ivHead);
        }else{
            // Clearing here keeps a reused tile from showing another topic's picture when this
            // topic has no pic.
            Glide.with(mContext).load((String) null).into(ivHead);
        }
        tvCenter.setText(item.getTopic_name());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, TopicDetailActivity.class);
                // The topic name is the only extra, so TopicDetailActivity receives nothing else
                // that could tell two topics with equal names apart.
                intent.putExtra("title",item.getTopic_name());
                mContext.startActivity(intent);
            }
        });
    }
}
