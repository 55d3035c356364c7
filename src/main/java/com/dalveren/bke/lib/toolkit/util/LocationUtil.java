/*
 * Wraps the platform LocationManager in a single shared instance that asks for location fixes and
 * passes the results to registered LocationResultCallback objects. getNewLocationWithInterval
 * stores a callback and starts a repeat loop. In that loop, scheduleLocationRequest calls
 * requestLocation and posts itself again after the interval, until stopGetCurrentLocation sets
 * locationStopped. On the first request, requestLocation registers three temporary listeners;
 * after that it registers one shared listener. Each request also arms a main-thread timeout
 * message that falls back to the last known location. Outcomes that reach locationCallback cancel
 * the timeout, remove listeners and pass the coordinates or error code to each registered
 * callback.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ThreadUtils2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * locationManager and locationListener are static, so every instance shares them, while the
 * callback set and flags belong to the instance returned by getInstance.
 */
public class LocationUtil {

    private static final String TAG = "LocationUtil";

    /**
     * requestLocation reports its direct outcomes to this interface, and locationCallback is the
     * implementation that passes them on to the registered result callbacks.
     */
    public interface LocationUpdateCallback {

        void onSuccess(Location location);

        void onFailure(LocationErrorCode errorCode);
    }

    /**
     * CONTEXT_NULL and PERMISSION_DENY come from requestLocation's checks.
     * NO_AVAILABLE_LOCATION_METHOD means no provider could be registered, TIMEOUT means the
     * timeout fired with no last known fix, and LOCATION_NULL means a listener received a null
     * location.
     */
    public enum LocationErrorCode {
        PERMISSION_DENY,
        CONTEXT_NULL,
        TIMEOUT,
        NO_AVAILABLE_LOCATION_METHOD,
        LOCATION_NULL;
    }

    /**
     * getNewLocation uses this both as the delay between repeat rounds and as the minimum time
     * given to requestLocationUpdates.
     */
    private static final long DEFAULT_INTERVAL_MS = 60 * 1000L; // one minute

    /**
     * getNewLocation passes this as the minDistance argument, so its updates use a distance
     * threshold of 1 metre.
     */
    private static final long MIN_INTERVAL_MS = 1;

    private static final long LOCATION_TIMEOUT_MS = 4 * 60 * 1000 + 30 * 1000;

    /**
     * This is the delay before the timeout message fires: 5000 ms unless setRequestTimeoutMs
     * changes it. The field is static, so a change applies to every request armed afterwards.
     */
    private static long requestTimeoutMs = 5 * 1000L;

    /**
     * getCurrentLocation passes this as both interval and minimum distance, so updates are
     * requested with no time or distance threshold.
     */
    private static final int DEFAULT_INT_VALUE = 0;

    /**
     * Stays true until locationCallback handles its first success or failure; while it is true,
     * requestLocation registers the three temporary listeners.
     */
    private volatile boolean firstLocation = true;

    /**
     * scheduleLocationRequest reads this before posting the next round. getNewLocationWithInterval
     * clears it and stopGetCurrentLocation sets it.
     */
    private volatile boolean locationStopped = false;

    /**
     * Created only once and bound to the shared locationCallback. Later calls reuse it, so
     * results go to the registered result callbacks.
     */
    private static LocationListener locationListener;

    /**
     * Fetched from the first non-null context that passes the checks in requestLocation, then
     * reused for all later requests.
     */
    private static LocationManager locationManager;

    /**
     * These are set only on the first-location path and report to the callback passed into
     * requestLocation; removeTempListeners unregisters them and sets them back to null.
     */
    private LocationListener tempGpsListener;
    private LocationListener tempNetworkListener;
    private LocationListener tempBestListener;

    /**
     * Passes one non-null fix to its callback and then unregisters itself, so each registration
     * gives at most one success. A null location reports LOCATION_NULL and leaves the listener
     * registered.
     */
    private static class SingleLocationListener implements LocationListener {
        private final LocationUpdateCallback callback;
        private final LocationManager manager;

