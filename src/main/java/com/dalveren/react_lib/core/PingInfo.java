/*
 * Gson-mapped result of one ping diagnosis: target address and IP, loss rate, average RTT and its
 * deviation, TTL, total time and a PingResult conclusion. Address and IP start as "*" until they
 * are set, and the numeric fields start at zero.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.PingResult;

public class PingInfo implements DiagnosisTarget {
    /**
     * 服务器地址
     */
    @SerializedName("address")
    private String address = "*";

    /**
     * 服务器IP地址
     */
    @SerializedName("ip")
    private String ip = "*";

    /**
     * 丢包率
     */
    @SerializedName("loss_rate")
    private float lossRate;

    /**
     * RTT的平均延迟时间
     */
    @SerializedName("rtt_avg")
    private float rttAvg;

    /**
     * RTT的延迟方差
     */
    @SerializedName("rtt_mdev")
    private float rttMdev;

    /**
     * TTL值
     */
    @SerializedName("ttl")
    private int ttl;

    /**
     * 执行时间
     */
    @SerializedName("total_time")
    private int totalTime;

    /**
     * 结论
     */
    @SerializedName("conclusion")
    private PingResult conclusion;

    @Override
    public String describe() {
        // There is no description text, so callers of describe through DiagnosisTarget must accept
        // null.
        return null;
    }

    @Override
    public String toString() {
        // The labels use the prefix PingBo and m-prefixed names that differ from the serialized
        // keys, so this text does not match the JSON form.
        return "PingBo{" +
                "mAddress='" + address + '\'' +
                ", mIp='" + ip + '\'' +
                ", mLossRate=" + lossRate +
                ", mRttAvg=" + rttAvg +
                ", mRttMDev=" + rttMdev +
                ", mTtl=" + ttl +
                ", mTime=" + totalTime +
                ", mConclusion='" + conclusion + '\'' +
                '}';
    }

    public float getRttAvg() {
        return rttAvg;
    }

    public float getRttMdev() {
        return rttMdev;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setConclusion(PingResult conclusion) {
        this.conclusion = conclusion;
    }

    /**
     * Serialized under the key ip, and it replaces the "*" placeholder.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLossRate(float lossRate) {
        this.lossRate = lossRate;
    }

    public void setRttAvg(float rttAvg) {
        this.rttAvg = rttAvg;
    }

    public String getAddress() {
        return address;
    }

    public void setRttMdev(float rttMdev) {
        this.rttMdev = rttMdev;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public PingResult getConclusion() {
        return conclusion;
    }

    public String getIp() {
        return ip;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public int getTtl() {
        return ttl;
    }

    /**
     * Serialized under the key address, and it replaces the "*" placeholder.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public float getLossRate() {
        return lossRate;
    }
}
