/*
 * Collects the endpoint strings used to reach the backend: a few absolute base addresses and many
 * relative paths that are meant to be joined to one of them. Segments in braces, such as {mobile}
 * or {id}, are placeholders that must be filled in before a request is sent. Only ORDER_PAY_URL
 * and SEARCH_ORDER_URL already include their base, through BUYER_URI; every other path still needs
 * a base added by the caller.
 */
package doctor.wdklian.com.constant;

/**
 * Only static constants live here, so the class is used by name and never needs an instance. Every
 * field is a compile-time constant, and the compiler copies its value into each class that reads
 * it, so after a value changes those classes must be rebuilt as well.
 */
public class UrlConstant {


    /**
     * A relative path; the full request address comes from joining it to one of the base addresses
     * declared further down.
     */
    public static final String GET_VERSION = "apk/get_version";//获取服务器APP最新版本
    ///////////////////////seller_login////////////////////
     public static final String SEND_CODE = "passport/find-pwd/send";
     /**
      * Shares the passport/find-pwd prefix with SEND_CODE and SET_PSW. None of the three has a
      * placeholder, so any phone number or code must travel outside the path.
      */
     public static final String VALID_CODE = "passport/find-pwd/valid";
     public static final String SET_PSW = "passport/find-pwd/update-password";
    //验证码登陆
    public static final String MSG_LOGIN = "seller/login/login/{phone}";
    //密码登陆
    public static final String PSW_LOGIN = "seller/login";
    //刷新下token
    public static final String REFREN_TOKEN = "seller/check/token";
    //登陆时获取短信验证码
    public static final String GET_LOGIN_MESSAGE_VERIFICATION = "seller/login/smscode/{mobile}";

    ///////////////////////seller_shops////////////////////
    //获取会员的店铺
    public static final String GET_SELLER_SHOPS = "seller/shops/getSellerShops";
    /**
     * Holds exactly the same path as GET_SELLER_SHOPS, so both names reach one endpoint.
     */
    public static final String GET_SELLER_SHOPS2 = "seller/shops/getSellerShops";
    //切换登录店铺
    public static final String CHANGE_LOGIN_SHOP = "seller/login/changeLoginShop/{shopid}";

    /**
     * Starts with a slash, unlike the paths around it, so the address it produces depends on how
     * the joining code handles a leading slash.
     */
    public static final String GET_SHOPS = "/shops/applynew";
    //获取店铺详细信息
    public static final String GET_SHOP_DETAIL = "shops/getShopDetail";
    //获取申请表
    public static final String APPLY_INIT = "shops/applyInit";
    //APPLYING = "申请中", OPEN = "正常营业", CLOSED = "关闭";

    ///////////////////////基础接口BASE_URL////////////////////
    public static final String BASE_URI = "https://api.base.medapp.example/";
    /**
     * RY_URI and SELLER_URI hold the same address, so paths joined to either one go to the same
     * host.
     */
    public static final String RY_URI = "https://api.seller.medapp.example/";
    public static final String SELLER_URI = "https://api.seller.medapp.example/";
    /**
     * Each base ends in a slash, so a relative path with no leading slash can be appended
     * directly. ORDER_PAY_URL is built this way, as BUYER_URI + "order/pay", giving exactly one
     * slash between host and path.
     */
    public static final String BUYER_URI = "https://api.buyer.medapp.example/";
    public static final String SNS_URI = "https://www.medapp.example/";
    public static final String URL_WEB_BASE = "https://m.medapp.example/";
    /**
     * These two are page routes placed after a '#' fragment. Each ends in a slash, so whatever is
     * appended becomes the last route segment.
     */
    public static final String SNS_POST_H5 = "index.php?app=h5#/weiba/post/";
    public static final String SNS_H5 = "index.php?app=h5#/feed/reader/";

    //购买者-验证用户是否存在
    public final static String BUYER_REGISTER = "passport/register/pc";
    //注册
    public final static String REGISTER = "seller/register/pc";
    //注册-获取验证码
    public final static String GET_MESSAGE_VERIFICATION = "seller/register/smscode/{mobile}";
    //注册-快速商家
    public final static String DOCTOR_REGISTER = "seller/register/doctorwithshop";

    //区域
    public static final String REGIONS_DEPTH = "regions/depth/{depth}";

    //入驻新店铺
    public static final String ADD_SHOP = "seller/shops/createNewShop";

    //入驻申请
    public static final String PERSONAPPLY_STEP1 = "shops/personApply/step1";
    /**
     * Person and institution applications each have a step1 and a step2 path under shops/.
     */
    public static final String PERSONAPPLY_STEP2 = "shops/personApply/step2";
    public static final String INSTITUTIONAPPLY_STEP1 = "shops/institutionApply/step1";
    public static final String INSTITUTIONAPPLY_STEP2 = "shops/institutionApply/step2";

