// Stand-in for the (not served) ixtefen location SDK's location pool: answers with Android's last known fix.
package com.ixtefen.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationService {
    public interface LSLocationPoolCallback {
        void onLocationReceived(Location location);

        void onLocationError(int errorCode);
    }

    public static class LSLocationPool {
        private static final LSLocationPool INSTANCE = new LSLocationPool();
        private Location cachedLocation;

        public static LSLocationPool getInstance() {
            return INSTANCE;
        }

        public void setBackgroundUpdating(boolean enabled) {}

        public void setForLookAround(boolean enabled) {}

        public Location getCachedLocation() {
            return cachedLocation;
        }

        public void getLocation(LSLocationPoolCallback callback) {
            Location found = null;
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                for (String provider : lm.getProviders(true)) {
                    if (found == null) found = lm.getLastKnownLocation(provider);
                }
            } catch (Exception ignored) {
            }
            if (found == null) {
                callback.onLocationError(-1);
            } else {
                cachedLocation = found;
                callback.onLocationReceived(found);
            }
        }
    }
}
