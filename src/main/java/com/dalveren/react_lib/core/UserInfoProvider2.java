package com.dalveren.react_lib.core;

import java.util.HashSet;

/**
 * Supplies details about the user, the app and the device.
 */
public interface UserInfoProvider2 {
  /** 获取应用id */
  String getAppId();

  /** 获取用户得token */
  String getToken();

  /** 获取用户信息 */
  String getUserId();

  /** 获取地区信息 */
  String getRegion();

  /** 获取语言信息 */
  String getLocale();

  /** 获取app的版本 */
  String getAppVersion();

  /** 获取权限信息 */
  HashSet<String> getPermissions();

  /** 获取设备信息 */
  String getDeviceModel();

  /** 获取平台信息 */
  String getPlatform();
}
