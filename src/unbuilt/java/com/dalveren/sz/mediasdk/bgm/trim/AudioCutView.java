/*
 * Draws an audio waveform trimmer whose bar heights come from a hash of a key, lets the user drag
 * a start thumb to choose a segment, and loops an animated playback cursor over that segment.
 * Positions are stored as fractions from 0 to 1. The same fraction maps to a pixel across the
 * padded width and to milliseconds when multiplied by audioDurationMs. Thumb drags and
 * setTrimAudioParams both end in playAudioAtCurrentProgress, which reconfigures the infinite
 * ValueAnimator and, when a controller exists and shouldControlPlayer is set, seeks and plays the
 * external player. The animator's update callback moves the cursor and redraws, and its repeat
 * callback seeks the player back to the selection start so sound and cursor loop together.
 */
package com.dalveren.sz.mediasdk.bgm.trim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.trim.utils.TrimTimeUtils;
import com.dalveren.sz.mediasdk.ui.uti.ToastUtils;

import java.security.MessageDigest;

public class AudioCutView extends View
    implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
  private static final String logTag = "AudioCutView";
  /**
   * Static, so the value set by setTrimAudioParams is shared by every instance; it limits how far
   * right the start thumb may go.
   */
  private static long minTrimLengthMs = 3000;
  /**
   * A fraction of the padded width: a press starts a drag only within 0.1 of the start thumb,
   * which is 36 px when the padded width is 360 px.
   */
  private static final float touchThreshold = 0.1f;
  // 10 px is the threshold of sliding toast-related UX
  private static final float slidingSlopPx = 10f;
  private Paint unselectedPaint = new Paint(); // color for the part that has not been selected;
  private Paint maskPaint; // color for masking over(covering over) the slide red bar;
  private Paint selectedPaint; // color for the playing part;
  private Paint thumbPaint; // color for the draggable thumb at the start of the selection;
  private Paint labelPaint; // color for the label text;
  /**
   * Ascent-to-descent span of labelPaint; it is added to the measured height and used to lift the
   * time label above the thumb.
   */
  private final int labelHeight; // the height of label text based on device environment and font;

  private final ValueAnimator playAnimator; // this animator triggered the update flow and returns

  // animated playing position value to move the white bar and inner red bar with animation
  private int viewWidth;
  private int viewHeight;
  private int gapUnits = 2; // 2:1 ratio gap:waveBar
  /**
   * Replaced in onMeasure, which splits each bar slot into gapUnits + 1 parts.
   */
  private float waveBarWidth = dpToPx(3);
  private float[] waveHeights;

  private float waveBarGap = waveBarWidth * gapUnits; // 2:1 ratio gap:waveBar
  private float horizontalPadding = dpToPx(20); // left and right padding
  /**
   * Reset to hashDigitCount * 8 by refreshWaveHeights; drawWave draws nothing while waveHeights is
   * null or has another length.
   */
  private int waveBarCount = 114;

  /**
   * When true the selection has the fixed length trimDurationMs, capped at the audio end; when
   * false the selection always runs to the audio end.
   */
  private boolean trimDurationDeterministic;
  /**
   * Number of leading hash characters used and also the modulus that picks a table row, so it
   * matches the table's row count.
   */
  private int hashDigitCount = 7;
  private String hashKey;
  /**
   * Both durations are overwritten by setTrimAudioParams.
   */
  private long trimDurationMs = 5000;
  private long audioDurationMs = 15000;

  // position of the playing audio in movement
  private float audioPlayingNormalizedProgressPos = 0.6f;
  // position of the starting point of the red bar, red bar shows what part of the audio has been
  // trimmed/selected
  private float audioSelectionNormalizedStartingPos = 0.3f;
  // position of the ending point of the red bar
  private float audioSelectionNormalizedEndingPos = 0.9f;
  /**
   * True only between a press near the thumb and the following up or cancel; ACTION_MOVE ignores
   * movement otherwise.
   */
  private boolean isTrackingMove = false;
  /**
   * Limits the toast to once per drag; cleared on up or cancel.
   */
  private boolean slopToastShown = false;
  /**
   * Set after any completed thumb drag and cleared by setTrimAudioParams.
   */
  private boolean userTrimmed = false;

  /**
   * true: this trimmer is responsible for controlling the BGMVoiceCutView#AudioPlayController
   * (play/stop/seekTo).
   */
  private boolean shouldControlPlayer = false;

  /**
   * Tells playAudioAtCurrentProgress how to seek before playback starts: after a thumb release,
   * after replayFromSelectionStart, or during setup from setTrimAudioParams.
   */
  public enum PlayOption {
    DRAGGING_THUMB,
    VIDEO_PLAY_COMPLETED,
    PREPARE
  }

  /**
   * Every player call is skipped while this is null or shouldControlPlayer is false.
   */
  private BGMVoiceCutView.AudioPlayController audioPlayController;

  public AudioCutView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    unselectedPaint.setColor(
        getContext().getResources().getColor(R.color.media_sdk_camera_unselected));
    unselectedPaint.setAntiAlias(true);
    unselectedPaint.setStyle(Paint.Style.FILL);
    unselectedPaint.setStrokeCap(Paint.Cap.ROUND);

    maskPaint = new Paint();
    maskPaint.setColor(getContext().getResources().getColor(R.color.media_sdk_42ffffff));
    maskPaint.setAntiAlias(true);
    maskPaint.setStyle(Paint.Style.FILL);
    // SRC_IN keeps only the parts of this paint that overlap pixels already in the layer, so the
    // rectangles in onDraw tint the wave bars rather than filling the background.
    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    selectedPaint = new Paint();
    selectedPaint.setColor(getContext().getResources().getColor(R.color.media_sdk_EE4D2D));
    selectedPaint.setAntiAlias(true);
    selectedPaint.setStyle(Paint.Style.FILL);
    selectedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    thumbPaint = new Paint();
    thumbPaint.setColor(getContext().getResources().getColor(R.color.media_sdk_EE4D2D));
    thumbPaint.setAntiAlias(true);
    thumbPaint.setStrokeCap(Paint.Cap.ROUND);

    labelPaint = new Paint();
    labelPaint.setStrokeWidth(3);
    labelPaint.setTextSize(dpToPx(10));
    labelPaint.setAntiAlias(true);
    labelPaint.setColor(getContext().getResources().getColor(R.color.media_sdk_8affffff));
    labelPaint.setTextAlign(Paint.Align.CENTER);
    Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
    labelHeight = (int) (fontMetrics.descent - fontMetrics.ascent);

    playAnimator = new ValueAnimator();
    playAnimator.setInterpolator(new LinearInterpolator());
    // Infinite repeat makes the cursor loop over the selection; each repeat fires
    // onAnimationRepeat, which restarts the player at the selection start.
    playAnimator.setRepeatCount(ValueAnimator.INFINITE);
    playAnimator.addUpdateListener(this);
    playAnimator.addListener(this);
    // Being clickable makes super.onTouchEvent return true, so the view keeps receiving the move
    // and up events of a gesture.
    setClickable(true);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }

    // Gestures with two or more pointers skip thumb handling and get only the default behaviour.
    if (event.getPointerCount() > 1) {
      return super.onTouchEvent(event);
    }

    int actionMasked = event.getActionMasked();
    switch (actionMasked) {
      case MotionEvent.ACTION_DOWN:
        {
          // Get the index of the pointer associated with the action.
          Log.i(logTag, "onTouchEvent: ACTION_DOWN");
          int index =
              event.findPointerIndex(event.getPointerId(event.getPointerCount() - 1)); // get pointer
          // index.
          float motionX = normalizeX(event.getX(index));
          // Only a press near the current start thumb begins a drag; presses elsewhere leave the
          // selection unchanged. For example, with the start at 0.3, a touch at 0.35 gives 0.05 <
          // 0.1, so dragging begins.
          if (Math.abs(motionX - audioSelectionNormalizedStartingPos) < touchThreshold) {
            Log.i(logTag, "onTouchEvent: startTrackingMove");
            isTrackingMove = true;
            // Cancelling the animator and snapping the cursor to the start keeps the cursor still
            // while the thumb moves; the player is stopped to match.
            playAnimator.cancel();
            audioPlayingNormalizedProgressPos = audioSelectionNormalizedStartingPos;
            postInvalidate();
            if (audioPlayController != null && shouldControlPlayer) {
              audioPlayController.stop();
            }
          }

          break;
        }
      case MotionEvent.ACTION_MOVE:
        {
          Log.i(logTag, "onTouchEvent: ACTION_MOVE");
          if (isTrackingMove) {
            int ptrIndex =
                event.findPointerIndex(event.getPointerId(event.getPointerCount() - 1)); // get
            // pointer index.
            float mMoveMotionX = event.getX(ptrIndex);
            Log.i(logTag, "onTouchEvent mMoveMotionX: " + mMoveMotionX);
            updateSelectionForMove(mMoveMotionX);
          }

          break;
        }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        {
          Log.i(
              logTag,
              "onTouchEvent: "
                  + ((actionMasked == MotionEvent.ACTION_UP) ? "ACTION_UP" : "ACTION_CANCEL"));
          if (isTrackingMove) {
            Log.i(logTag, "onTouchEvent: stopTrackingMove");
            slopToastShown = false;
            // Releasing restarts the loop from the new start, and userTrimmed records that the
            // selection now comes from the user.
            playAudioAtCurrentProgress(PlayOption.DRAGGING_THUMB);
            isTrackingMove = false;
            userTrimmed = true;
          }

          break;
        }
    }

    return super.onTouchEvent(event);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // stop scroll parent intercept this touch event
    getParent().requestDisallowInterceptTouchEvent(true);
    return super.dispatchTouchEvent(event);
  }

  private void playAudioAtCurrentProgress(PlayOption option) {
    Log.i(logTag, "seekTo playAudioAtTheCurrentProgress: " + option);
    Log.i(
        logTag,
        "playAudioAtTheCurrentProgress animation progress: "
            + (long)
                ((audioPlayingNormalizedProgressPos - audioSelectionNormalizedStartingPos)
                    * audioDurationMs));
    Log.i(
        logTag,
        "playAudioAtTheCurrentProgress animation value: "
            + audioPlayingNormalizedProgressPos
            + " - "
            + audioSelectionNormalizedEndingPos);
    // playAnimator initialized in constructor
    playAnimator.setFloatValues(
        audioSelectionNormalizedStartingPos, audioSelectionNormalizedEndingPos);
    // The animator always spans the whole selection and runs for that share of the audio; for
    // example, start 0.3, end 0.9 and 15000 ms of audio give a 9000 ms loop.
    playAnimator.setDuration(
        (long)
            ((audioSelectionNormalizedEndingPos - audioSelectionNormalizedStartingPos)
                * audioDurationMs));

    if (audioPlayController != null && shouldControlPlayer) {
      switch (option) {
        case DRAGGING_THUMB:
          Log.i(logTag, "seekTo by DRAGGING_THUMB");
          // Seeks to the start fraction times the duration, for example 0.3 * 15000 = 4500 ms, and
          // rewinds the animator to match.
          audioPlayController.seekTo((long) (audioSelectionNormalizedStartingPos * audioDurationMs), true);
          playAnimator.setCurrentPlayTime(0);
          break;
        case VIDEO_PLAY_COMPLETED:
          // restart from the selection start only when the trim duration is fixed and the
          // selection reaches the end of the audio
          if (trimDurationDeterministic && audioSelectionNormalizedEndingPos == 1) {
            Log.i(logTag, "seekTo by VIDEO_PLAY_COMPLETED");
            audioPlayController.seekTo((long) (audioSelectionNormalizedStartingPos * audioDurationMs), true);
            playAnimator.setCurrentPlayTime(0);
          }
          break;
          // move the animator to the current playing progress
        case PREPARE:
          // The cursor's offset from the selection start becomes the animator time; for example,
          // cursor 0.5, start 0.3 and 15000 ms give 3000 ms.
          playAnimator.setCurrentPlayTime(
              (long)
                  ((audioPlayingNormalizedProgressPos - audioSelectionNormalizedStartingPos)
                      * audioDurationMs));
          break;
        default:
          break;
      }
    }

    // Runs for every option, even with no controller, so the cursor animates without a player.
    startPlayback();
  }

  /**
   * Returns the SHA-256 of the UTF-8 bytes as 64 lowercase hex characters; any exception is
   * rethrown unchecked.
   */
  private static String sha256Hex(String input) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      byte[] hashBytes = digest.digest(input.getBytes("UTF-8"));
      StringBuilder hexString = new StringBuilder();
      for (int i = 0; i < hashBytes.length; i++) {
        // Masking with 0xff turns a negative byte into 0..255, so toHexString yields one or two
        // digits instead of a sign-extended int.
        String hex = Integer.toHexString(0xff & hashBytes[i]);
        // Make sure padding 0 even when hex string less than 2 length;
        if (hex.length() == 1) {
          hexString.append('0');
        }
        hexString.append(hex);
      }
      return hexString.toString();
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  private float normalizeX(float x) {
    // Maps pixel x into 0..1 across the width between the paddings and clamps values outside it.
    // For example, with 20 px padding in a 400 px view, x = 200 gives 180 / 360 = 0.5 and x = 10
    // gives 0.
    float normalized = Math.max(0, (x - horizontalPadding) / (viewWidth - 2 * horizontalPadding));
    normalized = Math.min(normalized, 1);
    Log.i(logTag, "normalizeX: " + normalized);
    return normalized;
  }

  private float normalizedToX(float normalized) {
    // Inverse of normalizeX without clamping; used to measure in pixels how far the finger has
    // passed the thumb limit.
    return normalized * (viewWidth - 2 * horizontalPadding) + horizontalPadding;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    // start() fires this, so the animator jumps to the cursor's offset inside the selection
    // instead of beginning at the selection start. When the cursor equals the start, the offset is
    // 0.
    Log.i(logTag, "onAnimationStart: ");
    // resume the animation from the current playing progress
    playAnimator.setCurrentPlayTime(
        (long)
            ((audioPlayingNormalizedProgressPos - audioSelectionNormalizedStartingPos)
                * audioDurationMs));
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    Log.i(logTag, "onAnimationEnd: ");
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    Log.i(logTag, "onAnimationCancel: ");
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
    Log.i(logTag, "onAnimationRepeat: ");
    if (audioPlayController != null && shouldControlPlayer) {
      Log.i(
          logTag,
          "seekTo by onAnimationRepeat: audioSelectionNormalizedStartingPos "
              + audioSelectionNormalizedStartingPos
              + " time: "
              + (long) (audioSelectionNormalizedStartingPos * audioDurationMs));
      // Each loop of the animator seeks the player back to the selection start and plays again,
      // keeping the sound aligned with the cursor's jump back.
      audioPlayController.seekTo(
          (long) (audioSelectionNormalizedStartingPos * audioDurationMs), false);
      audioPlayController.play();
    }
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // The animated value is a fraction between the selection start and end; it becomes the cursor
    // and is drawn on the next frame.
    audioPlayingNormalizedProgressPos = (Float) valueAnimator.getAnimatedValue();
    postInvalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Drawing into an offscreen layer lets the SRC_IN rectangles blend only with the wave bars
    // painted in that layer, not with whatever lies under the view.
    int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
    drawWave(canvas, unselectedPaint);
    float userVisibleWidth = viewWidth - 2 * horizontalPadding;
    // The red bar x positions below are related to drawWave
    float selectionStartingX = horizontalPadding + userVisibleWidth * audioSelectionNormalizedStartingPos;
    float progressX = horizontalPadding + userVisibleWidth * audioPlayingNormalizedProgressPos;
    float selectionEndingX = horizontalPadding + userVisibleWidth * audioSelectionNormalizedEndingPos;
    canvas.drawRect(
        horizontalPadding, 0, selectionStartingX, viewHeight, maskPaint); // XFermode SRC_IN
    // Only bars from the selection start to the cursor get the selected colour; bars from the
    // cursor to the selection end keep the unselected colour.
    canvas.drawRect(selectionStartingX, 0, progressX, viewHeight, selectedPaint);
    canvas.drawRect(
        selectionEndingX, 0, viewWidth - horizontalPadding, viewHeight, maskPaint); // XFermode SRC_IN

    // The thumb, its line and its label are drawn after restoring, so SRC_IN does not clip them to
    // the wave bars.
    canvas.restoreToCount(sc);
    // The draggable thumb and its time label
    thumbPaint.setStyle(Paint.Style.FILL);
    // The thumb circle sits 24 dp above the baseline drawWave uses, and the line below extends 24
    // dp either side of that baseline.
    canvas.drawCircle(
        selectionStartingX,
        viewHeight - (dpToPx(26) + 15) - dpToPx(24),
        dpToPx(6),
        thumbPaint);
    thumbPaint.setStyle(Paint.Style.STROKE);
    canvas.drawLine(
        selectionStartingX,
        viewHeight - (dpToPx(26) + 15) - dpToPx(24),
        selectionStartingX,
        viewHeight - (dpToPx(26) + 15) + dpToPx(24),
        thumbPaint);
    // Shows the seconds at the selection start; for example, 0.3 of 15000 ms is 4500 ms, which
    // integer division turns into 4 before formatSeconds.
    canvas.drawText(
        TrimTimeUtils.formatSeconds((long) (audioSelectionNormalizedStartingPos * audioDurationMs) / 1000),
        selectionStartingX,
        viewHeight - (dpToPx(26) + 15) - dpToPx(34) - labelHeight / 2,
        labelPaint);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    // Height ignores heightMeasureSpec and is a fixed sum of dp amounts plus the label height.
    viewHeight =
        (int)
            (dpToPx(13) + dpToPx(54) + dpToPx(4) + dpToPx(15) + labelHeight);
    setMeasuredDimension(viewWidth, viewHeight);
    // Must run before the bar width is computed, because it resets waveBarCount to 56. For
    // example, a 360 px padded width then gives 360 / 56 / 3 ≈ 2.14 px bars with 4.29 px gaps.
    refreshWaveHeights();
    Log.i(logTag, "BGM onMeasure: " + viewHeight);
    Log.i(logTag, "BGM onMeasure: " + viewWidth);
    waveBarWidth = (viewWidth - 2 * horizontalPadding) / (float) waveBarCount / (gapUnits + 1);
    waveBarGap = waveBarWidth * gapUnits;
    unselectedPaint.setStrokeWidth(waveBarWidth);
    maskPaint.setStrokeWidth(waveBarWidth);
    thumbPaint.setStrokeWidth(waveBarWidth);
  }

  private void drawWave(Canvas canvas, Paint paint) {
    if (waveHeights == null || waveHeights.length != waveBarCount) {
      Log.e(logTag, "drawWave: wave form has not been initialized");
      return;
    }
    // Bars are centred vertically on a baseline measured up from the bottom, the same baseline
    // onDraw uses for the thumb.
    float yCenter = viewHeight - (dpToPx(26) + 15);
    for (int i = 0; i < waveBarCount; ++i) {
      // Each bar sits in the middle of its slot of width waveBarWidth + waveBarGap, starting at
      // the left padding, so the bars span the padded width.
      float currentWaveBarXPos =
          horizontalPadding + i * (waveBarWidth + waveBarGap) + (waveBarWidth + waveBarGap) / 2;
      float top = yCenter - waveHeights[i] / 2;
      float bottom = yCenter + waveHeights[i] / 2;
      canvas.drawLine(currentWaveBarXPos, top, currentWaveBarXPos, bottom, paint);
    }
  }

  private void updateSelectionForMove(float mMoveMotionX) {
    float normalizedX = normalizeX(mMoveMotionX);
    // Furthest start fraction that still leaves minTrimLengthMs before the audio end; for example,
    // 3000 ms of 15000 ms gives 1 - 0.2 = 0.8.
    float slidingSlopNormalized = (1f - (float) minTrimLengthMs / audioDurationMs);
    // the selection start can not move further right than the minimum trim length allows
    if (normalizedX > slidingSlopNormalized) {
      // Past the limit the start is clamped to it. The toast needs the finger more than
      // slidingSlopPx beyond the limit's pixel x, so a small overshoot clamps silently.
      Log.i(
          logTag,
          "reDrawProgress: SLIDING_SLOP" + (mMoveMotionX - normalizedToX(slidingSlopNormalized)));
      // toast will only be shown once, control by state variable
      if (!slopToastShown && mMoveMotionX - normalizedToX(slidingSlopNormalized) > slidingSlopPx) {
        slopToastShown = true;
        ToastUtils.show(
            getContext(),
            ResourceUtils.getString(
                R.string.media_sdk_toast_audiotrim_durationlimit, minTrimLengthMs / 1000));
      }
      audioSelectionNormalizedStartingPos = slidingSlopNormalized;
    } else {
      audioSelectionNormalizedStartingPos = normalizedX;
    }
    // The cursor follows the thumb, so the release restarts playback from the new start.
    audioPlayingNormalizedProgressPos = audioSelectionNormalizedStartingPos;
    if (trimDurationDeterministic) {
      // With a fixed trim length the end is start plus that length, capped at 1; for example,
      // start 0.8 with 5000 of 15000 ms gives min(1, 1.133) = 1.
      audioSelectionNormalizedEndingPos =
          Math.min(1, audioPlayingNormalizedProgressPos + (float) trimDurationMs / audioDurationMs);
    } else {
      audioSelectionNormalizedEndingPos = 1;
    }

    postInvalidate();
  }

  public void startPlayback() {
    // A started but paused animator is resumed at its position; otherwise start() begins it and
    // onAnimationStart jumps to the cursor offset.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && playAnimator.isStarted()) {
      playAnimator.resume();
    } else {
      playAnimator.start();
    }

    if (audioPlayController != null && shouldControlPlayer) {
      audioPlayController.play();
    }
  }

  public void pausePlayback() {
    // Does nothing when the animator is not running; below KitKat pause is unavailable, so cancel
    // is used instead.
    if (playAnimator.isRunning()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        playAnimator.pause();
      } else {
        playAnimator.cancel();
      }
      if (audioPlayController != null && shouldControlPlayer) {
        audioPlayController.stop();
      }
    }
  }

  public void replayFromSelectionStart() {
    audioPlayingNormalizedProgressPos = audioSelectionNormalizedStartingPos;
    // The cursor is reset first, so the animator restarts from the selection start even when the
    // player seek condition does not hold.
    playAudioAtCurrentProgress(PlayOption.VIDEO_PLAY_COMPLETED);
  }

  public void setAudioPlayController(BGMVoiceCutView.AudioPlayController controller) {
    audioPlayController = controller;
  }

  public void setTrimAudioParams(TrimAudioParams bundle) {
    // New params clear the user-trim flag and regenerate the wave before positions are recomputed.
    userTrimmed = false;
    hashKey = bundle.getHashKey();
    refreshWaveHeights();
    minTrimLengthMs = bundle.getMinTrimLengthInMilliseconds();
    audioDurationMs = bundle.getAudioDuration();

    if (audioPlayController != null) {
      if (bundle.invokePlayFile() && shouldControlPlayer) {
        audioPlayController.loadMusic(bundle.getFilePath());
      }
      // When a controller is present, audioDurationMs takes the controller's getPosition value
      // instead of the bundle duration, and every fraction below is divided by it.
      audioDurationMs = audioPlayController.getPosition();
    }

    trimDurationDeterministic = bundle.isWhiteSegmentDetermined();
    trimDurationMs = bundle.getWhiteSegmentLengthInMilliseconds();
    audioSelectionNormalizedStartingPos = (float) bundle.getSelectionStart() / audioDurationMs;
    long startPosNaturalEndGap = bundle.getAudioDuration() - bundle.getSelectionStart();
    // Range the cursor may move over: the trim length or the audio left after the start, whichever
    // is shorter.
    long moveSlideRange = Math.min(trimDurationMs, startPosNaturalEndGap);

    // The saved progress wraps within that range. For example, start 3000, progress 7000, trim
    // 5000 and duration 15000 give range 5000, cursor (3000 + 2000) / 15000 ≈ 0.333 and end min(1,
    // 8000 / 15000) ≈ 0.533.
    if (trimDurationDeterministic) {
      // moveSlideRange keeps the playing progress within [start position, start + trim duration]
      audioPlayingNormalizedProgressPos =
          (float) (bundle.getSelectionStart() + bundle.getAudioProgress() % moveSlideRange)
              / audioDurationMs;
      audioSelectionNormalizedEndingPos =
          Math.min(
              1,
              (float) (bundle.getSelectionStart() + trimDurationMs) / audioDurationMs);
    } else {
      audioPlayingNormalizedProgressPos =
          (float) (bundle.getSelectionStart() + bundle.getAudioProgress()) / audioDurationMs;
      audioSelectionNormalizedEndingPos = 1;
    }
    postInvalidate();
    // PREPARE moves the animator to the cursor offset, then playback starts.
    playAudioAtCurrentProgress(PlayOption.PREPARE);
    Log.i(logTag, "setTrimAudioParams: audioDurationInMilliseconds: " + audioDurationMs);
    Log.i(logTag, "setTrimAudioParams: trimDurationInMilliseconds: " + trimDurationMs);
    Log.i(logTag, "setTrimAudioParams: audioSelectionNormalizedStartingPos: "+ audioSelectionNormalizedStartingPos);
    Log.i(logTag,"setTrimAudioParams: audioPlayingNormalizedProgressPos: " + audioPlayingNormalizedProgressPos);
    Log.i(logTag,"setTrimAudioParams: audioSelectionNormalizedEndingPos: " + audioSelectionNormalizedEndingPos);
  }

  public float dpToPx(float dp) {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
  }

  public boolean getIsTrimDurationDeterministic() {
    return trimDurationDeterministic;
  }

  public boolean getUserHasTrimAction() {
    return userTrimmed;
  }

  public void setHashKey(String key) {
    hashKey = key;
  }

  public long getAudioDuration() {
    return audioDurationMs;
  }

  // start of selected part;
  public long getSelectionStart() {
    // Fractions convert back to whole milliseconds by truncation.
    return (long) (audioSelectionNormalizedStartingPos * audioDurationMs);
  }

  // end of selected part;
  public long getSelectionEnd() {
    return (long) (audioSelectionNormalizedEndingPos * audioDurationMs);
  }

  public long getTrimDuration() {
    Log.i(logTag, "getTrimDuration: " + (getSelectionEnd() - getSelectionStart()));
    // For example, fractions 0.3 and 0.9 of 15000 ms give 13500 - 4500 = 9000 ms.
    return getSelectionEnd() - getSelectionStart();
  }

  public long getAudioProgress() {
    return (long) (audioPlayingNormalizedProgressPos * audioDurationMs);
  }

  public void refreshWaveHeights() {
    // 'hashDigitCount' items, each item has 8 line bars
    float[][] HASHKEY_TO_LINE_HEIGHT_ARRAY = {
      {12, 17, 24, 16, 30, 16, 18, 30},
      {16, 24, 17, 26, 17, 12, 16, 17},
      {26, 17, 12, 16, 17, 30, 17, 12},
      {16, 17, 10, 17, 12, 8, 17, 30},
      {17, 12, 16, 17, 30, 17, 16, 12},
      {20, 13, 13, 24, 16, 20, 13, 13},
      {13, 6, 13, 20, 12, 20, 13, 8}
    };
    waveBarCount = hashDigitCount * 8;
    waveHeights = new float[waveBarCount];
    Log.i(logTag, "HashKey is: " + hashKey);
    // String.valueOf turns a null key into the text "null", so a missing key still yields a fixed
    // wave.
    String hashKeySha256 = sha256Hex(String.valueOf(hashKey));
    for (int i = 0; i < hashDigitCount; ++i) {
      // Each of the first hashDigitCount hex characters picks one table row: getNumericValue gives
      // 0..15 for a hex digit, reduced mod 7, so 'c' is 12 and picks row 5. That row's eight dp
      // heights fill eight consecutive bars.
      int loop_remainder = Character.getNumericValue(hashKeySha256.charAt(i)) % hashDigitCount;
      for (int j = 0; j < 8; ++j) {
        waveHeights[i * 8 + j] = dpToPx(HASHKEY_TO_LINE_HEIGHT_ARRAY[loop_remainder][j]);
      }
    }
  }

  /**
   * Cancel the infinite loop of animation doing one-frame progress drawing action.
   */
  public void cancelAnimation() {
    if (playAnimator != null) {
      playAnimator.cancel();
    }
  }

  public boolean isPlaying() {
    // Reports the animator's state, not the external player's.
    return playAnimator != null && playAnimator.isRunning();
  }

  public void setAudioTrimmerShouldControlPlayer(boolean b) {
    shouldControlPlayer = b;
  }
}
