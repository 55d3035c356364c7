package com.dalveren.react_lib.core;

import java.io.OutputStream;

/**
 * Abstract OutputStream that adds no members, so subclasses must still implement write(int).
 */
public abstract class CompressedOutput extends OutputStream {
}
