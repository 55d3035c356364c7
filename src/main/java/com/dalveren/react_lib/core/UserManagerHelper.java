/*
 * Groups static helpers for setting, reading, clearing and listening for user info through an
 * IUserManager; none of them uses the manager, and getUserInfo returns null.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.SdkUserInfo;

public final class UserManagerHelper {
   public static void setUserInfo(IUserManager userManager, SdkUserInfo sdkUserInfo) {
   }

   public static SdkUserInfo getUserInfo(IUserManager userManager) {
      return null;
   }

   public static void clearUserInfo(IUserManager userManager) {
   }

   public static void registerListener(IUserManager userManager, IUserManager.IUserListener iUserListener) {
   }
}
