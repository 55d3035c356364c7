/*
 * Holds two string constants, each produced at class load by NativeCipher.applyKey.
 */
package com.dalveren.react_lib.core;

public interface StringConstants5 {
  String FIRST_STRING = NativeCipher.applyKey("101302161D281B1910", "vvvuuwwvw");
  String SECOND_STRING = NativeCipher.applyKey("011E12131A2916171A1B", "wwvvuvuvv");
}
