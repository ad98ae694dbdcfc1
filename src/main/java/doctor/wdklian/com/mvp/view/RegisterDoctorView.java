/*
 * View callback for the doctor registration reply as a string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface RegisterDoctorView extends BaseView {

    void registerDoctor(String msg);

    LifecycleTransformer bindLifecycle();
}
