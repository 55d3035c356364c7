/*
 * Exposes one yes/no query, isReady, reporting whether a condition currently holds.
 */
package com.dalveren.react_lib.core;

public interface ConditionCheck {
    boolean isReady();
}
