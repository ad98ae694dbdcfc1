/*
 * Horizontal progress dialog whose counter shows the current and maximum values with a KB suffix.
 */
package doctor.wdklian.com.custom;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 类描述：下载进度对话框（横向进度条），DownLoadManager 在下载线程中调用 setMax / setProgress（单位 KB）
 */

public class ProgressBarDialog extends ProgressDialog {

    public ProgressBarDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The first placeholder takes the progress and the second the max, so callers must pass
        // both in KB.
        setProgressNumberFormat("%1d KB / %2d KB");
    }
}
