/*
 * Exposes a React Native native module named "GAInputBoard" whose one working behaviour is to pass
 * activity results on to a callback given at construction. The helper hook returns no helper and
 * new intents are ignored, so that callback is the only outlet for results.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.inputboard;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react_lib.core.NullnessQualifier3;

@ReactModule(name = DBInputBoardViewModule.REACT_CLASS)
public class DBInputBoardViewModule extends ReactBaseActivityResultModule<ReactBaseModuleHelper> {

    public interface IInputResultCallback{
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * May be null, in which case onActivityResult drops every result it receives.
     */
    private IInputResultCallback inputResultCallback;

    /**
     * Same name string that the input board view manager in this package registers under.
     */
    public static final String REACT_CLASS = "GAInputBoard";

    public DBInputBoardViewModule(@NullnessQualifier3 ReactApplicationContext reactContext,IInputResultCallback inputResultCallback) {
        super(reactContext);
        this.inputResultCallback = inputResultCallback;
    }

    @Override
    public ReactBaseModuleHelper initHelper(IReactHost reactHost) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(inputResultCallback != null){
            inputResultCallback.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
