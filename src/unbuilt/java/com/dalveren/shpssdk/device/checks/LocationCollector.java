package com.dalveren.shpssdk.device.checks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.SparseArray;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.dalveren.shpssdk.util.StringDecoder;
import com.dalveren.shpssdk.core.task.info.LocationInfo;
import com.dalveren.shpssdk.core.task.SdkTask;
import com.dalveren.shpssdk.core.SdkManager;
import com.dalveren.shpssdk.core.BackgroundThread;
import com.dalveren.shpssdk.core.SdkLogger;
import com.dalveren.shpssdk.core.PermissionUtils;
import com.dalveren.shpssdk.listener.LocationUpdateListener;
import com.dalveren.shpssdk.location.LocationRequestConfig;
import com.dalveren.shpssdk.location.LocationRecord;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide collector that receives fixes from both the platform LocationManager and the fused
 * provider. Only request type TYPE_LOCATION is accepted.
 */
public final class LocationCollector extends LocationCallback implements LocationListener, SdkTask {
    public static final int TYPE_LOCATION = 919;
    private static volatile LocationCollector instance;
    private LocationManager locationManager;
    private Context context = null;
    private LocationInfo.MockStatus mockStatus = LocationInfo.MockStatus.UNKNOWN;
    private final SparseArray<LocationRequestConfig> requests = new SparseArray<>();
    private final List<LocationUpdateListener> listeners = new ArrayList();

    /**
     * Returns false only when there is no LocationManager. Otherwise it returns true even if
     * either removal throws, and execute() treats true as permission to register again.
     */
    @SuppressLint("MissingPermission")
    private boolean stopUpdates() {
        if (this.locationManager == null) {
            return false;
        }
        try {
            this.locationManager.removeUpdates(this);
        } catch (Throwable th) {
            SdkLogger.warn(th);
        }
        try {
            LocationServices.getFusedLocationProviderClient(SdkManager.getInstance().getContext()).removeLocationUpdates(this);
            return true;
        } catch (Throwable th2) {
            SdkLogger.warn(th2);
            return true;
        }
    }

