/*
 * Lists the two push providers that clients and configurations are keyed by.
 */
package com.dalveren.bke.lib.push.core.constants;

public enum PushType {
    Google,
    Huawei;
}
