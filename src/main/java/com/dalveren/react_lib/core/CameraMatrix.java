package com.dalveren.react_lib.core;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZQuaternion;
import com.dalveren.sz.math.SSZVector3;

/**
 * projectVector reads combined and unprojectVector reads invProjectionView, and nothing in this
 * class recomputes them, so they must be current before projecting. The temp fields are shared
 * scratch space, so one instance must not be used from several threads at once.
 */
public abstract class CameraMatrix {

    /**
     * the position of the camera in world space.
     */
    public final SSZVector3 position = new SSZVector3();
    /**
     * the unit length direction vector of the camera. It is used in conjunction with the {@link #up} vector.
     */
    public final SSZVector3 direction = new SSZVector3(0, 0, -1);
    /**
     * The unit length up vector of the camera. It is used in conjunction with the {@link #direction} vector.
     */
    public final SSZVector3 up = new SSZVector3(0, 1, 0);

    /**
     * the projection matrix
     */
    public final SSZMatrix4 projection = new SSZMatrix4();
    /**
     * the view matrix
     */
    public final SSZMatrix4 view = new SSZMatrix4();
    /**
     * the combined projection and view matrix
     */
    public final SSZMatrix4 combined = new SSZMatrix4();
    /**
     * the inverse combined projection and view matrix
     */
    public final SSZMatrix4 invProjectionView = new SSZMatrix4();

    public abstract void update();

    public abstract void setPerspective(boolean perspective);

    /**
     * the near clipping plane distance
     */
    public float near = 1;

    /**
     * the far clipping plane distance
     */
    public float far = 100;

    public float pitch = 0, yaw = 0;
    public final ScratchBuffer tempBuffer = new ScratchBuffer();
    /**
     * Scratch vector overwritten by lookAt, updateAxes and orbit, so its contents do not survive
     * any of those calls.
     */
    public final SSZVector3 tempVector = new SSZVector3();


    /**
     * Rotates this camera by the angle around the axis.
     *
     * @param x     the X direction of the axis
     * @param y     the Y direction of the axis
     * @param z     the Z direction of the axis
     * @param angle the angle
     */
    public void rotateDirectionAndUp(float x, float y, float z, float angle) {
        // direction and up are rotated by the same axis and angle so the angle between them is
        // kept.
        direction.rotate(x, y, z, angle);
        up.rotate(x, y, z, angle);
    }

    public void rotateByMatrix(SSZMatrix4 transform) {
        direction.rot(transform);
        up.rot(transform);
    }

    public void rotateByQuaternion(SSZQuaternion quaternion) {
        quaternion.transform(direction);
        quaternion.transform(up);
    }

    /**
     * Transforms the position, direction and up vector by the given matrix
     *
     * @param transform The transform matrix
     */
    public void transformByMatrix(SSZMatrix4 transform) {
        // The position takes the transform through mul, while direction and up go through
        // rotateByMatrix, which uses rot.
        position.mul(transform);
        rotateByMatrix(transform);
    }

    /**
     * Recalculates the direction of the camera to look at the point (x, y, z).
     *
     * @param x the x-coord of the point to look at
     * @param y the y-coord of the point to look at
     * @param z the z-coord of the point to look at
     */
    public void lookAt(float x, float y, float z) {
        // When the target equals the position the vector is zero, and the camera is then left
        // unchanged.
        tempVector.set(x, y, z).sub(position).nor();
        if (!tempVector.isZero()) {
            float dot = tempVector.dot(up);
            // If the new direction lies along up, the cross product in updateAxes would be zero.
            // up is therefore replaced by the old direction, negated or not, before the switch.
            // The 1e-9 tolerance is below float spacing near 1 (about 6e-8), so only an exact dot
            // of 1 or -1 takes these branches.
            if (Math.abs(dot - 1) < 0.000000001f) {
                // Collinear
                up.set(direction).scl(-1);
            } else if (Math.abs(dot + 1) < 0.000000001f) {
                // Collinear opposite
                up.set(direction);
            }

            direction.set(tempVector);
            updateAxes();
        }
    }

    /**
     * Crossing direction with up gives the side axis, and crossing that with direction gives an up
     * perpendicular to direction. Only up is normalized; direction is kept as set.
     */
    public void updateAxes() {
        // update the up and direction axes so that they are orthonormal
        tempVector.set(direction).crs(up);
        up.set(tempVector).crs(direction).nor();
    }

