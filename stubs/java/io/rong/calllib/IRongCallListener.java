// Stand-in for RongCloud CallLib (io.rong.calllib), written from this app's calls.
package io.rong.calllib;

import android.view.SurfaceView;

/**
 * Call events (the 17 the app's MyRongCallProxy implements).
 */
public interface IRongCallListener {

    void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo);

    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void onRemoteUserRinging(String userId);

    void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType);

    void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo);

    void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason);

    void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video);

    void onError(RongCallCommon.CallErrorCode errorCode);

    void onRemoteCameraDisabled(String userId, boolean disabled);

    void onNetWorkLossRate(int lossRate);

    void onWhiteBoardURL(String url);

    void onNotifyAnswerObserverRequestBecomeNormalUser(String userId, long status);

    void onNotifyUpgradeObserverToNormalUser();

    void onNotifyDegradeNormalUserToObserver(String userId);

    void onNotifyHostControlUserDevice(String userId, int dType, int isOpen);

    void onNotifySharingScreen(String userId, boolean isSharing);
}
