package doctor.wdklian.com.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 类描述：ListView 通用适配器。子类给出布局（layoutId）、ViewHolder（createHolder）和绑定（bindHolder）；
 * ViewHolder 继承 Holder，其 @BindView 字段用 ButterKnife 绑定到行布局
 */

public abstract class CommonAdapter<T, H extends CommonAdapter.Holder> extends BaseAdapter {
    private List<T> mList;
    private final LayoutInflater mInflater;

    public CommonAdapter(Context context, List<T> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    protected abstract int layoutId();

    protected abstract H createHolder();

    protected abstract void bindHolder(H holder, int position, T data);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = mInflater.inflate(layoutId(), parent, false);
            holder = createHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        bindHolder(holder, position, getItem(position));
        return convertView;
    }

    /**
     * 行视图的 ViewHolder 基类
     */
    public static class Holder {
    }
}
