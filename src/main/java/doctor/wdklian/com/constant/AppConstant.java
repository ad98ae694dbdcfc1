/*
 * Holds shared string constants: a settings key, upload and message type labels, shop type and
 * status codes, operation names, and comparison and data-type tokens. Code compares incoming or
 * stored values against these strings, so each value must stay exactly as written or those matches
 * stop succeeding.
 */
package doctor.wdklian.com.constant;

public class AppConstant {
    public static final String REMEMBER_PASSWORD = "isRememberPassword";
    /**
     * The two upload types are distinct strings, so this one value is enough to tell an image
     * upload from a voice upload.
     */
    public final static String UPLOAD_TYPE_IMG = "user_image";
    public final static String UPLOAD_TYPE_VOICE = "voice";

    /**
     * Message type values are upper-case words, and String.equals is case-sensitive, so "text"
     * would not match MSG_TYPE_TEXT.
     */
    public final static String MSG_TYPE_TEXT = "TEXT";
    public final static String MSG_TYPE_IMAGE = "IMAGE";
    public final static String MSG_TYPE_VOICE = "VOICE";
    public final static String MSG_TYPE_URL = "URL";


    /**
     * Shop types are digit strings, not ints, so they must be compared as text: "0" and the number
     * 0 are not equal.
     */
    public static final String SHOP_TYPE_2 = "2";
    public static final String SHOP_TYPE_1 = "1";
    public static final String SHOP_TYPE_0 = "0";
    public static final String REGISTER = "REGISTER";
    public static final String FIND_PASSWORD = "FIND_PASSWORD";
    public static final String LOGIN = "LOGIN";
    public static final String MODIFY_PASSWORD = "MODIFY_PASSWORD";
    public static final String VALIDATE_MOBILE = "VALIDATE_MOBILE";
    public static final String APPLY = "APPLY";


    //店铺类型
    public static final String OPEN = "OPEN";//正常营业
    /**
     * Status values are upper-case words, unlike the lower-case comparison and data-type tokens
     * below.
     */
    public static final String CLOSED = "CLOSED";//关闭
    public static final String APPLYING = "APPLYING";//申请中
    public static final String REFUSED = "REFUSED";

    //参数比较关系
    public static final String COMPARISON_GT = "gt";
    public static final String COMPARISON_GTE = "gte";
    public static final String COMPARISON_EQ = "eq";
    public static final String COMPARISON_LTE = "lte";
    public static final String COMPARISON_LT = "lt";

    //参数类型
    public static final String DATA_TYPE_DATE = "date";
    public static final String DATA_TYPE_NUMBER = "number";
    public static final String DATA_TYPE_STRING = "string";
    public static final String DATA_TYPE_BOOLEAN = "boolean";
    public static final String DATA_TYPE_LIST = "list";

}
