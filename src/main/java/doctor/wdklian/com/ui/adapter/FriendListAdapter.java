/*
 * Binds patient rows and finds the first row of each letter for the side bar. A row's letter is
 * the upper-cased first character of getLetters, or '#' for anything outside A–Z.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.CommonAdapter;
import doctor.wdklian.com.util.message.Friend;

import java.util.List;

/**
 * Patients sorted by pinyin. The first row of each letter shows that letter above the name, and
 * getPositionForSection finds that row for the side bar.
 */
public class FriendListAdapter extends CommonAdapter<Friend, CommonAdapter.Holder> {

    public FriendListAdapter(Context context, List<Friend> list) {
        super(context, list);
    }

    /**
     * 当数据变化时刷新列表
     */
    public void updateListView(List<Friend> list) {
        // Replaces the list by reference. Headers assume that rows with the same letter sit next
        // to each other, so the list must come in sorted.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    protected int layoutId() {
        return R.layout.friend_list_adapter_item;
    }

    @Override
    protected void bindHolder(Holder holder, int position, Friend friend) {
        View convertView = holder.itemView;
        TextView catalog = convertView.findViewById(R.id.tv_catalog);
        TextView name = convertView.findViewById(R.id.tv_friend_name);
        ImageView head = convertView.findViewById(R.id.iv_friend_head);
        char section = getSectionChar(friend);
        // Example: for rows with letters "anna", "alex", "bob", the search for 'A' returns 0, so
        // row 0 shows "A", row 1 hides its header, and row 2 shows "B".
        if (position == getPositionForSection(section)) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(String.valueOf(section));
        } else {
            catalog.setVisibility(View.GONE);
        }
        name.setText(friend.getName());
        // A null portrait clears the image, so a recycled row does not keep the previous patient's
        // picture.
        if (friend.getPortraitUri() != null) {
            Glide.with(head.getContext()).load(friend.getPortraitUri()).into(head);
        } else {
            head.setImageDrawable(null);
        }
    }

    /**
     * 根据首字母找到第一次出现的位置，没有时返回-1
     */
    public int getPositionForSection(char section) {
        // Scans from the top, so the first matching row wins. The argument is upper-cased, so 'b'
        // and 'B' find the same row, and -1 means no row has that letter.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionChar(getItem(i)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A-Z 取首字母，其余归入 '#'，与 PinyinComparator 和 SideBar 一致
     */
    private char getSectionChar(Friend friend) {
        String letters = friend.getLetters();
        // Null or empty letters fall into '#'. For example, "zhang" gives 'Z' and "3d" gives '#'.
        char c = letters == null || letters.isEmpty() ? '#' : Character.toUpperCase(letters.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }
}
