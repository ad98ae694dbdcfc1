/*
 * Parses the evaluation entries once, in the constructor. The list is created at declaration, so
 * getSealCSEvaluateInfoList never returns null, though it may be empty.
 */
package doctor.wdklian.com.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 融云人工客服评价回调给出的客服信息：评价项在 "evaluation" 数组里，每个元素是一项
 */
public class SealCSEvaluateInfo {
    private List<SealCSEvaluateItem> sealCSEvaluateInfoList = new ArrayList<>();

    public SealCSEvaluateInfo(JSONObject adminInfo) {
        JSONArray array = adminInfo == null ? null : adminInfo.optJSONArray("evaluation");
        // A null adminInfo, or an evaluation key that is missing or not an array, leaves the list
        // empty instead of throwing.
        if (array == null) return;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // optJSONObject returns null for elements that are not objects, so for an array like
            // [{..}, 5, {..}] only the two objects become items.
            if (item != null) {
                sealCSEvaluateInfoList.add(new SealCSEvaluateItem(item));
            }
        }
    }

    public List<SealCSEvaluateItem> getSealCSEvaluateInfoList() {
        return sealCSEvaluateInfoList;
    }
}
