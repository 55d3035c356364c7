/*
 * Adds setters that write the corner and edge fields inherited from ShapeAppearanceModel directly
 * and without checks, so any value, null included, is stored as given. The one-argument bulk
 * setters put one instance on all four corners or all four edges. The four-argument forms take
 * corners clockwise from top-left and edges in left, top, right, bottom order.
 */
package com.dalveren.react_lib.core;

@Deprecated
public class LegacyShapeAppearance extends ShapeAppearanceModel {

  @Deprecated
  public void setCornerTreatment(ShapePathProvider cornerTreatment) {
    // All four corners now refer to the same object, so if that provider is mutable, a change to
    // it affects every corner.
    topLeftCorner = cornerTreatment;
    topRightCorner = cornerTreatment;
    bottomRightCorner = cornerTreatment;
    bottomLeftCorner = cornerTreatment;
  }

  @Deprecated
  public void setEdgeTreatment(EdgeTreatment edgeTreatment) {
    leftEdge = edgeTreatment;
    topEdge = edgeTreatment;
    rightEdge = edgeTreatment;
    bottomEdge = edgeTreatment;
  }

  @Deprecated
  public void setCornerTreatments(
      ShapePathProvider topLeftCorner,
      ShapePathProvider topRightCorner,
      ShapePathProvider bottomRightCorner,
      ShapePathProvider bottomLeftCorner) {
    this.topLeftCorner = topLeftCorner;
    this.topRightCorner = topRightCorner;
    this.bottomRightCorner = bottomRightCorner;
    this.bottomLeftCorner = bottomLeftCorner;
  }

  @Deprecated
  public void setEdgeTreatments(
      EdgeTreatment leftEdge,
      EdgeTreatment topEdge,
      EdgeTreatment rightEdge,
      EdgeTreatment bottomEdge) {
    this.leftEdge = leftEdge;
    this.topEdge = topEdge;
    this.rightEdge = rightEdge;
    this.bottomEdge = bottomEdge;
  }

  @Deprecated
  public void setTopEdge(EdgeTreatment topEdge) {
    // Each single setter changes one position and leaves the other corners and edges as they were.
    this.topEdge = topEdge;
  }

  @Deprecated
  public void setTopLeftCorner(ShapePathProvider topLeftCorner) {
    this.topLeftCorner = topLeftCorner;
  }

  @Deprecated
  public void setTopRightCorner(ShapePathProvider topRightCorner) {
    this.topRightCorner = topRightCorner;
  }

  @Deprecated
  public void setBottomEdge(EdgeTreatment bottomEdge) {
    this.bottomEdge = bottomEdge;
  }

  @Deprecated
  public void setBottomLeftCorner(ShapePathProvider bottomLeftCorner) {
    this.bottomLeftCorner = bottomLeftCorner;
  }

  @Deprecated
  public void setBottomRightCorner(ShapePathProvider bottomRightCorner) {
    this.bottomRightCorner = bottomRightCorner;
  }

  @Deprecated
  public void setLeftEdge(EdgeTreatment leftEdge) {
    this.leftEdge = leftEdge;
  }

  @Deprecated
  public void setRightEdge(EdgeTreatment rightEdge) {
    this.rightEdge = rightEdge;
  }
}
