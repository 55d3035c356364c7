/*
 * Offers init, bind, unbind and find for a bridge owner, all with empty bodies: nothing is stored,
 * and find returns null for any alias.
 */
package com.dalveren.react_lib.core;

/**
 * Static no-op helpers for a bridge owner.
 */
public final class BridgeHelper {

  public static void init(BridgeOwner qualifier) {
  }

  public static void bind(
      BridgeOwner qualifier,
      String containerAlias,
      KeyProvider factory
  ) {
  }

  public static void unbind(
      BridgeOwner qualifier,
      String containerAlias
  ) {
  }

  public static Object find(BridgeOwner qualifier, String containerAlias) {
    return null;
  }
}
