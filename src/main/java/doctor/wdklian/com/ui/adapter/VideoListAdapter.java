/*
 * Binds each video entry to a JC video player view, giving it the video address from flashvar and
 * a thumbnail from flashimg.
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

public class VideoListAdapter extends BaseQuickAdapter<ModelUserBean.VideoBean, BaseViewHolder> {


    public VideoListAdapter(int layoutResId, @Nullable List<ModelUserBean.VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelUserBean.VideoBean item) {

        JCVideoPlayerStandard videoView = helper.getView(R.id.video_view);
        videoView.setUp(item.getFlashvar(),0,"");
        // Glide loads the thumbnail into the player's own thumbImageView, so the image appears
        // inside the player view.
        Glide.with(mContext).load(item.getFlashimg()).into(videoView.thumbImageView);
    }
}
