package com.dalveren.bke.biz.user.multirn.rename.extra;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.QRCodeCallback;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

/** The QR scan view of the rename registry: props and commands to DBQRCodeView, its callback as events to JS. */
@ReactModule(name = DBQRCodeViewManager.REACT_CLASS)
public class DBQRCodeViewManager extends SimpleViewManager<DBQRCodeView> {
    public static final String REACT_CLASS = "SDBQRCodeView";
    private static final String[] EVENTS = {"onBack", "onTransform", "onNext", "onClickDesc", "onClickMenu", "onClickShowMyQR"};
    private static final String[] COMMANDS = {"startSession", "stopSession", "startLoading", "stopLoading", "stopSinceCameraFail"};

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public DBQRCodeView createViewInstance(@NonNull final ThemedReactContext context) {
        DBQRCodeView view = new DBQRCodeView(context);
        view.setCallback(new QRCodeCallback() {
            void send(DBQRCodeView v, String event, WritableMap data) {
                SendSendReactEventImpl.dispatchEventToRn(context, v.getId(), "top" + event.substring(2), data);
            }

            @Override
            public void onBack(@NonNull DBQRCodeView v) {
                send(v, EVENTS[0], Arguments.createMap());
            }

            @Override
            public void onTransform(@NonNull DBQRCodeView v) {
                send(v, EVENTS[1], Arguments.createMap());
            }

            @Override
            public void onNext(@NonNull DBQRCodeView v, String result, boolean fromAlbum, int type) {
                WritableMap data = Arguments.createMap();
                data.putString("result", result);
                data.putBoolean("success", fromAlbum);
                data.putInt("type", type);
                send(v, EVENTS[2], data);
            }

            @Override
            public void onClickDesc(@NonNull DBQRCodeView v) {
                send(v, EVENTS[3], Arguments.createMap());
            }

            @Override
            public void onClickMenu(@NonNull DBQRCodeView v) {
                send(v, EVENTS[4], Arguments.createMap());
            }

            @Override
            public void onClickShowMyQR(@NonNull DBQRCodeView v) {
                send(v, EVENTS[5], Arguments.createMap());
            }
        });
        return view;
    }

    @ReactProp(name = "title")
    public void setTitle(DBQRCodeView view, String title) {
        view.setTitle(title);
    }

    @ReactProp(name = "clickableDesc")
    public void setClickableDesc(DBQRCodeView view, String desc) {
        view.setClickableDesc(desc);
    }

    @ReactProp(name = "showMyQRCode")
    public void setShowMyQRCode(DBQRCodeView view, boolean show) {
        view.showMyQRCode(show);
    }

    @ReactProp(name = "showQRBubble")
    public void setShowQRBubble(DBQRCodeView view, boolean show) {
        view.showQRBubble(show);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        Map<String, Integer> map = new java.util.HashMap<>();
        for (int i = 0; i < COMMANDS.length; i++) {
            map.put(COMMANDS[i], i);
        }
        return map;
    }

    @Override
    public void receiveCommand(@NonNull DBQRCodeView view, int commandId, ReadableArray args) {
        if (commandId >= 0 && commandId < COMMANDS.length) {
            receiveCommand(view, COMMANDS[commandId], args);
        }
    }

    @Override
    public void receiveCommand(@NonNull DBQRCodeView view, String command, ReadableArray args) {
        switch (command) {
            case "startSession": view.startSession(); break;
            case "stopSession": view.stopSession(); break;
            case "startLoading": view.startLoading(); break;
            case "stopLoading": view.stopLoading(); break;
            case "stopSinceCameraFail": view.stopSinceCameraFail(); break;
            default: break;
        }
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        for (String event : EVENTS) {
            builder.put("top" + event.substring(2), MapBuilder.of("registrationName", event));
        }
        return builder.build();
    }
}
