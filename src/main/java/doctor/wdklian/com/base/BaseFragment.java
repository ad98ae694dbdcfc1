/*
 * Base for fragments, with the setup split over two callbacks. onCreateView sets the context and
 * app references, prepares a progress dialog, inflates the subclass layout and binds ButterKnife
 * to that view. onViewCreated then attaches the presenter, if any, and calls init. So init always
 * runs after the view has been returned and bound.
 */
package doctor.wdklian.com.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import doctor.wdklian.com.BaseApp;

/**
 * 所有Fragment的基类：加载布局、绑定控件，视图建好后创建Presenter并调用init()
 */
public abstract class BaseFragment extends RxFragment {

    public ProgressDialog progressDialog;
    protected Context mContext;
    protected BaseApp app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        app = BaseApp.getInstance();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("加载中...");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BasePresenter presenter = createPresenter();
        // A null presenter skips attachView, and init still runs.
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
