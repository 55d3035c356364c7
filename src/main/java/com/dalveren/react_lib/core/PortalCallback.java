package com.dalveren.react_lib.core;

/** Marks an account portal page (register, login) opened through its route. */
public interface PortalCallback {
}
