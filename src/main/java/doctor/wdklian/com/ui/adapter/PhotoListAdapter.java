/*
 * Shows each photo as a grid cell loaded with Glide. On tap, it opens a full-screen preview of
 * every photo URL in the adapter, starting at the tapped one.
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
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoListAdapter extends BaseQuickAdapter<ModelUserBean.PhotoBean, BaseViewHolder> {
    public PhotoListAdapter(int layoutResId, @Nullable List<ModelUserBean.PhotoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ModelUserBean.PhotoBean item) {
        ImageView view = helper.getView(R.id.idGridviewCheck);
        if (StringUtils.notEmpty(item.getImage_url())) {
            Glide.with(mContext).load(item.getImage_url()).into(view);
        } else {
            // Loading null still goes through Glide, which clears whatever image a recycled cell
            // showed before.
            Glide.with(mContext).load((String) null).into(view);
        }
        // The URL list is rebuilt from the whole data set on every bind, so the preview reflects
        // the data as it stood when this row was bound. Empty URLs stay in the list, which keeps
        // indices aligned with positions.
        final List<String> imgList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            imgList.add(getData().get(i).getImage_url());
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time, so tapping the third cell starts the
                // preview at index 2.
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(mContext)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(helper.getLayoutPosition())
                        // 设置图片路径List
                        .setImageList(imgList)
                        // 开启预览
                        .start();
            }
        });
    }
}
