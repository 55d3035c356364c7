/*
 * Stand-in for the risk / device-fingerprint SDK core (SHPSSDK). The real core is a native library
 * (names hidden in the app) that cannot load on the JVM. This stand-in keeps the SDK's settings and
 * callback, and answers "not available": the start reports isReady(false), no risk types are found,
 * no token or security data is produced and no defence headers are added. Nothing is decoded.
 */
package com.dalveren.shpssdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.net.ssl.KeyManager;

public class SHPSSDK {
    /** Status while no native core has started. */
    public static final String STATUS_NOT_STARTED = "0";

    private static volatile SHPSSDK instance;

    private volatile Builder settings;
    private volatile String requestCfg;

    public static SHPSSDK getInstance() {
        if (instance == null) {
            synchronized (SHPSSDK.class) {
                if (instance == null) {
                    instance = new SHPSSDK();
                }
            }
        }
        return instance;
    }

    void start(Builder builder) {
        settings = builder;
        // The native core is not available: the start fails and the callback is told so.
        if (builder.callback != null) {
            builder.callback.isReady(false);
        }
    }

    public boolean isInitialised() {
        return false;
    }

    public boolean isInSpspdtProcess(Context context) {
        return false;
    }

    public String getStatus() {
        return STATUS_NOT_STARTED;
    }

    public String getRiskToken(Context context) {
        return "";
    }

    public String getShortToken() {
        return "";
    }

    public String getSoftToken(String gaid) {
        return "";
    }

    public String softTokenInit(String gaid) {
        return "";
    }

    public boolean plantSeed(String seed, String appKey, String host) {
        return false;
    }

    public String getSHPSECData(Context context, String data, boolean usePrevAppKey) {
        return "";
    }

    public String getSHPSECAllData(Context context, String data) {
        return "";
    }

    public List<SPSType> getRiskSync(Context context) {
        return new ArrayList<>();
    }

    public void getRiskAsync(Context context, final SPSResultCallback callback) {
        if (callback == null) {
            return;
        }
        run(new Runnable() {
            @Override
            public void run() {
                callback.result(new ArrayList<SPSType>());
            }
        });
    }

    public void getExtRiskAsync(Context context, final SPSExtResultCallback callback) {
        if (callback == null) {
            return;
        }
        run(new Runnable() {
            @Override
            public void run() {
                callback.result(new ArrayList<SPSExtType>());
            }
        });
    }

    public Map<String, String> requestDefense(String url, byte[] body) {
        return Collections.emptyMap();
    }

    public Map<String, String> requestDefense(String url, String body) {
        return Collections.emptyMap();
    }

    public void updateRequestCfg(String cfg) {
        requestCfg = cfg;
    }

    public String getRequestCfg() {
        return requestCfg;
    }

    private void run(Runnable task) {
        Builder b = settings;
        if (b != null && b.threadPool != null) {
            b.threadPool.execute(task);
        } else {
            task.run();
        }
    }

    public static class Builder {
        final Context context;
        SPSCallback callback;
        Executor threadPool;
        String config;
        String api;
        int appId;
        boolean poll;
        boolean firstExecute;
        boolean toggle;
        boolean enableProcess;
        long pollPeriodMillis;
        KeyManager[] keyManagers;
        final Map<String, String> crts = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder callback(SPSCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder config(String config) {
            this.config = config;
            return this;
        }

        public Builder api(String api) {
            this.api = api;
            return this;
        }

        public Builder appId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder poll(boolean poll) {
            this.poll = poll;
            return this;
        }

        public Builder pollFirstExecute(boolean firstExecute) {
            this.firstExecute = firstExecute;
            return this;
        }

        public Builder pollPeriodMillis(long pollPeriodMillis) {
            this.pollPeriodMillis = pollPeriodMillis;
            return this;
        }

        public Builder toggle(boolean toggle) {
            this.toggle = toggle;
            return this;
        }

        public Builder enableProcess(boolean enableProcess) {
            this.enableProcess = enableProcess;
            return this;
        }

        public Builder setThreadPool(Executor threadPool) {
            this.threadPool = threadPool;
            return this;
        }

        public Builder crt(String host, String crt) {
            crts.put(host, crt);
            return this;
        }

        public Builder httpHeaders(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder km(KeyManager... keyManagers) {
            this.keyManagers = keyManagers;
            return this;
        }

        public void build() {
            SHPSSDK.getInstance().start(this);
        }
    }
}
