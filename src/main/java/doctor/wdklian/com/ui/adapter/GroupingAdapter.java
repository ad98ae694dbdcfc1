/*
 * Shows a list of doctor groups, one row per group with a name and a menu holding rename and
 * delete actions. bindHolder fills each row, hides the menu toggle on the first row and opens the
 * action menu only on the row whose position equals mExpandedMenuPos. Rename and delete each open
 * a dialog, and its confirm button hands the group's id to the GroupingListener. The adapter only
 * reads the list, so the listener must be set before any confirm is tapped, and it makes the
 * actual change.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.DoctorGroupBean;
import doctor.wdklian.com.custom.CommonAdapter;

import java.util.List;

public class GroupingAdapter extends CommonAdapter<DoctorGroupBean, GroupingAdapter.DepartmentViewHolder> {

    GroupingListener groupingListener;
    private Context context;
    private List<DoctorGroupBean> list;
    /**
     * Position of the row whose action menu is open; -1 matches no row, so every menu starts
     * closed.
     */
    private int mExpandedMenuPos = -1;

    /**
     * The list is kept here as well as passed to the superclass so the dialogs can look up a row's
     * group by position.
     */
    public GroupingAdapter(Context context, List<DoctorGroupBean> list, int mExpandedMenuPos) {
        super(context, list);
        this.context = context;
        this.list = list;
        this.mExpandedMenuPos = mExpandedMenuPos;
    }

    public void setOnGroupingListener(GroupingListener groupingListener) {
        this.groupingListener = groupingListener;
    }

    public interface GroupingListener {
        void onUpdateClick(int groupId, String group_name);

        void onDeleteClick(String groupId);
    }

    @Override
    protected int layoutId() {
        return R.layout.listview_grouping;
    }

    @Override
    protected DepartmentViewHolder createHolder() {
        return new DepartmentViewHolder();
    }

    public int getmExpandedMenuPos() {
        return mExpandedMenuPos;
    }

    public void setmExpandedMenuPos(int mExpandedMenuPos) {
        this.mExpandedMenuPos = mExpandedMenuPos;
    }

    @Override
    protected void bindHolder(DepartmentViewHolder holder, final int position, DoctorGroupBean data) {

        // Row 0 shows no menu toggle, so its menu appears only when mExpandedMenuPos is 0.
        if (position == 0) {
            holder.iv02.setVisibility(View.GONE);
        } else {
            holder.iv02.setVisibility(View.VISIBLE);
        }

        // Rows are recycled, so visibility is reset on every bind; e.g. with mExpandedMenuPos 2,
        // only row 2 shows its menu.
        holder.rlDo.setVisibility(position == mExpandedMenuPos ? View.VISIBLE : View.GONE);

        holder.tv01.setText(data.getGroup_name());

        holder.iv02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (position == 0) {
                    return;
                }
                // Only this row's view is toggled and mExpandedMenuPos is left as it is, so the
                // next rebind, for example after notifyDataSetChanged, restores the menus from
                // that value.
                if (holder.rlDo.getVisibility() == View.VISIBLE) {
                    holder.rlDo.setVisibility(View.GONE);
                } else {
                    holder.rlDo.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.llCmm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // position is captured at bind time, so it indexes the list as it was when this
                // row was last bound.
                showCustomizeDialog(position);
            }
        });

        holder.llDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showDeleteDialog(position);
            }
        });

    }

    static class DepartmentViewHolder extends CommonAdapter.Holder {
        @BindView(R.id.iv01)
        ImageView iv01;
        @BindView(R.id.tv01)
        TextView tv01;
        @BindView(R.id.iv02)
        ImageView iv02;
        @BindView(R.id.ll_cmm)
        LinearLayout llCmm;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R.id.rl_do)
        LinearLayout rlDo;
    }


    /**
     * Opens an edit dialog prefilled with the group's current name; submit reports the group's id
     * and the edited text as typed, including unchanged or empty text.
     */
    private void showCustomizeDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_grouping, null);
        builder.setView(view);
        final EditText et_cmm = (EditText) view.findViewById(R.id.et_cmm);
        et_cmm.setText(list.get(position).getGroup_name());
        TextView submitView = (TextView) view.findViewById(R.id.tv_submit);
        final AlertDialog dialog = builder.create();
        // Clears the window background so only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupingListener.onUpdateClick(list.get(position).getId(), et_cmm.getText().toString());
                // The list is not changed here; the redraw shows whatever the list holds after the
                // listener returns.
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Asks for confirmation before reporting a delete; cancel only closes the dialog.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_grouping, null);
        builder.setView(view);
        TextView submitView = (TextView) view.findViewById(R.id.tv_sub);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        final AlertDialog dialog = builder.create();
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numeric id is turned into a string by concatenation, e.g. 15 becomes "15".
                groupingListener.onDeleteClick(list.get(position).getId() + "");
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
