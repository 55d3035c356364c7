/*
 * Implements the live-chat provider callbacks. showLiveChatPage reads a URL from JSON and,
 * depending on a stored boolean flag, either pushes a normalized URL to the React SDK environment
 * or passes the raw URL to LiveChatManager. startFacialVerify registers a state listener under id
 * 1, then opens a page through the router. Literals pass through NativeCipher.applyKey before use.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.compactmodule.rn.livechat.ILiveChatProvider;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveChatRnProvider implements ILiveChatProvider {

  /**
   * Computed once during class initialisation and reused as the log tag.
   */
  public static final String TAG =
      NativeCipher
          .applyKey("3B1F0012161D17032719260418031C121207", "wvvwuuvwu");

  @Override
  public void showLiveChatPage(String json) {
    Logger4.log(TAG,
        NativeCipher
            .applyKey("5A5858061F1900391C0110361D160227141212585858", "wuuuwvwuu")
            + json);
    try {
      JSONObject object = new JSONObject(json);
      // getString throws JSONException when the key is missing, so such a payload goes to the
      // catch block and no page is opened.
      String url = object.getString(NativeCipher.applyKey("00051A", "uwvwwwuvu"));
      // The flag defaults to false, so when storage holds no value the raw URL goes to
      // LiveChatManager.
      boolean isLocalEnabled = AdapterCore.getStorageAdapterHandler().getBoolean(
          NativeCipher
              .applyKey("1318171519133A1E0013151E1601241824121D", "vvvwuvvwv"), false);
      if (isLocalEnabled) {
        ReactSDKEnvironment.get()
            .push(
                AppManager.getInstance().getVisibleTopActivity(), normalizeUrl(url));
      } else {
        LiveChatManager.getInstance().processUrl(
            AppManager.getInstance().getVisibleTopActivity(), url);
      }
    } catch (JSONException e) {
      AdapterCore.getLogHandler()
          .e("LivechatRnProvider", NativeCipher
              .applyKey("1D041818320F141205031E18184D", "wwwvwwwwu")
              + e);
    }
  }

  /**
   * The checks run in order: a URL starting with the first prefix comes back unchanged, one
   * starting with the second gets a short string prepended, and any other URL gets a longer fixed
   * string prepended.
   */
  public final String normalizeUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      AdapterCore.getLogHandler().w("LivechatRnProvider", "checkVaildUrl url is null");
    }
    AdapterCore.getLogHandler().i("LivechatRnProvider", NativeCipher
        .applyKey("020519571F064F", "wwuwvuuwu") + url);
    if (url.startsWith(NativeCipher
        .applyKey("58071B5937061E180712105804195A", "wuuvwuvww"))) {
      return url;
    } else if (url
        .startsWith(NativeCipher.applyKey("36041F180613135B071858", "vwwwvvvvu"))) {
      return NativeCipher.applyKey("5904185A", "vvvuuvwwu") + url;
    } else {
      AdapterCore.getLogHandler()
          .i("LivechatRnProvider", "None carried /rn/@shopee-rn/");
      return NativeCipher
          .applyKey("5A04195935061D1A0710135A041B5A", "uvwvuuuuw") + url;
    }
  }

  @Override
  public void startFacialVerify(String params, final PromiseResolver<Boolean> promise) {
    // The listener is registered before openPage runs, so it is already in place for any state
    // change after the page opens.
    CallbackManager2.getInstance().addListener(1, new CallbackManager2.StateListener() {
      @Override
      public void onStateChanged(boolean state) {
        AdapterCore.getLogHandler()
            .i("LivechatRnProvider", NativeCipher
                .applyKey("04031607023316161E161B2110041C110C57051204551F064D",
                    "wwwuvuwuw")
                + state);
        promise.resolve(state);
        CallbackManager2.getInstance().removeListener(1);
      }
    });

    Bundle bundle = new Bundle();
    // The opened page receives the int 1 under this key in its bundle.
    bundle.putInt(NativeCipher.applyKey("121803040E051A1E1B033F13", "wvwvwuuwu"), 1);
    AdapterCore.getRouter().openPage(AppProxy.getInstance().getContext(),
        NativeCipher.applyKey("5800041004591114161E141B05171112", "wuwuvvwuu"), bundle);
  }

}
