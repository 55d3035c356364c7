/*
 * An immutable value holding a single outputToSpeaker flag, which Gson serializes under the key
 * outputToSpeaker. It has data-class style members: copy, component1 and a copy$default helper.
 * Equality and the hash code depend only on the flag.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class SetOutputToSpeakerRequest2 extends Jsonable {
    @SerializedName(value = "outputToSpeaker")
    private final boolean outputToSpeaker;

    public SetOutputToSpeakerRequest2(boolean outputToSpeaker) {
        this.outputToSpeaker = outputToSpeaker;
    }

    /**
     * When bit 0 of mask is set, the flag is taken from request and the outputToSpeaker argument
     * is ignored: mask 1 copies request unchanged, and mask 0 uses the argument.
     */
    public static SetOutputToSpeakerRequest2 copy$default(SetOutputToSpeakerRequest2 request, boolean outputToSpeaker, int mask, Object unused) {
        return request.copy((mask & 1) != 0 ? request.outputToSpeaker : outputToSpeaker);
    }

    @java.lang.Override()
    public boolean equals(@Nullable2 java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetOutputToSpeakerRequest2)) {
            return false;
        }
        SetOutputToSpeakerRequest2 that = (SetOutputToSpeakerRequest2) other;
        return outputToSpeaker == that.outputToSpeaker;
    }

    @java.lang.Override()
    public int hashCode() {
        int result = outputToSpeaker ? 1 : 0;
        // Maps true to 1 and false to 0.
        return result != 0 ? 1 : result;
    }

    @NotNull
    @java.lang.Override()
    public java.lang.String toString() {
        return "VCSetOutputToSpeakerRequest(outputToSpeaker=" + outputToSpeaker + ")";
    }

    @NotNull
    public final SetOutputToSpeakerRequest2 copy(boolean outputToSpeaker) {
        return new SetOutputToSpeakerRequest2(outputToSpeaker);
    }

    public final boolean component1() {
        return outputToSpeaker;
    }

    public final boolean getOutputToSpeaker() {
        return outputToSpeaker;
    }
}
