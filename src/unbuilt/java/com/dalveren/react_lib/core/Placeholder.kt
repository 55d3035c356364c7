/*
 * Declares an empty class with no members or behavior.
 */
package com.dalveren.react_lib.core

class Placeholder
