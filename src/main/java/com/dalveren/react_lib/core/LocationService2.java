/*
 * Looks up the device's last known location from up to two location providers and keeps the result
 * in fields that callers read afterwards. The constructor runs updateLocation at once, which
 * registers this object for periodic updates and copies a cached fix into latitude and longitude.
 * The LocationListener callbacks are empty, so the stored values only move when updateLocation
 * runs again. stopUpdates undoes the registration, and showPromptDialog offers a dialog whose
 * positive button opens another activity.
 */
package com.dalveren.react_lib.core;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.dalveren.apm.base.activity.LaunchTracker;

public class LocationService2 extends Service implements LocationListener {

  public final Context context;

  /**
   * Minimum distance in meters between updates, passed with MIN_TIME to requestLocationUpdates.
   */
  public static final long MIN_DISTANCE = 10;
  /**
   * 1000 * 60 * 1 = 60,000 milliseconds, a minimum interval of one minute between updates.
   */
  public static final long MIN_TIME = 1000 * 60 * 1;

  public boolean primaryProviderEnabled = false;
  public boolean secondaryProviderEnabled = false;
  /**
   * Set true once either provider is enabled and never reset to false by this class.
   */
  public boolean providerAvailable = false;
  public double latitude;
  public double longitude;
  public LocationManager locationManager;
  public Location lastLocation;

  public LocationService2(Context context) {
    this.context = context;

    // Runs the lookup during construction so the fields hold a fix, if one is cached, before any
    // getter is called.
    this.updateLocation();
  }

  public void showPromptDialog() {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

    alertDialog.setTitle(EncodedText.decode(""));
    alertDialog.setMessage(EncodedText.decode(""));

    alertDialog.setPositiveButton(
        EncodedText.decode(""),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(EncodedText.decode(""));
            LocationService2.this.context.startActivity(intent);
          }
        });

    alertDialog.setNegativeButton(
        EncodedText.decode(""),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        });

    alertDialog.show();
  }

  public void stopUpdates() {
    if (locationManager != null) {
      // Unregisters this listener from every request made in updateLocation; does nothing if the
      // manager was never obtained.
      locationManager.removeUpdates(LocationService2.this);
    }
  }

  public double getLatitude() {
    // Prefers the current fix; with none, it returns the stored value, which stays 0.0 until a fix
    // has been read.
    if (lastLocation != null) {
      latitude = lastLocation.getLatitude();
    }
    return latitude;
  }

  @Override
  public void onLocationChanged(Location location) {}

  @Override
  public void onProviderDisabled(String provider) {}

  @Override
  public void onProviderEnabled(String provider) {}

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {}

  @Override
  public IBinder onBind(Intent intent) {
    LaunchTracker.recordLaunchSource(this, "onBind");
    // Returning null means clients cannot bind to this service.
    return null;
  }

  public Location updateLocation() {
    try {
      locationManager =
          (LocationManager) this.context.getSystemService(EncodedText.decode(""));
      primaryProviderEnabled = locationManager.isProviderEnabled(EncodedText.decode(""));
      secondaryProviderEnabled = locationManager.isProviderEnabled(EncodedText.decode(""));
      if (primaryProviderEnabled || secondaryProviderEnabled) {
        providerAvailable = true;
        // The second provider is tried first; the first provider is queried only when that attempt
        // left lastLocation null.
        if (secondaryProviderEnabled) {
          locationManager.requestLocationUpdates(
              EncodedText.decode(""), MIN_TIME, MIN_DISTANCE, this);
          Log.d(EncodedText.decode(""), EncodedText.decode(""));
          if (locationManager != null) {
            lastLocation = locationManager.getLastKnownLocation(EncodedText.decode(""));
            if (lastLocation != null) {
              latitude = lastLocation.getLatitude();
              longitude = lastLocation.getLongitude();
            }
          }
        }
        if (primaryProviderEnabled) {
          if (lastLocation == null) {
            locationManager.requestLocationUpdates(
                EncodedText.decode(""), MIN_TIME, MIN_DISTANCE, this);
            Log.d(EncodedText.decode(""), EncodedText.decode(""));
            if (locationManager != null) {
              lastLocation = locationManager.getLastKnownLocation(EncodedText.decode(""));
              if (lastLocation != null) {
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
              }
            }
          }
        }
      }
    } catch (Exception e) {
      // Any failure, such as a missing location permission, is printed and swallowed, and the
      // method returns whatever lastLocation already held.
      e.printStackTrace();
    }
    return lastLocation;
  }

  public double getLongitude() {
    if (lastLocation != null) {
      longitude = lastLocation.getLongitude();
    }
    return longitude;
  }

  public boolean isProviderAvailable() {
    return providerAvailable;
  }
}
