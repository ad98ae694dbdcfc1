// Stand-in for RongCloud IMKit (io.rong.imkit), written from this app's calls.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import doctor.wdklian.com.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A private chat kept in memory: the messages typed and sent here are listed. The target comes
 * from the arguments or the hosting activity's extras "targetId" and "title".
 */
public class ConversationFragment extends Fragment {

    private String targetId;
    private String title;
    private ArrayAdapter<String> messageAdapter;
    private ListView listView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RongContext.init(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // IMKit's own fragment reads targetId and title from query parameters of the activity's
        // data Uri; this stub reads the arguments, else the extras that this stub's
        // startPrivateChat sets.
        Bundle extras = getArguments();
        if (extras == null && getActivity() != null) {
            extras = getActivity().getIntent().getExtras();
        }
        if (extras != null) {
            targetId = extras.getString("targetId");
            title = extras.getString("title");
        }
        View view = inflater.inflate(R.layout.rc_fragment_conversation, container, false);
        listView = (ListView) view.findViewById(R.id.rc_message_list);
        List<String> messages = new ArrayList<>();
        Conversation c = targetId == null ? null
                : RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId);
        if (c != null) {
            messages.addAll(c.getMessages());
        }
        messageAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, messages);
        listView.setAdapter(messageAdapter);
        final EditText edit = (EditText) view.findViewById(R.id.rc_edit_text);
        view.findViewById(R.id.rc_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edit.getText().toString().trim();
                if (text.length() == 0 || targetId == null) {
                    return;
                }
                send(text);
                edit.setText("");
            }
        });
        return view;
    }

    private void send(String text) {
        String line = text;
        if (RongIM.getInstance().isMessageAttachedUserInfo()) {
            UserInfo me = RongIM.getInstance().getCurrentUserInfo();
            String name = me != null && me.getName() != null ? me.getName() : RongIMClient.getInstance().getCurrentUserId();
            if (name != null) {
                line = name + "：" + text;
            }
        }
        // Unlike IMKit, a sent message is only added to the in-memory conversation and this list
        // and reaches no other user.
        RongIMClient.getInstance()
                .obtainConversation(Conversation.ConversationType.PRIVATE, targetId, title)
                .getMessages().add(line);
        messageAdapter.add(line);
        listView.setSelection(messageAdapter.getCount() - 1);
    }
}
