// Stand-in for RongCloud CallKit (io.rong.callkit), written from this app's calls.
package io.rong.callkit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import doctor.wdklian.com.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Calls without a cloud: a plain call screen naming the target, with a hang-up button.
 */
public class RongCallKit {

    public enum CallMediaType {
        CALL_MEDIA_TYPE_VIDEO
    }

    /**
     * Shows the call screen over the given activity.
     */
    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        RongContext.init(context);
        UserInfo target = RongIM.getInstance().getUserInfo(targetId);
        final Dialog dialog = new Dialog(context);
        dialog.setTitle(mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO ? "视频通话" : "通话");
        dialog.setContentView(R.layout.rc_voip_single_call);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.rc_call_target))
                .setText(target != null && target.getName() != null ? target.getName() : targetId);
        ((TextView) dialog.findViewById(R.id.rc_call_state)).setText("正在呼叫…");
        dialog.findViewById(R.id.rc_call_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
