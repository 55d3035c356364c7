/*
 * Subscribes an AppsFlyer deep-link listener and turns each found link into one string: the link's
 * deep-link value, a separator, the click-event parameters as key/value pairs, and a fixed suffix.
 * When AppManager finds no MainActivity, the result is wrapped in a Bundle and parked in the
 * static deepLinkBundle to be read later through getDeepLinkBundle; otherwise it is sent straight
 * to a JavaScript function through JsModule. A failure at any stage is logged and ends the
 * callback without throwing.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.dalveren.bke.lib.react.JsModule;

import id.co.zennevik.digitalbank.main.MainActivity;

import java.util.Iterator;

import org.json.JSONObject;

public  class AppsFlyerDeepLinkHandler {

    public static final String DECODED_TEXT_FIRST = NativeCipher.applyKey("3705070630190C1305340019111A1031170317", "vuwuvuuvw");
    public static final String DECODED_TEXT_SECOND = NativeCipher.applyKey("1D120F28121901182912121307191F1B1C", "vwvwuvuwv");
    public static final String DECODED_TEXT_THIRD = NativeCipher.applyKey("131313061A1F181D29071704171B13021304", "wvvvvvvvv");

    /**
     * Static slot for the pending deep-link Bundle, written by setDeepLinkBundle (which the
     * listener calls) and read by getDeepLinkBundle.
     */
    public static Bundle deepLinkBundle;
    public static void subscribeDeepLink(final Context context, AppsFlyerLib appsflyer) {

        // With a null argument this call registers no listener at all.
        if (context == null || appsflyer == null) {
            LoggerProvider.getInstance().d("AppsFlyerBundleData", "handleDeepLinkValue failed");
            return;
        }
        appsflyer.subscribeForDeepLink(new DeepLinkListener() {
            @Override
            public void onDeepLinking(@NonNull DeepLinkResult deepLinkResult) {
                Logger4.log(NativeCipher.applyKey("3606060430190E1204350318131A1033160216", "wvvwvuwwv"), NativeCipher.applyKey("121210073B1C191C251304001B03551E0457", "vwuwwuwww") + deepLinkResult);
                String deepLinkString = "";
                DeepLinkResult.Status status = deepLinkResult.getStatus();

                // FOUND and NOT_FOUND both fall through to read the deep link; any other status
                // logs getError and ends the callback.
                if (status == DeepLinkResult.Status.FOUND) {
                    LoggerProvider.getInstance().d("AppsFlyerBundleData", "Deep link found");
                } else {
                    if (status == DeepLinkResult.Status.NOT_FOUND) {
                        LoggerProvider.getInstance().d("AppsFlyerBundleData", "Deep link not found");
                    } else {
                        Enum<?> deepLinkError = deepLinkResult.getError();
                        LoggerProvider.getInstance().d("AppsFlyerBundleData",                             NativeCipher.applyKey("211F1305105700170455161857100505190555101303011E19115731121307553B1E181C55131703144D57", "uwvwuwwvw")
 + deepLinkError.toString());
                        return;
                    }
                }
                DeepLink deepLinkObj = deepLinkResult.getDeepLink();
                // If getDeepLink gave null, toString throws here and the catch logs and returns,
                // so this try also serves as the null check.
                try {
                    LoggerProvider.getInstance().d("AppsFlyerBundleData", NativeCipher.applyKey("231F1057321013073B1E191E5712140216571E04554D56", "wwuwvuvww") + deepLinkObj.toString());
                } catch (Exception e) {
                    LoggerProvider.getInstance().d("AppsFlyerBundleData", "DeepLink data came back null");
                    return;
                }
                try {
                    deepLinkString = deepLinkObj.getDeepLinkValue();
                    LoggerProvider.getInstance().d("AppsFlyerBundleData", NativeCipher.applyKey("221F125631101207553A1E191D55221E1B1956051803011057031A4C57", "vwwvuuwwu")
   +deepLinkString);
                    // A null deep-link value skips building and delivery with no further log.
                    if (deepLinkString != null) {
                        StringBuilder bracketResult = new StringBuilder(deepLinkString);
                        String dlVal = NativeCipher.applyKey("11101007291A1F1B1C2A03141B0313","uuuwvvvuw");
                        // Picks one of two separator strings by whether the value already contains
                        // a certain token, then appends it before the parameters.
                        String stringA = deepLinkString.contains(NativeCipher.applyKey("48","wvuuuvvwu")) ? NativeCipher.applyKey("51","wuvuuuvwv") : NativeCipher.applyKey("49","vuvuwwvuw");
                        bracketResult.append(stringA);
                        // From here on any exception, such as a null click event or a failing
                        // getString, goes to the catch below and is only logged.
                        JSONObject jsonObj = deepLinkObj.getClickEvent();
                        Iterator<String> iterator = jsonObj.keys();
                        boolean hasNext = false;

                        // Each key other than dlVal is written as key, pair separator, value, with
                        // a list separator only if the iterator has more keys; for keys a=1 and
                        // b=2 with separators S, K, L this gives value S a K 1 L b K 2, then the
                        // fixed suffix.
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if( !key.equals(dlVal)){
                                bracketResult.append(key);
                                bracketResult.append(NativeCipher.applyKey("48" , "uwwvwuwuv"));
                                bracketResult.append(jsonObj.getString(key));
                                hasNext = iterator.hasNext();
                                if(hasNext){
                                    bracketResult.append(NativeCipher.applyKey("50" , "vvvwuvwww"));
                                }
                            }
                        }
                        bracketResult.append(NativeCipher.applyKey("500519020515104B14060605311B0F1004","vvvwwvuvu"));
                        LoggerProvider.getInstance().d("AppsFlyerBundleData", NativeCipher.applyKey("13121007391E181D251605141A1003130406571E0657","wwuwuwvvu") + bracketResult);
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean(NativeCipher.applyKey("1D120F29121A011A2912121306191C1B1E","vwvvuuuuv"), true);
                        bundle2.putString(NativeCipher.applyKey("111013071A1E191D29051404161B12031304","uuvwvwwvv"), bracketResult.toString());
                        // With no MainActivity found, a default MMKV boolean is set to false and
                        // the Bundle is stored for later pickup; otherwise the string goes to JS
                        // at once under a different key and deepLinkBundle stays unchanged.
                        if (AppManager.getInstance().findActivity(MainActivity.class) == null) {

                            StorageManager2.getInstance().getDefaultMmkv().putBoolean(NativeCipher.applyKey("1E042A111F0505022918071019","wwuwvwvvv"), false);
                            setDeepLinkBundle(bundle2);
                        }else {
                            Bundle deeplinkData = new Bundle();
                            deeplinkData.putString(NativeCipher.applyKey("19120E0227141013","wwvvwuwvv"), bracketResult.toString());
                            JsModule.callFunction(NativeCipher.applyKey("381E13111A123A1813001B12","uwwuvwwww"), NativeCipher.applyKey("1D021B07","wwvwuwvuu"), deeplinkData);
                        }
                    }
                }
                catch (Exception e) {
                    LoggerProvider.getInstance().d("AppsFlyerBundleData", "Custom param deepLinkValue was not found in DeepLink data");
                }
            }
        });
    }

    public static void setDeepLinkBundle(Bundle bundle){
        // A null Bundle is accepted without logging and clears the stored link.
        if(bundle != null){
            LoggerProvider.getInstance().d("AppsFlyerBundleData", NativeCipher.applyKey("0410033406050633190E1005311701144F","wuwuvuuuu") + bundle.toString());
        }
        deepLinkBundle = bundle;
    }

    /**
     * Reading does not clear the slot, so the same Bundle comes back until setDeepLinkBundle
     * replaces it.
     */
    public static Bundle getDeepLinkBundle(){
        return deepLinkBundle; }
}
