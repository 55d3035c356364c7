/*
 * Initializes the AppEnv2 singleton and records success in a static flag that gates cleanData.
 * execute catches any Throwable from initDiagnosis and logs it, so the flag stays false on
 * failure. initDiagnosis picks an endpoint prefix by the app environment value and hands region,
 * release mode, a network client and per-call channel and user id lookups to AppEnv2 through a
 * Resources2 builder.
 */
package com.dalveren.react_lib.core;

public class NetDiagnosisInitTask extends AbstractEventListener {
    /**
     * Set only after initDiagnosis returns normally; nothing in this class resets it.
     */
    public static boolean diagnosisReady = false;

    public static final String ENCODED_TAG_1 = StringDecoder.applyKey("3C191F03381201311C14101818051E062114061C", "uwvwvwuuu");
    public static final String ENCODED_TAG_2 = StringDecoder.applyKey("3E181F033B1003331F16111818061C042317041D", "wvvwuuwwv");

    public NetDiagnosisInitTask() {
        super(StringDecoder.applyKey("3E1B1C03391002311F16121B18041C052117041E", "wuuwwuvuv"), true);
    }

    @Override
    public void execute(String processName) {
        try {
            initDiagnosis();
            diagnosisReady = true;
        } catch (Throwable e) {
            AdapterCore.getLogHandler().e("InitNetDiagnosisTask", "InitNetDiagnosisTask ", e);
        }
    }

    public static void cleanData() {
        try {
            // Returns early when initialization never succeeded, so AppEnv2 is not touched before
            // init; failures here are logged, not thrown.
            if (!diagnosisReady) {
                return;
            }

            AppEnv2.getInstance().cleanData(7);
            AdapterCore.getLogHandler().d("InitNetDiagnosisTask", "DiagnosisCore cleanData success");
        } catch (Exception e) {
        	AdapterCore.getLogHandler().e("InitNetDiagnosisTask", "something went wrong", e);
        }
    }

    public final void initDiagnosis() {
        int env = AdapterCore.getAppEnvHandler().getEnv();
        String prefix;
        String encoded;
        String key;
        // Environment 0 selects the first prefix; every other value selects the second.
        if (env == 0) {
        	encoded = "1E010207054C5A591406185804131717171B1D5B1518581F1159";
        	key = "vuvwvvuvu";
        	prefix = StringDecoder.applyKey(encoded, key);
        } else {
        	encoded = "1E010307044D595A1706185A021603475B031701590412161414181D5B1418591E125A";
        	key = "vuwwwwvuv";
        	prefix = StringDecoder.applyKey(encoded, key);
        }

        AppEnv2.getInstance().init(AppProxy.getInstance().getContext(),
                new Resources2.Builder()
                        .region(AdapterCore.getAppEnvHandler().getRegion())
                        .releaseMode(!AppProxy.getInstance().isDebugMode())
                        .endpoint(prefix + StringDecoder.applyKey("160718045A0044591301121B03", "wwuwuvuvv"))
                        .netConfig(AdapterCore.getNetAdapterHandler().getClientWithTimeout(10))
                        .resourceConfig(new Resources2.ResourceConfig() {
                            // Channel and user id are fetched from their sources on every call,
                            // not fixed at init.
                            @Override
                            public String getChannel() {
                                return AppProxy.getInstance().getChannel();
                            }

                            @Override
                            public String getUserId() {
                                return AdapterCore.getUserHandler().getUserId();
                            }
                        })
                        .build());
    }
}
