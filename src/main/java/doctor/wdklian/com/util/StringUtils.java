/*
 * Text checks and small helpers for forms and messages. Every check trims the input first, and
 * each validator treats null as a failed check.
 */
package doctor.wdklian.com.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;

import java.util.regex.Pattern;

/**
 * 类描述：字符串工具类
 * 注意：isMobileNo、isEmail、isIDCard 在格式<b>不正确</b>时返回 true，调用处都以 true 作为出错提示的条件。
 */

public class StringUtils {

    /**
     * 11 digits that start with 1 and then 3 to 9, for example 13812345678.
     */
    static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 座机：区号 3-4 位（0 开头），可带 "-"，号码 7-8 位
    private static final Pattern TEL = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    /**
     * One or more word characters, dots, plus signs or hyphens, an @, and then at least two
     * dot-separated labels.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    /**
     * Letters and digits only, with no length limit; the empty string fails because at least one
     * character is required.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only counts as empty because the text is trimmed first.
        return str == null || str.trim().length() == 0;
    }

    public static boolean notEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 既不是手机号也不是座机号时返回 true
     */
    public static boolean isMobileNo(String str) {
        if (str == null) {
            return true;
        }
        String s = str.trim();
        // Trimmed input passes if it matches either the mobile pattern or the landline pattern.
        return !(MOBILE.matcher(s).matches() || TEL.matcher(s).matches());
    }

    /**
     * 邮箱格式不正确时返回 true
     */
    public static boolean isEmail(String str) {
        return str == null || !EMAIL.matcher(str.trim()).matches();
    }

    /**
     * 身份证号不正确时返回 true：15 位数字，或 18 位且校验位正确
     */
    public static boolean isIDCard(String str) {
        if (str == null) {
            return true;
        }
        String s = str.trim();
        if (ID_15.matcher(s).matches()) {
            return false;
        }
        if (!ID_18.matcher(s).matches()) {
            return true;
        }
        // Worked example: for 17 zeros the weighted sum is 0, and 0 % 11 picks '1', so
        // "000000000000000001" passes and isIDCard returns false.
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The ID_18 pattern has already made sure the first 17 characters are digits, so c -
            // '0' gives their values.
            sum += (s.charAt(i) - '0') * weight[i];
        }
        // Upper-casing the last character makes "x" and "X" count as the same check character.
        return check[sum % 11] != Character.toUpperCase(s.charAt(17));
    }

    /**
     * 密码只能是数字或字母组合
     */
    public static boolean isPassword(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // A null text is stored as an empty clip rather than passed on.
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * 接口返回的提示文字，null 时为 ""
     */
    public static String getCountry(String msg) {
        return msg == null ? "" : msg;
    }

    /**
     * 表情内容：表情面板（ListFaceView）输入的是 Unicode 表情字符，文字可直接显示，这里只做 null 处理
     */
    public static SpannableString initEnjo(Context context, String content) {
        return new SpannableString(content == null ? "" : content);
    }
}
