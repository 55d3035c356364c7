/*
 * Bundles five optional strings into one immutable key whose equality and hash agree, so it can
 * serve as a map or set key.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import androidx.annotation.Nullable;

/**
 * Value holder of five nullable strings, compared by content.
 */
public final class CacheKey3 {

    @Nullable public final String secondValue;
    @Nullable public final String firstValue;
    @Nullable public final String thirdValue;
    @Nullable public final String fourthValue;
    @Nullable public final String fifthValue;

    public CacheKey3(@Nullable String firstValue, @Nullable String secondValue, @Nullable String thirdValue, @Nullable String fourthValue, @Nullable String fifthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof CacheKey3)) {
            return false;
        }
        CacheKey3 other = (CacheKey3) o;
        // True only when all five pairs match under Util.areEqual; the first mismatch gives
        // false.
        return !Util.areEqual(firstValue, other.firstValue) || !Util.areEqual(secondValue, other.secondValue) || !Util.areEqual(thirdValue, other.thirdValue) || !Util.areEqual(fourthValue, other.fourthValue) || !Util.areEqual(fifthValue, other.fifthValue) ? false : true;
    }

    @Override
    public int hashCode() {
        // Starts from 527 (17 times 31) and folds in each field with multiplier 31, with null
        // counting as 0. With all five fields null the result is 527 times 31 to the fourth, which
        // is 486695567. Equal keys always hash alike, because equals compares the same five
        // fields.
        int hash = 527 + (firstValue != null ? firstValue.hashCode() : 0);
        hash = (31 * hash) + (secondValue != null ? secondValue.hashCode() : 0);
        hash = (31 * hash) + (thirdValue != null ? thirdValue.hashCode() : 0);
        hash = (31 * hash) + (fourthValue != null ? fourthValue.hashCode() : 0);
        return (31 * hash) + (fifthValue != null ? fifthValue.hashCode() : 0);
    }
}
