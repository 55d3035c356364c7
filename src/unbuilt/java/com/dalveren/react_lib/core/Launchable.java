/*
 * Declares starting from the beginning or from a given index, each returning a Pending.
 */
package com.dalveren.react_lib.core;

public interface Launchable {
    Pending start();

    Pending startAt(int startIndex);
}
