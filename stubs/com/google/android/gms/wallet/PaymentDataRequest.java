// Stand-in for PaymentDataRequest of play-services-wallet (Google Pay), which is not on Maven
// Central: the request is read by no payment service here. Called
// members only.
package com.google.android.gms.wallet;

public class PaymentDataRequest {
    private PaymentDataRequest() {
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest();
    }
}
