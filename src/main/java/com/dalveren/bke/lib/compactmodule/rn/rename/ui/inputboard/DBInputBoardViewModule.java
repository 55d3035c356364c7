/*
 * A native module registered under the same name as the input board view manager. Its role here is
 * to pass activity results on to an IInputResultCallback given at construction. Of the activity
 * hooks it overrides, results go to the callback when one is set and new intents are ignored.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.inputboard;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react_lib.core.NullnessQualifier3;

@ReactModule(name = DBInputBoardViewModule.REACT_CLASS)
public class DBInputBoardViewModule extends ReactBaseActivityResultModule<ReactBaseModuleHelper> {

    /**
     * Matches DBInputBoardViewManager.REACT_CLASS, so the view and this module share one JS-facing
     * name.
     */
    public static final String REACT_CLASS = "GAInputBoard";

    private IInputResultCallback inputResultCallback;

    public DBInputBoardViewModule(@NullnessQualifier3 ReactApplicationContext reactApplicationContext, IInputResultCallback inputResultCallback) {
        super(reactApplicationContext);
        this.inputResultCallback = inputResultCallback;
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ReactBaseModuleHelper initHelper(IReactHost host) {
        // No helper is created; every host gets null.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a callback, results are dropped.
        if (inputResultCallback != null) {
            inputResultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    public interface IInputResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
