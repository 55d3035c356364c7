/*
 * Builds the address of the video decode config for the current environment and region, fetches it
 * asynchronously with OkHttp, parses the JSON into SSZVideoDecodeData with Gson, and posts the
 * result to the caller through TaskExecutor. getConfigUrl is static and reads global runtime
 * state, while fetchDecodeConfig uses the shared HTTP client from RuntimeRegistry. The callback
 * runs only when a non-null config is parsed; an empty body, a parse error or a failed call only
 * logs or does nothing.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dalveren.sz.mediasdk.trim.data.SSZVideoDecodeData;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the video decode config remotely.
 */
public class VideoDecodeConfigManager {

    public Context context;
    public static final String ENV_TEST = "test";
    public static final String ENV_UAT = "uat";
    public static final String ENV_LIVE = "live";
    public static final String ENV_STAGING = "staging";
    public static final String MOCK_CONFIG_URL = "http://mock-admin.example/mock/MOCK_PROJECT_ID/mediasdk/ffmpeg/blacklist";

    public VideoDecodeConfigManager(Context context) {
        this.context = context;
    }

    /**
     * A value of 0 selects the fixed mock address; any other value, including the default 1,
     * resolves the address by environment.
     */
    public static int mockMode = 1;

    public static String getConfigUrl() {
        String configUrl = "";
        if (mockMode == 0) {
            configUrl = "http://mock-admin.example/mock/MOCK_PROJECT_ID/mediasdk/ffmpeg/blacklist";
        } else {
            // envName is the getUrl() value from the runtime config's value provider and is
            // matched against the ENV_* constants; countryCodeLowerCase comes from
            // MediaSdkUrls.getCurrentEnv() and fills the region part of the path.
            String envName = RuntimeRegistry.getConfig().getValueProvider().getValue().getUrl();
            String countryCodeLowerCase = MediaSdkUrls.getCurrentEnv();
            // Only test and uat map to their own suffixed files; staging, live and any
            // unrecognized value all fall through to the same default file.
            if (ENV_TEST.equals(envName)) {
                configUrl = "https://cdn.example/media/feed-live-" + countryCodeLowerCase +"/biz/config/native_mediasdk_decode_config_test.json";

            } else if (ENV_UAT.equals(envName)) {
                configUrl = "https://cdn.example/media/feed-live-" + countryCodeLowerCase +"/biz/config/native_mediasdk_decode_config_uat.json";
            } else if (ENV_STAGING.equals(envName)) {
                configUrl = "https://cdn.example/media/feed-live-" + countryCodeLowerCase +"/biz/config/native_mediasdk_decode_config.json";
            } else if (ENV_LIVE.equals(envName)) {
                configUrl = "https://cdn.example/media/feed-live-" + countryCodeLowerCase +"/biz/config/native_mediasdk_decode_config.json";
            } else {
                configUrl = "https://cdn.example/media/feed-live-" + countryCodeLowerCase +"/biz/config/native_mediasdk_decode_config.json";
            }

        }
        return configUrl;
    }

    /**
     * callback may be null, in which case the request is still sent but the parsed result is
     * dropped.
     */
    public void fetchDecodeConfig(final ResultCallback8 callback) {
        OkHttpClient client = RuntimeRegistry.getConfig().getHttpClientFactory().getOkHttpClient();

        // noCache makes OkHttp revalidate with the server instead of serving an unvalidated cached
        // copy.
        CacheControl cacheControl = new CacheControl.Builder().noCache().build();
        // When the factory yields no client, nothing is sent and the callback is never reached.
        if (client != null) {
            Request.Builder builder = new Request.Builder();
            String baseUrl = getConfigUrl();
            builder.url(baseUrl);
            Log.i("SSZVideoDecodeMgr", "SSZVideoDecodeWhiteModule url:" + baseUrl);
            builder.cacheControl(cacheControl);
            Request request = builder.build();
            // enqueue returns immediately; onFailure and onResponse later run on an OkHttp worker
            // thread, not the caller's.
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (body == null) return;
                    // string() reads the whole body into memory and closes it; an IOException here
                    // escapes onResponse.
                    String jsonString = body.string();
                    if (jsonString == null) return;
                    if (!TextUtils.isEmpty(jsonString) && jsonString.length() > 0) {
                        try {
                            Gson gson = new Gson();
                            // Malformed JSON throws inside fromJson and is caught below, so no
                            // callback is made.
                            SSZVideoDecodeData configData = gson.fromJson(jsonString, SSZVideoDecodeData.class);
                            if (configData != null && callback != null) {
                                // Posting moves delivery off the OkHttp thread onto the
                                // TaskExecutor's thread; the second argument is always an empty
                                // string.
                                TaskExecutor.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(configData, "");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            Log.i("SSZVideoDecodeMgr", "SSZVideoDecodeWhiteModule error:" + e.getMessage() );
                        }
                    } else {
                        Log.i("SSZVideoDecodeMgr", "SSZVideoDecodeWhiteModule result null");
                    }
                }
            });
        }

    }
}
