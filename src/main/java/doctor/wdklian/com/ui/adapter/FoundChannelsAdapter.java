/*
 * Shows each channel as a tile with a cover picture and a title drawn over it. A tap opens
 * ChanelDetailActivity and passes two extras: the channel's category id as "channel_category_id"
 * and its title as "title".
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
import doctor.wdklian.com.ui.activity.sns.ChanelDetailActivity;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

public class FoundChannelsAdapter extends BaseQuickAdapter<FoundBean.ChannelsBean,BaseViewHolder> {

    public FoundChannelsAdapter(int layoutResId, @Nullable List<FoundBean.ChannelsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FoundBean.ChannelsBean item) {
        NiceImageView ivHead=helper.getView(R.id.img_head_back);
        TextView tvCenter=helper.getView(R.id.tv_center);
        // The cover is loaded when pic is non-empty, and cleared otherwise.
        if(StringUtils.notEmpty(item.getPic())){
            Glide.with(mContext).load(item.getPic()).into(ivHead);
        }else{
            // A null load drops any picture left on a reused tile, so a channel without a pic
            // shows an empty cover rather than another channel's image.
            Glide.with(mContext).load((String) null).into(ivHead);
        }
        // The same title string is shown on the tile and sent as the "title" extra, so the tile
        // and the opened screen receive identical text.
        tvCenter.setText(item.getTitle());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, ChanelDetailActivity.class);
                intent.putExtra("channel_category_id",item.getChannel_category_id());
                intent.putExtra("title",item.getTitle());
                mContext.startActivity(intent);
            }
        });

    }
}
