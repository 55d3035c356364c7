/*
 * Exposes a native numeric keyboard to React Native as "GANumKeyboard". createViewInstance builds
 * a KeyboardView with type 0 and the confirm key on, and attaches a key listener. That listener
 * turns each key press into an "onInput" event whose "data" string holds the key text, "back" or
 * "done". The exported event map lets JS bind an onInput handler, and the ReactProp setters copy
 * JS props onto the view after it is created.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.keyboard;

import android.util.AttributeSet;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.KeyboardInputActions;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.NullnessQualifier3;

import java.util.Map;

@ReactModule(
        name = DBNumKeyboardViewManager.REACT_CLASS
)
public class DBNumKeyboardViewManager extends SimpleViewManager<KeyboardView> {
    public static final String REACT_CLASS = "GANumKeyboard";
    public static final String TAG = "DBNumKeyboardViewManager";

    public DBNumKeyboardViewManager() {
    }

    /**
     * Registers onInput as a direct event, so it is delivered only to the view that fired it,
     * under the same handler name.
     */
    @NullnessQualifier
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("onInput",
                MapBuilder.of("registrationName", "onInput"));
        return builder.build();
    }

    /**
     * The map must hold both isVisible and showAnim, which are read without hasKey checks. Showing
     * with showAnim calls onLayoutComplete instead of setting visibility, and hiding with showAnim
     * calls resetPopup. Without showAnim the view is toggled between VISIBLE and INVISIBLE, and
     * INVISIBLE keeps its layout space.
     */
    @ReactProp(name = "visible")
    public void setVisible(KeyboardView keyboardView, ReadableMap visible) {
        boolean showAnim = visible.getBoolean("showAnim");
        boolean isVisible = visible.getBoolean("isVisible");
        AdapterCore.getLogHandler().d(TAG, "---setVisible--- %s, %s", showAnim, isVisible);
        if (isVisible) {
            if (!showAnim) {
                keyboardView.setVisibility(View.VISIBLE);
            } else {
                keyboardView.onLayoutComplete();
            }
        } else {
            if (showAnim) {
                keyboardView.resetPopup();
            } else {
                keyboardView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    @NullnessQualifier3
    public KeyboardView createViewInstance(@NullnessQualifier3 final ThemedReactContext reactContext) {
        final KeyboardView dbKeyboardNumView = new KeyboardView(reactContext,
                (AttributeSet) null, false);
        // These defaults apply before any prop arrives; the type and confirmKeyEnable props
        // override them later.
        dbKeyboardNumView.setKeyBoardType(0);
        dbKeyboardNumView.setConfirmKeyEnable(true);
        // Each callback that emits an event uses this view's own id, so the event reaches the JS
        // component that owns this keyboard.
        dbKeyboardNumView.setKeyClickCallBack(new KeyboardBaseView.KeyClickListener() {
            @Override
            public void onKeyAdd(String text) {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("data", text);
                // A typed key sends its text unchanged in data, while delete and confirm send the
                // fixed strings below.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbKeyboardNumView.getId(), "onInput", writableMap);
            }

            @Override
            public void onKeyDelete() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("data", "back");
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbKeyboardNumView.getId(), "onInput", writableMap);
            }

            @Override
            public void onKeyConfirm() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("data", "done");
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbKeyboardNumView.getId(), "onInput", writableMap);
            }

            @Override
            public void onPopupDismiss() {
                // The popup and show/hide callbacks emit no event; they only pass this listener to
                // KeyboardInputActions.
                KeyboardInputActions.clearInput(this);
            }

            @Override
            public void onKeyboardShow() {
                KeyboardInputActions.cancelInput(this);
            }

            @Override
            public void onKeyboardHide() {
                KeyboardInputActions.resetInput(this);
            }
        });
        return dbKeyboardNumView;
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * There is no range check; the int goes straight to setKeyBoardType, which createViewInstance
     * also calls with 0.
     */
    @ReactProp(name = "type")
    public void setNumKbdType(KeyboardView keyboardView, int type) {
        keyboardView.setKeyBoardType(type);
    }

    @ReactProp(name = "endKeyText")
    public void setKeyboardNumViewEndKeyText(KeyboardView keyboardView, String endKeyText) {
        keyboardView.setNumberText(endKeyText);
    }

    @ReactProp(name = "confirmKeyEnable")
    public void setConfirmKeyEnable(KeyboardView keyboardView, boolean confirmKeyEnable) {
        keyboardView.setConfirmKeyEnable(confirmKeyEnable);
    }

    /**
     * confirmKeyText and confirmKeyTextType both end in setImeOptions, through its String and int
     * overloads.
     */
    @ReactProp(name = "confirmKeyText")
    public void setConfirmKeyText(KeyboardView keyboardView, String confirmKeyText) {
        keyboardView.setImeOptions(confirmKeyText);
    }

    @ReactProp(name = "confirmKeyTextType")
    public void setConfirmKeyType(KeyboardView keyboardView, int confirmKeyTextType) {
        keyboardView.setImeOptions(confirmKeyTextType);
    }

    @ReactProp(name = "autoHide")
    public void setAutoHide(KeyboardView keyboardView, boolean autoHide) {
        keyboardView.setAutoHide(autoHide);
    }
}