        SingleLocationListener(LocationManager manager, LocationUpdateCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                if (this.callback != null) {
                    this.callback.onSuccess(location);
                }
                if (this.manager != null) {
                    // Removing itself here stops this listener's updates even when the callback
                    // does not call removeUpdates.
                    this.manager.removeUpdates(this);
                }
            } else {
                if (this.callback != null) {
                    this.callback.onFailure(LocationErrorCode.LOCATION_NULL);
                }
            }
        }
    }

    /**
     * Receives results from the shared listener and from the timeout fallback. It also receives
     * results from the temporary listeners when requestLocation was given this callback.
     */
    private final LocationUpdateCallback locationCallback = new LocationUpdateCallback() {
        @Override
        public void onSuccess(Location location) {

            // Cancels the pending timeout so handleMessage does not report a second outcome for
            // the same request.
            timeoutHandler.removeMessages(0);

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            lastLocationTime = System.currentTimeMillis();
            AdapterCore.getLogHandler().v(TAG, "getCurrentLocation success: " + latitude + "," + longitude + "," + lastLocationTime);
            if (firstLocation) {
                firstLocation = false;
                AdapterCore.getLogHandler().d(TAG, "first location use provider: " + location.getProvider());
                // After the first fix only the temporary listeners are dropped. Later results stop
                // updates until the next round of the repeat loop.
                removeTempListeners();
            } else {
                removeLocationUpdates();
            }
            // The set is a CopyOnWriteArraySet, so callbacks can register or unregister during
            // this loop without a ConcurrentModificationException. The loop sees the set as it was
            // when iteration started.
            if (callbacks != null) {
                for (LocationResultCallback callback : callbacks) {
                    callback.result(latitude, longitude);
                }
            }
        }

        @Override
        public void onFailure(LocationErrorCode errorCode) {
            timeoutHandler.removeMessages(0);
            if (firstLocation) {
                firstLocation = false;
                removeTempListeners();
            } else {
                removeLocationUpdates();
            }
            if (callbacks != null) {
                for (LocationResultCallback callback : callbacks) {
                    callback.onFailure(errorCode);
                }
            }
            AdapterCore.getLogHandler().v(TAG, "getCurrentLocation onFail:" + errorCode.name());
            // A success always overwrites lastLocationTime, while a failure only sets it when no
            // time has been recorded yet.
            if (lastLocationTime == 0) {
                lastLocationTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * Message 0 is posted by requestLocation with a delay of requestTimeoutMs and removed by
     * locationCallback, so this only runs when no outcome arrived in time.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                // If there is no manager or neither permission is granted, no callback is told
                // anything, but updates are still removed below.
                if (locationManager != null) {
                    Context context = AppProxy.getInstance().getContext();
                    // fall back to the last known location when either location permission is granted
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        // The GPS fix is preferred and network is only tried when GPS has none.
                        // The fallback accepts either permission, while requestLocation needs
                        // both. A fix found here counts as a success, so listeners are removed
                        // through onSuccess as usual.
                        Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (loc == null) {
                            loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        }
                        if (loc == null) {
                            LocationUtil.this.locationCallback.onFailure(LocationErrorCode.TIMEOUT);
                        } else {
                            LocationUtil.this.locationCallback.onSuccess(loc);
                        }
                    }
                }
                // Always stops updates after a timeout. The repeat loop keeps running.
                removeLocationUpdates();
            }
        }
    };

    private long lastLocationTime = 0;

    private final Set<LocationResultCallback> callbacks = new CopyOnWriteArraySet<>();

    /**
     * Built once, by the first getNewLocationWithInterval call, and it keeps that call's context,
     * interval and distance; later calls reuse it unchanged.
     */
    private Runnable locationRunnable;

    public void setRequestTimeoutMs(long requestTimeoutMs) {
        LocationUtil.requestTimeoutMs = requestTimeoutMs;
    }

    /**
     * Makes a one-off request with interval 0 and distance 0. Direct outcomes go to
     * updateCallback, but a timeout fallback always goes to locationCallback and so to the
     * registered result callbacks.
     */
    public void getCurrentLocation(Context context, LocationUpdateCallback updateCallback) {
        requestLocation(context, LocationUtil.DEFAULT_INT_VALUE, LocationUtil.DEFAULT_INT_VALUE, updateCallback);
    }

    /**
     * Runs one round of the repeat loop: it asks for a location through locationCallback and,
     * unless stopped, posts locationRunnable again after intervalMs. With the default 60000 ms,
     * rounds are about a minute apart, and each round's timeout removes its updates after
     * requestTimeoutMs.
     */
    private void scheduleLocationRequest(Context context, long intervalMs, float minDistance) {
        requestLocation(context, intervalMs, minDistance, locationCallback);
        if (!locationStopped) {
            ThreadUtils2.postWorkerDelayed(locationRunnable, intervalMs);
        }
    }

    /**
     * Returns at once for a null callback. Problems found before registration are reported to
     * updateCallback; an exception thrown while registering is only logged, so the caller gets no
     * callback in that case.
     */
    public void requestLocation(Context context, final long intervalMs, float minDistance, final LocationUpdateCallback updateCallback) {
        if (updateCallback == null) {
            return;
        }
        try {
            if (context == null) {
                updateCallback.onFailure(LocationErrorCode.CONTEXT_NULL);
                return;
            }
            // From Android 6, both coarse and fine permission are required, and missing either one
            // gives PERMISSION_DENY. Below Android 6 no runtime check is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    updateCallback.onFailure(LocationErrorCode.PERMISSION_DENY);
                    return;
                }
            }

            if (locationManager == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }

            // The listener is bound to the locationCallback of the instance that first got here,
            // which is the singleton when callers use getInstance.
            if (locationListener == null) {
                locationListener = new SingleLocationListener(locationManager, locationCallback);
            }

            // getBestProvider with true only returns enabled providers that match the low-power
            // criteria; it may return null, and TextUtils.isEmpty covers that case.
            Criteria criteria = new Criteria();
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            String bestProvider = locationManager.getBestProvider(criteria, true);

            // ensure start getting first location
            if (firstLocation) {
                // Up to three listeners are registered at once so that whichever provider answers
                // first delivers the fix. When locationCallback handles an outcome,
                // removeTempListeners drops all of them.
                AdapterCore.getLogHandler().d(TAG, "getCurrentLocation, isFirstLocationObtaining");
                tempGpsListener = new SingleLocationListener(locationManager, updateCallback);
                tempNetworkListener = new SingleLocationListener(locationManager, updateCallback);
                tempBestListener = new SingleLocationListener(locationManager, updateCallback);
                boolean canUseLocationMethod = false;

                // The best provider is only used on Android 11 and below; on newer versions only
                // GPS and network are registered here. The best provider and GPS can be the same
                // provider, registered through two different listener objects.
                if (!TextUtils.isEmpty(bestProvider)
                        && locationManager.isProviderEnabled(bestProvider)
                        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    AdapterCore.getLogHandler().d(TAG, "getCurrentLocation, register temp BestLocationListener");
                    locationManager.requestLocationUpdates(bestProvider, intervalMs, minDistance, tempBestListener);
                    canUseLocationMethod = true;
                }

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    AdapterCore.getLogHandler().d(TAG, "getCurrentLocation, register temp GpsLocationListener");
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, intervalMs, minDistance, tempGpsListener);
                    canUseLocationMethod = true;
                }

                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    AdapterCore.getLogHandler().d(TAG, "getCurrentLocation, register temp NetworkLocationListener");
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, intervalMs, minDistance, tempNetworkListener);
                    canUseLocationMethod = true;
                }

                // For example, if GPS and network are both disabled and there is no usable best
                // provider, canUseLocationMethod stays false. Then NO_AVAILABLE_LOCATION_METHOD is
                // reported and no timeout is armed.
                if (!canUseLocationMethod) {
                    AdapterCore.getLogHandler().d(TAG, "location is unusable, inform user open GPS");
                    updateCallback.onFailure(LocationErrorCode.NO_AVAILABLE_LOCATION_METHOD);
                } else {
                    timeoutHandler.sendEmptyMessageDelayed(0, requestTimeoutMs);
                }
            } else {
                // Later requests register only the shared listener with one provider, chosen in
                // order: best (Android 11 and below), network, then GPS. Each choice arms the
                // timeout.
                if (!TextUtils.isEmpty(bestProvider)
                        && locationManager.isProviderEnabled(bestProvider)
                        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    AdapterCore.getLogHandler().d(TAG, "bestProvider = " + bestProvider + " can be used");
                    locationManager.requestLocationUpdates(bestProvider, intervalMs, minDistance, locationListener);
                    timeoutHandler.sendEmptyMessageDelayed(0, requestTimeoutMs);
                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    AdapterCore.getLogHandler().d(TAG, "network can be used");
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, intervalMs, minDistance, locationListener);
                    timeoutHandler.sendEmptyMessageDelayed(0, requestTimeoutMs);
                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    AdapterCore.getLogHandler().d(TAG, "gps can be used");
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMs, minDistance, locationListener);
                    timeoutHandler.sendEmptyMessageDelayed(0, requestTimeoutMs);
                } else {
                    AdapterCore.getLogHandler().d(TAG, "location is unusable, inform user open GPS");
                    updateCallback.onFailure(LocationErrorCode.NO_AVAILABLE_LOCATION_METHOD);
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getCurrentLocation failed", e);
        }
    }

    /**
     * Starts the repeat loop with a one-minute interval and MIN_INTERVAL_MS as the distance.
     */
    public void getNewLocation(Context context, LocationResultCallback callback) {
        getNewLocationWithInterval(context, DEFAULT_INTERVAL_MS, MIN_INTERVAL_MS, callback);
    }

    /**
     * Callbacks live in a set, so adding the same instance twice has no effect. A null
     * callback still starts the request.
     */
    public synchronized void getNewLocationWithInterval(
            Context context, long intervalMs, float minDistance, LocationResultCallback callback) {
        if (callback == null) {
            AdapterCore.getLogHandler().i(TAG, "[getNewLocation] callback is null.");
        } else {
            callbacks.add(callback);
        }

        // Clearing the flag lets a loop stopped earlier post its rounds again.
        locationStopped = false;

        if (locationRunnable == null) {
            locationRunnable = () -> scheduleLocationRequest(context, intervalMs, minDistance);
        }

        // Starts a round on the worker; each round posts the next one itself.
        ThreadUtils2.runOnWorker(locationRunnable);
    }

    /**
     * Registers the callback and makes a single request with no repeat; because locationCallback
     * is passed in, every registered callback gets the result.
     */
    @Deprecated
    public synchronized void requestLocationForCallback(LocationResultCallback callback) {
        if (callback == null) {
            AdapterCore.getLogHandler().i(TAG, "[getNewLocation] callback is null.");
        } else {
            callbacks.add(callback);
        }

        ThreadUtils2.runOnWorker(new Runnable() {
            @Override
            public void run() {
                getCurrentLocation(AppProxy.getInstance().getContext(), locationCallback);
            }
        });
    }

    /**
     * Unregisters each temporary listener that is still set and sets it to null, so calling this
     * again does nothing. It uses locationManager directly, which has been set whenever any
     * temporary listener exists.
     */
    private void removeTempListeners() {
        if (tempGpsListener != null) {
            locationManager.removeUpdates(tempGpsListener);
            tempGpsListener = null;
            AdapterCore.getLogHandler().d(TAG, "remove tmp GpsLocationListener");
        }

        if (tempNetworkListener != null) {
            locationManager.removeUpdates(tempNetworkListener);
            tempNetworkListener = null;
            AdapterCore.getLogHandler().d(TAG, "remove tmp NetworkLocationListener");
        }

        if (tempBestListener != null) {
            locationManager.removeUpdates(tempBestListener);
            tempBestListener = null;
            AdapterCore.getLogHandler().d(TAG, "remove tmp BestLocationListener");
        }

        AdapterCore.getLogHandler().d(TAG, "removeAllTempListeners");
    }

    /**
     * Removes both the temporary listeners and the shared listener, but only after requestLocation
     * has created the manager and the shared listener. It leaves locationStopped alone, so the
     * repeat loop keeps going.
     */
    private void removeLocationUpdates() {
        if (locationManager != null && locationListener != null) {
            removeTempListeners();
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Sets locationStopped so scheduleLocationRequest stops posting rounds, then removes all
     * listeners. If the manager or shared listener was never created, it only logs and the flag
     * stays as it was.
     */
    public void stopGetCurrentLocation() {
        if (locationManager != null && locationListener != null) {

            //停止
            locationStopped = true;

            removeTempListeners();

            AdapterCore.getLogHandler().d(TAG, "stopGetCurrentLocation, remove location listener");
            locationManager.removeUpdates(locationListener);
        } else {
            AdapterCore.getLogHandler().e(TAG, "location manager or listener not init");
        }
    }

    /**
     * Only empties the callback set; requests and the repeat loop keep running, and their outcomes
     * reach no callback.
     */
    public void unregisterAllLocationCallback() {
        AdapterCore.getLogHandler().i(TAG, "[unregisterAllLocationCallback] remove all location callbacks");
        callbacks.clear();
    }

    /**
     * Removes one callback; a null argument is logged and ignored.
     */
    public void unregisterLocationCallback(LocationResultCallback callback) {
        if (callback == null) {
            AdapterCore.getLogHandler().e(TAG, "[unregisterLocationCallback] callback is null.");
            return;
        }
        callbacks.remove(callback);
    }

    /**
     * Gets the outcomes that locationCallback passes on; lat and lon are the Location's double
     * values boxed into Double.
     */
    public interface LocationResultCallback {

        void result(Double lat, Double lon);

        void onFailure(LocationErrorCode errorCode);
    }

    /**
     * INSTANCE is created when InstanceHolder is first loaded, which happens on the first
     * getInstance call, and class initialization makes that creation happen only once.
     */
    private static class InstanceHolder {
        private static final LocationUtil INSTANCE = new LocationUtil();

        private static LocationUtil getInstance() {
            return INSTANCE;
        }
    }

    public static LocationUtil getInstance() {
        return InstanceHolder.getInstance();
    }

}
