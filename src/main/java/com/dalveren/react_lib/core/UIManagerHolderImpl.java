package com.dalveren.react_lib.core;

/**
 * UIManagerHolder of React Native 0.73; its getters join as their types build.
 */
public class UIManagerHolderImpl implements UIManagerHolder {
}
