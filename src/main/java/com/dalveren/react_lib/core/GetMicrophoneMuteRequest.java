/*
 * Immutable value holding one integer code, which Gson reads from the JSON key "result", with
 * copy, equality, hashing and text forms in the style of a Kotlin data class.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class GetMicrophoneMuteRequest extends JsonModel {

    @SerializedName("result")
    private final int resultCode;

    /**
     * Bit 0 of the mask means keep this instance's code; for example, mask 1 ignores i and copies
     * the current code.
     */
    public static /* synthetic */ GetMicrophoneMuteRequest copy$default(GetMicrophoneMuteRequest getMicrophoneMuteRequest, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = getMicrophoneMuteRequest.resultCode;
        }
        return getMicrophoneMuteRequest.copy(i);
    }

    public final int component1() {
        return this.resultCode;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    @NotNull
    public final GetMicrophoneMuteRequest copy(int i) {
        return new GetMicrophoneMuteRequest(i);
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this == obj) {
            return true;
        }
        // Two requests are equal exactly when their codes match.
        return (obj instanceof GetMicrophoneMuteRequest) && this.resultCode == ((GetMicrophoneMuteRequest) obj).resultCode;
    }

    @Override
    public int hashCode() {
        // Uses the code as the hash, which stays consistent with equals on that single field.
        return this.resultCode;
    }

    @Override
    @NotNull
    public String toString() {
        return "VCGetMicrophoneMuteRequest(result=" + this.resultCode + ")";
    }

    public GetMicrophoneMuteRequest(int i) {
        this.resultCode = i;
    }
}
