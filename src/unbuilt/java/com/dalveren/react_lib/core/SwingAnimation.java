/*
 * Computes one frame of a swing animation. Outside the begin-to-end window the rect is returned
 * unchanged. Inside it, four parameters are eased between the entity's begin and end values by the
 * frame's progress. They build a matrix that scales by param3 and rotates about Z around the point
 * (param1, param2).
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;

public class SwingAnimation extends TimedTransform {
  @Override
  public String getTypeName() {
    return "swing";
  }

  @Override
  public FloatRect applyFrame(
    FloatRect modelRect,
    SSZMatrix4 modelMatrix,
    AnimationEntity animationEntity,
    long beginRenderTime,
    long endRenderTime,
    long renderTime) {
    if (renderTime < beginRenderTime || renderTime > endRenderTime) {
      return modelRect;
    }
    EasingUtils easingUtils = EasingUtils.INSTANCE;
    // 当前帧的进度
    float fraction = calcProgress(beginRenderTime, endRenderTime, renderTime);
    float param1;// 旋转参数1
    float param2;// 旋转参数2
    float param3;// 放大系数
    float param4;// 旋转角度 rotate

    param1 = easingUtils.interpolate(animationEntity.getBeginParamEntity().getParam1(),
      animationEntity.getEndParamEntity().getParam1(),
      fraction);
    param2 = easingUtils.interpolate(animationEntity.getBeginParamEntity().getParam2(),
      animationEntity.getEndParamEntity().getParam2(),
      fraction);
    param3 = easingUtils.interpolate(animationEntity.getBeginParamEntity().getParam3(),
      animationEntity.getEndParamEntity().getParam3(),
      fraction) + 1;
    param4 = easingUtils.interpolate(animationEntity.getBeginParamEntity().getParam4(),
      animationEntity.getEndParamEntity().getParam4(),
      fraction);
    // Resetting to identity keeps earlier frames' transforms from accumulating in the shared
    // matrix.
    modelMatrix.idt();
    // Translating to the pivot, scaling and rotating, then translating back makes both operations
    // centre on (param1, param2) rather than the origin.
    modelMatrix.translate(param1, param2, 0.0f);
    modelMatrix.scale(param3, param3, 1.0f);
    modelMatrix.rotate(SSZVector3.Z, param4);
    modelMatrix.translate(-param1, -param2, 0.0f);
    float[] val = modelMatrix.getValues();
    // The rect's four fields take entries 0, 1, 12 and 13 of the matrix values, and the same rect
    // object passed in is returned.
    modelRect.left = val[0];
    modelRect.top = val[1];
    modelRect.right = val[12];
    modelRect.bottom = val[13];
    return modelRect;
  }
}
