/*
 * Shows a user's photos as tiles, and tapping one opens a full-screen preview of all the photos,
 * starting at the tapped one.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.ModelUserBean;

import java.util.ArrayList;
import java.util.List;

public class MyPicAdapter extends BaseQuickAdapter<ModelUserBean.PhotoBean, BaseViewHolder> {

    public MyPicAdapter(int layoutResId, @Nullable List<ModelUserBean.PhotoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ModelUserBean.PhotoBean item) {
        ImageView imageView = helper.getView(R.id.img_url);
        Glide.with(mContext).load(item.getImage_url()).into(imageView);

        // Rebuilt from the whole data set on each bind, so the preview pages through every photo
        // and not just this one; e.g. 3 photos give a 3-entry list.
        final List<String> imgList = new ArrayList<>();
        for (ModelUserBean.PhotoBean bean : getData()) {
            imgList.add(bean.getImage_url());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreview
                        .getInstance()
                        .setContext(mContext)
                        .setIndex(helper.getLayoutPosition())
                        .setImageList(imgList)
                        .start();
            }
        });
    }
}
