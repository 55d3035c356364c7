/*
 * Sends app-level notifications from native code to the React Native layer through static,
 * stateless methods. Most methods build a Gson JsonObject holding one decoded key/value pair. They
 * pass it to SendSendReactEventImpl.sendEventToRN with the React context from AdapterCore and a
 * decoded event name. The login and logout methods instead call the sendEventToRNWithType and
 * sendEventToRNWithParams helpers with literal type strings.
 */
package com.dalveren.bke.digitalbank.rn.event;

import com.google.gson.JsonObject;
import com.dalveren.bke.digitalbank.rn.util.DynamicConfigManager;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.ArrayList;

public class SendReactEvent {
    public static void sendEnvChangedToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(NativeCipher.applyKey("030E0613", "wwvvwwwuu"), NativeCipher.applyKey("101801341F1419101211", "uvwwwuwww"));
        // The React context is looked up on every call rather than cached. The payload is sent as
        // JSON text via toString.
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), NativeCipher.applyKey("131C11241214101C03123405063201101B01", "wuuvwwuuu"), jsonObject.toString());
    }

    public static void sendLanguageChangedToRN(String languageInfo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(NativeCipher.applyKey("020C0612", "vuvwwuuvv"), NativeCipher.applyKey("1A16181003141012351E1618101311", "vwvwvuwwv"));
        // languageInfo becomes a second property beside the decoded one. Gson stores a null
        // argument as a JSON null.
        jsonObject.addProperty(NativeCipher.applyKey("11140117", "uuuvvwuuu"), languageInfo);
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), NativeCipher.applyKey("121F11241014121F00133705063001121802", "vvuvuwwvv"), jsonObject.toString());
    }

    public static void sendBiometricInvalidToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(NativeCipher.applyKey("020F0612", "vvvwwvuuu"), NativeCipher.applyKey("151C1A1A1003071E163E1B0316191E11", "wuuwuwuwu"));
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), NativeCipher.applyKey("111F11241014131F00103705063001131802", "uvuvuwvvv"), jsonObject.toString());
    }

    public static void sendRnPageNotShow() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(NativeCipher.applyKey("020F0613", "vvvvwuuuu"), NativeCipher.applyKey("051B27141213391A03241D1802", "wuwuuvwuw"));
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), NativeCipher.applyKey("121F12241016131C03133706063003131B01", "vvvvuuvuu"), jsonObject.toString());
    }

    /** Tells the RN pages the user was logged out (a type-only app event, like the other type events). */
    public static void sendLogoutSuccessToRN() {
        SendSendReactEventImpl.sendEventToRNWithType("logoutSuccess");
    }

    /** Tells the RN pages a login finished (an app event with the upgrade and custom-log flags). */
    public static void sendLoginSuccessToRN(boolean isUpgrade, boolean useCustomLog) {
        // For example, isUpgrade=true and useCustomLog=false give the params
        // {"isUpgrade":true,"useCustomLog":false}.
        JsonObject params = new JsonObject();
        params.addProperty("isUpgrade", isUpgrade);
        params.addProperty("useCustomLog", useCustomLog);
        SendSendReactEventImpl.sendEventToRNWithParams("loginSuccess", params);
    }

    /** A login-related app event of the given type, with its result flag. */
    public static void sendLoginRelativeEvent(boolean result, String type) {
        // The caller's type is used unchanged as the event type, and the params carry only the
        // result flag, for example {"result":false}.
        JsonObject params = new JsonObject();
        params.addProperty("result", result);
        SendSendReactEventImpl.sendEventToRNWithParams(type, params);
    }

    /** Tells the RN pages whether a login page is showing (an app event with its shown flag). */
    public static void sendLoginPageStatusToRN(boolean shown) {
        JsonObject params = new JsonObject();
        // For example, shown=true sends {"show":true} under the type loginPageStatus.
        params.addProperty("show", shown);
        SendSendReactEventImpl.sendEventToRNWithParams("loginPageStatus", params);
    }

    public static void sendSessionTimeoutToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(NativeCipher.applyKey("010E0712", "uwwwwvwvv"), NativeCipher.applyKey("051005041C1918221E1B10190201", "vuvwuvvvw"));
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), NativeCipher.applyKey("111C13271214131F00103407053201131802", "uuwuwwvvv"), jsonObject.toString());
    }


    /**
     * Values are read from DynamicConfigManager at send time, not when they changed. An empty list
     * sends an empty nested object, and a null list throws a NullPointerException in the loop.
     */
    public static void sendDynamicConfigUpdate(ArrayList<String> changeKayList) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(NativeCipher.applyKey("020F0713", "vvwvvuwuu"), NativeCipher.applyKey("130E19171B1C14351919111E1123051317021213", "wwwvvuwvv"));
        JsonObject dataJson = new JsonObject();
        for (String key : changeKayList) {
            // A repeated key is written again into the same JsonObject, so the later addProperty
            // replaces the earlier entry.
            dataJson.addProperty(key, DynamicConfigManager.getInstance().getConfigureWithKey(key));
        }
        // The per-key values are nested as one object under a decoded key rather than placed at
        // the top level.
        jsonObject.add(NativeCipher.applyKey("0717051418", "wvwuuwwvw"), dataJson);
        // Unlike the other senders, this passes the JsonObject itself instead of its toString
        // text.
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), NativeCipher.applyKey("131C13251014121F01123407073001121803", "wuwwuwwvw"), jsonObject);
    }

    public static void sendEnterBackgroundToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(NativeCipher.applyKey("030F0613", "wvvvwuwuu"), NativeCipher.applyKey("160606331F12321B0312043416151D100718021812", "wvvwvvwuw"));
        // Same single-pair pattern as the other type events, with no extra data.
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), NativeCipher.applyKey("111C13241316131E00103407063303131902", "uuwvvuvwv"), jsonObject.toString());
    }

    public static void sendEnterForegroundToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(NativeCipher.applyKey("010C0510", "uuuuuuvwu"), NativeCipher.applyKey("140606201F1B1B30180113043119051212041A031813", "uvvwvwwuv"));
        // Counterpart of sendEnterBackgroundToRN, with its own decoded pair and event name.
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), NativeCipher.applyKey("131E13241215131E03123607063200131901", "wwwvwvvwu"), jsonObject.toString());
    }
}
