/*
 * A bridge module that takes no input and returns no output; when called, it hands LinkUtils an
 * activity and the application context held by AppProxy. It prefers its own context when that is
 * an Activity and otherwise uses the current activity AppProxy tracks. It logs which of the two
 * paths ran.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.digitalbank.rn.util.LinkUtils;
import com.dalveren.bke.lib.compactmodule.webview.net.NetworkFetchModule;

/**
 * Bridge module that calls LinkUtils with the current context's activity, or a fallback activity.
 */
public class ShopeeLinkModule extends BaseBridgeModule<Void, Void> {

    /**
     * Log lines use the simple name of NetworkFetchModule as their tag.
     */
    public static final String TAG = NetworkFetchModule.class.getSimpleName();

    /**
     * component name
     **/
    @NonNull
    @Override
    public String getModuleName() {
        // The module name is decoded on every call from a hex text and a key.
        return StringDecoder.applyKey("1A1F181D201E011E261E19061312", "vvvvwwuvu");
    }

    @Override
    public void onBridgeCalled(Void input) {
        if (getContext() instanceof Activity) {
            Logger4.debug(TAG,
                    StringDecoder.applyKey("391F181C221E021F251D190612103A19130319135614141B1A57191B34041E1110133417191A1313",
                    "uvvwuwvwv"));
            // The cast holds because of the instanceof check above.
            LinkUtils.connectWithShopee((Activity) getContext(), AppProxy.getInstance().getContext());
        } else {
            Logger4.warn(TAG,
                    StringDecoder.applyKey("09550B560856391C1B1C221C021E251D1A051210381912031910551414191A56191B37071E11121335171919101355100404190755170E55121302351A1B01120D01561F05551B1A035514561715011C031E010C085A011C1919570006135637050525051A0D0F5811100138161C1B3715021C031C030C",
                    "wuuvvvuuu"));
            // Otherwise fall back to the top activity held by AppProxy, with the same
            // link parameters.
            LinkUtils.connectWithShopee(AppProxy.getInstance().getCurrentActivity(), AppProxy.getInstance().getContext());
        }
    }

    public ShopeeLinkModule(Context reactContext) {
        // Passing Void.class for both types marks that calls carry no input and return no value.
        super(reactContext, Void.class, Void.class);
    }
}
