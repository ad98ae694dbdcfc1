/*
 * Persists login, account, shop and token state as typed key-value pairs in one private
 * SharedPreferences file named by SPFILE. A static Context set by init backs every access, so init
 * must run before any getter or setter. Each save method opens a fresh editor, writes one key and
 * commits it at once. Each get method reads its key with a fixed default, so an absent key yields
 * an empty string, false, 0, or the listed timeout or time fallback, never null.
 */
package doctor.wdklian.com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类作用：数据保存类<p>
 */

public class SpUtil {
    /**
     * This field stays null until init is called; get() and every accessor dereference it and
     * throw NullPointerException before then.
     */
    public static Context applicationContext;
    /**
     * This file name and the key constants below are the names stored on disk; renaming one leaves
     * values saved under the old name unreadable through these accessors.
     */
    public static final String SPFILE = "StarAppSpFile";

    public static final String UUID = "UUID";  //生成的uUID
    public static final String UID = "uId";   // 用户ID
    public static final String USERNAME = "userName";  //账号
    public static final String NICKNAME = "nickName";  // 昵称
    public static final String PASSWORD = "password";  //口令
    public static final String REFRESHTOKEN = "refreshToken";   //更新key
    public static final String ACCESSTOKEN = "accessToken";   //key
    public static final String SHOP_DISABLE = "shopDisable"; //门店状态
    public static final String SHOP_TYPE = "shopType";   //门店类型
    public static final String USER_PHONE = "userPhone";// 手机
    public static final String FACE = "face";// 头像
    public static final String RY_TOKEN = "ryToken";// 融云连接用的token
    public static final String IS_LOGIN = "isLogin";// 是否登录状态
    public static final String ACCOUNT = "account";//账号(手机号)
    public static final String ISDOCTOR = "isdoctor";//是否是合作的医生
    public static final String ISPAY = "ispay";//是否签约
    public static final String ORDERNO = "orderNo";//订单号
    public static final String DOCTORREFRESH = "doctorRefresh";//医生刷新
    public static final String ISWHITE = "iswhite";//是否是白名单
    public static final String SNS_OAUTHTOKEN = "oauthtoken";// 社交登陆码
    public static final String SNS_OAUTH_TOKEN_SECRET =  "oauthTokensecret";// 社交token码
    public static final String SNS_UID = "snsUid"; // 社交uid
    public static final String SNS_STATUS = "snsStatus"; // 社交状态

    public static final String SHOP_ID = "shopId";   //分店id
    public static final String SHOP_NAME = "shopName";   //分店名称

    public static final String ACCESSTOKEN_TIMEOUT  = "AccessTokenTimeout"; // token的有效时间
    public static final String REFRESHTOKEN_TIMEOUT = "RefreshTokenTimeout"; // 刷新token的有效时间
    public static final String LOGIN_TIME = "LoginTime"; // 登陆时间 seconds


    /**
     * Whatever context is passed is held in a static field for the rest of the process, so an
     * Activity passed here stays referenced.
     */
    public static void init(Context context) {
        applicationContext = context;
    }

