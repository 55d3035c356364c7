/*
 * Exposes KeyboardView as a React Native UI component named "GANumKeyboard". JS props are passed
 * to the view's setters, and every key press is sent back to the same view as a direct "onInput"
 * event carrying the key in "data". Unlike DBNumKeyboardModule, this manager edits no text itself,
 * so JS gets "back" and "done" markers for delete and confirm and must apply them.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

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
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.KeyClickDefaults;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.NullnessQualifier;

import java.util.Map;

@ReactModule(name = DBNumKeyboardViewManager.REACT_CLASS)
public class DBNumKeyboardViewManager extends SimpleViewManager<KeyboardView> {

    public static final String TAG = "DBNumKeyboardViewManager";

    public static final String REACT_CLASS = "GANumKeyboard";

    @NullnessQualifier3
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Registers the direct event, so the native "onInput" event reaches the component's onInput
     * prop.
     */
    @NullnessQualifier
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("onInput",
                MapBuilder.of("registrationName", "onInput"));
        return builder.build();
    }

    @ReactProp(name = "confirmKeyEnable")
    public void setConfirmKeyEnable(KeyboardView view, boolean enabled) {
        view.setConfirmKeyEnable(enabled);
    }

    /**
     * The numeric and the text forms of the confirm key both go to setImeOptions, through its int
     * and String overloads.
     */
    @ReactProp(name = "confirmKeyTextType")
    public void setConfirmKeyType(KeyboardView view, int confirmKeyTextType) {
        view.setImeOptions(confirmKeyTextType);
    }

    @ReactProp(name = "confirmKeyText")
    public void setConfirmKeyText(KeyboardView view, String confirmKeyText) {
        view.setImeOptions(confirmKeyText);
    }

    @ReactProp(name = "autoHide")
    public void setAutoHide(KeyboardView view, boolean autoHide) {
        view.setAutoHide(autoHide);
    }

    @ReactProp(name = "endKeyText")
    public void setKeyboardNumViewEndKeyText(KeyboardView view, String endKeyText) {
        view.setEndKeyText(endKeyText);
    }

    @ReactProp(name = "type")
    public void setNumKbdType(KeyboardView view, int type) {
        view.setKeyBoardType(type);
    }

    /**
     * The map is read for showAnim and isVisible together. Hiding without animation uses
     * INVISIBLE, which unlike GONE keeps the keyboard's layout space.
     */
    @ReactProp(name = "visible")
    public void setVisible(KeyboardView view, ReadableMap map) {
        final boolean showAnim = map.getBoolean("showAnim");
        final boolean visible = map.getBoolean("isVisible");
        AdapterCore.getLogHandler().i(TAG, "---setVisible--- %s, %s", showAnim, visible);
        if (visible) {
            if (showAnim) {
                view.showWithAnimation();
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (showAnim) {
                view.hideWithAnimation();
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    @NullnessQualifier3
    @Override
    public KeyboardView createViewInstance(@NullnessQualifier3 final ThemedReactContext reactContext) {
        // Starts as type 0 with the confirm key enabled; props sent from JS then change these
        // values.
        final KeyboardView dbKeyboardNumView = new KeyboardView(reactContext, null, false);
        dbKeyboardNumView.setKeyBoardType(0);
        dbKeyboardNumView.setConfirmKeyEnable(true);
        dbKeyboardNumView.setKeyClickCallBack(new KeyboardBaseView.KeyClickCallBack() {
            @Override
            public void onKeyAdd(String sequence) {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("data", sequence);
                // getId() is the React tag, so the event goes to this keyboard's own JS component.
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(dbKeyboardNumView.getId(), "onInput", writableMap);
            }

            @Override
            public void onKeyDelete() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("data", "back");
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(dbKeyboardNumView.getId(), "onInput", writableMap);
            }

            @Override
            public void onKeyConfirm() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("data", "done");
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(dbKeyboardNumView.getId(), "onInput", writableMap);
            }

            @Override
            public void onKeyEnd() {
                // End, close and reset send nothing to JS; they are passed to KeyClickDefaults.
                KeyClickDefaults.endDefault(this);
            }

            @Override
            public void onKeyClose() {
                KeyClickDefaults.closeDefault(this);
            }

            @Override
            public void onKeyReset() {
                KeyClickDefaults.resetDefault(this);
            }

        });
        return dbKeyboardNumView;
    }
}
