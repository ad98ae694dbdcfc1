/*
 * View callbacks for the login and applynew replies as raw strings, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface LoginView extends BaseView {

    void loginResult(String msg);
    void applynew(String msg);
    LifecycleTransformer bindLifecycle();
}
