/*
 * Checks every HTTP response passing through an OkHttp chain and reports failures without changing
 * the response the caller receives. Successful responses come straight back. A 400 has its body
 * peeked and parsed as JSON: a recognised error value is logged as an event and sent to Sentry,
 * and otherwise, unless the request's flag header is "true", the URL is marked failed and its host
 * is reported. Any other failing status goes to NetErrorUpgradeManager.onRequestFailed. The static
 * reportedHosts map is shared by all instances, so a host is reported only while it is absent from
 * that map.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.digitalbank.container.base.cer.CerInterfaceImpl;
import com.dalveren.bke.digitalbank.upgrade.NetErrorUpgradeManager;
import com.dalveren.bke.lib.react.util.SentryReportManager;

import io.sentry.IScope;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class HttpErrorCodeInterceptor implements Interceptor {
    /**
     * Both tags are decoded once, when the class loads; the first is the log tag and the second is
     * the event and error name used in reportErrorBody.
     */
    public static final String TAG = StringDecoder.decode("3D0102053205041904361A12103E19021304161006011805", "uuvuwwvvv");
    public static final String ERROR_TAG = StringDecoder.decode("4245465A33040419075B301814040F0602", "vuvwvvvvu");

    /**
     * Each key/value pair that NetErrorUpgradeManager extracts from the bundle becomes a Sentry
     * extra, so the Sentry event carries the same fields as the logged event.
     */
    public static void copyBundleToScope(Bundle bundle, IScope scope) {
        Map<String, String> map = NetErrorUpgradeManager.getInstance().bundleToMap(bundle);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            scope.setExtra(entry.getKey(), entry.getValue());
        }
    }

    // Hosts already reported, shared by all instances.
    public static final ConcurrentHashMap<String, Boolean> reportedHosts = new ConcurrentHashMap<>();

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        String urlStr = request.url().toString();

        Response response;
        try {
            response = chain.proceed(request);
        } catch (InterruptedIOException e) {
            // Only interrupted I/O, such as a socket timeout, is logged here, and it is rethrown
            // so the caller still sees the failure; other IOExceptions propagate without being
            // logged.
            Logger4.logError(TAG, StringDecoder.decode("0412050719190412551E1605573F1903120704020603131359", "vwvwvwwwu"), e);
            throw e;
        }

        // A null or 2xx response is returned untouched, so none of the reporting below runs for
        // it.
        if (response == null || response.isSuccessful()) {
            return response;
        }

        if (response.code() == 400) {
            Logger4.log(TAG, StringDecoder.decode("1E171B131B1055120404190757141A11124C424645", "vvuwwuuwv"));
            try {
                String headerValue = request.header(StringDecoder.decode("051E190613125A1717181D1F18115A051002040F041307", "vvvvvwwuv"));
                // Boolean.parseBoolean is true only for "true" in any letter case; a missing
                // header gives null and therefore false.
                boolean headerFlag = Boolean.parseBoolean(headerValue);

                Logger4.log(TAG,
                    StringDecoder.decode("1F1418121A10561204051A0456151A12124C4345465603071A4D", "wuvvvuvwv") + urlStr + StringDecoder.decode("561C0557051003050C56071306021004034A56", "vuvwwuwwu") + headerFlag);
                // peekBody copies the body without consuming it, so the caller can still read the
                // response; a limit of Integer.MAX_VALUE bytes takes in the whole body.
                String bodyString = response.peekBody(2147483647L).string();
                boolean parseResult = reportErrorBody(bodyString, urlStr);
                Logger4.log(TAG,
                    StringDecoder.decode("1F1419121910561305051A0556161A12134D4345475600071A4C", "wuwvuuvvw") + urlStr + StringDecoder.decode("561C04570712191703131157031A57101814040C07031C181B565156111214070E05021E191B4857", "vuwwuwuvw") + parseResult);

                // The URL is marked failed and its host reported only when the flag is false and
                // the body held no recognised value; a recognised value has already been reported
                // inside reportErrorBody.
                if (!headerFlag && !parseResult) {
                    NetErrorUpgradeManager.getInstance().setUrlStatus(urlStr, false);
                    reportHostOnce(urlStr);
                }
            } catch (Exception e) {
                // A failure in this block is only logged, and the 400 response is still returned
                // to the caller.
                Logger4.log(TAG, StringDecoder.decode("1F171B131A12551C021311103204051A043418031B0356120704180556", "wvuwvwuvw") + e);
            }
        } else if (response.code() != 400) {
            if (request.url() != null) {
                // Every other non-2xx status is passed to onRequestFailed with the full URL
                // string.
                NetErrorUpgradeManager.getInstance().onRequestFailed(request.url().toString());
            }
        }

        return response;
    }

    /**
     * Returns true only when the body is non-empty, parses as a JSON object and its first
     * extracted field is accepted by NetDiagnosisHelper.isMatchedErrorCode. optString turns a
     * missing field into an empty string, and a parse error is logged as a warning and gives
     * false.
     */
    public final boolean reportErrorBody(String bodyString, String urlStr) {
        try {
            if (!TextUtils.isEmpty(bodyString)) {
                JSONObject jsonObject = new JSONObject(bodyString);
                String matchValue = jsonObject.optString(StringDecoder.decode("14181113", "wwuvwwvvu"));
                String extraValue = jsonObject.optString(StringDecoder.decode("1A0512", "wvuuuwvvw"));

                if (NetDiagnosisHelper.isMatchedErrorCode(matchValue)) {
                    Bundle bundleData = new Bundle();
                    bundleData.putString(StringDecoder.decode("03051A", "vwvwuvuvu"), urlStr);
                    bundleData.putString(StringDecoder.decode("15191312", "vvwwwuuww"), matchValue);
                    bundleData.putString(StringDecoder.decode("18120604161212", "uwuwwuwuw"), extraValue);

                    // The same bundle goes to the event handler and to Sentry, where
                    // copyBundleToScope attaches its entries to the captured event as extras.
                    AdapterCore.getEventReportHandler().logEvent(ERROR_TAG, bundleData);
                    SentryReportManager.getInstance().captureBizErrorEvent(new Throwable(ERROR_TAG), ERROR_TAG, "", scope -> copyBundleToScope(bundleData, scope));
                    return true;
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogger().w("HttpErrorCodeInterceptor", StringDecoder.decode("1F0525131A14031011331814040F05031C1A18561204041A05551C0556", "vvwvvuwuu") + e.getMessage());
        }
        return false;
    }

    /**
     * Reports a URL's host only the first time it is seen. putIfAbsent returns null only to the
     * call that inserts the key, so concurrent callers with the same host cannot both report it. A
     * malformed URL is caught below and logged at debug level, and an empty host reports nothing.
     */
    public final void reportHostOnce(String urlStr) {
        try {
            URL urlObj = new URL(urlStr);
            String host = urlObj.getHost();

            if (!TextUtils.isEmpty(host) && reportedHosts.putIfAbsent(host, Boolean.TRUE) == null) {
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode("030419", "vvuwuvuwv"), urlStr);
                // The event also carries the value returned by
                // CerInterfaceImpl.getCurCertVersion().
                bundle.putLong(StringDecoder.decode("36100502211307041F1A1B", "uuwvwvuwv"), CerInterfaceImpl.getCurCertVersion());
                NetErrorUpgradeManager.getInstance().reportEvent(StringDecoder.decode("3B1A03230503060334191C121903", "uuwwwvuww"), bundle);
            }
        } catch (Exception e) {
            AdapterCore.getLogger().d("HttpErrorCodeInterceptor", urlStr + StringDecoder.decode("571013013D180602551205041A0757", "wwvuuwuvu") + e);
        }
    }
}
