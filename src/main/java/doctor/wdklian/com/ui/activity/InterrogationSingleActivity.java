/*
 * Shows a single screen built from activity_interrogation_single: ButterKnife binds the title
 * TextView in onCreate, init sets the title text, and the left title-bar button closes the
 * activity. No presenter or view is supplied to the base class, since both factory methods return
 * null.
 */
package doctor.wdklian.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;

public class InterrogationSingleActivity extends BaseActivity {

    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        titlebarTitle.setText("咨询单");
    }

    @OnClick(R.id.titlebar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }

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
        return R.layout.activity_interrogation_single;
    }
}
