/*
 * Holds one int result as an immutable Gson model serialized under the JSON name "result", with
 * value equality, hashing and copy helpers.
 */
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
     * Bit 0 of mask set means "keep the current result" and result is ignored, e.g. copyDefault(r,
     * 0, 1, null) copies r unchanged.
     */
    public static VcSpeakerMuteRequest copyDefault(VcSpeakerMuteRequest vcSpeakerMuteRequest, int result, int mask, Object unused) {
        if ((mask & 1) != 0) {
            result = vcSpeakerMuteRequest.result;
        }
        return vcSpeakerMuteRequest.copy(result);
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
        // Two requests are equal only when both are this type and their results match; the hash is
        // the result itself, which keeps it consistent with equality.
        return (obj instanceof VcSpeakerMuteRequest) && this.result == ((VcSpeakerMuteRequest) obj).result;
    }

    @Override
    public int hashCode() {
        return this.result;
    }

    @Override
    @NotNull
    public String toString() {
        // The label printed here is VCGetSpeakerMuteRequest, not the class name.
        return "VCGetSpeakerMuteRequest(result=" + this.result + ")";
    }
    /**
     * Returns the same value as getResult.
     */
    public final int component1() {
        return this.result;
    }
}
