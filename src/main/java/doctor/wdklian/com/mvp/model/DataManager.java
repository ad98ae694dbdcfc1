/*
 * Lazily created singleton that is the main request gateway: login and logout, image verification,
 * doctor profile, doctor groups and their members, consultation lists, vital sign logs, advice and
 * messages, patient binding, shop switching and token refresh. Every method forwards to the
 * RetrofitService from RetrofitHelper and returns an unexecuted Call wrapping the raw
 * ResponseBody, leaving execution and parsing to the caller. Most methods take the access token
 * first and a parameter map last; addMember, removeMember and msgLogin reorder their arguments
 * before forwarding, so the order here and in the service must be kept in step.
 */
package doctor.wdklian.com.mvp.model;

import doctor.wdklian.com.api.RetrofitHelper;
import doctor.wdklian.com.api.RetrofitService;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DataManager {
    private RetrofitService retrofitService;

    /**
     * The service is fetched once, when the singleton is first built, and reused for every request
     * below.
     */
    private DataManager() {
        retrofitService = RetrofitHelper.getInstance().getRetrofitService();
    }

    private static DataManager dataManager;

    /**
     * Creates the instance on first use and returns the same one afterwards.
     */
    public static DataManager getInstance() {
        if (dataManager == null) {
            dataManager = new DataManager();
        }
        return dataManager;
    }

    /**
     * 获取验证码
     */
    public Call<ResponseBody> getImageVerification(String access_token, Map<String, String> map) {
        // The image verification and login image verification requests take a String-valued map,
        // as do register, login and msgLogin, whereas the remaining methods take Object-valued
        // maps.
        return retrofitService.getImageVerification(access_token, map);
    }

    public Call<ResponseBody> getLoginImageVerification(String access_token, Map<String, String> map) {
        return retrofitService.getLoginImageVerification(access_token, map);
    }

    /**
     * 注册
     */
    public Call<ResponseBody> register(String access_token, Map<String, String> map) {
        // Even register and login take an access_token argument besides the map.
        return retrofitService.register(access_token, map);
    }

    /**
     * 登录
     */
    public Call<ResponseBody> login(String access_token, Map<String, String> map) {
        return retrofitService.login(access_token, map);
    }

    // the service takes the two string arguments in reverse order
    public Call<ResponseBody> msgLogin(String imei, String access_token, Map<String, String> map) {
        return retrofitService.msgLogin(access_token, imei, map);
    }

    /**
     * 退出
     */
    public Call<ResponseBody> loginOut(String access_token, Map<String, Object> map) {
        // loginOut and loginOut2 both forward the token and map unchanged; they differ only in
        // which service method they call.
        return retrofitService.loginOut(access_token, map);
    }

    /**
     * 查询体征日志
     */
    public Call<ResponseBody> searchSignsLog(String access_token, Map<String, Object> map) {
        return retrofitService.searchSignsLog(access_token, map);
    }

    /**
     * 编辑提醒闹钟
     */
    public Call<ResponseBody> alarmSetting(int userId, String access_token, Map<String, Object> map) {
        // The numeric userId is passed ahead of the token, in the same order the service call
        // receives it.
        return retrofitService.alarmSetting(userId, access_token, map);
    }

    /**
     * 获取每周数量
     */
    public Call<ResponseBody> getWeekList(String access_token, Map<String, Object> map) {
        return retrofitService.getWeekList(access_token, map);
    }

    /**
     * 获取医生分组
     */
    public Call<ResponseBody> getDoctorGroup(String access_token, Map<String, Object> map) {
        return retrofitService.getDoctorGroup(access_token, map);
    }

    /**
     * 新增医生分组
     */
    public Call<ResponseBody> addDoctorGroup(String access_token, Map<String, Object> map) {
        return retrofitService.addDoctorGroup(access_token, map);
    }

    /**
     * 删除医生分组信息
     */
    public Call<ResponseBody> deleteDoctorGroup(String access_token, String id, Map<String, Object> map) {
        // Here the group id is a String passed between the token and the map, unlike
        // putDoctorGroup, which takes an int id in first position.
        return retrofitService.deleteDoctorGroup(access_token, id, map);
    }

    /**
     * 编辑医生分组信息
     */
    public Call<ResponseBody> putDoctorGroup(int id, String access_token, Map<String, Object> map) {
        return retrofitService.putDoctorGroup(id, access_token, map);
    }

    /**
     * 获取分组成员总数
     */
    public Call<ResponseBody> getDoctorGroupItem(String access_token, Map<String, Object> map) {
        return retrofitService.getDoctorGroupItem(access_token, map);
    }

    /**
     * 新增分组成员
     */
    public Call<ResponseBody> addMember(String access_token, Map<String, Object> map, String id) {
        // The id arrives as the last argument but is moved to the first position for the service
        // call; callers must pass it last here.
        return retrofitService.addMember(id, access_token, map);
    }

    /**
     * 删除分组成员
     */
    public Call<ResponseBody> removeMember(String access_token, Map<String, Object> map, String id) {
        // Same reordering as addMember: the id given last is sent first.
        return retrofitService.removeMember(id, access_token, map);
    }

    /**
     * 根据医生id获取分组成员列表
     */
    public Call<ResponseBody> getMembersByDoctorId(String access_token, Map<String, Object> map) {
        return retrofitService.getMembersByDoctorId(access_token, map);
    }

    /**
     * Has no separate id parameter, unlike removeMember; everything besides the token travels in
     * the map.
     */
    public Call<ResponseBody> deleteMembersByDoctorId(String access_token, Map<String, Object> map) {
        return retrofitService.deleteMembersByDoctorId(access_token, map);
    }

    /**
     * 获取问诊单列表
     */
    public Call<ResponseBody> getSingleList(String access_token, Map<String, Object> map) {
        return retrofitService.getSingleList(access_token, map);
    }

    /**
     * 获取医生信息
     */
    public Call<ResponseBody> getDoctorDetail(String access_token, Map<String, Object> map) {
        return retrofitService.getDoctorDetail(access_token, map);
    }

    /**
     * 编辑医生信息
     */
    public Call<ResponseBody> editDoctorDetail(String access_token, Map<String, Object> map) {
        return retrofitService.editDoctorDetail(access_token, map);
    }

    /**
     * 获取诊断建议模版
     */
    public Call<ResponseBody> getDiagnosisTmplete(String access_token, Map<String, Object> map) {
        return retrofitService.getDiagnosisTmplete(access_token, map);
    }

    /**
     * 获取成员总数
     */
    public Call<ResponseBody> getMembersNum(String access_token, Map<String, Object> map) {
        return retrofitService.getMembersNum(access_token, map);
    }

    /**
     * 查询医嘱
     */
    public Call<ResponseBody> getDoctorAdvice(String access_token, Map<String, Object> map) {
        return retrofitService.getDoctorAdvice(access_token, map);
    }

    /**
     * 获取医生留言接口
     */
    public Call<ResponseBody> getDoctorMessage(String access_token, Map<String, Object> map) {
        return retrofitService.getDoctorMessage(access_token, map);
    }

    /**
     * 查询疾病档案
     */
    public Call<ResponseBody> getHealthAdvert(String access_token, Map<String, Object> map) {
        return retrofitService.getHealthAdvert(access_token, map);
    }

    /**
     * 医生留言接口
     */
    public Call<ResponseBody> addDoctorMessage(String access_token, Map<String, Object> map) {
        return retrofitService.addDoctorMessage(access_token, map);
    }

    /**
     * 添加医嘱接口
     */
    public Call<ResponseBody> addDoctorAdvice(String access_token, Map<String, Object> map) {
        return retrofitService.addDoctorAdvice(access_token, map);
    }

    /**
     * 查询所有体征
     */
    public Call<ResponseBody> searchSignsAllLog(String access_token, Map<String, Object> map) {
        return retrofitService.searchSignsAllLog(access_token, map);
    }

    /**
     * 多点医生注册
     */
    public Call<ResponseBody> registerDoctor(String access_token, Map<String, Object> map) {
        return retrofitService.registerDoctor(access_token, map);
    }

    /**
     * 获取绑定的小号
     */
    public Call<ResponseBody> getSellerShops(String access_token, Map<String, Object> map) {
        return retrofitService.getSellerShops(access_token, map);
    }

    /**
     * 经营主体选择接口
     */
    public Call<ResponseBody> changeLoginShop(int userId, String access_token, Map<String, Object> map) {
        return retrofitService.changeLoginShop(userId, access_token, map);
    }

    /**
     * 编辑批注
     */
    public Call<ResponseBody> editRemark(int snsPostId, String access_token, Map<String, Object> map) {
        // snsPostId is an int here, while the post methods of DataSNSManager take it as a String.
        return retrofitService.editRemark(snsPostId, access_token, map);
    }

    /**
     * 获取待绑定列表接口
     */
    public Call<ResponseBody> getWaitBindedList(String access_token, Map<String, Object> map) {
        return retrofitService.getWaitBindedList(access_token, map);
    }

    /**
     * 接诊接口
     */
    public Call<ResponseBody> setMappingBinded(String access_token, Map<String, Object> map) {
        return retrofitService.setMappingBinded(access_token, map);
    }

    /**
     * 取消待绑定(拒诊)、换绑医生接口
     */
    public Call<ResponseBody> modifyUserDoctorMapping(int id, String access_token, Map<String, Object> map) {
        // The int id is sent ahead of the token, the same order as alarmSetting, putDoctorGroup,
        // changeLoginShop and editRemark.
        return retrofitService.modifyUserDoctorMapping(id, access_token, map);
    }

    /**
     * 根据医生获取会员
     */
    public Call<ResponseBody> getMemberByDoctor(String access_token, Map<String, Object> map) {
        return retrofitService.getMemberByDoctor(access_token, map);
    }

    /**
     * 获取档案列表
     */
    public Call<ResponseBody> getMember(String access_token, String id, Map<String, Object> map) {
        // The id is a String placed between the token and the map, the same layout as
        // deleteDoctorGroup.
        return retrofitService.getMember(access_token, id, map);
    }

    /**
     * 刷新token接口
     */
    public Call<ResponseBody> refrenshToken(String access_token, Map<String, Object> map) {
        // The existing token is sent in the same position as in the other requests; this class
        // keeps no token itself, so the caller must store whatever the response returns.
        return retrofitService.refrenshToken(access_token, map);
    }

    /**
     * 客户经理添加商家
     */
    public Call<ResponseBody> addShop(String access_token, Map<String, Object> map) {
        return retrofitService.addShop(access_token, map);
    }

    /**
     * 退出登录2
     */
    public Call<ResponseBody> loginOut2(String access_token, Map<String, Object> map) {
        return retrofitService.loginOut2(access_token, map);
    }

    /**
     * 获取rytoken接口
     */
    public Call<ResponseBody> getRyToken(String access_token, Map<String, Object> map) {
        // Returns the raw response of the token request; extracting the token from the
        // ResponseBody is left to the caller.
        return retrofitService.getRyToken(access_token, map);
    }
}
