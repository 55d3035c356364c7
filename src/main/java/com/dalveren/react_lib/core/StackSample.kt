package com.dalveren.react_lib.core

/**
 * A stack captured from a blocked thread.
 */
interface StackSample : Resettable
