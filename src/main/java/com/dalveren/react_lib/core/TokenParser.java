/*
 * Reads the payload out of a delimited token string: the second segment is Base64-decoded to UTF-8
 * text and parsed with Gson into issue, wallet and expiry times. It never throws and never returns
 * null; on a null token, fewer than two segments or any decode or parse failure, the returned
 * TokenInfo keeps a null payload, and failures are logged.
 */
package com.dalveren.react_lib.core;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.nio.charset.StandardCharsets;

public class TokenParser {

    public static final String LOG_TAG = StringCipher.decode("3F020220011F1A", "uuvuuvvuv");

    @NonNull
    public static TokenInfo parseToken(String token) {
        TokenInfo result = new TokenInfo();
        if (token == null) {
            return result;
        }
        // String.split takes a regular expression, so the decoded delimiter is read as a pattern.
        String[] split = token.split(StringCipher.decode("2A58", "vvuwwwwww"));
        if (split.length < 2) {
            return result;
        }

        try {
            String payloadStr = new String(Base64.decode(split[1], Base64.DEFAULT), StandardCharsets.UTF_8);
            TokenInfo.TokenPayload payload = GsonUtils.jsonToObject(payloadStr, TokenInfo.TokenPayload.class);
            result.payload = payload;
        } catch (Throwable e) {
            Logger4.error(LOG_TAG, StringCipher.decode("05160505135502191C10195713040719044D55", "uwwvvuvvw") + e);
        }
        return result;
    }

    public static class TokenInfo {

        @Nullable
        @SerializedName("payload")
        public TokenPayload payload;

        public static class TokenPayload {

            @SerializedName("iat")
            public long issuedAt;
            @SerializedName("wta")
            public long walletTimestamp;
            @SerializedName("exp")
            public long expiresAt;
        }
    }
}
