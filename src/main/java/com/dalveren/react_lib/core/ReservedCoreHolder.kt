/*
 * Declares an empty class with no state or behavior.
 */
package com.dalveren.react_lib.core

class ReservedCoreHolder {
}
