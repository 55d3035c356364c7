/*
 * Holds a response's integer code and message text, read by Gson from the "code" and "msg" keys;
 * toString renders both between text built by NativeCipher.applyKey.
 */
package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.Serializable;

public class FcmResp implements Serializable {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;

    @Override
    public String toString() {
        return NativeCipher.applyKey("33141B271306060C141A131348","uwvuvuvww") +
                code +
                NativeCipher.applyKey("5B561A06114851","wvwuvuvuw") +
                msg +
                '\'' +
                '}';
    }
}
