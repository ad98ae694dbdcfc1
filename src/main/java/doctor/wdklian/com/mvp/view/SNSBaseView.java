/*
 * View callbacks for generic GET and POST replies as raw strings, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface SNSBaseView extends BaseView {
    void getRequest(String msg);
    void postRequest(String msg);

    LifecycleTransformer bindLifecycle();
}
