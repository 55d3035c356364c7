/*
 * Startup step that, when executed, installs a logging delegate and registers a callback object on
 * the shared HostResUpdateManager, then asks that manager for an update. The callback supplies an
 * HTTP client, bundle and asset locations, the app language, an environment name and a base URL
 * built from them. The callback is set before requestUpdate is called. Its names and URL pieces
 * come from StringDecoder.applyKey at run time.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class NetworkInitializer extends AbstractEventListener {

    /**
     * Both constants are computed once, at class initialization, by applying the given key to the
     * hex string.
     */
    public static final String ENCODED_ID = StringDecoder.applyKey("3C1B1F013D1905032710062214061D", "uuvuuvvwu");
    public static final String ENCODED_TAG = StringDecoder.applyKey("3E1B1F033E1806022412062216051C", "wuvwvwuvv");

    public NetworkInitializer() {
        // Passes a name built by StringDecoder and the flag true to the base listener.
        super(StringDecoder.applyKey("3F1B1E033D1906032413062316061D", "vuwwuvuwv"), true);
    }

    @Override
    public void execute(String name) {
        // The log delegate is installed before the update manager is configured.
        SLog7.setInstance(new LogDelegate());
        HostResUpdateManager.getInstance().setHotResInterface(new HotResUpdateInterface() {
            @Override
            public OkHttpClient getHttpClient() {
                // Builds a new client on every call, with 60000 ms (60 s) connect, write and read
                // timeouts and a dispatcher running on ThreadUtils2's default executor.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                Dispatcher dispatcher = new Dispatcher(ThreadUtils2.getDefaultExecutor());
                builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
                builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
                builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
                builder.dispatcher(dispatcher);
                // OkHttp runs application interceptors in the order they are added:
                // HttpRequestInterceptor first, then SignInterceptor.
                builder.addInterceptor(HttpRequestInterceptor.getInstance());
                builder.addInterceptor(SignInterceptor.getInstance());
                return builder.build();
            }

            @Override
            public String getBundlePath() {
                // Hands this callback object to ReactAssetPaths, which computes the path.
                return ReactAssetPaths.getBundlePath(this);
            }

            @Override
            public String getLanguageCode() {
                return EnvUtils.getLanguageCode(AppProxy.getInstance().getApplication());
            }

            @Override
            public String getEnvName() {
                // Environment types of 1 or less take the first name and every higher type takes
                // the second; getBaseUrl embeds this result.
                return AdapterCore.getAppEnvHandler().getEnvType() <= 1 ? StringDecoder.applyKey("031701", "vvuuuwwwu") : StringDecoder.applyKey("02100401", "vuwuuuwuu");
            }

            @Override
            public String getSuffix() {
                return StringDecoder.applyKey("151C1228", "wwwwvwvvw");
            }

            @Override
            public String getBaseUrl() {
                // Concatenates a decoded prefix, getEnvName(), a decoded piece, getLanguageCode()
                // and a decoded tail. The URL therefore changes with both the environment and the
                // app language.
                return StringDecoder.applyKey("1D010107054C585912101A5B041E19071313181A171E1A13591519185A061F19061213590601185A05115A1A1F03105A1517181C5B15191C10190259", "uuuwvvwvv") + getEnvName() + StringDecoder.applyKey("58", "wwvwvwvvv") + getLanguageCode() + StringDecoder.applyKey("591D061919", "wwuvwwwuu");
            }

            @Override
            public Context getContext() {
                return AppProxy.getInstance().getApplication();
            }

            @Override
            public String getAssetUrlPrefix() {
                return ReactAssetPaths.getAssetUrlPrefix(this);
            }
        });
        // Starts the update, with a null argument, once the callback is in place.
        HostResUpdateManager.getInstance().requestUpdate(null);
    }
}
