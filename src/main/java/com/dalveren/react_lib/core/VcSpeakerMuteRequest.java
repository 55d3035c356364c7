package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class VcSpeakerMuteRequest extends JsonModel {

    @SerializedName("result")
    private final int result;

    public VcSpeakerMuteRequest(int result) {
        this.result = result;
    }

    /**
     * Bit 0 of i2 set means "keep the current result" and i is ignored, e.g. copyDefault(r, 0, 1,
     * null) copies r unchanged.
     */
    public static VcSpeakerMuteRequest copyDefault(VcSpeakerMuteRequest vcSpeakerMuteRequest, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = vcSpeakerMuteRequest.result;
        }
        return vcSpeakerMuteRequest.copy(i);
    }

    public final int getResult() {
        return this.result;
    }

    @NotNull
    public final VcSpeakerMuteRequest copy(int i) {
        return new VcSpeakerMuteRequest(i);
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof VcSpeakerMuteRequest) && this.result == ((VcSpeakerMuteRequest) obj).result;
    }

    @Override
    public int hashCode() {
        // The hash is the result itself, matching equals, which compares only result.
        return this.result;
    }

    @Override
    @NotNull
    public String toString() {
        return "VCGetSpeakerMuteRequest(result=" + this.result + ")";
    }
    public final int component1() {
        return this.result;
    }
}
