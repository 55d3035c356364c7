/*
 * Turns an error code into a title through a chain of AuthErrorCodeHandler lookups, then decides
 * whether to send the error into ErrorFlowHelper's flow. handleErrorCode reads its inputs as typed
 * extras from the ErrorCallback2. It returns false when the code or title is on an ignore list,
 * when there is no usable activity, or when the flow is not started. A static SceneHandler, set
 * through setSceneHandler, is shared by every caller and enables the scene-specific lookup.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;

public class ErrorFlowHandler implements ErrorHandler {
   public static final String NAME = StringDecoder.applyKey("3723223F29353238213324", "vvvwvvwvu");
   public static final String KEY_DEFAULT_MSG = StringDecoder.applyKey("1714011F191B5B1702021F361318011304", "vwuvvuvvw");
   public static final String KEY_SCENE = StringDecoder.applyKey("0614131B10581703031D34131B011004", "uwvuuuvvw");
   public static final String KEY_ACTIVITY = StringDecoder.applyKey("1715021C031E010F5B1703021D36121B021304", "vvvuuwuvv");
   public static final String KEY_CALLBACK = StringDecoder.applyKey("15141B1B1517151C5A1D100E", "vuwwwvvww");
   public static final String KEY_IGNORE_CODES = StringDecoder.applyKey("1415141B131A185B141A1310", "uwuuwuvvw");
   public static final String KEY_IGNORE_MSGS = StringDecoder.applyKey("1714161B111A18581619121258010C0610", "vvwuuuvuu");
   public static final String TAG = ErrorFlowHandler.class.getSimpleName();
   /**
    * Process-wide and null until setSceneHandler runs. While it is null, resolveMessage skips the
    * scene lookup and getCustomizedMsg returns null.
    */
   public static ErrorFlowHandler.SceneHandler sceneHandler;

   /**
    * Tries four lookups in order and stops at the first that returns a non-empty result: the
    * business code (only when the scene handler matches the scene), the token-difference code, the
    * general code, and last the action for defaultMsg. A null result becomes "", so callers never
    * get null.
    */
   @NonNull
   public static String resolveMessage(String error, String scene, String defaultMsg) {
      Logger2.getInstance().d(TAG, StringDecoder.applyKey("58581600011F3005051A07341A1112585A570616121B104D", "uuwuuwuww") + scene);
      // Reads the static field once, so the null check and the call below use the same handler
      // even if setSceneHandler runs at the same time.
      SceneHandler handler = sceneHandler;
      String action = "";
      if (handler != null && handler.matchScene(scene)) {
         action = AuthErrorCodeHandler.getInstance().findBizCode(error);
      }

      if (TextUtils.isEmpty(action)) {
         action = AuthErrorCodeHandler.getInstance().findTokenDiffCode(error);
      }

      if (TextUtils.isEmpty(action)) {
         action = AuthErrorCodeHandler.getInstance().findCode(error);
      }

      // The defaultMsg fallback is skipped for one fixed error code. error is dereferenced here,
      // so it must not be null if this check is reached.
      if (TextUtils.isEmpty(action) && !error.equals(StringDecoder.applyKey("43464143474744", "wvwuvwvuv"))) {
         action = AuthErrorCodeHandler.getInstance().findAction(defaultMsg);
      }

      return action != null ? action : "";
   }

   @Nullable
   public static String getCustomizedMsg(String error) {
      SceneHandler handler = sceneHandler;
      return handler == null ? null : handler.customizedMsg(error);
   }

   @Override
   public boolean handleErrorDefault(String action, String errorMsg, ErrorCallback2 callback) {
      return ErrorHandlerDefaults.handleErrorDefault(this, action, errorMsg, callback);
   }

   @NonNull
   @Override
   public String getName() {
      return NAME;
   }

   /**
    * Returns true only when ErrorFlowHelper.onErrorFlow was called. Every other path returns
    * false. Extras of the wrong type count as missing: an empty string for the message and scene,
    * and null for the activity and callback.
    */
   @Override
   public boolean handleErrorCode(String errorCode, String action, @Nullable ErrorCallback2 callback) {
      if (callback == null) {
         return false;
      } else {
         Object msg = callback.getExtra(KEY_DEFAULT_MSG);
         Object scene = callback.getExtra(KEY_SCENE);
         Object activity = callback.getExtra(KEY_ACTIVITY);
         Object callBack = callback.getExtra(KEY_CALLBACK);
         Object ignoreCodes = callback.getExtra(KEY_IGNORE_CODES);
         int msgCount;
         // An exact match in the ignored-codes array stops handling before any lookup. Null
         // entries are skipped.
         if (ignoreCodes instanceof String[]) {
            String[] codes = (String[]) ignoreCodes;
            int codeCount = codes.length;

            for (int i = 0; i < codeCount; ++i) {
               String code = codes[i];
               if (code != null && code.equals(errorCode)) {
                  return false;
               }
            }
         }

         String defaultMsg = msg instanceof String ? (String) msg : "";
         String sceneName = scene instanceof String ? (String) scene : "";
         BaseActivity baseActivity2 = activity instanceof BaseActivity ? (BaseActivity) activity : null;
         // Without a BaseActivity there is nothing to show the flow on, so the error is left
         // unhandled.
         if (baseActivity2 == null) {
            return false;
         } else {
            ErrorFlowHelper.ErrorFlowCallBack callBack2 = callBack instanceof ErrorFlowHelper.ErrorFlowCallBack ? (ErrorFlowHelper.ErrorFlowCallBack) callBack : null;
            String title = resolveMessage(errorCode, sceneName, defaultMsg);
            Object ignoreMsgs = callback.getExtra(KEY_IGNORE_MSGS);
            // Ignored messages are compared with the resolved title, not with the raw code, so
            // this check has to follow resolveMessage.
            if (ignoreMsgs instanceof String[]) {
               String[] msgs = (String[]) ignoreMsgs;
               msgCount = msgs.length;

               for (int j = 0; j < msgCount; ++j) {
                  String ignoreMsg = msgs[j];
                  if (ignoreMsg != null && ignoreMsg.equals(title)) {
                     return false;
                  }
               }
            }

            // The bundle is built only when ErrorFlowHelper.consume accepts the title. Even then,
            // the flow starts only if the activity is still alive.
            if (ErrorFlowHelper.consume(title)) {
               Bundle bundle = new Bundle();
               bundle.putString(StringDecoder.applyKey("1004071805291B0610", "uvuwwvvuw"), action);
               bundle.putString(StringDecoder.applyKey("1207041A0429151A1112", "wuvuvvvuu"), errorCode);
               bundle.putString(StringDecoder.applyKey("120404190528131A19002918171A12", "wvvvwwuvv"), title);
               if (ActivityUtil.isAlive(baseActivity2)) {
                  ErrorFlowHelper.onErrorFlow(baseActivity2, bundle, callBack2);
                  return true;
               }
            }

            return false;
         }
      }
   }

   /**
    * Replaces the handler for every later call in the process. Passing null turns off scene
    * matching.
    */
   public static void setSceneHandler(ErrorFlowHandler.SceneHandler sceneHandler) {
      ErrorFlowHandler.sceneHandler = sceneHandler;
   }

   public interface SceneHandler {
      boolean matchScene(String scene);

      String customizedMsg(String error);
   }
}
