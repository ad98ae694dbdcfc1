/*
 * Lazily created singleton that forwards social feed requests, namely post lists, post details,
 * like lists and media uploads, to the RetrofitService from RetrofitSNSHelper. Each method returns
 * an unexecuted Call; the upload methods take an imageType string alongside their multipart
 * content.
 */
package doctor.wdklian.com.mvp.model;

import doctor.wdklian.com.api.RetrofitSNSHelper;
import doctor.wdklian.com.api.RetrofitService;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class DataSNSManager {
    private RetrofitService retrofitService;

    private DataSNSManager() {
        retrofitService = RetrofitSNSHelper.getInstance().getRetrofitService();
    }

    private static DataSNSManager dataManager;

    public static DataSNSManager getInstance() {
        if (dataManager == null) {
            dataManager = new DataSNSManager();
        }
        return dataManager;
    }


    /**
     * 获取所有朋友圈动态信息
     */
    public Call<ResponseBody> getAllPost(String access_token, Map<String, Object> map) {
        return retrofitService.getAllPost(access_token, map);
    }

    /**
     * 获取动态详细信息
     */
    public Call<ResponseBody> getPostDetail(String access_token, String snsPostId, Map<String, Object> map) {
        // snsPostId is a String here and is passed between the token and the map.
        return retrofitService.getPostDetail(access_token, snsPostId, map);
    }

    /**
     * 获取动态信息点赞列表
     */
    public Call<ResponseBody> getDiggLists(String access_token, String snsPostId, Map<String, Object> map) {
        return retrofitService.getDiggLists(access_token, snsPostId, map);
    }

    /**
     * 上传文件
     */
    public Call<ResponseBody> uploadFile(String access_token, String imageType, List<MultipartBody.Part> partList, Map<String, Object> map) {
        // Forwards to snsUploadFile rather than uploadFile, so it sends a list of parts, unlike
        // the single-part upload in DataBaseManager.
        return retrofitService.snsUploadFile(access_token, imageType, partList, map);
    }

    /**
     * 上传视频文件
     */
    public Call<ResponseBody> snsUploadVideoFile(String access_token, String imageType, RequestBody partList, MultipartBody.Part imageThmbnail, Map<String, Object> map) {
        // The video travels as a plain RequestBody while the thumbnail is a MultipartBody.Part;
        // both are forwarded in the order received.
        return retrofitService.snsUploadVideoFile(access_token, imageType, partList, imageThmbnail, map);
    }

    /**
     * 个人信息上传头像
     */
    public Call<ResponseBody> changeHeadImage(String access_token, String imageType, MultipartBody.Part partList, Map<String, Object> map) {
        // Takes a single part, although the parameter keeps the partList name.
        return retrofitService.changeHeadImage(access_token, imageType, partList, map);
    }

}
