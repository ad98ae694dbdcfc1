/*
 * Hosts a single private chat. init puts the "title" extra in the title bar, makes the back arrow
 * finish, and adds RongYunFragment to the conversation container with both extras copied into its
 * arguments.
 */
package doctor.wdklian.com.ui.ry;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.ui.fragment.RongYunFragment;

/**
 * A private chat, opened by RongIM.startPrivateChat with the extras "targetId" and "title". The
 * chat itself is RongYunFragment, which also gets both extras as arguments.
 */
public class ConversationActivity extends BaseActivity {

    /**
     * No presenter and no view, because this screen makes no requests of its own.
     */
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
        return R.layout.activity_conversation;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.titlebar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a rotation or a process restore, the FragmentManager has already re-added the
        // saved fragment. Adding again would stack a second chat on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.conversation) == null) {
            RongYunFragment fragment = new RongYunFragment();
            Bundle bundle = new Bundle();
            // Arguments survive recreation, so the restored fragment still knows its targetId and
            // title.
            bundle.putString("targetId", getIntent().getStringExtra("targetId"));
            bundle.putString("title", getIntent().getStringExtra("title"));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.conversation, fragment).commit();
        }
    }
}
