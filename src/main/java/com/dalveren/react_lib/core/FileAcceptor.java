/*
 * Single-method filter: accept reports whether the given File passes.
 */
package com.dalveren.react_lib.core;

import java.io.File;

public interface FileAcceptor {

  boolean accept(File pathname);

}
