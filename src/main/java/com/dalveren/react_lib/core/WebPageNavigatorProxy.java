package com.dalveren.react_lib.core;

/** A host service the live chat's PlatformRegistry takes and keeps in ServiceLocator (nothing reads a member of it). */
public interface WebPageNavigatorProxy {
}
