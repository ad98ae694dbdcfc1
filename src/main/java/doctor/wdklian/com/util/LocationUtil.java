/*
 * Asks each enabled provider for updates on the main looper and arms a timeout on the same looper,
 * so the listener and the timeout never run at once. Whichever fires first calls finish, which
 * cancels the other path and delivers one result. getLocation returns false without any callback
 * when no location service exists, no provider is enabled or registration is refused.
 */
package doctor.wdklian.com.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * One location fix: asks GPS and network for an update and reports the first one that arrives. If
 * none comes within 20 s, the newest last-known location (or null) is reported. The caller must
 * hold the location permission.
 */
public class LocationUtil {
    private static final long TIMEOUT = 20000;
    private LocationManager locationManager;
    private LocationResult locationResult;
    /**
     * The listener is registered on the main looper too, so the done flag is only read and written
     * on one thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first finish call; a later fix or the timeout then returns without a second
     * callback.
     */
    private boolean done;

    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }

    @SuppressLint("MissingPermission")
    public boolean getLocation(Context context, LocationResult result) {
        locationResult = result;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returning false here means gotLocation will not be called.
        if (locationManager == null) {
            return false;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gps && !network) {
            return false;
        }
        try {
            if (gps) {
                // A minimum time and distance of 0 asks for the first update as soon as the
                // provider has one.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, Looper.getMainLooper());
            }
            if (network) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            return false;
        }
        // Armed only after registration succeeded; a fix that arrives first removes it in finish.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish(lastKnown());
            }
        }, TIMEOUT);
        return true;
    }

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            finish(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @SuppressLint("MissingPermission")
    private Location lastKnown() {
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // On a refused permission or unknown provider, the best fix found so far is still
            // returned.
            return best;
        }
        return best;
    }

    private void finish(Location location) {
        if (done) {
            return;
        }
        done = true;
        // Cancels the pending timeout, then stops updates from both providers before the result is
        // reported.
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(listener);
        locationResult.gotLocation(location);
    }
}
