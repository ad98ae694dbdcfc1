/*
 * View callback for the applynew reply as a raw string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface ApplyNewView extends BaseView {
    void applynew(String msg);

    LifecycleTransformer bindLifecycle();
}
