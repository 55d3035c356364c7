/*
 * Exposes static add and remove hooks for user listeners; both bodies are empty, so the calls keep
 * no state.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.user.spi.IUserManager;

/**
 * Centralized user listener management
 */
public final class UserListeners {
        public static void addUserListener(IUserManager.IUserListener listener) {
        }
        public static void removeUserListener(IUserManager.IUserListener listener) {
        }
}
