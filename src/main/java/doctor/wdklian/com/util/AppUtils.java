/*
 * Collects stateless helpers used across the app: request-parameter maps, captcha and QR-code
 * images, picture and thumbnail files, dialing, soft-keyboard control, network checks, and small
 * string and list checks. The parameter builders chain. setTimeSign starts a fresh map,
 * getSNSTimeSign adds the community tokens to it, and getPageParam appends filter keys to whatever
 * map it is given. codeShow makes sure a device UUID is stored before codeShow2 builds the captcha
 * URL from it.
 */
package doctor.wdklian.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import doctor.wdklian.com.BaseApp;
import doctor.wdklian.com.constant.UrlConstant;

/**
 * 类描述：通用工具类
 * <p>
 * 请求参数（都是明文，没有签名算法）：
 * <ul>
 * <li>setTimeSign()：{timestamp: 当前秒数}，业务/买家/基础接口的参数都从这个 map 开始；</li>
 * <li>getSNSTimeSign()：{timestamp, oauth_token, oauth_token_secret}（社区登录后保存在 SpUtil 的值）；</li>
 * <li>getPageParam(map, i, field, value, op, type)：分页查询的第 i 个过滤条件，写入
 * filter[i].field / filter[i].op / filter[i].value / filter[i].type 四个键，
 * 例如 filter[0].field=create_time, filter[0].op=gte, filter[0].value=1556640000, filter[0].type=number。</li>
 * </ul>
 * 图片验证码：GET {host}captchas/{uuid}/{scene}（scene 为 LOGIN、REGISTER、FIND_PASSWORD），返回 PNG 图片。
 * host 取系统属性 api.host（本地服务器），未设置时用 UrlConstant.BASE_URI。
 */

public class AppUtils {

    /**
     * 普通接口的时间参数
     */
    public static Map<String, Object> setTimeSign() {
        // A new map on each call, so callers can add their own keys without affecting any other
        // request.
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", DateUtil.getCurrentSeconds());
        return map;
    }

    /**
     * 社区接口的时间参数，带社区登录的 oauth_token / oauth_token_secret
     */
    public static Map<String, Object> getSNSTimeSign() {
        // Starts from setTimeSign, so the community map carries the same timestamp key plus the
        // two tokens, read from SpUtil at call time.
        Map<String, Object> map = setTimeSign();
        map.put("oauth_token", SpUtil.getSNS_OAUTHTOKEN());
        map.put("oauth_token_secret", SpUtil.getSNS_OAUTH_TOKEN_SECRET());
        return map;
    }

    /**
     * 分页查询过滤条件，写入后返回同一个 map
     *
     * @param index 条件序号（0、1…）
     * @param field 字段名，如 create_time
     * @param value 比较的值
     * @param op    比较关系 gt / gte / eq / lte / lt
     * @param type  值类型 number / string / date / boolean / list
     */
    public static Map<String, Object> getPageParam(Map<String, Object> map, int index, String field,
                                                   long value, String op, String type) {
        // Index 2 with field create_time yields the keys filter[2].field, filter[2].op,
        // filter[2].value and filter[2].type. Reusing an index overwrites that filter's four
        // entries.
        String key = "filter[" + index + "].";
        map.put(key + "field", field);
        map.put(key + "op", op);
        map.put(key + "value", value);
        map.put(key + "type", type);
        return map;
    }

    /**
     * 显示图片验证码，uuid 取本机保存的 SpUtil.UUID（没有时先生成并保存）
     */
    public static void codeShow(Context context, ImageView imageView, String scene) {
        // A UUID is generated and saved only when none is stored. The captcha is therefore
        // requested under the same UUID that MyFragment reads from SpUtil for its requests.
        if (StringUtils.isEmpty(SpUtil.getUUID())) {
            SpUtil.saveUUID(PhoneIdsUtils.getUUIDstr(context));
        }
        codeShow2(context, imageView, scene, SpUtil.getUUID());
    }

    /**
     * 显示指定 uuid 的图片验证码（找回密码时用服务器返回的 uuid）；每次都重新请求，不用缓存
     */
    public static void codeShow2(Context context, ImageView imageView, String scene, String uuid) {
        // Both path parts are percent-encoded. The millisecond query value makes every URL
        // distinct, and together with the disabled memory and disk caches this forces a fresh
        // captcha on each call.
        String url = apiHost(UrlConstant.BASE_URI) + "captchas/" + Uri.encode(uuid) + "/" + Uri.encode(scene)
                + "?t=" + System.currentTimeMillis();
        // Glide refuses to start a load for a destroyed activity, so a call that arrives after the
        // screen has closed just returns.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    /**
     * 接口主机：系统属性 api.host（本地服务器，如 http://127.0.0.1:8080/）设置时用它，否则用 host
     */
    public static String apiHost(String host) {
        return System.getProperty("api.host", host);
    }

    /**
     * 生成二维码图片，失败时返回 null
     */
    public static Bitmap generateBitmap(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content encode correctly, and a margin of 1 keeps the quiet zone
        // around the code narrow.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Copied row by row: for width 200, the pixel at x=3, y=2 lands at index 2*200+3 =
            // 403. Set pixels become black and the rest white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 视频缩略图，kind 为 MediaStore.Video.Thumbnails.MICRO_KIND 等；取不到时返回 null
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        // extractThumbnail center-crops to exactly width by height. OPTIONS_RECYCLE_INPUT recycles
        // the full-size frame, so only the returned bitmap stays alive.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * 把图片存成 JPEG 放到应用缓存目录，返回文件路径；bitmap 为空或写入失败返回 ""
     */
    public static String savePic(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // The file name carries the current milliseconds, so each save writes a new file in the
        // cache dir. The system may remove files there when storage runs low.
        File file = new File(BaseApp.getContext().getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 of 100. The stream is flushed before the path is returned, and it is
            // closed in finally on every path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 拨打电话：打开拨号盘并填好号码，由用户确认拨出（号码来自网页）
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. No call permission is
        // needed, and the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 隐藏当前弹出的软键盘
     */
    public static void hideKeyboard() {
        // Uses the application context, so it needs no view or window token. It acts only while
        // the input method reports itself active.
        InputMethodManager imm = (InputMethodManager) BaseApp.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏 editText 的软键盘
     */
    public static void hideSoftKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * editText 获得焦点并弹出软键盘
     */
    public static void showSoftKeyborad(Context context, EditText editText) {
        // The view is made focusable and given focus first, because showSoftInput acts on the view
        // that currently has focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmptyString(String str) {
        return StringUtils.isEmpty(str);
    }

    /**
     * 是否为 11 位手机号
     */
    public static boolean isMobileNO(String mobile) {
        // Surrounding spaces are trimmed before the pattern match, so they do not make a number
        // fail. A null value returns false.
        return mobile != null && StringUtils.MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前是否连接 WiFi
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only for a connected active network whose type is WiFi. A device using mobile data
        // while its WiFi is idle returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 去掉重复项，保持原顺序
     */
    public static List<String> removeDuplicate(List<String> list) {
        // LinkedHashSet keeps the first occurrence of each value in list order: [a, b, a, c]
        // becomes [a, b, c]. The result is a new list, and the input is left unchanged.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
