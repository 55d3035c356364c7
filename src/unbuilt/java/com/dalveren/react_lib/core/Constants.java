/*
 * Declares a final holder class with no members.
 */
package com.dalveren.react_lib.core;

public final class Constants {
}
