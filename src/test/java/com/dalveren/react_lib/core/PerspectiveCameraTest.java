package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import com.dalveren.sz.math.SSZVector3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A point ahead of the camera lands on the screen centre, a point to its right right of it, and unprojecting inverts it. */
@RunWith(RobolectricTestRunner.class)
public class PerspectiveCameraTest {
    @Test
    public void projectsAndUnprojects() {
        PerspectiveCamera cam = new PerspectiveCamera(67, 800, 600);
        SSZVector3 p = cam.projectScreen(new SSZVector3(0, 0, -10), 800, 600);
        assertEquals(400, p.x, 1e-3);
        assertEquals(300, p.y, 1e-3);
        SSZVector3 right = cam.projectScreen(new SSZVector3(1, 0, -10), 800, 600);
        assertEquals(true, right.x > 400);
        SSZVector3 back = cam.unprojectVector(new SSZVector3(right.x, 600 - right.y, right.z), 0, 0, 800, 600, 600);
        assertEquals(1, back.x, 1e-2);
        assertEquals(-10, back.z, 1e-2);
    }
}
