// Stand-in for RongCloud IMLib (io.rong.imlib), written from this app's calls.
package io.rong.imlib.cs;

import org.json.JSONObject;

public class CustomServiceManager {

    public interface OnHumanEvaluateListener {
        void onHumanEvaluate(JSONObject adminInfo);
    }
}
