/*
 * Gson-mapped resolution result for one host: its IP list, TTL limits and timestamps. The
 * expiration fields stay at -1 when absent from the JSON.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class HttpDnsRecord {
  @SerializedName("host")
  public String host;

  @SerializedName("ips")
  public String[] ips;

  @SerializedName("ttl")
  public int ttl;

  @SerializedName("ttlMax")
  public int ttlMax;

  @SerializedName("domainResolveTimestamp")
  public long domainResolveTimestamp;

  @SerializedName("expirationTimestamp")
  public long expirationTimestamp = -1;

  @SerializedName("expirationEndTimestamp")
  public long expirationEndTimestamp = -1;
}
