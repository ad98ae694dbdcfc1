/*
 * Shrinks an image file in two steps. It first decodes at a power-of-two sample size, then scales
 * exactly so the long side is at most MAX_SIDE. It writes a JPEG copy to the cache dir and falls
 * back to the input path on any failure.
 */
package doctor.wdklian.com.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import doctor.wdklian.com.BaseApp;

/**
 * 类描述：图片压缩
 */

public class BitmapUtil {

    /**
     * 长边最大像素
     */
    private static final int MAX_SIDE = 1080;

    /**
     * 把图片缩到长边不超过 1080 像素并按 JPEG 80% 质量保存到缓存目录，返回新文件路径；
     * 读不出图片或写入失败时返回原路径
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions. An unreadable file leaves them non-positive,
        // which returns the path untouched.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            return path;
        }
        int sample = 1;
        // Keeps halving while the next halving stays at or above 1080, so the decode never drops
        // below the target. A 4000x3000 photo gets sample 2, since 4000/4 = 1000 < 1080, and
        // decodes at 2000x1500.
        while (side / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Exact scaling finishes the job: 2000x1500 times 1080/2000 = 0.54 gives 1080x810.
        if (Math.max(w, h) > MAX_SIDE) {
            float scale = (float) MAX_SIDE / Math.max(w, h);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true);
            // createScaledBitmap can hand back the same object, and that one must not be recycled
            // here.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = new File(BaseApp.getContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
                return path;
            }
            fos.flush();
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // finally runs after every return in the try, so the decoded bitmap is always
            // recycled, whether the write succeeds or fails.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
