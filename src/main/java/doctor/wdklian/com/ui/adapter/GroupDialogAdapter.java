/*
 * Lists doctor groups with a name and a checkbox, and keeps at most one of them checked. Tapping a
 * checkbox stores that position in checkPosition, rebinds every row so only the matching one shows
 * checked, then reports the group's id as a string to the registered GroupingListener. The owner
 * can preselect a row through setCheckPosition.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.DoctorGroupBean;
import doctor.wdklian.com.custom.CommonAdapter;

import java.util.List;

public class GroupDialogAdapter extends CommonAdapter<DoctorGroupBean, GroupDialogAdapter.DepartmentViewHolder> {

    private Context context;
    private List<DoctorGroupBean> list;
    /**
     * The start value of -1 matches no row index, so no checkbox is checked until one is tapped or
     * set.
     */
    private int checkPosition=-1;
    GroupingListener groupingListener;
    private int mExpandedMenuPos=-1;

    public GroupDialogAdapter(Context context, List<DoctorGroupBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    public void setOnGroupingListener(GroupingListener groupingListener) {
        this.groupingListener = groupingListener;
    }

    @Override
    protected DepartmentViewHolder createHolder() {
        return new DepartmentViewHolder();
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_group_default;
    }

    @Override
    protected void bindHolder(DepartmentViewHolder holder, final int position, final DoctorGroupBean entity) {
        holder.name.setText(entity.getGroup_name());
        // The checked state is set from checkPosition on every bind rather than left to the
        // CheckBox's own toggle, so a recycled row cannot keep a stale tick.
        if(checkPosition==position){
            holder.ck02.setChecked(true);
        }else {
            holder.ck02.setChecked(false);
        }
        holder.ck02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckPosition(position);
                // Rebinding all rows unchecks the previously selected one; without it two boxes
                // could appear checked.
                GroupDialogAdapter.this.notifyDataSetChanged();
                // getId() is turned into a String, so an id of 7 is sent as "7". A listener must
                // be registered before the first tap.
                groupingListener.onCheckClick(entity.getId()+"");
            }
        });
    }

    static class DepartmentViewHolder extends Holder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.ck02)
        CheckBox ck02;
    }





    public interface GroupingListener {
        void onCheckClick(String id);
    }
}
