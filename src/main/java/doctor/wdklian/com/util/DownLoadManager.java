/*
 * Downloads an installer package over HTTP into the app's files directory and shows progress in
 * kilobytes on a dialog. The method must run off the main thread because it blocks on the network
 * and file writes. It returns the saved file, or throws IOException when the status is not 200 or
 * the transfer fails.
 */
package doctor.wdklian.com.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import doctor.wdklian.com.BaseApp;
import doctor.wdklian.com.custom.ProgressBarDialog;

/**
 * 类描述：下载安装包（在子线程调用）
 */

public class DownLoadManager {

    /**
     * 下载 url 到 应用外部文件目录/doctor.apk，进度以 KB 显示在 pd 上；失败时抛出异常
     */
    public static File getFileFromServer(String url, ProgressBarDialog pd) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        try {
            // Any status other than 200, including redirects, ends the download with the status in
            // the exception message.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // The length is -1 when the server sends none; the dialog's maximum is then left
            // unchanged while progress still counts up.
            int total = conn.getContentLength();
            if (total > 0) {
                // The maximum and the progress both use whole kilobytes, so a 5,242,880-byte
                // package gives a maximum of 5120.
                pd.setMax(total / 1024);
            }
            // External storage may be unavailable (null); the internal files directory is used
            // instead.
            File dir = BaseApp.getInstance().getExternalFilesDir(null);
            if (dir == null) {
                dir = BaseApp.getInstance().getFilesDir();
            }
            // The same file name is used on every download, so a new download overwrites the last
            // one.
            File file = new File(dir, "doctor.apk");
            InputStream is = new BufferedInputStream(conn.getInputStream());
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                long read = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    read += len;
                    pd.setProgress((int) (read / 1024));
                }
                fos.flush();
            } finally {
                fos.close();
                is.close();
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }
}
