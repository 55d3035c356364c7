package com.dalveren.react_lib.core;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;

/** The camera's view volume: its 8 corners in world space (near plane first). */
public class ScratchBuffer {
    public final SSZVector3[] points = new SSZVector3[8];

    public ScratchBuffer() {
        for (int i = 0; i < 8; i++) points[i] = new SSZVector3();
    }

    /** Takes the corners from the inverse projection-view matrix. */
    public void set(SSZMatrix4 invProjectionView) {
        for (int i = 0; i < 8; i++) {
            points[i].set((i & 1) == (i >> 1 & 1) ? -1 : 1, (i & 2) == 0 ? -1 : 1, i < 4 ? -1 : 1).prj(invProjectionView);
        }
    }
}
