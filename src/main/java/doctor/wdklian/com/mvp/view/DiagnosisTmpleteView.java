/*
 * View callback for the diagnosis template reply as a raw string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface DiagnosisTmpleteView extends BaseView {

    void getDiagnosisTmplete(String msg);

    LifecycleTransformer bindLifecycle();
}
