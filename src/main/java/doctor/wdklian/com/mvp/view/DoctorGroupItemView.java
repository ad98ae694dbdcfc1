/*
 * View callbacks for group items, remarks and member changes; deleteMembersByDoctorId alone also
 * receives a type string beside the reply.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface DoctorGroupItemView extends BaseView {

    void getDoctorGroupItem(String msg);
    void editRemark(String msg);
    void deleteMembersByDoctorId(String msg,String type);
    void addMember(String msg);
    void removeMember(String msg);

    LifecycleTransformer bindLifecycle();
}
