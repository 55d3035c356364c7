/*
 * A React Native view manager that creates DBNikDobVerifyView instances and turns each view's
 * onNext callback into a direct event carrying the entered nik and dob strings.
 * getExportedCustomDirectEventTypeConstants registers the event key and the JS prop it maps to,
 * and createViewInstance dispatches through SendSendReactEventImpl.
 */
package com.dalveren.bke.biz.user.multirn.rename.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.user.rn.ui.verify.nikdob.DBNikDobVerifyView;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.Map;

@ReactModule(name = "SDBNikDobVerifyView")
public class DBNikDobVerifyViewManager extends SimpleViewManager<DBNikDobVerifyView> {
  public static final String REACT_CLASS = NativeCipher.applyKey("2633343B1E1D3218152312041C110F201E1202", "uwvuwvvww");
  private final static String TAG = NativeCipher.applyKey("3235391F1D3218152013051E100F201E12013B161917111305", "vwwvvvwwv");
  private final static String EVENT_ON_NEXT = NativeCipher.applyKey("181B39130E02", "wuwvvvuwu");
  private final static String TOP_EVENT_ON_NEXT = NativeCipher.applyKey("031805381938130D01", "wwuwwvvuu");

  @NonNull
  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @Nullable
  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    // Events dispatched under the registered key reach the JS prop named by EVENT_ON_NEXT; both
    // names come from NativeCipher.applyKey.
    MapBuilder.Builder builder = MapBuilder.builder();
    builder.put(TOP_EVENT_ON_NEXT,
      MapBuilder.of(NativeCipher.applyKey("0713121E05010516011C191B39171812", "uvuwvuwwu"), EVENT_ON_NEXT));
    return builder.build();
  }

  @NonNull
  @Override
  public DBNikDobVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
    // Each view gets its own callback, and each onNext builds a new map, so repeated submits send
    // separate events.
    DBNikDobVerifyView view = new DBNikDobVerifyView(reactContext);
    view.setCallback(new DBNikDobVerifyView.Callback() {
      @Override
      public void onNext(DBNikDobVerifyView view, String nik, String dob) {
        AdapterCore.getLogHandler().d("DBNikDobVerifyViewManager", "---onNext---");
        WritableMap map = Arguments.createMap();
        map.putString(NativeCipher.applyKey("191E1C", "wwwuvuwwv"), nik);
        map.putString(NativeCipher.applyKey("121914", "vvvwuvvuv"), dob);
        // view.getId() routes the event to the React tag of the view that fired it.
        SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), NativeCipher.applyKey("0219063A1938100F02", "vvvuwvuwv"), map);
      }
    });
    return view;
  }
}
