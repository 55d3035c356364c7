/*
 * When the plugin initializes, registers three implementations with ServiceLocator2:
 * KtpCameraActivityImpl for EkycConfig, AutoCaptureFragmentImpl for CardScanConfig and
 * AddressProofActivityImpl for VideoAuthCallback.
 */
package com.dalveren.bke.digitalbank.container.auth;

import com.dalveren.bke.digitalbank.container.auth.ekyc.AddressProofActivityImpl;
import com.dalveren.bke.digitalbank.container.auth.ekyc.AutoCaptureFragmentImpl;
import com.dalveren.bke.digitalbank.container.auth.ekyc.KtpCameraActivityImpl;
import com.dalveren.react_lib.core.CardScanConfig;
import com.dalveren.react_lib.core.EkycConfig;
import com.dalveren.react_lib.core.Plugin;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.VideoAuthCallback;

public class AuthBizLifeCycle implements Plugin {

    public static final String TAG = StringDecoder.applyKey("3602011F351E0F3B1F1112360E141B10", "wwuwwwuwv");

    public static final String MODULE = StringDecoder.applyKey("1403011F2A1A1812001913", "uvuwuwwvu");

    @Override
    public void onInit() {
        // Each call creates fresh instances, so running onInit again registers new objects for the
        // same three types.
        ServiceLocator2.getInstance().registerService(EkycConfig.class, new KtpCameraActivityImpl());

        ServiceLocator2.getInstance().registerService(CardScanConfig.class, new AutoCaptureFragmentImpl());
        ServiceLocator2.getInstance().registerService(VideoAuthCallback.class, new AddressProofActivityImpl());

    }

    @Override
    public void unInit() {

    }
}
