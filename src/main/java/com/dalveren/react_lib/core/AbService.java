package com.dalveren.react_lib.core;

/** An A/B experiment's override of the uid-login path (looked up through ServiceLocator2). */
public interface AbService {
    String getPath();
}
