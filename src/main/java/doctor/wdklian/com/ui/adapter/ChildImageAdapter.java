package doctor.wdklian.com.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.CommonAdapter;

import java.util.List;

/**
 * Image grid of a post: one cell per URL. The caller keeps the list and handles taps.
 */
public class ChildImageAdapter extends CommonAdapter<String, CommonAdapter.Holder> {

    public ChildImageAdapter(Context context, List<String> urls) {
        super(context, urls);
    }

    @Override
    protected int layoutId() {
        return R.layout.child_image_adapter_item;
    }

    @Override
    protected void bindHolder(Holder holder, int position, String url) {
        ImageView image = holder.itemView.findViewById(R.id.iv_child_image);
        Glide.with(image.getContext()).load(url).into(image);
    }
}
