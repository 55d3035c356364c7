/*
 * Holds a public key string, a private key string and a timestamp, read and written by Gson under
 * the fixed JSON names mPublicKey, mPrivateKey and mTimeStamp; equality and hashing cover all
 * three fields.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class KeyPairInfo {

    @SerializedName("mPrivateKey")
    private String privateKey;

    @SerializedName("mPublicKey")
    private String publicKey;

    @SerializedName("mTimeStamp")
    private long timeStamp;

    /**
     * Arguments are public key first, then private key, the reverse of the field declaration
     * order.
     */
    public KeyPairInfo(String pubKey, String priKey, long t) {
        publicKey = pubKey;
        privateKey = priKey;
        timeStamp = t;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        KeyPairInfo that = (KeyPairInfo) obj;
        // timeStamp is boxed for Objects.equals, so this still compares the long values.
        return Objects.equals(publicKey, that.publicKey)
                && Objects.equals(privateKey, that.privateKey)
                && Objects.equals(timeStamp, that.timeStamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(publicKey, privateKey, timeStamp);
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
