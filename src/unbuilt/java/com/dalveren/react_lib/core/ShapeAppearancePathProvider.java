/*
 * Builds the outline Path of a shaped rectangle from a shape model: four corner shapes are placed
 * at the corners of the bounds by rotate-then-translate matrices, and the four edges between them
 * are then laid along the sides, walking from the top-right corner. Index i names corner i
 * (top-right, bottom-right, bottom-left, top-left) and edge i, which runs from corner i to corner
 * (i+1)%4 (right, bottom, left, top). Arrays and scratch paths are reused on every call, so one
 * instance serves one calculation at a time.
 */
package com.dalveren.react_lib.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;

public class ShapeAppearancePathProvider {
    /**
     * Per-index corner shapes in local coordinates, rebuilt by computeCornerPath on each
     * calculation.
     */
    public final ShapePath[] cornerPaths;
    /**
     * Map each local corner shape onto its corner of the bounds.
     */
    public final Matrix[] cornerTransforms;
    /**
     * Place each edge shape at the end point of its starting corner, rotated like that corner.
     */
    public final Matrix[] edgeTransforms;
    public final PointF tempPoint;
    /**
     * Collects the edges drawn in the clipped branch; it is unioned into the output path at the
     * end when non-empty.
     */
    public final Path cornerPath;
    /**
     * The bounds rectangle itself, subtracted from the edge clip path.
     */
    public final Path boundsPath;
    public final ShapePath edgePath;
    /**
     * Two-element point buffers for Matrix.mapPoints, overwritten by most helpers.
     */
    public final float[] tempFloats;
    public final float[] tempFloatsOther;
    public final Path edgeClipPath;
    public final Path cornerCheckPath;
    /**
     * True by default; when false, every edge goes straight into the output path.
     */
    public boolean clipEnabled;

    /**
     * Any index other than 1 to 3, including 0, yields the top-right corner.
     */
    public final void computeCornerPoint(int cornerInsetIndex, @NonNull RectF bounds, @NonNull PointF point) {
        switch(cornerInsetIndex) {
            case 1:
                point.set(bounds.right, bounds.bottom);
                break;
            case 2:
                point.set(bounds.left, bounds.bottom);
                break;
            case 3:
                point.set(bounds.left, bounds.top);
                break;
            default:
                point.set(bounds.right, bounds.top);
        }

    }

    public final CornerSize getCornerSize(int cornerInsetIndex, @NonNull ShapeAppearanceModel shapeAppearanceModel) {
        switch(cornerInsetIndex) {
            case 1:
                return shapeAppearanceModel.getBottomRightCornerSize();
            case 2:
                return shapeAppearanceModel.getBottomLeftCornerSize();
            case 3:
                return shapeAppearanceModel.getTopLeftCornerSize();
            default:
                return shapeAppearanceModel.getTopRightCornerSize();
        }
    }

    public final ShapePathProvider getCornerTreatment(int cornerInsetIndex, @NonNull ShapeAppearanceModel shapeAppearanceModel) {
        switch(cornerInsetIndex) {
            case 1:
                return shapeAppearanceModel.getBottomRightCorner();
            case 2:
                return shapeAppearanceModel.getBottomLeftCorner();
            case 3:
                return shapeAppearanceModel.getTopLeftCorner();
            default:
                return shapeAppearanceModel.getTopRightCorner();
        }
    }

    /**
     * Replaces the contents of edge with its intersection with the placed shape of corner
     * cornerInsetIndex, and returns true when that intersection has non-empty bounds; Path.op
     * needs API 19.
     */
    @RequiresApi(19)
    public final boolean edgeIntersectsCorner(Path edge, int cornerInsetIndex) {
        this.cornerCheckPath.reset();
        this.cornerPaths[cornerInsetIndex].applyToPath(this.cornerTransforms[cornerInsetIndex], this.cornerCheckPath);
        RectF bounds = new RectF();
        edge.computeBounds(bounds, true);
        this.cornerCheckPath.computeBounds(bounds, true);
        edge.op(this.cornerCheckPath, Path.Op.INTERSECT);
        edge.computeBounds(bounds, true);
        return !bounds.isEmpty() || bounds.width() > 1.0F && bounds.height() > 1.0F;
    }

