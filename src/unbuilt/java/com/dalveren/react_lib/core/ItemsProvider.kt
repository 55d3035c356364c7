/*
 * Supplies a list of LiveChatSdk objects when invoked as a function.
 */
package com.dalveren.react_lib.core

interface ItemsProvider {
  operator fun invoke(): List<LiveChatSdk>
}
