/*
 * Single-method predicate: accept returns true to keep the given FilterItem.
 */
package com.dalveren.react_lib.core;

/**
 * 过滤器回调
 */
public interface ItemFilter {

	public boolean accept(FilterItem faceItem);
}
