package com.dalveren.react_lib.core;

/** Base of the printers handed out per tag (SafeLogger). */
public abstract class AbstractLogger implements Logger6 {
}
