/*
 * Shows a message hub screen made of a child RongIM conversation list, limited by a built URI,
 * plus rows that each start another activity or the RongIM conversation list. getLayoutId supplies
 * the layout and MessageListFragment_ViewBinding fills the @BindView fields from it. init then
 * configures the child list, and onClick handles the row taps that binding wires up. No presenter
 * or view object is created for this screen.
 */
package doctor.wdklian.com.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.ui.activity.WaitBindedListActivity;
import doctor.wdklian.com.ui.activity.sns.CommentOnMyActivity;
import doctor.wdklian.com.ui.activity.sns.MentionedOnMyActivity;
import doctor.wdklian.com.ui.activity.sns.PraiseOnMyActivity;
import doctor.wdklian.com.ui.adapter.ConversationListAdapterEx;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class MessageListFragment extends BaseFragment {

    /**
     * Filled by MessageListFragment_ViewBinding from the layout below; every one is null again
     * after that binding's unbind.
     */
    @BindView(R.id.ImageView01)
    ImageView ImageView01;
    @BindView(R.id.TextView05)
    TextView TextView05;
    @BindView(R.id.ImageView06)
    ImageView ImageView06;
    @BindView(R.id.tv_remind_comment)
    TextView tvRemindComment;
    @BindView(R.id.rl_comment_me)
    RelativeLayout rlCommentMe;
    @BindView(R.id.ImageView11)
    ImageView ImageView11;
    @BindView(R.id.TextView06)
    TextView TextView06;
    @BindView(R.id.ImageView12)
    ImageView ImageView12;
    @BindView(R.id.tv_remind_digg)
    TextView tvRemindDigg;
    @BindView(R.id.rl_digg)
    RelativeLayout rlDigg;
    @BindView(R.id.ImageView13)
    ImageView ImageView13;
    @BindView(R.id.TextView07)
    TextView TextView07;
    @BindView(R.id.ImageView14)
    ImageView ImageView14;
    @BindView(R.id.tv_remind_at)
    TextView tvRemindAt;
    @BindView(R.id.rl_at_me)
    RelativeLayout rlAtMe;
    @BindView(R.id.tv_dot_system_message)
    TextView tvDotSystemMessage;
    @BindView(R.id.ll_system_message)
    LinearLayout llSystemMessage;
    @BindView(R.id.tv_rong_message)
    TextView tvRongMessage;
    @BindView(R.id.ll_rong_message)
    LinearLayout llRongMessage;

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound in this class, because the binding throws on a
        // missing id.
        return R.layout.fragment_message_list;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen has no presenter, and createView likewise returns no
        // view.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void init() {
        // The cast and setAdapter need a ConversationListFragment declared under
        // R.id.conversationlist in this fragment's layout. Without one, fragment is null and
        // setAdapter throws.
        ConversationListFragment fragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.conversationlist);
        fragment.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")
                .build();
        fragment.setUri(uri);
    }
    @OnClick({R.id.ll_rong_message, R.id.ll_system_message,R.id.rl_comment_me,R.id.rl_digg,R.id.rl_at_me})
    public void onClick(View view) {
        // R.id values serve as case labels here. An id not listed does nothing, though only the
        // five ids in @OnClick are routed in.
        switch (view.getId()) {
            case R.id.rl_at_me:
                startActivity(new Intent(getActivity(), MentionedOnMyActivity.class));
                break;
            case R.id.rl_digg:
                startActivity(new Intent(getActivity(), PraiseOnMyActivity.class));
                break;
            case R.id.rl_comment_me:
                startActivity(new Intent(getActivity(), CommentOnMyActivity.class));
                break;
            case R.id.ll_system_message:
                startActivity(new Intent(getActivity(), WaitBindedListActivity.class));
                break;
            case R.id.ll_rong_message:
                // Unlike the URI built in init, this map names only PRIVATE and GROUP, both false,
                // and RongIM opens its own conversation list screen with it.
                Map<String, Boolean> map = new HashMap<>();
                map.put(Conversation.ConversationType.PRIVATE.getName(), false);
                map.put(Conversation.ConversationType.GROUP.getName(), false);
                RongIM.getInstance().startConversationList(getContext(), map);
                break;
        }
    }
}
