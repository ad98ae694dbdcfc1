/*
 * Callbacks a screen provides so network code can show progress and errors.
 */
package doctor.wdklian.com.base;

public interface BaseView {
    void showProgressDialog();

    void hideProgressDialog();

    void showError(String msg);
}
