/*
 * Starts a new AuditResultActivity when the submit view is tapped. It passes on the registeredType
 * read at init and the shopDisable value from its own starting intent.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;

import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;

/**
 * 审核失败
 */
public class AuditingFailActivity extends BaseActivity {
    private int registeredType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auditing_fail;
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
        // Falls back to 1 when the extra is missing, the same default AuditResultActivity uses.
        registeredType = getIntent().getIntExtra("registeredType",1);
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        // Returns to the audit result screen by starting a new one, with the same status.
        Intent intent = new Intent(this, AuditResultActivity.class);
        intent.putExtra("registeredType",registeredType);
        // shopDisable is not kept in a field; it is read from the starting intent at click time
        // and is null if that intent lacks it.
        intent.putExtra("shopDisable", getIntent().getStringExtra("shopDisable"));
        startActivity(intent);
        //返回到审核结果页面
    }
}
