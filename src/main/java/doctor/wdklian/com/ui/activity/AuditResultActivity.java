/*
 * Shows the state of an organization or personal certification that is pending or refused, and
 * routes the user onward. init reads registeredType and shopDisable from the starting intent and
 * sets the label's text, its color and isFail. A tap on the label opens AuditingFailActivity when
 * isFail is true, or AuditingActivity otherwise, passing both values along. The back key clears
 * the activities through app and opens the login screen.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;

/**
 * 审核结果Activity
 */
public class AuditResultActivity extends BaseActivity {
    @BindView( R.id.tv_registered )
    TextView tvRegistered;

    /**
     * 1 selects the organization wording and 2 the personal wording; 1 is used when the extra is
     * missing.
     */
    private int registeredType;
    /**
     * true only after a "REFUSED" status; it picks which screen the label opens.
     */
    private boolean isFail;
    /**
     * Must be non-null when init runs, because a switch on a null String throws
     * NullPointerException.
     */
    private String shopDisable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit_result;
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

        registeredType = getIntent().getIntExtra( "registeredType", 1 );
        shopDisable = getIntent().getStringExtra( "shopDisable" );

        // Only the values 1 and 2 change the label; any other registeredType leaves the layout's
        // own text.
        switch (registeredType) {
            case 1:
                // Only "APPLY" and "REFUSED" are handled; for example, "CLOSED" from
                // AuthenticationChooseActivity leaves the text unchanged and isFail false, so a
                // tap opens AuditingActivity.
                switch (shopDisable) {
                    case "APPLY":
                        tvRegistered.setText( "机构认证审核中>>>" );
                        isFail = false;
                        tvRegistered.setTextColor( Color.parseColor( "#55c7fe" ) );
                        break;
                    case "REFUSED":
                        tvRegistered.setText( "机构认证失败，查看原因>>>" );
                        isFail = true;
                        tvRegistered.setTextColor( Color.parseColor( "#E51C23" ) );
                        break;
                }
                break;
            case 2:
                switch (shopDisable) {
                    case "APPLY":
                        tvRegistered.setText( "个人认证审核中>>>" );
                        isFail = false;
                        tvRegistered.setTextColor( Color.parseColor( "#55c7fe" ) );
                        break;
                    case "REFUSED":
                        tvRegistered.setText( "个人认证失败，查看原因>>>" );
                        isFail = true;
                        tvRegistered.setTextColor( Color.parseColor( "#E51C23" ) );
                        break;
                }
                break;
        }
    }

    @OnClick( {R.id.tv_registered, R.id.tv_login} )
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_registered:
                // Both branches pass the same two extras, so the next screen can start this one
                // again with the same status.
                if (isFail) {
                    Intent intent1 = new Intent( this, AuditingFailActivity.class );
                    // Both extras are passed on so that AuditingFailActivity can hand them back when
                    // it returns here.
                    intent1.putExtra( "registeredType", registeredType );
                    intent1.putExtra( "shopDisable", shopDisable );
                    startActivity( intent1 );
                } else {
                    //跳转正在审核页面
                    Intent intent1 = new Intent( this, AuditingActivity.class );
                    intent1.putExtra( "registeredType", registeredType );
                    intent1.putExtra( "shopDisable", shopDisable );
                    startActivity( intent1 );
                }
                break;
            case R.id.tv_login:
                //返回登录
                startActivity( new Intent( this, LoginActivity.class ) );
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        ButterKnife.bind( this );
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Runs on key release; only the back key is handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                app.finishAllActivity();
                Intent intent = new Intent( this, LoginActivity.class );
                startActivity( intent );
                break;
            default:
                break;
        }
        // Returning false reports the event as not consumed.
        return false;
    }
}
