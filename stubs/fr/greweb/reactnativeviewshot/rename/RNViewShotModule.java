/*
 * Stand-in for the view-shot module of react-native-view-shot (relocated for the 0.73 framework; an
 * npm package, served by no Maven registry). Registered under its JS name; nothing calls its methods.
 */
package fr.greweb.reactnativeviewshot.rename;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNViewShotModule extends ReactContextBaseJavaModule {

    public RNViewShotModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "RNViewShot";
    }
}
