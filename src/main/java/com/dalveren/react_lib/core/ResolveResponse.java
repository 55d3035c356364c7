package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

/** The HTTP-DNS server's reply: its encrypted, signed payload. */
public class ResolveResponse {
    @SerializedName("data")
    public HttpDnsData data;
}