    //编辑
    public static final String EDIT_DOCTOR_DETAIL = "seller/shops/clerks/edit";
    //获得店员信息
    public static final String GET_DETAIL = "seller/shops/clerks/getDetail";
    //上传文件
    public static final String UPLOAD_FILE = "uploaders/uploadFile";
    //退出登录
    public static final String LOGIN_OUT = "seller/members/logout";

    //添加医嘱
    public static final String ADD_ADVICE = "care/doctor_advice";
    //获取医嘱
    public static final String GET_DOCTOR_ADVICE = "care/doctor_advice/page";
    //获取健康指导
    public static final String GET_HEALTH_ADVERT = "care/doctor_health_advert/page";

    ///////////////////////病案接口////////////////////

    //社区病案接口
    //获取所有微话
    public static final String GET_ALL_POST = "api.php?mod=Weibo";
    //获取点赞列表
    public static final String GET_DIGG_LIST = "api.php?mod=Weiba&act=digg_lists";
    //设置点赞
    public static final String SET_FLOWING = "api.php?app=api";
    //获取群组群内成员数
    public static final String GET_MEMBERS_NUM = "care/care_user_doctor_mapping/getMembersNum";
    //获取个人信息
    public static final String GET_SNS_USER_INFO = "api.php?mod=User&act=show";

    //////////////////////ry接口////////////////////////////


    //获取token
    public static final String GET_TOKEN = "care/rongcloud_token/get";
    //添加群组
    public static final String ADD_DOCTOR_GROUP = "care/care_user_doctor_group";
    //更新群组
    public static final String UPDATE_DOCTOR_GROUP = "care/care_user_doctor_group/{id}";
    //delete群组
    public static final String DELETE_DOCTOR_GROUP = "care/care_user_doctor_group/{ids}";
    //获取群组数据,最近联系人
    public static final String GET_DOCTOR_GROUP = "care/care_user_doctor_group/getGroupsByCreateMemberid";
    //获取群内成员
    public static final String GET_DOCTOR_GROUP_ITEM = "care/care_user_doctor_mapping/getMembersByGroupId";
    //获取带备注名的群内成员
    public static final String GET_MEMBERS_BY_GROUPID = "care/care_user_doctor_mapping/getMembersByGroupId";
    //添加群成员
    public static final String ADD_MEMBER = "care/care_user_doctor_mapping/add_member/{memberIds}";
    //删除群成员
    public static final String REMOVE_MEMBER = "care/care_user_doctor_mapping/remove_member/{memberIds}";
    //群员accepted = true
    public static final String SET_MAPPING_BINDED = "care/care_user_doctor_mapping/setMappingBinded";
    //邀请病人加入群组
    public static final String GET_WAIT_BINDED_LIST = "care/care_user_doctor_mapping/getWaitBindedList";
    //更新病人备注
    public static final String EDIT_REMARK = "care/care_user_doctor_mapping/edit_remark/{id}";
    //获取群组等待/成功数量
    public static final String CARE_USER_DOCTOR_MAPPING = "care/care_user_doctor_mapping/{id}";
    //解散群或删除群成员
    public static final String DELETE_DOCTOR_MAPPING = "care/care_user_doctor_mapping/deletemapping";


    //群消息
    public static final String GET_DOCTOR_MESSAGE = "care/care_user_doctor_message/page/singleDoctor";
    /**
     * GET_DOCTOR_MESSAGE extends this path with page/singleDoctor, so the two share one prefix.
     */
    public static final String ADD_MESSAGE = "care/care_user_doctor_message";

    //会员群消息
    public static final String GET_MEMBER_BY_DOCTOR = "care/care_user_doctor_mapping/getMemberByDoctor/page";
    //门诊添加诊断模板
    public static final String GET_DIAGNOSIS_TMPLETE = "care/care_diagnosis_templete/page";
    /**
     * {id} is the only variable part of this path and must be replaced with a concrete value
     * before the path is used.
     */
    public static final String GET_MEMBER = "care/members/getMember/{id}";
    //日志
    public static final String SIGNS_LOG = "care/care_vital_signs_log/getGroupLogList";
    //单个日志
    public static final String GET_SINGLE_LIST = "care/care_diagnosis_member/page";
    //周日志
    public static final String GET_WEEK_LIST = "care/care_diagnosis_member/getWeekList";
    //闹钟
    public static final String ALARM_SETTING = "care/care_vital_signs_setting/{id}";


    //setting-messageList
    public static final String GET_ALL_LOG = "care/care_vital_signs_log/page";
    //扫描二维码
    public static final String GET_QCODE = "qcode";


    ///////////////////////交易接口////////////////////
    //交易中心拼接url
    public static final String get_express_info = "book/search";
    //付款
    public final static String ORDER_PAY_URL = BUYER_URI + "order/pay";
    //交易明细
    public final static String SEARCH_ORDER_URL = BUYER_URI + "trade/orders";

}
