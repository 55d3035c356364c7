/*
 * Supplies a prefix string, a suffix string and an enabled flag.
 */
package com.dalveren.react_lib.core;

public interface PrefixProvider extends BaseProvider {
    String getPrefix();

    String getSuffix();

    boolean isEnabled();
}
