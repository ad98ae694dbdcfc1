// Stand-in for RongCloud IMKit (io.rong.imkit), written from this app's calls.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import doctor.wdklian.com.R;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the conversation list: title (or target id) and the latest message.
 */
public class ConversationListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Conversation> conversations = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows these conversations (ConversationListFragment refreshes it).
     */
    public void setConversations(List<Conversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Conversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context != null ? context : parent.getContext())
                    .inflate(R.layout.rc_item_conversation, parent, false);
        }
        Conversation c = getItem(position);
        String title = c.getConversationTitle();
        ((TextView) view.findViewById(R.id.rc_conversation_title))
                .setText(title == null || title.length() == 0 ? c.getTargetId() : title);
        List<String> messages = c.getMessages();
        ((TextView) view.findViewById(R.id.rc_conversation_content))
                .setText(messages.isEmpty() ? "" : messages.get(messages.size() - 1));
        return view;
    }
}
