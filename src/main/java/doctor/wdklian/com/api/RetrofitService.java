/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method call builds one request whose relative path resolves against the
 * base URL the Retrofit instance was built with. Most methods return Call<ResponseBody>, which
 * hands the raw body to the caller and can be enqueued with a Callback such as a BaseCallback
 * subclass. getSearchBooks instead returns an Observable<Book> for RxJava subscribers. Most
 * requests carry a uuid header, and every POST, PUT and DELETE here passes its fields through a
 * query map, so they travel in the URL query string; only the multipart methods send a body.
 * Methods with a bare verb annotation and an @Url argument take their whole address from the
 * caller.
 */
package doctor.wdklian.com.api;

import doctor.wdklian.com.bean.Book;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RetrofitService {

    /**
     * 服务测试
     */
    @GET("book/search")
    Observable<Book> getSearchBooks(@Query("q") String name, @Query("tag") String tag, @Query("start") int start, @Query("count") int count);

    /**
     * 二维码生成
     */
    @GET("qcode")
    Call<ResponseBody> getQRCode(@Query("size") int size, @Query("content") String content);

    /**
     * ************************************************************ SNS服务
     * ****************************************************************
     */
    /**
     * 文件上传
     */
    @Multipart
    @POST
    Call<ResponseBody> snsUploadFile(@Url String url, @Header("uuid") String uuid, @Part List<MultipartBody.Part> parts, @QueryMap Map<String, Object> map);

    /**
     * 视频上传
     */
    @Multipart
    @POST
    Call<ResponseBody> snsUploadVideoFile(@Url String url, @Header("uuid") String uuid,
                                          @Part("description") RequestBody description,  @Part MultipartBody.Part file, @QueryMap Map<String, Object> map);

    /**
     * 获取帖子详情
     */
    @GET
    Call<ResponseBody> getPostDetail(@Url String url, @Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     * 点赞
     */
    @POST
    Call<ResponseBody> getDiggLists(@Url String url, @Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     * 获取所有动态
     */
    @GET("api.php?mod=Weibo")
    Call<ResponseBody> getAllPost(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     * ************************************************************ 用户相关
     * ****************************************************************
     */

    /**
     * 上传头像
     */
    @Multipart
    @POST
    Call<ResponseBody> changeHeadImage(@Url String url, @Header("uuid") String uuid, @Part MultipartBody.Part MultipartFile, @QueryMap Map<String, Object> map);

    /**
     * RY token获取  /care/rongcloud_token/get
     */
    @GET("care/rongcloud_token/get")
    Call<ResponseBody> getRyToken(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     * 找回密码
     */
    @GET("passport/find-pwd")
    Call<ResponseBody> findPsw(@QueryMap Map<String, Object> map);

    /**
     * 验证码校验
     */
    @GET("passport/find-pwd/valid")
    Call<ResponseBody> validCode(@QueryMap Map<String, Object> map);

    /**
     * 设置密码
     */
    @PUT("passport/find-pwd/update-password")
    Call<ResponseBody> setPsw(@QueryMap Map<String, Object> map);

    /**
     * 发送验证码
     */
    @POST("passport/find-pwd/send")
    Call<ResponseBody> sendCode(@QueryMap Map<String, Object> map);

    /**
     * 管理员登录
     */
    @GET("seller/login")
    Call<ResponseBody> login(@Header("uuid") String uuid, @QueryMap Map<String, String> map);

    /**
     * 登出
     */
    @POST("seller/members/logout")
    Call<ResponseBody> loginOut(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *医生注册
     */
    @POST("seller/register/doctorwithshop")
    Call<ResponseBody> registerDoctor(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *申请初始化
     */
    @POST("shops/applyInit")
    Call<ResponseBody> applyInit(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     * 登出
     */
    @GET("seller/shops/getSellerShops")
    Call<ResponseBody> loginOut2(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     * 刷新token
     */
    @POST("seller/check/token")
    Call<ResponseBody> refrenshToken(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     * 注册
     */
    @POST("seller/register/pc")
    Call<ResponseBody> register(@Header("uuid") String uuid, @QueryMap Map<String, String> map);

    /**
     * 买家注册
     */
    @POST("passport/register/pc")
    Call<ResponseBody> buyerRegister(@Header("uuid") String uuid, @QueryMap Map<String, String> map);

    /************************************************************* 申请入驻 ***************************************************************/

    /**
     *个人提交申请
     */
    @PUT("shops/personApply/step1")
    Call<ResponseBody> personApplyStep1(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *个人提交申请
     */
    @PUT("shops/personApply/step2")
    Call<ResponseBody> personApplyStep2(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *获取省市区县数据
     */
    @GET("regions/depth/{depth}")
    Call<ResponseBody> searchAddress(@Path("depth") int depth);

    /**
     * 上传图片
     */
    @Multipart
    @POST("uploaders/uploadFile")
    Call<ResponseBody> uploadFile(@Header("uuid") String uuid, @Part MultipartBody.Part MultipartFile, @QueryMap Map<String, Object> map);

    /**
     * 发送验证码
     */
    @POST("seller/register/smscode/{mobile}")
    Call<ResponseBody> getImageVerification(@Path("mobile") String mobile, @QueryMap Map<String, String> map);

    /************************************************************* 申请入驻 ***************************************************************/

    /************************************************************* 登录 ***************************************************************/

    /**
     * 发送验证码
     */
    @POST("seller/login/smscode/{mobile}")
    Call<ResponseBody> getLoginImageVerification(@Path("mobile") String mobile, @QueryMap Map<String, String> map);

    /**
     * 短信验证码登录
     */
    @GET("seller/login/login/{phone}")
    Call<ResponseBody> msgLogin(@Path("phone") String phone, @Header("uuid") String uuid, @QueryMap Map<String, String> map);

    /************************************************************* 登录 ***************************************************************/

    /************************************************************* 申请开店 ***************************************************************/

    /**
     * 申请开店
     */
    @POST("seller/shops/createNewShop")
    Call<ResponseBody> addShop(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *申请药店列表
     */
    @GET("/shops/applynew")
    Call<ResponseBody> applynew(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *获取门店详情
     */
    @GET("shops/getShopDetail")
    Call<ResponseBody> getShopDetail(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /************************************************************* 申请开店 ***************************************************************/

    /************************************************************* 权限管理 ***************************************************************/

    /**
     *查询未绑定门店的成员
     */
    @GET("care/care_user_doctor_mapping/getWaitBindedList")
    Call<ResponseBody> getWaitBindedList(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *设置成员绑定
     */
    @PUT("care/care_user_doctor_mapping/setMappingBinded")
    Call<ResponseBody> setMappingBinded(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /************************************************************* 权限管理 ***************************************************************/

    /************************************************************* 管理员首页 ***************************************************************/

    /**
     *获取卖家所有门店
     */
    @GET("seller/shops/getSellerShops")
    Call<ResponseBody> getSellerShops(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *切换登录门店认证
     */
    @GET("seller/login/changeLoginShop/{shopid}")
    Call<ResponseBody> changeLoginShop(@Path("shopid") int id,@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *获取医生详细信息
     */
    @GET("seller/shops/clerks/getDetail")
    Call<ResponseBody> getDoctorDetail(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);


    /**
     *添加组
     */
    @POST("care/care_user_doctor_group")
    Call<ResponseBody> addDoctorGroup(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *修改组
     */
    @PUT("care/care_user_doctor_group/{id}")
    Call<ResponseBody> putDoctorGroup(@Path("id") int id, @Header("uuid") String uuid,@QueryMap Map<String, Object> map);

    /**
     *删除组（根据组id）
     */
    @DELETE("care/care_user_doctor_group/{ids}")
    Call<ResponseBody> deleteDoctorGroup(@Path("ids") String ids, @Header("uuid") String uuid,@QueryMap Map<String, Object> map);

    /**
     *移除成员（根据组id,成员id）
     */
    @POST("care/care_user_doctor_mapping/deletemapping")
    Call<ResponseBody> deleteMembersByDoctorId(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *查询分组信息根据医生id
     */
    @GET("care/care_user_doctor_group/getGroupsByCreateMemberid")
    Call<ResponseBody> getDoctorGroup(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *查询分组内成员信息根据组id
     */
    @GET("care/care_user_doctor_mapping/getMembersByGroupId")
    Call<ResponseBody> getDoctorGroupItem(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *修改医生详细信息
     */
    @PUT("seller/shops/clerks/edit")
    Call<ResponseBody> editDoctorDetail(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /************************************************************* 管理员首页 ***************************************************************/

    /************************************************************* 身份认证 ***************************************************************/
    /**
     *机构提交申请
     */
    @PUT("shops/institutionApply/step2")
    Call<ResponseBody> accreditedInstitutionTwo(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *机构提交申请
     */
    @PUT("shops/institutionApply/step1")
    Call<ResponseBody> accreditedInstitutionOne(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /************************************************************* 身份认证 ***************************************************************/


    /**
     *更改成员详细信息
     */
    @PUT("care/care_user_doctor_mapping/{id}")
    Call<ResponseBody> modifyUserDoctorMapping(@Path("id") int id, @Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *查询指定医生id
     */
    @GET("care/members/getMember/{id}")
    Call<ResponseBody> getMember(@Path("id") String id, @Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *获取医生或者成员详细信息
     */
    @POST("care/care_user_doctor_mapping/getMemberByDoctor/page")
    Call<ResponseBody> getMemberByDoctor(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);


    /**
     *添加一个医生或患者
     */
    @POST("care/care_user_doctor_mapping/add_member/{memberIds}")
    Call<ResponseBody> addMember(@Path("memberIds") String memberIds , @Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *删除一个医生或患者
     */
    @POST("care/care_user_doctor_mapping/remove_member/{memberIds}")
    Call<ResponseBody> removeMember(@Path("memberIds") String memberIds , @Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *获取医生成员列表
     */
    @GET("care/care_user_doctor_mapping/getMembersByGroupId")
    Call<ResponseBody> getMembersByDoctorId(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *获取医生成员与患者人数
     */
    @GET("care/care_user_doctor_mapping/getMembersNum")
    Call<ResponseBody> getMembersNum(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *获取单个患者的文章列表
     */
    @POST("care/care_diagnosis_member/page")
    Call<ResponseBody> getSingleList(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *一周数据信息
     */
    @POST("care/care_diagnosis_member/getWeekList")
    Call<ResponseBody> getWeekList(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *获取体征标准信息
     */
    @GET("care/care_vital_signs_setting/{id}")
    Call<ResponseBody> alarmSetting(@Path("id") int id, @Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *体征详情
     */
    @POST("care/care_vital_signs_log/getGroupLogList")
    Call<ResponseBody> searchSignsLog(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *体征所有日志
     */
    @POST("care/care_vital_signs_log/page")
    Call<ResponseBody> searchSignsAllLog(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *修改关注
     */
    @POST("care/care_user_doctor_mapping/edit_remark/{id}")
    Call<ResponseBody> editRemark(@Path("id") int id, @Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *添加留言
     */
    @POST("care/care_user_doctor_message")
    Call<ResponseBody> addDoctorMessage(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *查询留言
     */
    @POST("care/care_user_doctor_message/page/singleDoctor")
    Call<ResponseBody> getDoctorMessage(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *添加医嘱
     */
    @POST("care/doctor_advice")
    Call<ResponseBody> addDoctorAdvice(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);
    /**
     *查询医嘱
     */
    @POST("care/doctor_advice/page")
    Call<ResponseBody> getDoctorAdvice(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);


    /**
     *查询诊疗模板
     */
    @POST("care/care_diagnosis_templete/page")
    Call<ResponseBody> getDiagnosisTmplete(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *健康宣教
     */
    @POST("care/doctor_health_advert/page")
    Call<ResponseBody> getHealthAdvert(@Header("uuid") String uuid, @QueryMap Map<String, Object> map);

    /**
     *apk新版本检测
     */
    @GET("apk/get_version")
    Call<ResponseBody> getLastSysUpgrade(@Query("scene")String scene);
}
