/*
 * Event listener task that reads the newest version of the main React bundle, logs it, stores it
 * as the last RN version in StrategyCacheManager and then asks CommandManager to fetch the
 * strategy collection. Its listener name comes from StringDecoder.applyKey.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;

public class InitStrategyTask extends AbstractEventListener {
    /**
     * Both constants are computed once, at class initialisation, by StringDecoder.applyKey from a
     * hex string and a key.
     */
    public static final String DECODED_STRING = StringDecoder.applyKey("3C181E02260207160210110E2214051E", "uvwvuvuwv");
    public static final String ALTERNATE_DECODED_STRING = StringDecoder.applyKey("3F191C02240204170213100C2216051D", "vwuvwvvvv");

    public InitStrategyTask() {
        // The name passed to AbstractEventListener is produced by StringDecoder.applyKey on each
        // construction, together with the flag true.
        super(StringDecoder.applyKey("3C1B1E03260307170310120E2314041E", "uuwwuwuvw"), true);
    }

    @Override
    public void execute(String s) {
        // The string argument s is not read.
        String newestDotVersion = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
        AdapterCore.getLogHandler().d("InitStrategyTask", StringDecoder.applyKey("0612012519211204051C181B57", "uwuwwwwvv") + newestDotVersion);
        // The version is stored in the strategy cache before CommandManager fetches.
        StrategyCacheManager.getInstance().setLastRnVersion(newestDotVersion);
        CommandManager.getInstance().fetchStrategyCollection();
    }
}
