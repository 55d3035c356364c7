/*
 * Names an option by a string key with an optional default and an Updater that feeds the key bytes
 * and a value into a MessageDigest. Equality and hashing use only the key, so two options with the
 * same key but different defaults or updaters are equal. The key bytes, encoded with
 * DigestWritable.UTF8_CHARSET, are computed on first use and cached in a volatile field; racing
 * threads may each compute them but get equal arrays.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * A shared updater that ignores all its inputs, so options built without an updater add
     * nothing to a digest.
     */
    public static final Updater<Object> NO_OP = new Updater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        }
    };
    public final T defaultValue;
    public final String key;
    public volatile byte[] keyBytes;
    public final Updater<T> updater;

    public interface Updater<T> {
        void update(@NonNull byte[] bArr, @NonNull T t, @NonNull MessageDigest messageDigest);
    }

    public Option(@NonNull String key, @Nullable T t, @NonNull Updater<T> updater) {
        this.key = Preconditions.checkNotNull(key);
        this.defaultValue = t;
        this.updater = Preconditions.checkNotNull(updater);
    }

    @NonNull
    public final byte[] getKeyBytes() {
        if (this.keyBytes == null) {
            this.keyBytes = this.key.getBytes(DigestWritable.UTF8_CHARSET);
        }
        return this.keyBytes;
    }

    @NonNull
    public static <T> Option<T> of(@NonNull String key) {
        return new Option<>(key, null, getNoOpUpdater());
    }

    @NonNull
    public static <T> Option<T> withDefault(@NonNull String key, @NonNull T t) {
        return new Option<>(key, t, getNoOpUpdater());
    }

    @NonNull
    public static <T> Option<T> of(@NonNull String key, @NonNull Updater<T> updater) {
        return new Option<>(key, null, updater);
    }

    @NonNull
    public static <T> Option<T> of(@NonNull String key, @Nullable T t, @NonNull Updater<T> updater) {
        return new Option<>(key, t, updater);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Updater<T> getNoOpUpdater() {
        // The unchecked cast holds because NO_OP never touches its value, so one instance serves
        // every type parameter.
        return (Updater<T>) NO_OP;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Option{key='");
        sb.append(this.key);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Hands the cached key bytes, the value and the digest to the updater; with the no-op updater
     * the digest is left unchanged.
     */
    public void update(@NonNull T t, @NonNull MessageDigest messageDigest) {
        this.updater.update(getKeyBytes(), t, messageDigest);
    }

    @Nullable
    public T getDefaultValue() {
        return this.defaultValue;
    }
}
