/*
 * Compile-time constants describing how this library build was produced: package names,
 * environment and its alias, flavor, channel, build system and type, source-control identifiers,
 * version and a debug flag. Other classes reading these constants get the values inlined at
 * compile time, so changing one requires recompiling its readers.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig12 {
  public static final String libraryPackage = "com.dalveren.bke.lib";
  public static final String moduleAlias = "rl";
  public static final String environment = "dev";
  public static final String environmentAlias = "dev";
  public static final String flavor = "virtualcall";
  public static final String channel = "zalpha";
  public static final String buildSystem = "pods";
  public static final String buildTime = "2025-06-17 12:32:03.871";
  public static final String buildType = "release";
  public static final String commitHash = "5d1e638217f45d59dd49f96fa0afeb857d8ae444";
  public static final String branchName = "bugfix/SPDBK-115820_adapt_bubble_question";
  public static final String version = "2.4.4-multirn-SNAPSHOT";
  public static final boolean debug = false;
  public static final String virtualCallPackage = "com.dalveren.bke.lib.virtualcall";
}
