/*
 * Drives a picture picker grid over a list of LocalMedia: one tile per picked item and, while
 * fewer than selectMax are picked, one add tile at the end that calls the listener. Delete buttons
 * remove items from the same list object passed to setList, so the caller sees the removals.
 * setList and setSelectMax do not refresh the grid themselves.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import doctor.wdklian.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of the picked images, followed by an add tile while fewer than selectMax are picked.
 * Each thumbnail has a delete button that drops it from the shared list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default limit of nine. The add tile disappears once the list reaches the limit.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9, three picked items give four tiles, the last being the add
        // tile. Nine picked items give nine tiles and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile can only be the slot just after the last picture. When the list is full,
        // getItemCount stops before that index, so it never appears.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_image_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // A recycled holder may come from a picture tile, so the image, the delete button and
            // the click listener are all reset here.
            holder.image.setImageDrawable(null);
            holder.add.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // 先压缩后裁剪的顺序：压缩图优先，其次裁剪图，最后原图
        String path = media.isCompressed() ? media.getCompressPath()
                : media.isCut() ? media.getCutPath() : media.getPath();
        Glide.with(context).load(path).into(holder.image);
        holder.add.setVisibility(View.GONE);
        holder.delete.setVisibility(View.VISIBLE);
        // Removes a click listener left over from an add tile, so tapping a picture does not open
        // the picker.
        holder.itemView.setOnClickListener(null);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time instead of being captured when the row is
                // bound, because earlier deletes shift later pictures down. The check ignores taps
                // on a holder that is no longer bound or is past the end.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full refresh brings the add tile back once the list drops below selectMax,
                    // because getItemCount changes with it.
                    notifyDataSetChanged();
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView add;
        TextView delete;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_grid_image);
            add = view.findViewById(R.id.tv_grid_add);
            delete = view.findViewById(R.id.tv_grid_delete);
        }
    }
}
