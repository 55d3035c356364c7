package com.dalveren.react_lib.core;

@KeepMarker2
public interface ConfigMarker2 {}
