/*
 * Shows the full conversation list. init finds the ConversationListFragment declared in the layout
 * and gives it ConversationListAdapterEx. It then hands it either the intent's uri or a default
 * uri that names the conversation types.
 */
package doctor.wdklian.com.ui.ry;

import android.net.Uri;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.ui.adapter.ConversationListAdapterEx;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * The full IM conversation list that RongIM.startConversationList opens. It is set up like the
 * list in MessageListFragment; the conversation types come with the intent's uri.
 */
public class ConversationListActivity extends BaseActivity {
    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    public void init() {
        // The fragment is declared in the layout rather than added here, so it is looked up by id
        // instead of being created.
        ConversationListFragment fragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        fragment.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
        Uri uri = getIntent().getData();
        if (uri == null) {
            // 单聊、群聊各自成行
            uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                    .build();
        }
        fragment.setUri(uri);
    }

    /**
     * The back arrow closes the list.
     */
    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
    }
}
