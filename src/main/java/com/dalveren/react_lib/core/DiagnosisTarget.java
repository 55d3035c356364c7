package com.dalveren.react_lib.core;

/** The result a diagnosis task (DataLoader) loads: network state, ping, DNS, trace route, download. */
public interface DiagnosisTarget {
    String describe();
}
