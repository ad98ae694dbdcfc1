/*
 * View callback for the signs data reply as a raw string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface RecentPatientsView extends BaseView {

    void signsDataResult(String msg);
    LifecycleTransformer bindLifecycle();
}
