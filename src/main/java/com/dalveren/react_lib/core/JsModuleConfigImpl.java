package com.dalveren.react_lib.core;

/**
 * JsModuleConfig of React Native 0.73; its interface holds no members yet.
 */
public class JsModuleConfigImpl implements JsModuleConfig {
}
