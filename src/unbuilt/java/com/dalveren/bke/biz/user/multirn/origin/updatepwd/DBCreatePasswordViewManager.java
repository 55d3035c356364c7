/*
 * A view manager for DBCreatePasswordView. Three React props, message, tips and title, are logged
 * and forwarded to the view. The view's onNext callback sends both password entries and the verify
 * value to JS as one event through RCTEventEmitter.
 */
package com.dalveren.bke.biz.user.multirn.origin.updatepwd;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBCreatePasswordView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.Map;

public class DBCreatePasswordViewManager extends SimpleViewManager<DBCreatePasswordView> {

  private final static String TAG = NativeCipher.applyKey("31373507131402132714060502190712201E10023B141814111305", "uuvuvuvvw");
  private final static String EVENT_ON_NEXT = NativeCipher.applyKey("1A1939120D01", "uwwwuuuuv");

  /**
   * Unlike the other names, this is an instance field, computed once for each manager object;
   * getName returns it.
   */
  public final String NAME = NativeCipher.applyKey("253334360513160113260012231E1300", "vwvuwvwuv");

  @NullnessQualifier
  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    // The event is registered under EVENT_ON_NEXT and mapped to the same name as its JS prop.
    MapBuilder.Builder builder = MapBuilder.builder();
    builder.put(EVENT_ON_NEXT,
        MapBuilder.of(NativeCipher.applyKey("0413101E04010414031F191939161813", "vvwwwuvuw"), EVENT_ON_NEXT));
    return builder.build();
  }

  @ReactProp(name = "message")
  public void setMessage(DBCreatePasswordView view, String message) {
    // React calls each prop setter when that prop changes; the setter logs the new value and then
    // passes it to the view.
    AdapterCore.getLogHandler().d("DBCreatePasswordViewManager", NativeCipher.applyKey("5BF10D5674BBB84AEE82A0DA94898F2F7C", "vwwuuwwww") + message);
    view.setMessage(message);
  }

  @ReactProp(name = "tips")
  public void setTips(DBCreatePasswordView view, String tips) {
    AdapterCore.getLogHandler().d("DBCreatePasswordViewManager", NativeCipher.applyKey("5B6D627B593F3B595F6B65D8C60A", "vwuwuvwvu") + tips);
    view.setTips(tips);
  }

  @ReactProp(name = "title")
  public void setTitle(DBCreatePasswordView view, String title) {
    AdapterCore.getLogHandler().d("DBCreatePasswordViewManager", NativeCipher.applyKey("585858041003211F021910585A5857", "uuuwuwuvv") + title);
    view.setTitle(title);
  }

  @NonNull
  @Override
  public DBCreatePasswordView createViewInstance(@NonNull ThemedReactContext reactContext) {
    DBCreatePasswordView view = new DBCreatePasswordView(reactContext);
    view.setCallback(new DBCreatePasswordView.Callback() {
      @Override
      public void onNext(String password1, String password2, String verifyPassword) {
        // Each onNext builds a new map with three computed keys and emits it to the view's React
        // tag through RCTEventEmitter.receiveEvent.
        WritableMap map = Arguments.createMap();
        map.putString(NativeCipher.applyKey("05170506021A0413", "uvvuuuvwv"), password1);
        map.putString(NativeCipher.applyKey("101D", "uvwuuuvvv"), password2);
        map.putString(NativeCipher.applyKey("071719131A18", "uvwwuuwvu"), verifyPassword);
        reactContext.getJSModule(RCTEventEmitter.class)
            .receiveEvent(view.getId(), NativeCipher.applyKey("181839120D03", "wvwwuwuuv"), map);
      }
    });
    return view;
  }

  /**
   * Return the view manager name. JS will refer to this name when using the associated ViewManager.
   * name必须唯一
   */
  @NonNull
  @Override
  public String getName() {
    return NAME;
  }
}