    /**
     * Projects the 3D space coordinates in worldCoords into screen coordinates based on the combined
     * matrix and the given viewport. The result is stored in worldCoords. z-coordinate of the vector
     * will be mapped to the range 0 to 1.
     *
     * @param worldCoords  the point in world space
     * @param viewportX    the coordinate of the bottom left corner of the viewport in glViewport coordinates.
     * @param viewportY    the coordinate of the bottom left corner of the viewport in glViewport coordinates.
     * @param viewportWidth
     * @param viewportHeight
     * @return the vector parameter for chaining
     */
    public SSZVector3 projectVector(SSZVector3 worldCoords, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
        // After prj, x, y and z are taken to lie in -1..1 and are mapped to the viewport. For
        // example, x = 0 with viewportWidth 800 and viewportX 0 gives 400, and z = -1 gives 0.
        worldCoords.prj(combined);
        worldCoords.x = viewportWidth * (worldCoords.x + 1) / 2 + viewportX;
        worldCoords.y = viewportHeight * (worldCoords.y + 1) / 2 + viewportY;
        worldCoords.z = (worldCoords.z + 1) / 2;
        return worldCoords;
    }

    /**
     * Projects the 3D space coordinates in worldCoords into screen coordinates based on the combined
     * matrix and the whole screen as viewport.
     *
     * @param worldCoords the point in world space
     * @param screenWidth
     * @param screenHeight
     * @return the vector parameter for chaining
     */
    public SSZVector3 projectScreen(SSZVector3 worldCoords, int screenWidth, int screenHeight) {
        return projectVector(worldCoords, 0, 0, screenWidth, screenHeight);
    }

    /**
     * Unprojects the window coordinates windowCoords based on the transform matrix invProjectionView
     * and the given viewport. The y-coordinate is flipped using screenHeight, so it is expected with
     * its origin at the top.
     *
     * @param windowCoords The window coordinates vector
     * @param viewportX    The coordinate of the bottom left corner of the viewport in glViewport coordinates.
     * @param viewportY    The coordinate of the bottom left corner of the viewport in glViewport coordinates.
     * @param viewportWidth
     * @param viewportHeight
     * @param screenHeight
     * @return The vector that was provided for chaining
     */
    public SSZVector3 unprojectVector(SSZVector3 windowCoords, float viewportX, float viewportY, float viewportWidth, float viewportHeight, int screenHeight) {
        float x = windowCoords.x, y = windowCoords.y;
        windowCoords.x = (x - viewportX) * 2 / viewportWidth - 1;
        // Flips y to a bottom origin. With screenHeight 600, a full-screen viewport and y = 0 (top
        // edge), the result is (600 - 0) * 2 / 600 - 1 = 1.
        windowCoords.y = ((screenHeight - y) - viewportY) * 2 / viewportHeight - 1;
        // Maps z from 0..1 back to -1..1, the inverse of the step in projectVector.
        windowCoords.z = 2 * windowCoords.z - 1;
        windowCoords.prj(invProjectionView);
        return windowCoords;
    }

    /**
     * Unprojects the windowCoords based on the transform matrix invProjectionView and
     * the whole screen as viewport, with the origin in the upper left corner.
     *
     * @param windowCoords
     * @param screenWidth
     * @param screenHeight
     * @return the vector parameter for chaining
     */
    public SSZVector3 unprojectScreen(SSZVector3 windowCoords, int screenWidth, int screenHeight) {
        // Uses the whole screen as viewport, with screenHeight also used for the y flip, so y is
        // expected with its origin at the top.
        return unprojectVector(windowCoords, 0, 0, screenWidth, screenHeight, screenHeight);
    }

    /**
     * @param axis  the axis to rotate around
     * @param angle the angle
     */
    public void rotateAroundAxis(SSZVector3 axis, float angle) {
        direction.rotate(axis, angle);
        up.rotate(axis, angle);
    }

    /**
     * Rotates the camera by the given angle around the given axis through the given point.
     *
     * @param point the point to rotate around
     * @param axis  the axis to rotate around
     * @param angle the angle
     */
    public void orbit(SSZVector3 point, SSZVector3 axis, float angle) {
        // Moves the camera onto the pivot, rotates the orientation and the offset, then steps back
        // along the rotated offset. The new position is point - R(point - oldPosition), so the
        // distance to point is kept.
        tempVector.set(point);
        tempVector.sub(position);
        translateVector(tempVector);
        rotateAroundAxis(axis, angle);
        tempVector.rotate(axis, angle);
        translate(-tempVector.x, -tempVector.y, -tempVector.z);
    }

    /**
     * Translate the position of the camera by the given delta vector
     *
     * @param x the x-component of the translation vector
     * @param y the y-component of the translation vector
     * @param z the z-component of the translation vector
     */
    public void translate(float x, float y, float z) {
        position.add(x, y, z);
    }

    /**
     * Translate the position of the camera by the given delta vector
     *
     * @param vec the translation vector
     */
    public void translateVector(SSZVector3 vec) {
        position.add(vec);
    }

    public void lookAtVector(SSZVector3 position1) {
        lookAt(position1.x, position1.y, position1.z);
    }
}
