/*
 * Keeps a reference to the JSON object it was built from; the constructor assigns that reference
 * and does not copy the object.
 */
package doctor.wdklian.com.bean;

import org.json.JSONObject;

/**
 * 客服评价的一项，保存融云回调里该项的原始 JSON
 */
public class SealCSEvaluateItem {
    private JSONObject item;

    public SealCSEvaluateItem(JSONObject item) {
        this.item = item;
    }
}
