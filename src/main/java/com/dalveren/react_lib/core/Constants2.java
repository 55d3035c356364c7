/*
 * Named int constants; TabManager resolves its promises with VALUE_ZERO on success and VALUE_ONE
 * on failure.
 */
package com.dalveren.react_lib.core;

public interface Constants2 {
  int VALUE_ZERO = 0;
  int VALUE_ONE = 1;
  int LIMIT_100000 = 100_000;
  int VALUE_258 = 258;
  int VALUE_23 = 23;
  int VALUE_SIX = 6;
  int VALUE_FIFTY = 50;
  int VALUE_FOUR = 4;
  int CODE_18002 = 18002;
  int VALUE_TWENTY = 20;
}
