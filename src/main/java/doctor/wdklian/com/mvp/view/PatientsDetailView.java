/*
 * View callbacks for reading and adding doctor messages and advice and for health adverts, each
 * given the raw reply string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface PatientsDetailView extends BaseView {

    void getDoctorMessage(String msg);
    void addDoctorMessage(String msg);
    void getDoctorAdvice(String msg);
    void addDoctorAdvice(String msg);
    void getHealthAdvert(String msg);

    LifecycleTransformer bindLifecycle();
}
