/*
 * Gson-mapped holder for an HTTP DNS payload: a public key, per-host resolve records and a list of
 * fallback IPs.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class HttpDnsConfig {
  @SerializedName("publicKey")
  public String publicKey;
  @SerializedName("resolve")
  public Map<String, HttpDnsRecord> resolve;
  @SerializedName("degradeIPs")
  public String[] degradeIps;
}
