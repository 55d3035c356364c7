// Stand-in for IsReadyToPayRequest of play-services-wallet (Google Pay), which is not on Maven
// Central: the request is read by no payment service here. Called
// members only.
package com.google.android.gms.wallet;

public class IsReadyToPayRequest {
    private IsReadyToPayRequest() {
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest();
    }
}
