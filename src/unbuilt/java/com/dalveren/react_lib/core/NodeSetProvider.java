/*
 * NamedPayload that also exposes a set of EncodingSpec entries through getEntries.
 */
package com.dalveren.react_lib.core;

import java.util.Set;

public interface NodeSetProvider extends NamedPayload {
    Set<EncodingSpec> getEntries();
}
