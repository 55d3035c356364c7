/*
 * Empty class with no members, constructor parameters or behaviour.
 */
package com.dalveren.react_lib.core

class CoreHolder
