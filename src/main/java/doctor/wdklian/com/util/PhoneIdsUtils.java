package doctor.wdklian.com.util;

import android.content.Context;

import java.util.UUID;

/**
 * 类描述：生成本机标识（uuid），保存在 SpUtil.UUID，作为请求头 uuid 和图片验证码的会话标识
 */

public class PhoneIdsUtils {

    /**
     * 新的随机 uuid，如 "3f2b1c9e-...."；调用方负责保存
     */
    public static String getUUIDstr(Context context) {
        return UUID.randomUUID().toString();
    }
}
