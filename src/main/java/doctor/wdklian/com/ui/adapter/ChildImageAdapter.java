package doctor.wdklian.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import doctor.wdklian.com.R;

import java.util.List;

/**
 * Image grid of a post: one cell per URL. The caller keeps the list and handles taps.
 */
public class ChildImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;

    public ChildImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_image_adapter_item, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.iv_child_image);
        Glide.with(context).load(urls.get(position)).into(image);
        return convertView;
    }
}