    public static SharedPreferences get() {
        // MODE_PRIVATE keeps the file private to this app, and the platform caches the instance
        // per name, so repeated calls return the same SharedPreferences.
        return applicationContext.getSharedPreferences(SPFILE, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEdit() {
        // A new Editor on each call means each save commits only its own key; to write several
        // keys together, a caller must take one editor from here and commit it once.
        return get().edit();
    }

    public static String getUUID() {
        return get().getString(UUID, "");
    }

    public static void saveUUID(String val) {
        // commit() writes to disk synchronously on the calling thread before returning, and its
        // boolean result is not used.
        getEdit().putString(UUID, val).commit();
    }

    public static String getUID() {
    return get().getString(UID, "");
}

    public static void saveUID(String val) {
        getEdit().putString(UID, val).commit();
    }

    public static String getUSERNAME() {
        return get().getString(USERNAME, "");
    }

    public static void saveUSERNAME(String val) {
        getEdit().putString(USERNAME, val).commit();
    }

    public static String getNICKNAME() {
        return get().getString(NICKNAME, "");
    }

    public static void saveNICKNAME(String val) {
        getEdit().putString(NICKNAME, val).commit();
    }

    public static String getPASSWORD() {
        return get().getString(PASSWORD, "");
    }

    public static void savePASSWORD(String val) {
        getEdit().putString(PASSWORD, val).commit();
    }

    public static String getREFRESHTOKEN() {
        return get().getString(REFRESHTOKEN, "");
    }

    public static void saveREFRESHTOKEN(String val) {
        getEdit().putString(REFRESHTOKEN, val).commit();
    }

    public static String getACCESSTOKEN() {
        return get().getString(ACCESSTOKEN, "");
    }

    public static void saveACCESSTOKEN(String val) {
        getEdit().putString(ACCESSTOKEN, val).commit();
    }

    public static String getSHOP_DISABLE() {
        return get().getString(SHOP_DISABLE, "");
    }

    public static void saveSHOP_DISABLE(String val) {
        getEdit().putString(SHOP_DISABLE, val).commit();
    }

    public static String getSHOP_TYPE() {
        return get().getString(SHOP_TYPE, "");
    }

    public static void saveSHOP_TYPE(String val) {
        getEdit().putString(SHOP_TYPE, val).commit();
    }

    public static String getUSER_PHONE() {
        return get().getString(USER_PHONE, "");
    }

    public static void saveUSER_PHONE(String val) {
        getEdit().putString(USER_PHONE, val).commit();
    }

    public static String getFACE() {
        return get().getString(FACE, "");
    }

    public static void saveFACE(String val) {
        getEdit().putString(FACE, val).commit();
    }

    public static String getRY_TOKEN() {
        return get().getString(RY_TOKEN, "");
    }

    public static void saveRY_TOKEN(String val) {
        getEdit().putString(RY_TOKEN, val).commit();
    }

    public static boolean getIS_LOGIN() {
        // The default is false, so a fresh install or cleared data reads as logged out until
        // saveIS_LOGIN(true) is called.
        return get().getBoolean(IS_LOGIN, false);
    }

    public static void saveIS_LOGIN(boolean val) {
        getEdit().putBoolean(IS_LOGIN, val).commit();
    }

    public static String getACCOUNT() {
        return get().getString(ACCOUNT, "");
    }

    public static void saveACCOUNT(String val) {
        getEdit().putString(ACCOUNT, val).commit();
    }

    public static boolean getISDOCTOR() {
        return get().getBoolean(ISDOCTOR, false);
    }

    public static void saveISDOCTOR(boolean val) {
        getEdit().putBoolean(ISDOCTOR, val).commit();
    }

    public static boolean getISPAY() {
        return get().getBoolean(ISPAY, false);
    }

    public static void saveISPAY(boolean val) {
        getEdit().putBoolean(ISPAY, val).commit();
    }

    public static String getORDERNO() {
        return get().getString(ORDERNO, "");
    }

    public static void saveORDERNO(String val) {
        getEdit().putString(ORDERNO, val).commit();
    }

    public static boolean getDOCTORREFRESH() {
        return get().getBoolean(DOCTORREFRESH, false);
    }

    public static void saveDOCTORREFRESH(boolean val) {
        getEdit().putBoolean(DOCTORREFRESH, val).commit();
    }

    public static boolean getISWHITE() {
        return get().getBoolean(ISWHITE, false);
    }

    public static void saveISWHITE(boolean val) {
        getEdit().putBoolean(ISWHITE, val).commit();
    }

    public static String getSNS_OAUTHTOKEN() {
        return get().getString(SNS_OAUTHTOKEN, "");
    }

    public static void saveSNS_OAUTHTOKEN(String val) {
        getEdit().putString(SNS_OAUTHTOKEN, val).commit();
    }

    public static String getSNS_OAUTH_TOKEN_SECRET() {
        return get().getString(SNS_OAUTH_TOKEN_SECRET, "");
    }

    public static void saveSNS_OAUTH_TOKEN_SECRET(String val) {
        getEdit().putString(SNS_OAUTH_TOKEN_SECRET, val).commit();
    }

    public static int getSNS_UID() {
        // Unlike most keys, the social uid and status are stored as ints; reading either with
        // getString would throw ClassCastException.
        return get().getInt(SNS_UID, 0);
    }

    public static void saveSNS_UID(int val) {
        getEdit().putInt(SNS_UID, val).commit();
    }

    public static int getSNS_STATUS() {
        return get().getInt(SNS_STATUS, 0);
    }

    public static void saveSNS_STATUS(int val) {
        getEdit().putInt(SNS_STATUS, val).commit();
    }

    public static String getSHOP_ID() {
        return get().getString(SHOP_ID,"");
    }

    public static void saveSHOP_ID(String val) {
        getEdit().putString(SHOP_ID, val).commit();
    }
    
    public static String getSHOP_NAME() {
        return get().getString(SHOP_NAME,"");
    }

    public static void saveSHOP_NAME(String val) {
        getEdit().putString(SHOP_NAME, val).commit();
    }

    public static Integer getAccesstokenTimeout() {
        // Falls back to 60*60*24 = 86400 when nothing is saved; the result is an autoboxed Integer
        // that is never null.
        return get().getInt(ACCESSTOKEN_TIMEOUT, 60*60*24);
    }

    public static void saveAccesstokenTimeout(Integer val) {
        // The Integer is unboxed for putInt, so passing null throws NullPointerException.
        getEdit().putInt(ACCESSTOKEN_TIMEOUT, val).commit();
    }

    public static Integer getRefreshTokenTimeout() {
        // The default is 2*60*60*24 = 172800, twice the access-token default.
        return get().getInt(REFRESHTOKEN_TIMEOUT, 2*60*60*24);
    }

    public static void saveRefreshTokenTimeout(Integer val) {
        getEdit().putInt(REFRESHTOKEN_TIMEOUT, val).commit();
    }


    public static long getLoginTime() {
        // The fallback is computed on every call, so until saveLoginTime runs, each read returns
        // whatever DateUtil.getCurrentSeconds() gives at that moment rather than a fixed value.
        long temp_millis = DateUtil.getCurrentSeconds();
        return get().getLong(LOGIN_TIME, temp_millis);
    }

    public static void saveLoginTime(long val) {
        // Stored with putLong to match getLong; the LOGIN_TIME key notes that the value is in
        // seconds.
        getEdit().putLong(LOGIN_TIME, val).commit();
    }


}
