// Stand-in for RongCloud IMKit (io.rong.imkit), written from this app's calls.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The application context IMKit works in. It is set the first time an IMKit screen or call
 * sees a context; before that getInstance() is null.
 */
public class RongContext extends ContextWrapper {

    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    public static void init(Context context) {
        if (instance == null && context != null) {
            instance = new RongContext(context.getApplicationContext());
        }
    }

    public static RongContext getInstance() {
        return instance;
    }
}
