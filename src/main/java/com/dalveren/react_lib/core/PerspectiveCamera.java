package com.dalveren.react_lib.core;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;

/**
 * A camera with perspective projection based on a field of view and near and far plane
 * distances. The aspect ratio is the width divided by the height of the viewport.
 */
public class PerspectiveCamera extends CameraMatrix {
    /**
     * the field of view used for the projection.
     */
    public float fieldOfView = 67;

    /**
     * Scratch vector that setPerspective overwrites on every call. Callers must not keep a
     * reference to its value.
     */
    public final SSZVector3 tempTarget = new SSZVector3();

    /**
     * Constructs a new PerspectiveCamera with a field of view of 67.
     */
    public PerspectiveCamera() {
    }

    /**
     * Constructs a new PerspectiveCamera with the given field of view and viewport size. The aspect
     * ratio is derived from the viewport size.
     *
     * @param fieldOfView the field of view used for the projection
     * @param viewportWidth the viewport width
     * @param viewportHeight the viewport height
     */
    public PerspectiveCamera(float fieldOfView, float viewportWidth, float viewportHeight) {
        this.fieldOfView = fieldOfView;
        // Width is stored in pitch and height in yaw, and setPerspective divides pitch by yaw.
        this.pitch = viewportWidth;
        this.yaw = viewportHeight;
        update();
    }

    @Override
    public void setPerspective(boolean update) {
        // For example, 1920 / 1080 gives about 1.78. A yaw of 0 gives Infinity or NaN rather than
        // an exception.
        float aspect = pitch / yaw;
        // Plane distances are made positive, so near = -1 behaves the same as near = 1.
        projection.setToProjection(Math.abs(near), Math.abs(far), fieldOfView, aspect);
        view.setToLookAt(position, tempTarget.set(position).add(direction), up);
        combined.set(projection);
        // combined holds projection times view, in that order.
        SSZMatrix4.mul(combined.val, view.val);

        // The inverse and tempBuffer are refreshed only when update is true. Otherwise they keep
        // the previous frame's values.
        if(update){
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
