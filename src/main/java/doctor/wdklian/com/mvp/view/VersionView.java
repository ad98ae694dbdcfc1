/*
 * View callback for the last system upgrade reply; unlike its siblings it declares no
 * bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import doctor.wdklian.com.base.BaseView;

public interface VersionView extends BaseView {

    void getLastSysUpgrade(String msg);

}
