/*
 * View callbacks for two separate logout replies, each delivered as a raw string, plus
 * bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface LoginOutView extends BaseView {


    void loginOutResult(String msg);
    void loginOut2(String msg);

    LifecycleTransformer bindLifecycle();
}
