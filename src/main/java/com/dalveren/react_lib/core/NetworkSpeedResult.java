package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

/** Traffic speed over one sampling interval (bytes per ms). */
public class NetworkSpeedResult implements DiagnosisTarget {
    @SerializedName("elapsed_ms")
    private long elapsedMs;
    @SerializedName("rx_speed")
    private float rxSpeed;
    @SerializedName("tx_speed")
    private float txSpeed;
    @SerializedName("total_speed")
    private float totalSpeed;

    @Override
    public String describe() {
        return "Elapsed " + elapsedMs + "ms\nRx " + rxSpeed + "\nTx " + txSpeed + "\nTotal " + totalSpeed;
    }

    public void setElapsedMs(long elapsedMs) {
        this.elapsedMs = elapsedMs;
    }

    public float getRxSpeed() {
        return rxSpeed;
    }

    public void setRxSpeed(float rxSpeed) {
        this.rxSpeed = rxSpeed;
    }

    public float getTxSpeed() {
        return txSpeed;
    }

    public void setTxSpeed(float txSpeed) {
        this.txSpeed = txSpeed;
    }

    public void setTotalSpeed(float totalSpeed) {
        this.totalSpeed = totalSpeed;
    }
}
