/*
 * A bottom panel with a slider for a beauty level, stored separately for photo (type 1) and video
 * (type 2) through MediaSpUtils. applyBeauty loads the stored level for the chosen type into the
 * slider and reports it as a 0..1 fraction. A user drag writes the new level back to storage and
 * reports the same fraction. animateIn and animateOut slide the panel along Y over 300 ms and pass
 * start and end events to the BeautyAnimCallback.
 */
package com.dalveren.sz.mediasdk.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.react_lib.core.MediaSpUtils;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

public class SSZBeautyView extends FrameLayout {

    /**
     * Set by applyBeauty. It decides which stored level a user drag overwrites, and any other
     * value skips storage.
     */
    public int beautyType;
    public IndicatorSeekBar seekBar;
    public BeautyAnimCallback animCallback;

  public SSZBeautyView(@NonNull Context context) {
    this(context, null);
  }

  public SSZBeautyView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SSZBeautyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Slides up from one full height below to the rest position. If called before layout, the height
   * is 0 and the panel simply snaps to 0.
   */
  public void animateIn() {
    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getHeight(), 0);
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (animCallback != null) {
          animCallback.onShowStart();
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (animCallback != null) {
          animCallback.onShowEnd();
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.setDuration(300);
    animator.start();
  }

  /**
   * beautyType is recorded before the callback check, so later drags save to the right type even
   * without a callback. Without a callback the slider is left untouched. A negative stored level
   * is raised to 0, and isOn false shows 0 without changing storage.
   */
  public void applyBeauty(int beauty_type, boolean isOn) {

    beautyType = beauty_type;
    if (animCallback == null) {
      return;
    }

    float mix;
    if (beauty_type == 1) {
      if (isOn) {
        seekBar.setProgress(Math.max(MediaSpUtils.getPhotoBeautyLevel(getContext()), 0));
      } else {
        seekBar.setProgress(0);
      }
      // setProgress reaches the listener with fromUser false, which reports nothing, so the level
      // is reported here instead.
      mix = getBeautyLevel();
      animCallback.onBeautyLevelChanged(mix);

    } else if (beauty_type == 2) {
      if (isOn) {
        seekBar.setProgress(Math.max(MediaSpUtils.getVideoBeautyLevel(getContext()), 0));
      } else {
        seekBar.setProgress(0);
      }
      mix = getBeautyLevel();
      animCallback.onBeautyLevelChanged(mix);
    }
  }

  public void animateOut() {
    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, getHeight());
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (animCallback != null) {
          animCallback.onHideStart();
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (animCallback != null) {
          animCallback.onHideEnd();
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.setDuration(300);
    animator.start();
  }

  /**
   * Fraction of the slider range. For example, 40 of max 100 gives 0.4.
   */
  private float getBeautyLevel() {
    return seekBar.getProgress() * 1F / seekBar.getMax();
  }

  public final void initView(Context context) {
    inflate(context, R.layout.media_sdk_beauty_view, this);
    RobotoTextView title = findViewById(R.id.tv_beauty);
    title.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_beautify));
    seekBar = findViewById(R.id.seek_bar);
    seekBar.setShowPercent(false);
    seekBar.setThumb(
        getContext().getResources().getDrawable(R.drawable.media_sdk_seek_bar_thumb));
    seekBar.setProgressDrawable(
        getContext().getResources().getDrawable(R.drawable.media_sdk_bg_seek_bar_progress));
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are saved and reported. Calls to setProgress from applyBeauty pass
        // through here without writing storage or reporting a second time.
        if (fromUser) {
          if (beautyType == 1) {
            MediaSpUtils.setPhotoBeautyLevel(
                getContext(), progress);
          } else if (beautyType == 2) {
            MediaSpUtils.setVideoBeautyLevel(
                getContext(), progress);
          }
          if (animCallback != null) {
            float mix = progress * 1F / seekBar.getMax();
            animCallback.onBeautyLevelChanged(mix);
          }
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });

    seekBar.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // DO NOTHING
      }
    });
    // The panel starts shifted 86dp down from its rest position until animateIn brings it to 0.
    setTranslationY(ScreenUtils.dip2px(context, 86f));
  }

  public void setOnBeautyAnimCallback(BeautyAnimCallback callback) {
    this.animCallback = callback;
  }

  /**
   * Show and hide events come from animateIn and animateOut. onBeautyLevelChanged receives a value
   * from 0 to 1.
   */
  public interface BeautyAnimCallback {
    void onHideStart();

    void onShowStart();

    void onShowEnd();

    void onBeautyLevelChanged(float mix);

    void onHideEnd();
  }
}
