package com.dalveren.lib.integrate.listeners;

/**
 * Stand-in for the Cronet integration library's request event listener (library not available).
 */
public interface ICronetEventListener {
}