    /**
     * Builds the corner shape at a 90-degree angle, then sets its transform to rotate by
     * getCornerRotation in local space and translate to the corner point; e.g. corner 1 of bounds
     * (0,0,100,200) is rotated 180 degrees and moved to (100,200).
     */
    public final void computeCornerPath(@NonNull PathSpec spec, int insetIndex) {
        CornerSize cornerSize = this.getCornerSize(insetIndex, spec.shapeAppearanceModel);
        this.getCornerTreatment(insetIndex, spec.shapeAppearanceModel).addCornerPathForBounds(this.cornerPaths[insetIndex], 90.0F, spec.interpolation, spec.bounds, cornerSize);
        float edgeAngle = this.getCornerRotation(insetIndex);
        this.cornerTransforms[insetIndex].reset();
        this.computeCornerPoint(insetIndex, spec.bounds, this.tempPoint);
        this.cornerTransforms[insetIndex].setTranslate(this.tempPoint.x, this.tempPoint.y);
        this.cornerTransforms[insetIndex].preRotate(edgeAngle);
    }

    /**
     * Corner 0 starts the subpath with moveTo; each later corner is joined by a straight line to
     * the point where the previous edge ended.
     */
    public final void appendCornerPath(@NonNull PathSpec spec, int insetIndex) {
        this.tempFloats[0] = this.cornerPaths[insetIndex].getStartX();
        this.tempFloats[1] = this.cornerPaths[insetIndex].getStartY();
        this.cornerTransforms[insetIndex].mapPoints(this.tempFloats);
        if (insetIndex == 0) {
            spec.path.moveTo(this.tempFloats[0], this.tempFloats[1]);
        } else {
            spec.path.lineTo(this.tempFloats[0], this.tempFloats[1]);
        }

        this.cornerPaths[insetIndex].applyToPath(this.cornerTransforms[insetIndex], spec.path);
        if (spec.pathListener != null) {
            spec.pathListener.onCornerPath(this.cornerPaths[insetIndex], this.cornerTransforms[insetIndex], insetIndex);
        }

    }

    /**
     * Edge i's frame starts where corner i's shape ends, in bounds coordinates, and uses the same
     * rotation as that corner.
     */
    public final void computeEdgeMatrix(int edgeInsetIndex) {
        this.tempFloats[0] = this.cornerPaths[edgeInsetIndex].getEndX();
        this.tempFloats[1] = this.cornerPaths[edgeInsetIndex].getEndY();
        this.cornerTransforms[edgeInsetIndex].mapPoints(this.tempFloats);
        float edgeAngle = this.getCornerRotation(edgeInsetIndex);
        this.edgeTransforms[edgeInsetIndex].reset();
        this.edgeTransforms[edgeInsetIndex].setTranslate(this.tempFloats[0], this.tempFloats[1]);
        this.edgeTransforms[edgeInsetIndex].preRotate(edgeAngle);
    }

