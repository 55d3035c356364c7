/*
 * Declares an empty class named LaunchMode with no members.
 */
package com.dalveren.react_lib.core

class LaunchMode
