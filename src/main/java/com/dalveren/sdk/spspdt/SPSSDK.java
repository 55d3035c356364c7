/*
 * A deprecated facade over SHPSSDK whose instance methods forward to the SHPSSDK singleton,
 * converting that package's SPSType values into this package's SPSType by enum name. The facade
 * itself holds no state beyond its lazily created singleton. Builder gathers settings in its own
 * fields and, only when build() runs, copies them into a fresh SHPSSDK.Builder and builds that. A
 * supplied SPSCallback is wrapped in an adapter that forwards each SHPSSDK event, renaming
 * risk-token events to device-fingerprint ones.
 */
package com.dalveren.sdk.spspdt;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.SHPSSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.net.ssl.KeyManager;

@Deprecated
public class SPSSDK {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so a thread that skips the
     * lock still sees a fully constructed object.
     */
    private static volatile SPSSDK instance = null;

    private SPSSDK() {
    }

    @Deprecated
    public static SPSSDK getInstance() {
        // The outer check avoids taking the lock once the instance exists; the inner check stops
        // two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (SPSSDK.class) {
                if (null == instance) {
                    instance = new SPSSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Maps each entry by its enum name, so every constant name in the source list must also exist
     * here or valueOf throws IllegalArgumentException. A null list yields an empty list rather
     * than null.
     */
    private List<SPSType> toSpsTypeList(List<com.dalveren.shpssdk.SPSType> typeList) {
        List<SPSType> result = new ArrayList<>();
        if (typeList != null) {
            for (com.dalveren.shpssdk.SPSType type : typeList) {
                result.add(SPSType.valueOf(type.name()));
            }
        }
        return result;
    }

    /**
     * The raw List is passed straight to toSpsTypeList as an unchecked conversion. With a null
     * callback the result is dropped and no conversion happens.
     */
    private void notifyCallback(SPSResultCallback callback, List typeList) {
        if (callback != null) {
            callback.result(toSpsTypeList(typeList));
        }
    }

    @Deprecated
    public String getDeviceFingerPrint(Context context) {
        // The device fingerprint of this API is the risk token of SHPSSDK.
        return SHPSSDK.getInstance().getRiskToken(context);
    }

    @Deprecated
    public List<SPSType> getRisk() {
        // Runs the synchronous risk check with a null context, exactly as getRiskSync below does.
        return toSpsTypeList(SHPSSDK.getInstance().getRiskSync(null));
    }

    @Deprecated
    public void getRiskAsync(Context context, SPSResultCallback callback) {
        // The lambda runs whenever SHPSSDK delivers its result; the list is converted only if a
        // callback was given.
        SHPSSDK.getInstance().getRiskAsync(context, result ->
                notifyCallback(callback, result));
    }

    @Deprecated
    public List<SPSType> getRiskSync(Context context) {
        // The context argument is not passed on; null goes to SHPSSDK instead.
        return toSpsTypeList(SHPSSDK.getInstance().getRiskSync(null));
    }

    @Deprecated
    public String getSHPSECData(Context context, String data) {
        // The two-argument form always uses usePrevAppKey = false.
        return getSHPSECData(context, data, false);
    }

    @Deprecated
    public String getSHPSECData(Context context, String data, boolean usePrevAppKey) {
        return SHPSSDK.getInstance().getSHPSECData(context, data, usePrevAppKey);
    }

    public String getShortToken() {
        return SHPSSDK.getInstance().getShortToken();
    }

    @Deprecated
    public String getSoftToken(String gaid) {
        return SHPSSDK.getInstance().getSoftToken(gaid);
    }

    @Deprecated
    public String getStatus() {
        return SHPSSDK.getInstance().getStatus();
    }

    @Deprecated
    public boolean isInSpspdtProcess(Context context) {
        return SHPSSDK.getInstance().isInSpspdtProcess(context);
    }

    @Deprecated
    public boolean isInitialised() {
        return SHPSSDK.getInstance().isInitialised();
    }

    @Deprecated
    public boolean plantSeed(String seed, String appKey, String host) {
        return SHPSSDK.getInstance().plantSeed(seed, appKey, host);
    }

    @Deprecated
    public String softTokenInit(String gaid) {
        return SHPSSDK.getInstance().softTokenInit(gaid);
    }

    @Deprecated
    public static class Builder {

        /**
         * Host-to-certificate pairs. Only pairs with both parts non-empty are stored, and a
         * repeated host replaces the earlier certificate.
         */
        private final HashMap<String, String> crtMap = new HashMap<>();

        /**
         * Filled by both httpHeader and httpHeaders; the whole map is passed to SHPSSDK in
         * build().
         */
        private final HashMap<String, String> httpHeaderMap = new HashMap<>();

        private boolean firstExecute;
        private boolean poll;
        private long pollPeriodMillis;
        private boolean toggle;
        private String api;

        private int appId;

        private KeyManager[] keyManagers = null;

        private Context context;

        private Executor threadPool;

        private SPSCallback callback;

        private boolean enableProcess;

        /**
         * With a null context the constructor returns early and context stays null, which build()
         * then hands to SHPSSDK.Builder. The application context is preferred so the builder does
         * not keep an Activity alive.
         */
        public Builder(Context context) {
            if (context == null) {
                return;
            }
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder api(String api) {
            this.api = api;
            return this;
        }

        public Builder appId(int appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Every setting is passed on even if never set, so unset flags go as false,
         * pollPeriodMillis and appId as 0, and api, keyManagers and threadPool as null. Nothing
         * here is cleared, so calling build() again rebuilds with the same settings.
         */
        public void build() {
            SHPSSDK.Builder builder = new SHPSSDK.Builder(context);
            if (callback != null) {
                // The adapter is installed only if a callback was set before build().
                builder.callback(new com.dalveren.shpssdk.SPSCallback() {
                    @Override
                    public void isReady(boolean successful) {
                        // Reads the Builder's callback at event time, not at build time, so a
                        // later callback() call redirects events, and a later callback(null)
                        // silences them.
                        if (getCallback(Builder.this) != null) {
                            getCallback(Builder.this).isReady(successful);
                        }
                    }

                    @Override
                    public void onGetRiskTokenFail(int resultCode, String failReason) {
                        if (getCallback(Builder.this) != null) {
                            getCallback(Builder.this).onGetDeviceFingerprintFail(resultCode, failReason);
                        }
                    }

                    @Override
                    public void onGetRiskTokenSuccess(String deviceFingerprint) {
                        if (getCallback(Builder.this) != null) {
                            getCallback(Builder.this).onGetDeviceFingerprintSuccess(deviceFingerprint);
                        }
                    }

                    @Override
                    public void onVerifyCertificationFail(String failReason) {
                        if (getCallback(Builder.this) != null) {
                            getCallback(Builder.this).onVerifyCertificationFail(failReason);
                        }
                    }

                    @Override
                    public void pollResult(com.dalveren.shpssdk.SPSType spsType) {
                        if (getCallback(Builder.this) != null) {
                            // A null type stays null; otherwise it is mapped by name, as in
                            // toSpsTypeList.
                            getCallback(Builder.this).pollResult(spsType == null ? null :
                                    SPSType.valueOf(spsType.name()));
                        }
                    }

                    @Override
                    public void spsLog(int i, String s) {
                        if (getCallback(Builder.this) != null) {
                            getCallback(Builder.this).spsLog(i, s);
                        }
                    }
                });
            }
            builder.pollFirstExecute(firstExecute);
            builder.poll(poll);
            builder.pollPeriodMillis(pollPeriodMillis);
            builder.toggle(toggle);
            builder.api(api);
            // Certificates are handed over one entry at a time, whereas headers go over as one map
            // below.
            if (!crtMap.isEmpty()) {
                Iterator<Map.Entry<String, String>> entries = crtMap.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, String> entry = entries.next();
                    builder.crt(entry.getKey(), entry.getValue());
                }
            }

            builder.httpHeaders(httpHeaderMap);
            builder.km(keyManagers);
            builder.appId(appId);
            builder.setThreadPool(threadPool);
            builder.enableProcess(enableProcess);
            builder.build();
        }

        public Builder callback(SPSCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * A null or empty host or certificate is ignored without error.
         */
        public Builder crt(String host, String crt) {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(crt)) {
                return this;
            }
            crtMap.put(host, crt);
            return this;
        }

        /**
         * Enables the SDK's internal processing.
         */
        public Builder enableProcess(boolean enable) {
            this.enableProcess = enable;
            return this;
        }

        public Builder httpHeader(String name, String value) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                return this;
            }
            httpHeaderMap.put(name, value);
            return this;
        }

        /**
         * Entries are merged with putAll, so a name already set by httpHeader is overwritten by
         * the map's value. Unlike httpHeader, the entries' names and values are not checked for
         * emptiness.
         */
        public Builder httpHeaders(Map<String, String> headers) {
            if (headers == null || headers.isEmpty()) {
                return this;
            }
            httpHeaderMap.putAll(headers);
            return this;
        }

        /**
         * The varargs array is stored as given, so a call with no arguments gives an empty array,
         * and later changes the caller makes to that array show up at build().
         */
        public Builder km(KeyManager... keyManagers) {
            this.keyManagers = keyManagers;
            return this;
        }

        /**
         * Turns runtime risk detection polling on or off.
         *
         * @param poll is on
         */
        public Builder poll(boolean poll) {
            this.poll = poll;
            return this;
        }

        /**
         * Whether the runtime risk detection executes once first when initialization is complete.
         *
         * @param firstExecute is once first
         */
        public Builder pollFirstExecute(boolean firstExecute) {
            this.firstExecute = firstExecute;
            return this;
        }

        /**
         * Runtime risk detection cycle, unit: millisecond.
         */
        public Builder pollPeriodMillis(long pollPeriodMillis) {
            this.pollPeriodMillis = pollPeriodMillis;
            return this;
        }

        /**
         * Set the thread pool used inside SPSSDK.
         */
        public Builder setThreadPool(Executor pool) {
            this.threadPool = pool;
            return this;
        }

        /**
         * Whether to open the risk control function.
         *
         * @param toggle is open
         */
        public Builder toggle(boolean toggle) {
            this.toggle = toggle;
            return this;
        }

        /**
         * Static accessor the build() adapter uses to fetch the current callback of a given
         * Builder.
         */
        public static SPSCallback getCallback(Builder builder) {
            return builder.callback;
        }
    }

}
