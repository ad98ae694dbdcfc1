// Stand-in for RongCloud CallLib (io.rong.calllib), written from this app's calls.
package io.rong.calllib;

/**
 * A call; the app only names the type.
 */
public class RongCallSession {
}
