package com.dalveren.react_lib.core;

import com.dalveren.sz.math.SSZMatrix4;

/** A camera with orthographic projection over a viewport (width in pitch, height in yaw, as in PerspectiveCamera). */
public class OrthographicCamera extends CameraMatrix {

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.pitch = viewportWidth;
        this.yaw = viewportHeight;
        this.near = 0;
        update();
    }

    @Override
    public void setPerspective(boolean update) {
        android.opengl.Matrix.orthoM(projection.val, 0, -pitch / 2, pitch / 2, -yaw / 2, yaw / 2, near, far);
        view.setToLookAt(position, tempVector.set(position).add(direction), up);
        combined.set(projection);
        SSZMatrix4.mul(combined.val, view.val);
        if (update) {
            invProjectionView.set(combined);
            SSZMatrix4.inv(invProjectionView.val);
            tempBuffer.set(invProjectionView);
        }
    }

    @Override
    public void update() {
        setPerspective(true);
    }
}
