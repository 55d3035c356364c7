/*
 * Empty final implementation of Keyed that adds no members.
 */
package com.dalveren.react_lib.core;

public final class NoOpListener implements Keyed {
}
