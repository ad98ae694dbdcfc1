/*
 * Lazily created singleton that hands out Retrofit calls for file upload, address matching, system
 * upgrade lookup and QR code generation, each forwarded unchanged to the RetrofitService taken
 * from RetrofitBaseHelper. Every method returns an unexecuted Call, so nothing is sent until the
 * caller runs execute or enqueue on it.
 */
package doctor.wdklian.com.mvp.model;

import doctor.wdklian.com.api.RetrofitBaseHelper;
import doctor.wdklian.com.api.RetrofitService;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class DataBaseManager {
    private RetrofitService retrofitService;

    /**
     * Fetched once at construction; every call from this manager then goes through that one
     * service instance.
     */
    private DataBaseManager() {
        retrofitService = RetrofitBaseHelper.getInstance().getRetrofitService();
    }

    private static DataBaseManager dataManager;

    public static DataBaseManager getInstance() {
        if (dataManager == null) {
            dataManager = new DataBaseManager();
        }
        return dataManager;
    }

    /**
     * 上传文件
     */
    public Call<ResponseBody> uploadFile(String access_token, MultipartBody.Part file, Map<String, Object> map) {
        return retrofitService.uploadFile(access_token, file, map);
    }

    /**
     * 地址匹配
     */
    public Call<ResponseBody> searchAddress(int address_id) {
        return retrofitService.searchAddress(address_id);
    }

    /**
     * 系统升级
     */
    public Call<ResponseBody> getLastSysUpgrade(String access_token) {
        return retrofitService.getLastSysUpgrade(access_token);
    }

    /**
     * 获取二维码
     */
    public Call<ResponseBody> getQRCode(int width, String content) {
        return retrofitService.getQRCode(width, content);
    }

}
