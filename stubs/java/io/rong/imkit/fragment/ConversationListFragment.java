// Stand-in for RongCloud IMKit (io.rong.imkit), written from this app's calls.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import doctor.wdklian.com.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The conversations kept in memory, of the types named in its Uri (setUri, else the hosting
 * activity's Intent data; all types when there is none). A tap opens the private chat.
 */
public class ConversationListFragment extends Fragment {

    private ConversationListAdapter adapter;
    private Uri uri;
    private ListView listView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RongContext.init(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fragment_conversation_list, container, false);
        listView = (ListView) view.findViewById(R.id.rc_conversation_list);
        listView.setEmptyView(view.findViewById(R.id.rc_conversation_list_empty));
        if (adapter == null) {
            adapter = new ConversationListAdapter(getContext());
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Conversation c = (Conversation) parent.getItemAtPosition(position);
                // A tap always opens a private chat, whatever the row's type, where IMKit opens
                // the conversation of that row's own type.
                RongIM.getInstance().startPrivateChat(getContext(), c.getTargetId(), c.getConversationTitle());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
            refresh();
        }
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        refresh();
    }

    private void refresh() {
        if (adapter == null || listView == null) {
            return;
        }
        Uri shown = uri;
        if (shown == null && getActivity() != null) {
            shown = getActivity().getIntent().getData();
        }
        // Only the parameter names choose the types. Their true or false values, which in IMKit
        // decide whether a type is shown aggregated, are ignored here.
        Set<String> types = shown == null || shown.isOpaque() ? null : shown.getQueryParameterNames();
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : RongIMClient.getInstance().getConversationList()) {
            if (types == null || types.isEmpty() || types.contains(c.getConversationType().getName())) {
                list.add(c);
            }
        }
        adapter.setConversations(list);
    }
}
