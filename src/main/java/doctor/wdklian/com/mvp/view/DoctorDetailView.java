/*
 * View callbacks for reading and editing doctor details and for the members count, each taking a
 * raw string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface DoctorDetailView extends BaseView {

    void getDoctorDetail(String msg);
    void editDoctorDetail(String msg);
    void getMembersNum(String msg);
    LifecycleTransformer bindLifecycle();
}
