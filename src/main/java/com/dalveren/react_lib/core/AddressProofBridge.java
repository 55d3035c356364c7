package com.dalveren.react_lib.core;

import android.content.Intent;

import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;

import id.co.zennevik.digitalbank.ekyc.EKycPoraActivity;

/** Default bodies of {@link VideoAuthCallback}: no extra work on a submitted proof, the result intent as it is. */
public final class AddressProofBridge {
    private AddressProofBridge() {
    }

    public static void onProofSubmitted(VideoAuthCallback callback, EKycPoraActivity activity, AddressProofResp resp) {
    }

    public static Intent adjustIntent(VideoAuthCallback callback, Intent intent, int type) {
        return intent;
    }
}
