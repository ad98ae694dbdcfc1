// Stand-in for RongCloud CallLib (io.rong.calllib), written from this app's calls.
package io.rong.calllib;

/**
 * Types of call events; the app only names them, so they have no values here.
 */
public class RongCallCommon {

    public enum CallDisconnectedReason {
    }

    public enum CallMediaType {
    }

    public enum CallErrorCode {
    }
}
