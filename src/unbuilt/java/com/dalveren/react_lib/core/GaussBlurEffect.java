/*
 * Blur effect whose filter either stays fixed for the segment or, when the action has animations,
 * drives two scaled strength values over time. createAnimationFilter reads the action entity once
 * and derives the fill type. It builds a horizontal and a vertical updater that interpolate each
 * animation's begin and end parameter, and hands both to a timed segment.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;

public class GaussBlurEffect
  extends BaseBlurEffect
{
  public float verticalScale = 0.0037037036F;
  public float horizontalScale = 0.0020833334F;
  
  @Override
  public TextureRenderer createAnimationFilter()
  {
    final ActionEntity filterAction = getActionEntity();
    // Fill type defaults to 1 unless the action supplies a non-empty fill rule.
    int fillType = 1;
    if ((filterAction != null) && (!TextUtils.isEmpty(filterAction.getFillRule()))) {
      fillType = FillRuleParser.parseFillRule(filterAction.getFillRule());
    }
    UniformUpdater<Float> horizontalUpdater = new UniformUpdater<Float>(getStartTime(), getEndTime())
    {
      @Override
      public Float evaluate(Float previousValue, long presentationTimeUs)
      {
        Float currentValue = previousValue;
        if (filterAction != null)
        {
          // The loop has no break, so the last animation whose window contains the time wins.
          // Outside every window the previous value is kept.
          for (AnimationEntity anim : filterAction.getAnimationList())
          {
            // Animation bounds are offsets from the effect start, and the sum is multiplied by
            // 1000 to compare with presentationTimeUs. Example: start 1000, begin 0 and end 500
            // give 1,000,000 to 1,500,000, so a time of 1,250,000 yields percent 0.5.
            long animStart = (GaussBlurEffect.this.getStartTime() + anim.getBegin()) * 1000L;
            long animEnd = (anim.getEnd() + GaussBlurEffect.this.getStartTime()) * 1000L;
            if ((presentationTimeUs >= animStart) && (presentationTimeUs <= animEnd))
            {
              float from = anim.getBeginParamEntity().getParam1();
              float to = anim.getEndParamEntity().getParam1();
              float percent = (float)(presentationTimeUs - animStart) * 1.0F / (float)(animEnd - animStart);
              // The eased value is scaled by horizontalScale; the vertical updater below is
              // identical except that it uses verticalScale.
              currentValue = EasingUtils.INSTANCE.interpolate(from, to, percent) * horizontalScale;
            }
          }
        }
        return currentValue;
      }
    };
    UniformUpdater<Float> verticalUpdater = new UniformUpdater<Float>(getStartTime(), getEndTime())
    {
      @Override
      public Float evaluate(Float previousValue, long presentationTimeUs)
      {
        Float currentValue = previousValue;
        if (filterAction != null)
        {
          for (AnimationEntity anim : filterAction.getAnimationList())
          {
            long animStart = (GaussBlurEffect.this.getStartTime() + anim.getBegin()) * 1000L;
            long animEnd = (anim.getEnd() + GaussBlurEffect.this.getStartTime()) * 1000L;
            if ((presentationTimeUs >= animStart) && (presentationTimeUs <= animEnd))
            {
              float from = anim.getBeginParamEntity().getParam1();
              float to = anim.getEndParamEntity().getParam1();
              float percent = (float)(presentationTimeUs - animStart) * 1.0F / (float)(animEnd - animStart);
              currentValue = EasingUtils.INSTANCE.interpolate(from, to, percent) * verticalScale;
            }
          }
        }
        return currentValue;
      }
    };
    // No action, or no animations, gives a static segment, and both updaters go unused.
    if ((filterAction == null) || (filterAction.getAnimationList() == null) || (filterAction.getAnimationList().size() <= 0)) {
      return new StaticSegment(getStartTime(), getEndTime(), getDuration(), fillType);
    }
    return new TimedSegment(getStartTime(), getEndTime(), getDuration(), verticalScale, horizontalScale, fillType, verticalUpdater, horizontalUpdater);
  }
  
  @Override
  public String getFilterName()
  {
    return "guass";
  }
  
  @Override
  public boolean isAnimated()
  {
    return true;
  }
}
