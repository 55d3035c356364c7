package com.dalveren.shpssdk;

public interface SPSRiskTokenCallback {
    void onResult(String riskToken);
}
