/*
 * Holds the view a presenter reports to, plus an optional activity or fragment lifecycle provider
 * that subclasses can read to tie requests to a screen's lifecycle. attachView and detachView swap
 * the view in and out, so code that runs after detachView sees a null view.
 */
package doctor.wdklian.com.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class BasePresenter<V extends BaseView> {

    /**
     * Set only by the activity constructor; it stays null with the other two constructors, as
     * fragmentProvider does outside the fragment constructor.
     */
    private LifecycleProvider<ActivityEvent> activityProvider;

    private LifecycleProvider<FragmentEvent> fragmentProvider;

    public V baseView;


    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    public BasePresenter(LifecycleProvider<ActivityEvent> activityProvider, V baseView) {
        this.activityProvider = activityProvider;
        this.baseView = baseView;
    }


    public BasePresenter(V baseView, LifecycleProvider<FragmentEvent> fragmentProvider) {
        this.baseView = baseView;
        this.fragmentProvider = fragmentProvider;
    }

    public LifecycleProvider<ActivityEvent> getActivityProvider() {
        return activityProvider;
    }

    public LifecycleProvider<FragmentEvent> getFragmentProvider() {
        return fragmentProvider;
    }

    public void attachView(V baseView) {
        this.baseView = baseView;

    }

    /**
     * After this, baseView is null, so any late network callback must check it before use.
     */
    public void detachView() {
        this.baseView = null;
    }


    public V getBaseView() {
        return baseView;
    }
}
