package com.dalveren.react_lib.core;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lottie path modifier that rounds the sharp corners of a shape's cubic curves by an animated
 * radius. The constructor binds the roundness animation to the layer and listens to it, so each
 * value change invalidates the drawable. roundCorners walks every vertex. A vertex whose incoming
 * and outgoing control points coincide with it, and that is not an end of an open path, is split
 * into two points pulled toward its neighbours. Those points are joined by a curve that
 * approximates a circular arc, and all other vertices are copied. getOrCreateShape counts the
 * output curves first and reuses a cached ShapeData of that size, so the returned shape is shared
 * and overwritten by the next call.
 */
public class RoundedCornersContent implements PathModifier, ValueObserver.KeyframeListener {
   // Control point factor used to approximate a circular arc with a cubic curve.
   public static final float CIRCLE_CONSTANT = 0.5519F;
   /**
    * Output buffer reused across calls; it is replaced only when the required curve count changes.
    */
   @Nullable
   public ShapeData cachedShape;
   public final LottieDrawable drawable;
   public final String name;
   /**
    * Animated corner radius, read on every roundCorners call.
    */
   public final ValueObserver<Float, Float> roundness;

   public RoundedCornersContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a layer, AnimatedFloatProperty property) {
      this.drawable = drawable;
      this.name = property.getName();
      this.roundness = property.getAnimation().createAnimation();
      layer.ι(this.roundness);
      // Value changes arrive in onValueChanged, which asks the drawable to redraw.
      this.roundness.addListener(this);
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
   }

   @Override
   public ShapeData roundCorners(ShapeData shape) {
      List<CubicCurve> curves = shape.getCurves();
      // Shapes with two or fewer curves are returned unchanged.
      if (curves.size() <= 2) {
         return shape;
      } else {
         float radius = this.roundness.getValue();
         // A zero radius returns the input object itself, not a copy.
         if (radius == 0.0F) {
            return shape;
         } else {
            ShapeData modifiedShape = this.getOrCreateShape(shape);
            // The initial point is copied here and replaced further down if the first vertex gets
            // rounded.
            modifiedShape.setInitialPoint(shape.getInitialPoint().x, shape.getInitialPoint().y);
            List<CubicCurve> modifiedCurves = modifiedShape.getCurves();
            boolean closed = shape.isClosed();
            int modifiedIndex = 0;

            for (int i = 0; i < curves.size(); ++i) {
               CubicCurve currentCurve = curves.get(i);
               // floorMod wraps negative indices. With 5 curves, i = 0 takes previous curve 4 and
               // previous-previous curve 3.
               CubicCurve previousCurve = curves.get(floorMod(i - 1, curves.size()));
               CubicCurve previousPreviousCurve = curves.get(floorMod(i - 2, curves.size()));
               PointF vertex;
               // The first corner of an open path is its initial point, which has no incoming
               // curve.
               if (i == 0 && !closed) {
                  vertex = shape.getInitialPoint();
               } else {
                  vertex = previousCurve.getVertex();
               }

               PointF inPoint;
               if (i == 0 && !closed) {
                  inPoint = vertex;
               } else {
                  inPoint = previousCurve.getControlPoint2();
               }

               PointF outPoint = currentCurve.getControlPoint1();
               PointF previousVertex = previousPreviousCurve.getVertex();
               PointF nextVertex = currentCurve.getVertex();
               // The first and last vertices of an open path are never rounded.
               boolean isEndOfCurve = !shape.isClosed() && (i == 0 || i == curves.size() - 1);

               if (inPoint.equals(vertex) && outPoint.equals(vertex) && !isEndOfCurve) {
                  float dxToPrevious = vertex.x - previousVertex.x;
                  float dyToPrevious = vertex.y - previousVertex.y;
                  float dxToNext = nextVertex.x - vertex.x;
                  float dyToNext = nextVertex.y - vertex.y;
                  float distanceToPrevious = (float) Math.hypot(dxToPrevious, dyToPrevious);
                  float distanceToNext = (float) Math.hypot(dxToNext, dyToNext);
                  // The cut is capped at half an edge, so two rounded corners never overlap on a
                  // shared edge. Example: radius 10 over distance 40 gives 0.25, while distance 15
                  // gives 0.667, which is capped to 0.5. A zero distance gives infinity, which is
                  // also capped to 0.5.
                  float previousFraction = Math.min(radius / distanceToPrevious, 0.5F);
                  float nextFraction = Math.min(radius / distanceToNext, 0.5F);
                  float vertexX = vertex.x;
                  // Example: vertex (0,0), previous (40,0), next (0,40), radius 10. The new vertex
                  // is (10,0), the new next point is (0,10), and the arc controls are (4.481,0)
                  // and (0,4.481).
                  float newVertexX = (previousVertex.x - vertexX) * previousFraction + vertexX;
                  float vertexY = vertex.y;
                  float newVertexY = (previousVertex.y - vertexY) * previousFraction + vertexY;
                  float newNextX = (nextVertex.x - vertexX) * nextFraction + vertexX;
                  float newNextY = (nextVertex.y - vertexY) * nextFraction + vertexY;
                  float outControlX = newVertexX - (newVertexX - vertexX) * CIRCLE_CONSTANT;
                  float outControlY = newVertexY - (newVertexY - vertexY) * CIRCLE_CONSTANT;
                  float inControlX = newNextX - (newNextX - vertexX) * CIRCLE_CONSTANT;
                  float inControlY = newNextY - (newNextY - vertexY) * CIRCLE_CONSTANT;
                  // For the first output curve this wraps to the last output curve.
                  CubicCurve previousModified = modifiedCurves.get(floorMod(modifiedIndex - 1, modifiedCurves.size()));
                  CubicCurve currentModified = modifiedCurves.get(modifiedIndex);
                  // The incoming curve now ends at the first cut point, with its second control
                  // point on that point.
                  previousModified.setControlPoint2(newVertexX, newVertexY);
                  previousModified.setVertex(newVertexX, newVertexY);
                  if (i == 0) {
                     modifiedShape.setInitialPoint(newVertexX, newVertexY);
                  }

                  // The current output curve becomes the arc from the first cut point to the
                  // second.
                  currentModified.setControlPoint1(outControlX, outControlY);
                  ++modifiedIndex;
                  CubicCurve nextModified = modifiedCurves.get(modifiedIndex);
                  currentModified.setControlPoint2(inControlX, inControlY);
                  currentModified.setVertex(newNextX, newNextY);
                  nextModified.setControlPoint1(newNextX, newNextY);
                  // A rounded corner consumes two output curves, matching the count of two in
                  // getOrCreateShape.
                  ++modifiedIndex;
               } else {
                  // Non-sharp corners copy the original control points and vertex into a single
                  // output curve.
                  CubicCurve previousModified = modifiedCurves.get(floorMod(modifiedIndex - 1, modifiedCurves.size()));
                  CubicCurve currentModified = modifiedCurves.get(modifiedIndex);
                  previousModified.setControlPoint2(previousCurve.getControlPoint2().x, previousCurve.getControlPoint2().y);
                  previousModified.setVertex(previousCurve.getVertex().x, previousCurve.getVertex().y);
                  currentModified.setControlPoint1(currentCurve.getControlPoint1().x, currentCurve.getControlPoint1().y);
                  ++modifiedIndex;
               }
            }

            return modifiedShape;
         }
      }
   }

   // Reuses the cached shape when it already has room for every rounded curve.
   @NonNull
   public final ShapeData getOrCreateShape(ShapeData shape) {
      List<CubicCurve> curves = shape.getCurves();
      boolean closed = shape.isClosed();
      int curveCount = 0;

      // Uses the same sharp-corner test as roundCorners, so the output indices stay in range.
      // Example: a closed square with four sharp corners needs 8 curves.
      for (int i = curves.size() - 1; i >= 0; --i) {
         CubicCurve currentCurve = curves.get(i);
         CubicCurve previousCurve = curves.get(floorMod(i - 1, curves.size()));
         PointF vertex;
         if (i == 0 && !closed) {
            vertex = shape.getInitialPoint();
         } else {
            vertex = previousCurve.getVertex();
         }

         PointF inPoint;
         if (i == 0 && !closed) {
            inPoint = vertex;
         } else {
            inPoint = previousCurve.getControlPoint2();
         }

         PointF outPoint = currentCurve.getControlPoint1();
         boolean isEndOfCurve;
         if (!shape.isClosed() && (i == 0 || i == curves.size() - 1)) {
            isEndOfCurve = true;
         } else {
            isEndOfCurve = false;
         }

         if (inPoint.equals(vertex) && outPoint.equals(vertex) && !isEndOfCurve) {
            curveCount += 2;
         } else {
            curveCount += 1;
         }
      }

      if (this.cachedShape == null || this.cachedShape.getCurves().size() != curveCount) {
         List<CubicCurve> newCurves = new ArrayList<>(curveCount);

         for (int i = 0; i < curveCount; ++i) {
            newCurves.add(new CubicCurve());
         }

         // Callers overwrite the initial point and closed flag of a fresh shape; roundCorners sets
         // the point and the line below sets the flag.
         this.cachedShape = new ShapeData(new PointF(0.0F, 0.0F), false, newCurves);
      }

      this.cachedShape.setClosed(closed);
      return this.cachedShape;
   }

   public ValueObserver<Float, Float> getRoundness() {
      return this.roundness;
   }

   @Override
   public void onValueChanged() {
      // Redraws whenever the animated radius changes.
      this.drawable.invalidateSelf();
   }

   public static int floorMod(int dividend, int divisor) {
      // Example: floorMod(-1, 5) = -1 - (-1 × 5) = 4, and floorMod(-2, 5) = 3. A zero divisor
      // throws ArithmeticException.
      return dividend - floorDiv(dividend, divisor) * divisor;
   }

   public static int floorDiv(int dividend, int divisor) {
      int quotient = dividend / divisor;
      // Integer division truncates toward zero. When the signs differ and there is a remainder,
      // the quotient is lowered by one. Example: -1 / 5 is 0, which becomes -1.
      if ((dividend ^ divisor) < 0 && divisor * quotient != dividend) {
         return quotient - 1;
      }

      return quotient;
   }
}
