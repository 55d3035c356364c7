/*
 * Describes one OpenGL ES 2.0 vertex attribute and derives its per-vertex byte size from its
 * component type and count.
 */
package com.dalveren.react_lib.core;

import android.opengl.GLES20;

public final class VertexAttribute {
    public final String name;
    public final int index;
    public final int dataType;
    public final int componentCount;
    public final boolean normalized;
    /**
     * The only mutable field, so a location can be assigned after construction.
     */
    public int location;

    public VertexAttribute(String name, int index, int dataType, int componentCount, boolean normalized, int location) {
        this.name = name;
        this.index = index;
        this.dataType = dataType;
        this.componentCount = componentCount;
        this.normalized = normalized;
        this.location = location;
    }

    /**
     * Bytes per component times count, e.g. GL_FLOAT with 3 components gives 12; an unlisted type
     * yields 0.
     */
    public int getByteSize() {
        switch (this.dataType) {
            case GLES20.GL_BYTE:
            case GLES20.GL_UNSIGNED_BYTE:
                return this.componentCount;
            case GLES20.GL_SHORT:
            case GLES20.GL_UNSIGNED_SHORT:
                return this.componentCount * 2;
            case GLES20.GL_FIXED:
            case GLES20.GL_FLOAT:
                return this.componentCount * 4;
            default:
                return 0;
        }
    }
}
