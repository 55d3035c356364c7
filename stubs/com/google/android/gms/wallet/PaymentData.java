// Stand-in for PaymentData of play-services-wallet (Google Pay), which is not on Maven Central:
// nothing is ever paid here, so no result Intent carries payment data. Called members only.
package com.google.android.gms.wallet;

import android.content.Intent;

public class PaymentData {
    private PaymentData() {
    }

    public static PaymentData getFromIntent(Intent data) {
        return null;
    }

    public String toJson() {
        return "{}";
    }
}
