// Stand-in for the push SDK capturer's source listener (nothing calls it here).
package com.dalveren.react_lib.core;

public interface SourceListener {
}
