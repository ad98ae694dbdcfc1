/*
 * Base ListView adapter that inflates each row once, attaches a holder bound by ButterKnife, and
 * reuses both on recycled rows. Subclasses supply the layout, optionally a holder subclass, and
 * bindHolder. bindHolder is called for every row shown, with the item at that position.
 */
package doctor.wdklian.com.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import butterknife.ButterKnife;
import doctor.wdklian.com.R;

/**
 * 类描述：ListView 通用适配器。子类给出布局（layoutId）、ViewHolder（createHolder）和绑定（bindHolder）；
 * ViewHolder 继承 Holder，其 @BindView 字段用 ButterKnife 绑定到行布局；没有这种字段时用 Holder 的 itemView
 */

public abstract class CommonAdapter<T, H extends CommonAdapter.Holder> extends BaseAdapter {
    /**
     * Protected so subclasses can replace or edit it; the list view sees changes only after
     * notifyDataSetChanged().
     */
    protected List<T> mList;
    private final LayoutInflater mInflater;

    public CommonAdapter(Context context, List<T> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    protected abstract int layoutId();

    /**
     * The default returns a plain Holder. A subclass whose H is a Holder subclass has to override
     * this, or bindHolder receives an object of the wrong type.
     */
    @SuppressWarnings("unchecked")
    protected H createHolder() {
        return (H) new Holder();
    }

    protected abstract void bindHolder(H holder, int position, T data);

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never reached for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(layoutId(), position, convertView, parent);
    }

    /**
     * 用 layout 作行布局取行视图（下拉列表的行可用另一布局）
     */
    @SuppressWarnings("unchecked")
    protected View getView(int layout, int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = mInflater.inflate(layout, parent, false);
            holder = createHolder();
            // Set before binding, so the holder has its row even when it has no bound fields.
            holder.itemView = convertView;
            ButterKnife.bind(holder, convertView);
            // Stored under a resource key rather than the plain tag, which leaves setTag(Object)
            // free.
            convertView.setTag(R.id.common_adapter_holder, holder);
        } else {
            // Recycled rows already carry their holder, so no inflating or binding happens here.
            holder = (H) convertView.getTag(R.id.common_adapter_holder);
        }
        bindHolder(holder, position, getItem(position));
        return convertView;
    }

    /**
     * 行视图的 ViewHolder 基类
     */
    public static class Holder {
        public View itemView;
    }
}
