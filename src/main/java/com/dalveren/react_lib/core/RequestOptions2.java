/*
 * Holds a map from typed options to values, and bases equality, hashing and message-digest updates
 * on that map. Lookups fall back to an option's default value when the option has no entry. set
 * returns the same instance, so calls can be chained.
 */
package com.dalveren.react_lib.core;
import com.bumptech.glide.util.CachedHashCodeArrayMap;
import androidx.collection.SimpleArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.security.MessageDigest;

public final class RequestOptions2 implements DigestWritable {
   public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

   @Override
   public boolean equals(Object o) {
      if (o instanceof RequestOptions2) {
         RequestOptions2 other = (RequestOptions2) o;
         return values.equals(other.values);
      }
      return false;
   }

   @Override
   public void updateDigest(@NonNull MessageDigest messageDigest) {
      // Feeds every entry into the digest in the map's index order.
      for (int i = 0; i < values.size(); i++) {
         Option<?> option = values.keyAt(i);
         Object value = values.valueAt(i);

         updateEntry(option, value, messageDigest);
      }
   }

   public static <T> void updateEntry(
           @NonNull Option<T> key,
           @NonNull Object value,
           @NonNull MessageDigest md) {
      // The cast is unchecked; it holds only when each value was stored under an option of the
      // same type, which set's generic signature ensures for values added through it.
      key.update((T) value, md);
   }

   @Override
   public int hashCode() {
      return values.hashCode();
   }

   @Override
   public String toString() {
      return "Options{values=" + values + '}';
   }

   @Nullable
   public <T> T get(@NonNull Option<T> option) {
      // Uses containsKey, so a key present in the map wins over the default; an absent key returns
      // option.getDefaultValue().
      return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
   }

   public void putAll(@NonNull RequestOptions2 other) {
      // Entries from other overwrite entries here that have the same option.
      values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
   }

   @NonNull
   public <T> RequestOptions2 set(@NonNull Option<T> option, @NonNull T value) {
      values.put(option, value);
      return this;
   }
}
