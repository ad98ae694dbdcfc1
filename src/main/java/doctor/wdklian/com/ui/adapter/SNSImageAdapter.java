/*
 * Shows each image with its title, loading it through Glide with both disk and memory caching
 * turned off.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.SNSImageBean;

import java.util.List;

public class SNSImageAdapter extends BaseQuickAdapter<SNSImageBean, BaseViewHolder> {

    /**
     * Holds the same list reference that was passed to the base class.
     */
    List<SNSImageBean> list;

    public SNSImageAdapter(int layoutResId, @Nullable List<SNSImageBean> data) {
        super(layoutResId, data);
        this.list = data;

    }


    @Override
    protected void convert(BaseViewHolder helper, SNSImageBean item) {
        ImageView view = helper.getView(R.id.idGridviewCheck);
        TextView view2 = helper.getView(R.id.tv_title);
        // With both caches skipped, every bind fetches the image again, so a URL whose content
        // changed shows its current version.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(mContext).load(item.getImgurl()).apply(options).into(view);
        view2.setText(item.getTitle());
    }

}
