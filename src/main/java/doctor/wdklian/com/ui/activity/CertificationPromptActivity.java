/*
 * Prompt screen with no presenter and no view callbacks. Its only logic is the click handler,
 * which either closes the screen or opens the agreement screen and then closes itself.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;

/**
 * Shown while the institution is not yet certified (shop_disable APPLYING). It leads to the
 * certification agreement, where the certification starts.
 */
public class CertificationPromptActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        // Null here and in createView means this screen makes no requests of its own.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_prompt;
    }

    @Override
    public void init() {
    }

    @OnClick({R.id.iv_back, R.id.tv_go_certification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go_certification:
                startActivity(new Intent(this, AuthenticationProtocolActivity.class));
                // Finishing after the start removes the prompt from the back stack, so pressing
                // back on the agreement screen skips it.
                finish();
                break;
        }
    }
}
