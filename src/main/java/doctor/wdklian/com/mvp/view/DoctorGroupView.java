/*
 * View callbacks for listing, adding, deleting and updating doctor groups, each given a raw reply
 * string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface DoctorGroupView extends BaseView{

    void doctorGroupResult(String msg);
    void addGroupResult(String msg);
    void deleteGroupResult(String msg);
    void putDoctorGroup(String msg);
    LifecycleTransformer bindLifecycle();
}
