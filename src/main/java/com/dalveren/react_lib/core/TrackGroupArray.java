/*
 * Holds an immutable list of ExoPlayer TrackGroups and converts it to and from a Bundle. The
 * constructor copies the groups, records their count and logs any equal pair without throwing.
 * toBundle stores the groups under keyForField(FIELD_TRACK_GROUPS), and fromBundle, also reached
 * through CREATOR, reads them back from that key. equals compares length and list contents, and
 * hashCode caches the list hash.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.Log;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class TrackGroupArray implements Bundleable {
    public static final String TAG = "TrackGroupArray";

    /** Empty track group array. */
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public static final int FIELD_TRACK_GROUPS = 0;

    public static final Bundleable.Creator<TrackGroupArray> CREATOR = bundle -> fromBundle(bundle);

    public final int length;
    public final ImmutableList<TrackGroup> trackGroups;
    /**
     * Zero means not yet computed, so a list whose hash really is 0 is rehashed on every call.
     */
    public int hashCodeCache;

    public TrackGroupArray(TrackGroup... trackGroups) {
        // ImmutableList.copyOf copies the array, so later changes to the caller's array don't
        // reach this object, and it rejects null groups with NullPointerException.
        this.trackGroups = ImmutableList.copyOf(trackGroups);
        length = trackGroups.length;
        ensureNoDuplicates();
    }

    /** Returns the {@link TrackGroup} at a given index. */
    public TrackGroup get(int index) {
        return trackGroups.get(index);
    }

    /** Returns the index of a {@link TrackGroup} in the array, or -1 if it is absent. */
    public int indexOf(TrackGroup group) {
        int index = trackGroups.indexOf(group);
        return index >= 0 ? index : -1;
    }

    public boolean isEmpty() {
        return length == 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray other = (TrackGroupArray) obj;
        return length == other.length && trackGroups.equals(other.trackGroups);
    }

    @Override
    public int hashCode() {
        if (hashCodeCache == 0) {
            hashCodeCache = trackGroups.hashCode();
        }
        return hashCodeCache;
    }

    // Bundleable implementation.

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(
                keyForField(FIELD_TRACK_GROUPS), BundleUtils.toBundleArrayList(trackGroups));
        return bundle;
    }

    public static TrackGroupArray fromBundle(Bundle bundle) {
        ArrayList<Bundle> trackGroupBundles = bundle.getParcelableArrayList(keyForField(FIELD_TRACK_GROUPS));
        // A bundle without that key yields an empty array rather than null.
        if (trackGroupBundles == null) {
            return new TrackGroupArray();
        }
        return new TrackGroupArray(
                BundleUtils.fromBundleList(TrackGroup.CREATOR, trackGroupBundles)
                        .toArray(new TrackGroup[0]));
    }

    // Internal methods.

    public final void ensureNoDuplicates() {
        for (int i = 0; i < trackGroups.size(); i++) {
            for (int j = i + 1; j < trackGroups.size(); j++) {
                // Every equal pair is logged once: groups A, B, A log one error, and A, A, A log
                // three, for pairs (0,1), (0,2) and (1,2).
                if (trackGroups.get(i).equals(trackGroups.get(j))) {
                    Log.e(
                                    TAG,
                                    "",
                                    new IllegalArgumentException(
                                            "Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    public static String keyForField(int field) {
        // Encodes the field number in base 36 (Character.MAX_RADIX), so field 0 gives the key "0"
        // and field 10 would give "a".
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
