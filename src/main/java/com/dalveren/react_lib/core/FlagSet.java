/*
 * Int flags stored as true entries in a SparseBooleanArray, filled through Builder and then frozen
 * by build(). Every Builder method funnels into add or remove, which fail their state check once
 * built is set, so the builder can no longer alter a set it has produced. Equality and hashing use
 * the array's own methods from API 24 on and fall back to walking keys by index below that.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

public final class FlagSet {
  public final SparseBooleanArray flags;

  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FlagSet)) {
      return false;
    }
    FlagSet flagSet = (FlagSet) obj;
    if (Util.SDK_INT >= 24) {
      return flags.equals(flagSet.flags);
    }
    // Below API 24 only keys are compared, in index order; values are not checked, which matches
    // Builder output where every stored value is true.
    if (size() != flagSet.size()) {
      return false;
    }
    for (int i = 0; i < size(); i++) {
      if (keyAt(i) != flagSet.keyAt(i)) {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    if (Util.SDK_INT >= 24) {
      return flags.hashCode();
    }
    // The pre-24 hash seeds with the size and folds in each key: keys {2, 5} give 2*31+2=64, then
    // 64*31+5=1989.
    int size = size();
    for (int i = 0; i < size(); i++) {
      size = (size * 31) + keyAt(i);
    }
    return size;
  }

  public boolean containsAny(int... flags) {
    for (int contains : flags) {
      if (contains(contains)) {
        return true;
      }
    }
    return false;
  }

  public int size() {
    return flags.size();
  }

  public int keyAt(int index) {
    Preconditions.checkElementIndex(index, 0, size());
    return flags.keyAt(index);
  }

  public FlagSet(SparseBooleanArray flags) {
    this.flags = flags;
  }

  /**
   * An absent flag reads as false from the array, so unknown keys are simply not contained.
   */
  public boolean contains(int flag) {
    return flags.get(flag);
  }

  public static final class Builder {
    public boolean built;
    public final SparseBooleanArray flags;

    public Builder() {
      this.flags = new SparseBooleanArray();
    }

    public Builder add(int flag) {
      Preconditions.checkState(!built);
      flags.append(flag, true);
      return this;
    }

    public Builder addIf(int flag, boolean condition) {
      if (condition) {
        return add(flag);
      }

      return this;
    }

    public Builder addAll(int... flags) {
      for (int add : flags) {
        add(add);
      }
      return this;
    }

    public Builder addFlags(FlagSet flags) {
      for (int i = 0; i < flags.size(); i++) {
        add(flags.keyAt(i));
      }
      return this;
    }

    public Builder remove(int flag) {
      Preconditions.checkState(!built);
      flags.delete(flag);
      return this;
    }

    public Builder removeIf(int flag, boolean condition) {
      if (condition) {
        return remove(flag);
      }

      return this;
    }

    public Builder removeAll(int... flags) {
      for (int remove : flags) {
        remove(remove);
      }
      return this;
    }

    /**
     * Hands over the builder's own array rather than a copy; setting built makes later add or
     * remove calls fail, so the returned set is not changed through this builder.
     */
    public FlagSet build() {
      Preconditions.checkState(!built);
      built = true;
      return new FlagSet(flags);
    }
  }
}
