/*
 * Empty final class with no members and no behaviour.
 */
package com.dalveren.react_lib.core;

public final class Placeholder3 {
}
