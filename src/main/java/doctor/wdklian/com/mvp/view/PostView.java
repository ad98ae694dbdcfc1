/*
 * View callbacks for posts, diggs, weibo detail, comment deletion and sending, and following, each
 * taking the raw reply string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface PostView extends BaseView {

    void getAllPost(String msg);
    void setDigg(String msg);
    void getWeiboDetail(String msg);

    void deleteCommand(String msg);
    void sendCommand(String msg);
    void setFlowing(String msg);

    LifecycleTransformer bindLifecycle();
}
