/*
 * OkHttp interceptor for hosts that SslContextHolder marks as needing two-way authentication. For
 * those hosts it blocks the calling thread until CerHelper reports the certificate ready or 30
 * seconds pass. The request then goes on whether the wait succeeded, timed out or caught an
 * exception.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TwoWayAuthInterceptor implements Interceptor {
    public static final long timeoutMs = 30000L;
    public static final String decodedValue = StringDecoder.applyKey("22021A21160C3600021E3C1B021207141006021A07", "vuuvwuwuv");
    public volatile boolean enabled = false;

    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        try {
            String host = request.url().host();
            if (SslContextHolder.getInstance().isTwoWayAuthHost(host)) {
                long st = System.currentTimeMillis();

                // Wait for the certificate to be ready, at most 30 seconds.
                while (!CerHelper.isInitialized() && System.currentTimeMillis() - st <= timeoutMs) {
                    try {
                        // The loop polls every 5 ms; an interrupt restores the thread's
                        // interrupted flag and ends the wait early.
                        Thread.sleep(5L);
                    } catch (InterruptedException ignored) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }

                if (!CerHelper.isInitialized()) {
                    // A timeout is only logged, and the request still proceeds without the
                    // certificate being ready.
                    AdapterCore.getLogHandler().e("TwoWayAuthInterceptor", "cer has not init success after wait for 30s");
                }
            }
        } catch (Exception e) {
            // Any exception from the host check or the wait is logged and swallowed, so the
            // request still goes through.
            AdapterCore.getLogHandler().e("TwoWayAuthInterceptor", "something error", e);
        }

        return chain.proceed(request);
    }


}
