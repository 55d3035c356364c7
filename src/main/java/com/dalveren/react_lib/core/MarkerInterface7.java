/*
 * Declares a public interface with no methods, so implementing it only adds a type.
 */
package com.dalveren.react_lib.core;

public interface MarkerInterface7 {
    // 无方法的接口
}