    public final void appendEdgePath(@NonNull PathSpec spec, int edgeInsetIndex) {
        // Edge 3 wraps around to corner 0.
        int nextCornerIndex = (edgeInsetIndex + 1) % 4;
        this.tempFloats[0] = this.cornerPaths[edgeInsetIndex].getEndX();
        this.tempFloats[1] = this.cornerPaths[edgeInsetIndex].getEndY();
        this.cornerTransforms[edgeInsetIndex].mapPoints(this.tempFloats);
        this.tempFloatsOther[0] = this.cornerPaths[nextCornerIndex].getStartX();
        this.tempFloatsOther[1] = this.cornerPaths[nextCornerIndex].getStartY();
        this.cornerTransforms[nextCornerIndex].mapPoints(this.tempFloatsOther);
        // The edge length is the straight distance from this corner's end to the next corner's
        // start, less 0.001 and never below zero; e.g. ends at (100,10) and (100,190) give
        // 179.999.
        float edgeLength = Math.max((float)Math.hypot(this.tempFloats[0] - this.tempFloatsOther[0], this.tempFloats[1] - this.tempFloatsOther[1]) - 0.001F, 0.0F);
        float boundsOffset = this.getEdgeOffset(spec.bounds, edgeInsetIndex);
        this.edgePath.reset(0.0F, 0.0F);
        EdgeTreatment edgeTreatment = this.getEdgeTreatment(edgeInsetIndex, spec.shapeAppearanceModel);
        // The treatment draws into edgePath in the edge's local frame, which was just reset to
        // start at the origin.
        edgeTreatment.applyEdge(edgeLength, boundsOffset, spec.interpolation, this.edgePath);
        this.edgeClipPath.reset();
        this.edgePath.applyToPath(this.edgeTransforms[edgeInsetIndex], this.edgeClipPath);
        // && binds tighter than ||, so the edge goes straight into the output when clipping is
        // off, or when its treatment reports no edge support and it overlaps neither neighbouring
        // corner; otherwise, which includes every supported treatment while clipping is on, it is
        // drawn into cornerPath. Each intersection test overwrites edgeClipPath.
        if (!this.clipEnabled || !edgeTreatment.isEdgeSupported() && !this.edgeIntersectsCorner(this.edgeClipPath, edgeInsetIndex) && !this.edgeIntersectsCorner(this.edgeClipPath, nextCornerIndex)) {
            this.edgePath.applyToPath(this.edgeTransforms[edgeInsetIndex], spec.path);
        } else {
            this.edgeClipPath.op(this.edgeClipPath, this.boundsPath, Path.Op.DIFFERENCE);
            this.tempFloats[0] = this.edgePath.getStartX();
            this.tempFloats[1] = this.edgePath.getStartY();
            this.edgeTransforms[edgeInsetIndex].mapPoints(this.tempFloats);
            // Edges in this branch form their own subpaths in cornerPath, each starting at the
            // mapped edge start.
            this.cornerPath.moveTo(this.tempFloats[0], this.tempFloats[1]);
            this.edgePath.applyToPath(this.edgeTransforms[edgeInsetIndex], this.cornerPath);
        }

        if (spec.pathListener != null) {
            spec.pathListener.onEdgePath(this.edgePath, this.edgeTransforms[edgeInsetIndex], edgeInsetIndex);
        }

    }

    /**
     * Index 0 gives 90 degrees, 1 gives 180, 2 gives 270 and 3 gives 360.
     */
    public final float getCornerRotation(int insetIndex) {
        return ( insetIndex + 1) * 90;
    }

    /**
     * For the bottom and top edges (1 and 3) this measures the horizontal distance from the
     * bounds' centre to the corner end, and for the right and left edges (0 and 2) the vertical
     * one; e.g. bounds (0,0,100,200) with the right edge starting at (100,10) gives |100-10| = 90.
     */
    public final float getEdgeOffset(@NonNull RectF bounds, int edgeInsetIndex) {
        this.tempFloats[0] = this.cornerPaths[edgeInsetIndex].endX;
        this.tempFloats[1] = this.cornerPaths[edgeInsetIndex].endY;
        this.cornerTransforms[edgeInsetIndex].mapPoints(this.tempFloats);
        return edgeInsetIndex != 1 && edgeInsetIndex != 3 ? Math.abs(bounds.centerY() - this.tempFloats[1]) : Math.abs(bounds.centerX() - this.tempFloats[0]);
    }

