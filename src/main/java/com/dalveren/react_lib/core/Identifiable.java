package com.dalveren.react_lib.core;

/**
 * Something with a page id (a screen: BaseActivity generates one per instance).
 */
public interface Identifiable {

    String getPageId();
}
