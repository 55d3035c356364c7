/*
 * Exposes a native password-creation view to React Native. createViewInstance builds each view and
 * installs a callback on it, and the title, message and tips props are logged and then passed
 * straight to the view. getExportedCustomDirectEventTypeConstants registers a single direct event.
 * When the view reports completion through onNext, the three strings it supplies are copied into a
 * map and sent to JS, addressed by the view's id.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.NullableMarker;

import java.util.Map;

public class DBCreatePasswordViewManager extends SimpleViewManager<DBCreatePasswordView> {

    private static final String TAG = StringDecryptor.decrypt("33373407121403132516060402180713201C12023A141914101307", "wuwuwuwvu");

    // 当前布局的名字
    public final String NAME = StringDecryptor.decrypt("263237340510160110250111211E1000", "uvuwwuwuu");

    // event
    private static final String EVENT_ON_NEXT = StringDecryptor.decrypt("1A1B38130E02", "uuvvvvvwu");

    /**
     * 必须重写的方法:返回的是当前自定义View的名称
     */
    @NonNull
    @Override
    public String getName() {
        // The returned name is fixed for the life of the manager, so changing it means changing
        // every JS reference to the component.
        return NAME;
    }

    /**
     * 设置 title 属性
     */
    @ReactProp(name = "title")
    public void setTitle(DBCreatePasswordView view, String title) {
        Logger2.logger().d("DBCreatePasswordViewManager", StringDecryptor.decrypt("5BB369A57E53EAC249992E87791252", "vwwuvuvvv") + title);
        view.setTitle(title);
    }

    /**
     * 设置 message 属性
     */
    @ReactProp(name = "message")
    public void setMessage(DBCreatePasswordView view, String message) {
        Logger2.logger().d("DBCreatePasswordViewManager", StringDecryptor.decrypt("58708E2CA2BEA4C6A90FF902FC0512F49F", "uuwvvuwuw") + message);
        view.setMessage(message);
    }

    /**
     * 设置 tips 属性
     */
    @ReactProp(name = "tips")
    public void setTips(DBCreatePasswordView view, String tips) {
        Logger2.logger().d("DBCreatePasswordViewManager", StringDecryptor.decrypt("5B6DF3F414226124C37F7224156A", "vwvvuuwvu") + tips);
        view.setTips(tips);
    }

    /**
     * 注册所有的事件名称
     */
    @NullableMarker
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        // The outer key is the event name that native dispatches, and the inner map gives the JS
        // prop name that receives it; an event is only delivered if the name passed to
        // receiveEvent matches an outer key here.
        builder.put(EVENT_ON_NEXT,
                MapBuilder.of(StringDecryptor.decrypt("0410111E06030517031F1A1839141A12", "vuvwuwwvw"), EVENT_ON_NEXT));
        return builder.build();
    }

    /**
     * 创建需要的view，相当于java语言中的new
     */
    @NonNull
    @Override
    public DBCreatePasswordView createViewInstance(@NonNull final ThemedReactContext reactContext) {
        final DBCreatePasswordView dbCreatePasswordView = new DBCreatePasswordView(reactContext);
        // One callback is created per view instance and captures this view and the context it was
        // created in, so events from different views never share state.
        dbCreatePasswordView.setCallback(new DBCreatePasswordView.Callback() {

            @Override
            public void onNext(String secretData, String ek, String random) {

                // 传递给RN层
                WritableMap params = Arguments.createMap();
                // The values arrive from the view already prepared and are passed on unchanged; no
                // encryption or masking happens in this manager.
                params.putString(StringDecryptor.decrypt("0716050600190413", "wwvuwvvww"), secretData);
                params.putString(StringDecryptor.decrypt("101C", "uwwvvvvwv"), ek);
                params.putString(StringDecryptor.decrypt("071618111918", "uwvuvuuuu"), random);
                // getId returns the React tag assigned to this view, which routes the event to the
                // JS component that rendered it.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbCreatePasswordView.getId(),
                        StringDecryptor.decrypt("19193B130F02", "vwuvwvvwv"), params);
            }
        });

        return dbCreatePasswordView;
    }
}
