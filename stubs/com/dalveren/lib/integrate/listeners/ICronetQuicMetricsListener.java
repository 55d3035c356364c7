package com.dalveren.lib.integrate.listeners;

/**
 * Stand-in for the Cronet integration library's QUIC metrics listener (library not available).
 */
public interface ICronetQuicMetricsListener {
}
