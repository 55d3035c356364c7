/*
 * Exposes a keyboard view to React Native as the native component "GANumKeyboard", configured
 * entirely through props. Key presses are sent back as "topOnInput" direct events whose "data"
 * field holds the typed text, "back" or "done", and JS receives them through the onInput prop.
 * Unlike the keyboard module, this view edits no text itself; the JS side owns the input.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.keyboard;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.KeyboardInputActions;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.NullnessQualifier3;

import java.util.Map;

/**
 * The module name and getName() both use REACT_CLASS so that registration and the JS component
 * name stay the same.
 */
@ReactModule(name = DBNumKeyboardViewManager.REACT_CLASS)
public class DBNumKeyboardViewManager extends SimpleViewManager<KeyboardView> {

    public static final String REACT_CLASS = "GANumKeyboard";
    public static final String TAG = "DBNumKeyboardViewManager";

    @Override
    @NullnessQualifier3
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    @NullnessQualifier3
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name used in dispatchEventToRn to the JS callback prop, so
        // "topOnInput" reaches onInput.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put("topOnInput", MapBuilder.of("registrationName", "onInput"));
        return builder.build();
    }

    @Override
    @NullnessQualifier3
    public KeyboardView createViewInstance(@NullnessQualifier3 ThemedReactContext reactContext) {
        // The third argument is false for this embedded view, and it starts as type 0 with the
        // confirm key enabled until the type and confirmKeyEnable props override this.
        KeyboardView dbKeyboardNumView = new KeyboardView(reactContext, null, false);
        dbKeyboardNumView.setKeyBoardType(0);
        dbKeyboardNumView.setConfirmKeyEnable(true);
        dbKeyboardNumView.setKeyClickCallBack(new KeyboardBaseView.KeyClickListener() {
            @Override
            public void onKeyAdd(String text) {
                WritableMap event = Arguments.createMap();
                event.putString("data", text);
                // The view's id is its React tag, which routes the event to this component
                // instance on the JS side.
                SendSendReactEventImpl.dispatchEventToRn(reactContext, dbKeyboardNumView.getId(), "topOnInput", event);
            }

            @Override
            public void onKeyDelete() {
                WritableMap event = Arguments.createMap();
                event.putString("data", "back");
                SendSendReactEventImpl.dispatchEventToRn(reactContext, dbKeyboardNumView.getId(), "topOnInput", event);
            }

            @Override
            public void onKeyConfirm() {
                WritableMap event = Arguments.createMap();
                event.putString("data", "done");
                SendSendReactEventImpl.dispatchEventToRn(reactContext, dbKeyboardNumView.getId(), "topOnInput", event);
            }

            @Override
            public void onPopupDismiss() {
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

    /**
     * Expects a map with the keys showAnim and isVisible. The animated paths go through the view's
     * own onLayoutComplete and resetPopup. Without animation, the view only toggles between
     * VISIBLE and INVISIBLE, and INVISIBLE keeps its layout space.
     */
    @ReactProp(name = "visible")
    public void setVisible(KeyboardView view, ReadableMap readableMap) {
        boolean animation = readableMap.getBoolean("showAnim");
        boolean isVisible = readableMap.getBoolean("isVisible");
        AdapterCore.getLogHandler().d(TAG, "---setVisible--- %s, %s",animation,isVisible);
        if (isVisible) {
            if (animation) {
                 view.onLayoutComplete();
            }else {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (animation) {
                view.resetPopup();
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    @ReactProp(name = "autoHide")
    public void setAutoHide(KeyboardView view, boolean autoHidden) {
        view.setAutoHide(autoHidden);
    }

    @ReactProp(name = "confirmKeyEnable")
    public void setConfirmKeyEnable(KeyboardView view, boolean enable) {
        view.setConfirmKeyEnable(enable);
    }

    /**
     * Two props feed setImeOptions: confirmKeyText passes a label string and confirmKeyTextType
     * passes an int key type, so whichever is applied last decides the confirm key.
     */
    @ReactProp(name = "confirmKeyText")
    public void setConfirmKeyText(KeyboardView view, String text) {
        view.setImeOptions(text);
    }

    @ReactProp(name = "confirmKeyTextType")
    public void setConfirmKeyType(KeyboardView view, int confirmKeyType) {
        view.setImeOptions(confirmKeyType);
    }

    @ReactProp(name = "endKeyText")
    public void setKeyboardNumViewEndKeyText(KeyboardView view, String endKeyText) {
        view.setNumberText(endKeyText);
    }


    @ReactProp(name = "type")
    public void setNumKbdType(KeyboardView view, int keyBoardType) {
        view.setKeyBoardType(keyBoardType);
    }
}
