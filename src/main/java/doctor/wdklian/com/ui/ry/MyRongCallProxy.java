/*
 * Receives call events from the RongCloud call library and forwards only call disconnection, with
 * its reason, to a listener the app registers with setAppCallListener. Every other event is
 * accepted and ignored, so the app learns only when a call ends and why. Until a listener is set,
 * or after null is set, disconnection events are dropped as well.
 */
package doctor.wdklian.com.ui.ry;

import android.view.SurfaceView;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class MyRongCallProxy implements IRongCallListener {

    /**
     * The single downstream listener; each call to setAppCallListener replaces the previous one.
     */
    private IRongCallListener mCallListener;

    public void setAppCallListener(IRongCallListener callListener) {
        mCallListener = callListener;
    }

    /**
     * Outgoing and connected events are ignored, so nothing here reacts to a call starting.
     */
    @Override
    public void onCallOutgoing(RongCallSession rongCallSession, SurfaceView surfaceView) {

    }

    @Override
    public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {

    }

    @Override
    public void onCallDisconnected(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
        // With no registered listener, the null check lets a disconnect pass silently.
        if (mCallListener != null) {
            mCallListener.onCallDisconnected(rongCallSession,callDisconnectedReason);
        }
    }

    @Override
    public void onRemoteUserRinging(String s) {

    }

    @Override
    public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {

    }

    /**
     * Remote participant events are not forwarded, so joins and leaves reach no app listener.
     */
    @Override
    public void onRemoteUserJoined(String s, RongCallCommon.CallMediaType callMediaType, int i, SurfaceView surfaceView) {

    }



    @Override
    public void onRemoteUserLeft(String s, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {

    }


    @Override
    public void onMediaTypeChanged(String s, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView) {

    }

    @Override
    public void onError(RongCallCommon.CallErrorCode callErrorCode) {

    }

    @Override
    public void onRemoteCameraDisabled(String s, boolean b) {

    }

    @Override
    public void onNetWorkLossRate(int i) {

    }

    @Override
    public void onWhiteBoardURL(String s) {

    }



    @Override
    public void onNotifyAnswerObserverRequestBecomeNormalUser(String s, long l) {

    }

    @Override
    public void onNotifyUpgradeObserverToNormalUser() {

    }

    @Override
    public void onNotifyDegradeNormalUserToObserver(String s) {

    }

    @Override
    public void onNotifyHostControlUserDevice(String s, int i, int i1) {

    }

    @Override
    public void onNotifySharingScreen(String s, boolean b) {

    }
}
