/*
 * Lazily created singleton that holds the RetrofitService from RetrofitRYHelper; it defines no
 * request methods, so this class fetches the service but never calls it.
 */
package doctor.wdklian.com.mvp.model;

import doctor.wdklian.com.api.RetrofitRYHelper;
import doctor.wdklian.com.api.RetrofitService;

public class DataRYManager {
    private RetrofitService retrofitService;

    private DataRYManager() {
        retrofitService = RetrofitRYHelper.getInstance().getRetrofitService();
    }

    private static DataRYManager dataManager;

    public static DataRYManager getInstance() {
        if (dataManager == null) {
            dataManager = new DataRYManager();
        }
        return dataManager;
    }

}
