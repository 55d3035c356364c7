/*
 * Final class that declares no constants or other members.
 */
package com.dalveren.react_lib.core;

public final class CoreConstants {
}
