/*
 * Holds the status extras it was started with. When the submit view is tapped, it starts a new
 * AuditResultActivity with the same two values, so that screen shows the same status again.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;

import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;

/**
 * 正在审核中
 */
public class AuditingActivity extends BaseActivity {
    private int registeredType;
    private String shopDisable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auditing;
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
    public void init() {
        // registeredType falls back to 1; shopDisable is null when the extra is missing.
        registeredType = getIntent().getIntExtra( "registeredType", 1 );
        shopDisable = getIntent().getStringExtra( "shopDisable" );
    }

    @OnClick( R.id.tv_submit )
    public void onClick() {
        Intent intent = new Intent( this, AuditResultActivity.class );
        intent.putExtra( "registeredType", registeredType );
        intent.putExtra( "shopDisable", shopDisable );
        // This screen is not finished, so it stays in the back stack below the new result screen.
        startActivity( intent );
    }
}