    private void notifyListeners() {
        Iterator<LocationUpdateListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            try {
                it.next().onLocationsReady();
            } catch (Throwable th) {
                SdkLogger.warn(th);
            }
        }
    }

    private boolean hasLocationPermission() {
        return PermissionUtils.hasPermission(this.context, StringDecoder.decode("16181205191C12580712041B1E05061F191959373534332625293438372424332A3A393436223F3838", "wvvwvuvvw")) || PermissionUtils.hasPermission(this.context, StringDecoder.decode("16191304181C12590712051A1F04061F18195936343532262528313E3932293B3A3536233E3839", "wwwvwuvww"));
    }

    /**
     * z is true for fused-provider results and false for LocationManager callbacks. Fixes are
     * dropped unless an active TYPE_LOCATION config exists.
     */
    private void handleLocation(boolean z, Location location) {
        if (location == null) {
            return;
        }
        LocationRequestConfig config = this.requests.get(TYPE_LOCATION);
        if (config == null || !config.isActive()) {
            return;
        }
        try {
            LocationRecord record = new LocationRecord();
            record.time = location.getTime();
            record.accuracy = location.getAccuracy();
            try {
                // Rounding mode 0 is ROUND_UP, away from zero, to 6 decimals. For example,
                // 1.2345671 becomes 1.234568 and -1.2345671 becomes -1.234568. A failure leaves
                // the field at its default.
                BigDecimal bigDecimalScale = BigDecimal.valueOf(location.getLatitude()).setScale(6, 0);
                record.latitude = bigDecimalScale.floatValue();
            } catch (Throwable unused) {
            }
            try {
                BigDecimal bigDecimalScale2 = BigDecimal.valueOf(location.getLongitude()).setScale(6, 0);
                record.longitude = bigDecimalScale2.floatValue();
            } catch (Throwable unused2) {
            }
            // Only the first mock fix is recorded. After that the status never changes back or
            // switches source.
            if (this.mockStatus == LocationInfo.MockStatus.UNKNOWN && location.isFromMockProvider()) {
                this.mockStatus = z ? LocationInfo.MockStatus.MOCK_FROM_RESULT : LocationInfo.MockStatus.MOCK_FROM_PROVIDER;
            }
            config.records.add(record);
            // Once the config is full, both sources are stopped and listeners are told once per
            // fill.
            if (config.isFull()) {
                stopUpdates();
                notifyListeners();
            }
        } catch (Throwable th) {
            SdkLogger.warn(th);
        }
    }

    /**
     * With no context, locationManager stays null. Then addRequest always returns false and
     * stopUpdates returns false.
     */
    private LocationCollector() {
        Context appContext = SdkManager.getInstance().getContext();
        this.context = appContext;
        if (appContext == null) {
            return;
        }
        try {
            this.locationManager = (LocationManager) appContext.getSystemService(StringDecoder.decode("19191616031C1A1B", "uvuwwuuuv"));
        } catch (Throwable th) {
            SdkLogger.warn(th);
        }
    }

    /**
     * Double-checked locking relies on the instance field being volatile.
     */
    public static LocationCollector getInstance() {
        if (instance == null) {
            synchronized (LocationCollector.class) {
                if (instance == null) {
                    instance = new LocationCollector();
                }
            }
        }
        return instance;
    }

    @Override // com.google.android.gms.location.LocationCallback
    public void onLocationResult(LocationResult locationResult) {
        if (locationResult != null) {
            handleLocation(true, locationResult.getLastLocation());
        }
    }

    @Override // android.location.LocationListener
    public void onLocationChanged(Location location) {
        handleLocation(false, location);
    }

    @Override // android.location.LocationListener
    public void onProviderEnabled(String str) {
    }

    @Override // android.location.LocationListener
    public void onProviderDisabled(String str) {
    }

    @Override // android.location.LocationListener
    public void onStatusChanged(String str, int i, Bundle bundle) {
    }

    public LocationInfo.MockStatus getMockStatus() {
        return this.mockStatus;
    }

    @Override // com.dalveren.shpssdk.core.task.SdkTask
    public String getName() {
        return StringDecoder.decode("3122", "vuuuvvvwu");
    }

    @Override // com.dalveren.shpssdk.core.task.SdkTask
    public void stop() {
        stopUpdates();
    }

    @Override // com.dalveren.shpssdk.core.task.SdkTask
    public void setParams(HashMap map) {
    }

    @Override // com.dalveren.shpssdk.core.task.SdkTask
    @SuppressLint({"MissingPermission"})
    public Object execute() {
        // With nothing requested, listeners are released right away instead of waiting for fixes.
        if (this.requests.size() <= 0) {
            notifyListeners();
            return null;
        }
        boolean stopped = stopUpdates();
        if (!stopped) {
            notifyListeners();
            return null;
        }
        boolean z = false;
        for (int i = 0; i < this.requests.size(); i++) {
            try {
                LocationRequestConfig config = this.requests.valueAt(i);
                // Clears the previous round's records before registering again.
                config.reset();
                if (config.type == 919) {
                    // Without either location permission this config registers nothing and does
                    // not set z.
                    if (!stopped || !hasLocationPermission()) {
                        continue;
                    }
                    try {
                        List<String> providers = this.locationManager.getProviders(true);
                        if (providers != null && !providers.isEmpty()) {
                            Iterator<String> it = providers.iterator();
                            while (it.hasNext()) {
                                // Registers on every enabled provider with a minimum distance of
                                // 0. Callbacks run on the background looper.
                                this.locationManager.requestLocationUpdates(it.next(), config.interval, 0.0f, this, BackgroundThread.getInstance().getLooper());
                                z = true;
                            }
                        }
                    } catch (Throwable th) {
                        SdkLogger.warn(th);
                    }
                    try {
                        LocationRequest locationRequest = new LocationRequest();
                        // 102 is the balanced power and accuracy priority of the fused provider.
                        // The fastest interval equals the interval, so updates are not delivered
                        // more often.
                        locationRequest.setPriority(102);
                        locationRequest.setInterval(config.interval);
                        locationRequest.setFastestInterval(config.interval);
                        LocationServices.getFusedLocationProviderClient(SdkManager.getInstance().getContext()).requestLocationUpdates(locationRequest, this, BackgroundThread.getInstance().getLooper());
                    } catch (Throwable th2) {
                        SdkLogger.warn(th2);
                        // A fused-provider failure skips z = true, but z may already be true from
                        // the LocationManager registration.
                        continue;
                    }
                }
                z = true;
            } catch (Throwable th3) {
                SdkLogger.warn(th3);
            }
        }
        // If no source was registered, listeners are notified so they do not wait for fixes that
        // will never come.
        if (!z) {
            notifyListeners();
        }
        return null;
    }

    /**
     * Returns copies of the records, or null for an unknown type.
     */
    public List<LocationRecord> getLocations(int i) {
        LocationRequestConfig config = this.requests.get(i);
        if (config == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Iterator<LocationRecord> it = config.records.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().copy());
        }
        return arrayList;
    }

    /**
     * True when nothing was requested or the requested number of fixes is already collected.
     */
    public boolean isEnabled() {
        LocationRequestConfig config = this.requests.get(TYPE_LOCATION);
        return config == null || config.isFull();
    }

    /**
     * Only type 919 with a positive last argument is stored. An existing request of the same type
     * is replaced.
     */
    public boolean addRequest(int i, long j, int i2, int i3) {
        if (i != 919 || i3 <= 0 || this.locationManager == null) {
            return false;
        }
        this.requests.put(i, new LocationRequestConfig(i, j, i2, i3));
        return true;
    }

    public void addListener(LocationUpdateListener listener) {
        if (listener != null) {
            try {
                this.listeners.add(listener);
            } catch (Throwable th) {
                SdkLogger.warn(th);
            }
        }
    }

    public void removeListener(LocationUpdateListener listener) {
        if (listener != null) {
            try {
                this.listeners.remove(listener);
            } catch (Throwable th) {
                SdkLogger.warn(th);
            }
        }
    }
}
