package doctor.wdklian.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.SelectTemplateBean;

import java.util.List;

/**
 * Diagnosis templates, one name per listview_select_template row.
 */
public class SelectTemplateAdapter extends BaseAdapter {
    private Context context;
    private List<SelectTemplateBean.DataBean> list;

    public SelectTemplateAdapter(Context context, List<SelectTemplateBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_select_template, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(list.get(position).getTemplate_name());
        return convertView;
    }
}
