package com.dalveren.react_lib.core;

@ApiName("appinfo")
public interface AppInfoApi extends BaseApi {
  /**
   * Returns AppInfoApi, so calls can chain.
   */
  @NamedValue
  AppInfoApi withKey(String key);
}
