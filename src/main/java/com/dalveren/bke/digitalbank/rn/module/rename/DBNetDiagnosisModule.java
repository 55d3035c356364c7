/*
 * Exposes a React Native module with one method, which runs a network diagnosis through
 * NetDiagnosisHelper and resolves the result's toString. The constructor puts an entry into
 * BkePermissionModuleProvider's static mPermissionMap, so creating the module changes that shared
 * table. A null or empty result and a thrown exception both resolve fixed fallback strings rather
 * than rejecting.
 */
package com.dalveren.bke.digitalbank.rn.module.rename;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.compactmodule.rn.permission.BkePermissionModuleProvider;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NetDiagnosisHelper;

@ReactModule(name = "GANetDiagnosis")
public class DBNetDiagnosisModule extends ReactContextBaseJavaModule {
    private static final String TAG = NativeCipher.applyKey("3335391302331E17121918041F053A1812001B12", "wwwvvwwvu");

    @NonNull
    @Override
    public String getName() {
        // The JS-visible module name is this applyKey value.
        return NativeCipher.applyKey("31373B1201311F17101819061E06", "vvuwuuvvw");
    }

    public DBNetDiagnosisModule(ReactApplicationContext reactContext) {
        super(reactContext);
        String featureId = NativeCipher.applyKey("0713161129061D1A1910290401170210", "uvwuvvuuw");
        // The map is static, so each new instance writes the same key and value again.
        BkePermissionModuleProvider.mPermissionMap.put(featureId, NativeCipher.applyKey("16191105181F1359071205181E04051E1819592530363329273F3839322A2423372332", "wwuwwvwww"));
    }
    @ReactMethod
    public void startNetDiagnosis(Promise promise) {
        Logger4.d(TAG, NativeCipher.applyKey("0402140401391303321E1712181A041F04", "wvuvuwvwv"));
        try {
            NetDiagnosisHelper.startDiagnosisWithCallback(NativeCipher.applyKey("1714011F031229071006180702", "vwuvuwvuu"), diagnosisResult -> {
                // A null result or an empty toString both resolve the fallback string, so JS
                // always gets a string.
                if (diagnosisResult != null && !TextUtils.isEmpty(diagnosisResult.toString())) {
                    promise.resolve(diagnosisResult.toString());
                } else {
                    promise.resolve(NativeCipher.applyKey("0D0A", "vwwvvvwuu"));
                }
            });
        } catch (Exception e) {
            // Errors are logged under the literal class name instead of TAG, and JS still receives
            // a resolved fallback string.
            AdapterCore.getLogHandler().e("DBNetDiagnosisModule", NativeCipher.applyKey("0603140702381203311C16121B19051E045513161C19131257", "uwuuvvwwu") + e);
            promise.resolve(NativeCipher.applyKey("0E0A", "uwvwvvwuw"));
        }

    }

}
