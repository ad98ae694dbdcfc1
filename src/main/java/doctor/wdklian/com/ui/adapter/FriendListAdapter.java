package doctor.wdklian.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import doctor.wdklian.com.R;
import doctor.wdklian.com.util.message.Friend;

import java.util.List;

/**
 * Patients sorted by pinyin. The first row of each letter shows that letter above the name, and
 * getPositionForSection finds that row for the side bar.
 */
public class FriendListAdapter extends BaseAdapter {
    private Context context;
    private List<Friend> list;

    public FriendListAdapter(Context context, List<Friend> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 当数据变化时刷新列表
     */
    public void updateListView(List<Friend> list) {
        this.list = list;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.friend_list_adapter_item, parent, false);
        }
        TextView catalog = convertView.findViewById(R.id.tv_catalog);
        TextView name = convertView.findViewById(R.id.tv_friend_name);
        ImageView head = convertView.findViewById(R.id.iv_friend_head);
        Friend friend = list.get(position);
        char section = getSectionChar(friend);
        if (position == getPositionForSection(section)) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(String.valueOf(section));
        } else {
            catalog.setVisibility(View.GONE);
        }
        name.setText(friend.getName());
        if (friend.getPortraitUri() != null) {
            Glide.with(context).load(friend.getPortraitUri()).into(head);
        } else {
            head.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * 根据首字母找到第一次出现的位置，没有时返回-1
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getCount(); i++) {
            if (getSectionChar(list.get(i)) == Character.toUpperCase(section)) {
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
        char c = letters == null || letters.isEmpty() ? '#' : Character.toUpperCase(letters.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }
}
