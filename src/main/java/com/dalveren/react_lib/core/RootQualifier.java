package com.dalveren.react_lib.core;

public @interface RootQualifier {
}
