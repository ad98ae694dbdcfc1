/*
 * Base for screens. onCreate sets the context and app references, prepares a progress dialog,
 * inflates the subclass layout and binds ButterKnife views. It then attaches the view to the
 * presenter if one is returned and calls init.
 */
package doctor.wdklian.com.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import doctor.wdklian.com.BaseApp;

/**
 * 所有界面的基类：加载布局、绑定控件、创建Presenter后调用init()
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    public ProgressDialog progressDialog;
    protected Context mContext;
    protected BaseApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        app = BaseApp.getInstance();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        setContentView(getLayoutId());
        // Binding must come after setContentView so ButterKnife can find the inflated views. init
        // runs last, so subclasses can use bound views and an attached presenter.
        ButterKnife.bind(this);
        BasePresenter presenter = createPresenter();
        // A subclass may return null here. attachView is then skipped, but init is still called.
        if (presenter != null) {
            presenter.attachView(createView());
        }
        init();
    }

    public abstract BasePresenter createPresenter();

    public abstract BaseView createView();

    public abstract int getLayoutId();

    public abstract void init();
}
