/*
 * Sets up the tracking SDK when the listener is executed, with an HTTP client built from the
 * network manager's configuration and the app context. It then installs a logger on the tracker
 * singleton that reports the send start, success and error callbacks through Logger2. The tag
 * strings and log prefixes come from StringDecoder.applyKey at run time, not from literals.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.model.UserAction;
import com.dalveren.shopeetracker.utils.TrackLogger;

import java.util.List;

public class InitTrackingTask extends AbstractEventListener {
    public static final String TAG_PRIMARY = StringDecoder.applyKey("3C181F03210716161E1C18112314061C", "uvvwuuwuu");
    public static final String TAG_SECONDARY = StringDecoder.applyKey("3F191F01210414151C1F19112114051E", "vwvuuvuvw");

    public InitTrackingTask() {
        // The listener name and the boolean flag are passed to AbstractEventListener, which
        // decides how they are used.
        super(StringDecoder.applyKey("3C191F02220516161D1C19112217041C", "uwvvvwwuv"), true);
    }

    @Override
    public void execute(String scene) {
        // Each call to execute builds a new SDK instance and installs a new logger, replacing any
        // logger set on the tracker by an earlier run.
        ShopeeTrackingSDK sdk = new ShopeeTrackingSDK();
        // The client configuration is fetched from the NetManager callback and turned into a
        // client by NetManager, so both must be set up before execute runs.
        OkHttpClientConfig clientConfig = NetManager.getInstance().getCallback().getResource(AppProxy.getInstance().getContext(), 1);
        sdk.init(AppProxy.getInstance().getContext(), "", "", NetManager.getInstance().buildClient(clientConfig), 15);

        ShopeeTracker.getInstance().setTrackLogger(new TrackLogger() {
            @Override
            public void onStartSendEvents(String params, List<UserAction> list) {
                // Verbose start logs, one line per action, are written only when isDebugMode()
                // returns true.
                if (AppProxy.getInstance().isDebugMode()) {
                    Logger2.getLogHandler().v("InitTrackingTask", StringDecoder.applyKey("181924011405012513191332031019010599CBED", "wwwuuwuvv") + params);
                    // Writes one line per queued action with its id and action data, after the
                    // line carrying the request params.
                    for (UserAction action : list) {
                        Logger2.getLogHandler().v("InitTrackingTask", StringDecoder.applyKey("1A1B240314050126101B113201101901069AC9EF", "uuwwuwuuu") + action.getId() + StringDecoder.applyKey("57555756121401144C", "wuwvvuuuv") + action.getActionData());
                    }
                }
            }

            @Override
            public void onSuccessSendEvents(String params, List<UserAction> list) {
                if (!AppProxy.getInstance().isDebugMode()) {
                    Logger2.getLogHandler().v("InitTrackingTask", StringDecoder.applyKey("181B24031615130605241019123000131B02049ACBEC", "wuwvuvvuv") + params);
                }
            }

            @Override
            public void onErrorSendEvents(String params, Exception e, List<UserAction> list) {
                // Errors are logged at every debug setting, with the exception passed as well so
                // its stack trace is kept.
                Logger2.getLogHandler().e("InitTrackingTask", StringDecoder.applyKey("1A19320405180524121B1332001219030498C9ED", "uwwvwwwww") + params + StringDecoder.applyKey("565557100D141006021F1A194F", "vuwuuwuvv") + e, e);
            }
        });

    }
}