    public final EdgeTreatment getEdgeTreatment(int insetIndex, @NonNull ShapeAppearanceModel shapeAppearanceModel) {
        switch(insetIndex) {
            case 1:
                return shapeAppearanceModel.getBottomEdge();
            case 2:
                return shapeAppearanceModel.getLeftEdge();
            case 3:
                return shapeAppearanceModel.getTopEdge();
            default:
                return shapeAppearanceModel.getRightEdge();
        }
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void calculatePathWithListener(ShapeAppearanceModel shapeAppearanceModel, float interpolation, RectF bounds, PathListener pathListener, @NonNull Path path) {
        path.rewind();
        this.cornerPath.rewind();
        this.boundsPath.rewind();
        this.boundsPath.addRect(bounds, Path.Direction.CW);
        PathSpec spec = new PathSpec(shapeAppearanceModel, interpolation, bounds, pathListener, path);

        int i;
        // All corners and edge matrices are computed before anything is appended, because edge i
        // reads the start of corner (i+1)%4 and edge 3 needs corner 0.
        for(i = 0; i < 4; ++i) {
            this.computeCornerPath(spec, i);
            this.computeEdgeMatrix(i);
        }

        for(i = 0; i < 4; ++i) {
            this.appendCornerPath(spec, i);
            this.appendEdgePath(spec, i);
        }

        // Clipped edges are merged by union only after both paths are closed.
        path.close();
        this.cornerPath.close();
        if (!this.cornerPath.isEmpty()) {
            path.op(this.cornerPath, Path.Op.UNION);
        }

    }

    /**
     * Returns the one shared instance, created through the holder class; it is marked for
     * UI-thread use and its callers share its scratch state.
     */
    @NonNull
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @UiThread
    public static ShapeAppearancePathProvider getInstance() {
        return ShapeAppearancePathProvider.InstanceHolder.INSTANCE;
    }

    /**
     * Starts with clipping on and fills all four slots of each per-index array.
     */
    public ShapeAppearancePathProvider() {
        this.cornerPaths = new ShapePath[4];
        this.cornerTransforms = new Matrix[4];
        this.edgeTransforms = new Matrix[4];
        this.tempPoint = new PointF();
        this.cornerPath = new Path();
        this.boundsPath = new Path();
        this.edgePath = new ShapePath();
        this.tempFloats = new float[2];
        this.tempFloatsOther = new float[2];
        this.edgeClipPath = new Path();
        this.cornerCheckPath = new Path();
        this.clipEnabled = true;

        for(int i = 0; i < 4; ++i) {
            this.cornerPaths[i] = new ShapePath();
            this.cornerTransforms[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
        }

    }

    public void setClipEnabled(boolean enabled) {
        this.clipEnabled = enabled;
    }

    /**
     * Same as calculatePathWithListener with no listener.
     */
    public void calculatePath(ShapeAppearanceModel shapeAppearanceModel, float interpolation, RectF bounds, @NonNull Path path) {
        this.calculatePathWithListener(shapeAppearanceModel, interpolation, bounds, (PathListener)null, path);
    }

    /**
     * Receives each corner shape and each edge shape with the matrix that places it, along with
     * its index from 0 to 3.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public interface PathListener {
        void onEdgePath(ShapePath shapePath, Matrix transform, int index);

        void onCornerPath(ShapePath shapePath, Matrix transform, int index);
    }

    /**
     * Bundles the arguments of one calculation so the helpers take a single parameter.
     */
    public static final class PathSpec {
        @Nullable
        public final PathListener pathListener;
        @NonNull
        public final ShapeAppearanceModel shapeAppearanceModel;
        public final float interpolation;
        @NonNull
        public final RectF bounds;
        @NonNull
        public final Path path;

        public PathSpec(@NonNull ShapeAppearanceModel shapeAppearanceModel, float interpolation, RectF bounds, @Nullable PathListener pathListener, Path path) {
            this.pathListener = pathListener;
            this.shapeAppearanceModel = shapeAppearanceModel;
            this.interpolation = interpolation;
            this.bounds = bounds;
            this.path = path;
        }
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        public static final ShapeAppearancePathProvider INSTANCE = new ShapeAppearancePathProvider();
    }
}
