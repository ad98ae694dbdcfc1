/*
 * Feeds doctor groups into a Spinner using the platform's stock spinner layouts. Each row shows
 * the group's name in text1, and the open list and the closed spinner share one binding.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import doctor.wdklian.com.bean.DoctorGroupBean;
import doctor.wdklian.com.custom.CommonAdapter;

import java.util.List;

/**
 * Group names for the spinner of the binding dialog; position i is group i of the list.
 */
public class SpinnerBindingAdapter extends CommonAdapter<DoctorGroupBean, CommonAdapter.Holder> {

    public SpinnerBindingAdapter(Context context, List<DoctorGroupBean> list) {
        super(context, list);
    }

    @Override
    protected int layoutId() {
        return android.R.layout.simple_spinner_item;
    }

    /**
     * The open drop-down uses the stock drop-down row layout instead of the closed-spinner one. It
     * goes through CommonAdapter's getView overload that takes a layout id, and bindHolder fills
     * both the same way.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    @Override
    protected void bindHolder(Holder holder, int position, DoctorGroupBean data) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(data.getGroup_name());
    }
}
