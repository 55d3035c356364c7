// Stand-in for the camera renderer interface.
package com.dalveren.react_lib.core;

public interface MediaRenderer {
}
