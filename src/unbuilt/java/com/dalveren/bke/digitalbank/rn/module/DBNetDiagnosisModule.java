/*
 * Lets JavaScript start a network diagnosis and receive its report as a string. The constructor
 * registers an entry in BkePermissionModuleProvider's shared permission map, so the permission
 * layer can link this module to a system permission before any call is made. startNetDiagnosis
 * passes an argument decoded by NativeCipher to NetDiagnosisHelper and resolves the Promise from
 * its callback. A fixed fallback string is used when the result is empty or starting the diagnosis
 * throws.
 */
package com.dalveren.bke.digitalbank.rn.module;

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

    private static final String TAG = NativeCipher.applyKey("32343B1003321E17121819061C043B1812001A13", "vvuuwvwvu");

    public DBNetDiagnosisModule(ReactApplicationContext reactContext) {
        super(reactContext);
        //注册react模块使用系统权限
        BkePermissionModuleProvider.mPermissionMap.put(NativeCipher.applyKey("0512161228071D181912280402160310", "wwwvwwuww"), NativeCipher.applyKey("16181207181C115B0512041B1C04061C1A1B59243334332A253D3A3933292623342130", "wvvuwuuuu"));
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript finds the module by this name, which NativeCipher produces at runtime.
        return NativeCipher.applyKey("3237381001311F14111B19051C06", "uvvuuuvuv");
    }

    @ReactMethod
    public void startNetDiagnosis(final Promise promise) {
        Logger4.d(TAG, NativeCipher.applyKey("0403160402381301331E16101819051F06", "wwwvvvvuw"));
        try {
            NetDiagnosisHelper.startDiagnosisWithCallback(NativeCipher.applyKey("1715011F031028051306190702", "vvuvuuwwv"), object -> {
                // A null result, or one whose string form is empty, resolves a short fixed string
                // instead of the report.
                if (object != null && !TextUtils.isEmpty(object.toString())) {
                    promise.resolve(object.toString());
                } else {
                    promise.resolve(NativeCipher.applyKey("0C08", "wuuwvuuvw"));
                }
            });
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("DBNetDiagnosisModule", NativeCipher.applyKey("0402170501391002311E1711191A041C055511171F1B101355", "wvvwuwuvu") + e);
            promise.resolve(NativeCipher.applyKey("0C0B", "wvwwvwvvv"));
        }
    }
}
