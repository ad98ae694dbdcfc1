/*
 * Binds a user's videos into rows, each one an inline player set up with the video's flashvar
 * source and showing flashimg as its thumbnail.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.ModelUserBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class MyVideoAdapter extends BaseQuickAdapter<ModelUserBean.VideoBean, BaseViewHolder> {
    public MyVideoAdapter(int layoutResId, @Nullable List<ModelUserBean.VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelUserBean.VideoBean item) {
        JCVideoPlayerStandard videoView = helper.getView(R.id.video_view);
        // Set up with an empty title string.
        videoView.setUp(item.getFlashvar(), 0, "");
        // The thumbnail image goes into the player's own thumbnail view.
        Glide.with(mContext).load(item.getFlashimg()).into(videoView.thumbImageView);
    }
}
