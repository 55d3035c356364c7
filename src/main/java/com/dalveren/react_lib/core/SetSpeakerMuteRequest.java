/*
 * Immutable request body whose single int mute is serialized under the JSON key "mute"; copy,
 * copyDefault, equals and hashCode all work on that one value.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class SetSpeakerMuteRequest extends Jsonable {
    @SerializedName("mute")
    private final int mute;

    public SetSpeakerMuteRequest(int mute) {
        this.mute = mute;
    }

    @NotNull
    public final SetSpeakerMuteRequest copy(int mute) {
        return new SetSpeakerMuteRequest(mute);
    }

    /**
     * Bit 0 of mask chooses the source: mask 1 keeps the request's mute, mask 0 uses the given
     * value; ignored is never read.
     */
    public static SetSpeakerMuteRequest copyDefault(
            SetSpeakerMuteRequest request, int mute, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            mute = request.mute;
        }

        return request.copy(mute);
    }

    public final int getMute() {
        return this.mute;
    }

    public final int component1() {
        return this.mute;
    }

    @Override
    public boolean equals(@Nullable2 Object o) {
        if (this != o) {
            if (o instanceof SetSpeakerMuteRequest) {
                SetSpeakerMuteRequest other = (SetSpeakerMuteRequest) o;
                if (this.mute == other.mute) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Equal requests have equal mute, so the mute value itself is a consistent hash.
        return this.mute;
    }

    @Override
    @NotNull
    public String toString() {
        return "VCSetSpeakerMuteRequest(mute=" + this.mute + ")";
    }
}
