/*
 * OkHttp interceptor that replays each outgoing request against every host from
 * NetEnvUtils.getDomainListGlobal, in list order, and returns the first successful response. An
 * attempt that throws or answers unsuccessfully is logged, and the next host is tried. If the last
 * host also fails, an EnvPullException is thrown. The host list is fetched once in the constructor
 * and shared by every request that passes through this instance.
 */
package com.dalveren.bke.digitalbank.net;

import android.util.Log;

import com.dalveren.bke.digitalbank.container.base.NetEnvUtils;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class EnvDownloadInterceptor implements Interceptor {

    public static final String LOG_TAG = NativeCipher.applyKey("3218003218021B1B1816123F18031007141207021904", "wvvvwuuww");


    public static final String FALLBACK_TAG = NativeCipher.applyKey("16071C5A1204590610161514191D58141A5B1E13", "wwuwvvwuu");

    public ArrayList<String> domainList = new ArrayList<>();

    public EnvDownloadInterceptor() {
        domainList=NetEnvUtils.getDomainListGlobal();
    }


    // Tries each configured domain in turn until one answers successfully
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request cRequest = chain.request();
        Response rsp = null;
        // With an empty list the loop never runs, rsp stays null, and the original request is sent
        // unchanged at the final return.
        for (int i = 0; i <= domainList.size() - 1; i++) {
            HttpUrl newUrl = cRequest.url().newBuilder()
                    .host(domainList.get(i))
                    .build();
            Logger4.info(LOG_TAG, NativeCipher.applyKey("90FCFC9FF3F892C8DB90E0C393E9EA90E5F893FFF290FBD79AC9EF", "vwuvvuuuu") + newUrl.toString() + "  " + domainList.get(i));
            Request newRequest = cRequest.newBuilder().url(newUrl).build();
            try {
                rsp = chain.proceed(newRequest);
            } catch (Exception ex) {
                Logger4.error(LOG_TAG, NativeCipher.applyKey("031F120412561407105704181B125605071A151B121B571F1B551B12030019051D", "wwwvwvuuu"), ex);
                // Only a failure on the last host escapes, with the stack trace text appended to
                // the message. Earlier failures move on to the next host.
                if (i == domainList.size() - 1) {
                    throw new EnvPullException(ex.getMessage() + Log.getStackTraceString(ex));
                }
                if (rsp != null) {
                    rsp.close();
                }
                continue;
            }

            if (rsp.isSuccessful()) {
                return rsp;
            }
            // A non-2xx answer from the last host ends the chain with an exception instead of
            // returning that response.
            if (i == domainList.size() - 1) {
                Logger4.info(LOG_TAG, NativeCipher.applyKey("041306071A1805104C56", "vvuwuvvuv") + rsp.toString());
                throw new EnvPullException(NativeCipher.applyKey("02040C57161A1B5713191B141E195A1502035606001B1B561219011F041A191A1319035715191B111E11571918025606021415120404", "vvuwwvwww"));
            }
            // Closes the unsuccessful response before the next attempt, so its body and connection
            // are released.
            rsp.close();

        }
        return rsp == null ? chain.proceed(cRequest) : rsp;
    }

    /**
     * Extends IOException so it fits the throws clause of Interceptor.intercept and reaches OkHttp
     * callers as an ordinary I/O failure.
     */
    public static class EnvPullException extends IOException {
        public EnvPullException(String msg) {
            super(msg);
        }
    }


}
