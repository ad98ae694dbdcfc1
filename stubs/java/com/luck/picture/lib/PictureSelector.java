// Stand-in for PictureSelector (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images or videos through the system's content picker (ACTION_GET_CONTENT) and turns
 * its result into LocalMedia with real file paths, after the items already selected.
 */
public final class PictureSelector {

    // 复制选中内容的缓存目录，PictureFileUtils.deleteCacheDirFile 清空它
    private static final String CACHE_DIR = "picture_selector";

    // obtainMultipleResult 只拿到 Intent，复制 content:// 内容需要一个 Context
    private static Context appContext;
    // 上次 forResult 的单选/多选与数量
    private static int lastSelectionMode = PictureConfig.MULTIPLE;
    private static int lastMaxSelectNum = Integer.MAX_VALUE;
    // 上次 forResult 时已选中的 selectionMedia，结果里排在新选的前面
    private static List<LocalMedia> lastSelection = new ArrayList<>();

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context context = activity != null ? activity : fragment.getActivity();
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void startPicker(int mimeType, int selectionMode, int maxSelectNum, List<LocalMedia> selection, int requestCode) {
        lastSelectionMode = selectionMode;
        lastSelection = new ArrayList<>(selection);
        lastMaxSelectNum = maxSelectNum > 0 ? maxSelectNum : Integer.MAX_VALUE;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType == PictureConfig.TYPE_IMAGE ? "image/*" : "video/*");
        if (selectionMode == PictureConfig.MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The items already selected, then the picked items of the picker's result (its ClipData
     * items, or its data Uri), up to the maximum. A content Uri is copied into the cache folder;
     * a file Uri or a bare path is used as it is.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // PictureSelector itself returns the list that its picker activity stored in the result
        // Intent. This stub instead rebuilds the list from the Intent's Uris and from the static
        // state of the latest forResult, so a null Intent still gives that earlier selection.
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int max = lastSelectionMode == PictureConfig.SINGLE ? 1 : lastMaxSelectNum;
        List<LocalMedia> result = new ArrayList<>(lastSelection.subList(0, Math.min(max, lastSelection.size())));
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            String path = toPath(uri);
            if (path != null) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }

    private static String toPath(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = new File(appContext.getCacheDir(), CACHE_DIR);
        dir.mkdirs();
        File file = new File(dir, "pick_" + System.nanoTime() + (ext != null ? "." + ext : ""));
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            Log.w("PictureSelector", "cannot read " + uri, e);
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
