/*
 * Shows a horizontally scrolling strip of video thumbnails under a RangeSeekBarView and converts
 * thumb and scroll positions into video times for a MediaFrameViewListener. Every time is computed
 * as trimStartTime plus (seek-bar pixel position + scrollPos) multiplied by timePerPixel, and
 * initFrames sizes that scale so the nine visible frames cover at most maxShootTime. initFrames
 * has to run before initRangeSeekBar, because the bar is built from the rangeMax it sets, and
 * setChooseParams stores the trimParams that updateTimeText later reads. Scroll events arrive
 * through scrollListener and seek-bar events through rangeSeekListener, and both end in seek or
 * range callbacks to the listener. Thumbnails come back asynchronously through FrameThumbCallback
 * and are pushed into the adapter.
 */
package com.dalveren.sz.mediasdk.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.DisplayUtils3;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ResultCallback;
import com.dalveren.react_lib.core.SSZVideoDecodeManager;
import com.dalveren.react_lib.core.ScrollableHelper;
import com.dalveren.react_lib.core.TaskExecutor;
import com.dalveren.react_lib.core.VideoFileChecker;
import com.dalveren.react_lib.core.VideoThumbnailLoader;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;

public class MediaTrimFrameView extends RelativeLayout {
    public static final String TAG = "MediaTrimFrameView";
    /**
     * Number of frame cells that fit across the strip; frameWidth and timePerPixel are both
     * derived from it.
     */
    public static final int VISIBLE_FRAME_COUNT = 9;
    public static long MAX_DURATION = 60 * 1000;

    public View rootView;
    public RecyclerView frameRecyclerView;
    public FrameLayout framesLayout;
    public LinearLayout seekBarLayout;
    public TextView timeText;
    public RangeSeekBarView rangeSeekBarView;
    public View leftMaskView;
    public View rightMaskView;
    public boolean isDragging;

    public ThumbnailAdapter frameAdapter;
    public VideoThumbnailLoader thumbLoader;
    /**
     * Horizontal scroll of the frame strip in pixels, kept between 0 and extraScrollWidth by
     * scrollListener; it is added to every seek-bar pixel position before conversion to
     * milliseconds.
     */
    public float scrollPos = 0;
    public float lastScrollPos;
    /**
     * Minimum pixel change before a scroll is reported; at its default of 0 no scroll event is
     * skipped.
     */
    public int scrollThreshold;
    public int frameWidth;
    public int spacing;
    public int framePadding;
    public int frameCount;
    public int thumbCount;
    public int thumbWidth;
    public long rangeMin;
    public long rangeMax;
    public long duration;
    public boolean isLongVideo;

    /**
     * Pixel width of the trailing partial cell for a long video whose length is not a whole number
     * of frames; it stays 0 for short videos.
     */
    public int lessWidth;

    /**
     * Milliseconds of video per pixel of strip; for example 30000 ms over nine 100 px frames minus
     * 10 px spacing gives 30000 / 890, about 33.7 ms per pixel.
     */
    public float timePerPixel;

    public TrimVideoParams trimParams;

    /**
     * Absolute start of the trimmable window; pixel-derived times are relative to it and are
     * clamped to trimStartTime..trimEndTime before seeking.
     */
    public long trimStartTime;
    public long trimEndTime;

    /**
     * Largest allowed scrollPos: the pixel width of the frames beyond the nine visible ones, plus
     * lessWidth.
     */
    public float extraScrollWidth;

    /**
     * Defaults only; initFrames replaces both values with the params' trim limits.
     */
    public long maxShootTime = 60 * 1000;
    public long minShootTime = 3 * 1000;

    public MediaFrameViewListener mediaFrameViewListener;

    public MediaTrimFrameView(@NonNull Context context) {
        this(context, null);
    }

    public MediaTrimFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTrimFrameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public long getChooseLeftTime() {
        if (rangeSeekBarView != null) {
            // Absolute time under the left thumb; returns 0 until initRangeSeekBar has created the
            // bar.
            return trimStartTime + (long) ((rangeSeekBarView.getMinPosValue() + scrollPos) * timePerPixel);
        }
        return 0;
    }

    public long getChooseRightTime() {
        // Same formula as the left thumb but using the right thumb's pixel position; unlike
        // getChooseLeftTime it expects the bar to exist already.
        return trimStartTime + (long) ((rangeSeekBarView.getMaxPosValue() + scrollPos) * timePerPixel);
    }

    public long getLeftThumbProgress() {
        return trimStartTime + (long) ((rangeSeekBarView.getMinPosValue() + scrollPos) * timePerPixel);
    }

    public long getPlayPos() {
        // Converts the play line's pixel position to milliseconds, then clamps the absolute result
        // into the trim window so the reported play position never leaves it.
        long tempPos = (long) ((rangeSeekBarView.getLinePosValue() + scrollPos) * timePerPixel);
        return Math.min(Math.max(trimStartTime, tempPos + trimStartTime), trimEndTime);
    }

    public void initView(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_view_trimer_frame, this, true);
        framesLayout = rootView.findViewById(R.id.video_frames_layout);
        seekBarLayout = rootView.findViewById(R.id.seekBarLayout);
        timeText = rootView.findViewById(R.id.tv_time);
        leftMaskView = rootView.findViewById(R.id.view_one);
        rightMaskView = rootView.findViewById(R.id.view_two);
        // Sizes must be computed before the RecyclerView is set up, because the adapter is created
        // with the final framePadding.
        initSizes(context);
        initRecyclerView();
    }

    public final void initSizes(Context context) {
        framePadding = DensityUtils.dpToPx(getContext(), 31);
        int rightPadding = DensityUtils.dpToPx(getContext(), 31);
        thumbWidth = DensityUtils.dpToPx(getContext(), 11);
        spacing = DensityUtils.dpToPx(getContext(), 4);

        // The usable width is the screen minus 31 dp on each side, split into nine cells; the
        // integer remainder is handled below.
        frameWidth = (DisplayUtils3.getScreenWidth(getContext()) - rightPadding * 2) / VISIBLE_FRAME_COUNT;

        // Half of the leftover pixels is added to each side. Example: a 1080 px screen at density
        // 3 has 93 px padding, so (1080 - 186) / 9 = 99 px frames with remainder 3, giving
        // extraWidth 1.
        int extraWidth = (DisplayUtils3.getScreenWidth(getContext()) - rightPadding * 2) % VISIBLE_FRAME_COUNT / 2;
        if (extraWidth != 0) {
            // The padding and both mask views grow by the same extraWidth so the frames stay
            // centred under the seek bar; with the example above, each mask becomes 60 + 1 = 61
            // px.
            framePadding = framePadding + extraWidth;
            int maskSpace = DensityUtils.dpToPx(getContext(), 20);
            LinearLayout.LayoutParams leftViewParams = (LinearLayout.LayoutParams) leftMaskView.getLayoutParams();
            leftViewParams.width = maskSpace + extraWidth;
            leftMaskView.setLayoutParams(leftViewParams);
            LinearLayout.LayoutParams rightViewParams = (LinearLayout.LayoutParams) rightMaskView.getLayoutParams();
            rightViewParams.width = maskSpace + extraWidth;
            rightMaskView.setLayoutParams(rightViewParams);
        }
        thumbLoader = new VideoThumbnailLoader();
    }

    public final void setTimeText(String time, long duration) {
        Log.i(TAG, "setTimeText" + duration);
        // duration / 10 is integer division, so the value is truncated to hundredths of a second
        // before ceil; for example 12345 ms becomes 1234, then 12.34, which "#0.0" formats as
        // "12.3".
        double newDur = Math.ceil(duration / 10) / 100.0;
        DecimalFormat df = new DecimalFormat("#0.0");
        String decimaltime = df.format(newDur);
        // Selections of 61 s or more use the minute string, but it is still passed the seconds
        // value, e.g. 75000 ms gives "75.0".
        if(duration >= 61 * 1000) {
            timeText.setText(ResourceUtils.getString(R.string.media_sdk_trim_selected_minute,decimaltime));
        }else {

            // A selection shorter than the minimum shows the minimum instead, formatted through
            // formatElapsedTime rather than as a decimal value, and the time argument passed in is
            // overwritten.
            if(duration < minShootTime) {
                time = VideoThumbnailLoader.formatElapsedTime(0, minShootTime);
                timeText.setText(ResourceUtils.getString(R.string.media_sdk_trim_selected_second,time));
            }else{
                timeText.setText(ResourceUtils.getString(R.string.media_sdk_trim_selected_second, decimaltime));
            }
        }
    }

    /**
     * Requests frameCount thumbnails between startMs and endMs; each decoded bitmap comes back
     * through FrameThumbCallback, which holds this view only weakly.
     */
    public void extractThumbnails(Context context, Uri videoUri, int videoWidth, int videoHeight, long startMs, long endMs, boolean fromGal) {
        int itemWidth = (DisplayUtils3.getScreenWidth(context) - framePadding * 2) / VISIBLE_FRAME_COUNT;
        int itemHeight = DensityUtils.dpToPx(context, 45);
        // The first width is overwritten here: each thumbnail is 45 dp high and as wide as the
        // video's aspect ratio gives, e.g. 1920x1080 at 135 px height becomes 240 px.
        itemWidth = videoWidth * itemHeight / videoHeight;
        LinkedHashMap<Integer, Long> fileds = new LinkedHashMap<>();

        FrameThumbCallback frameThumbCallback = new FrameThumbCallback(MediaTrimFrameView.this);
        Log.i(TAG, "softDecode " + SSZVideoDecodeManager.getInstance().isSoftDecodeWhiteListed());
        // A file type of 1 is routed to the ffmpeg-based extractor; every other type uses the
        // default extractor, with the same size, count and range arguments.
        if (VideoFileChecker.getVideoFileType(videoUri.getPath()) == 1) {
            Log.i(TAG, "softDecode shootVideoThumbInBackgroundFFmpeg");
            thumbLoader.extractWithFfmpeg(context.getApplicationContext(), itemWidth, itemHeight, videoUri, frameCount, startMs, endMs, fileds, frameThumbCallback);
        } else {
            Log.i(TAG, "softDecode shootVideoThumbInBackground");
            thumbLoader.extractThumbnails(context.getApplicationContext(), itemWidth, itemHeight, videoUri, frameCount, startMs, endMs, fileds, frameThumbCallback);
        }
    }

    /**
     * Sets the absolute window that every pixel-to-time conversion is offset by and clamped to.
     */
    public void setTrimRange(long l, long r) {
        trimStartTime = l;
        trimEndTime = r;
    }

    public final void notifyRangeChanged() {
        if (rangeSeekBarView == null) {
            return;
        }

        // Unlike the seek methods, these values are not clamped to the trim window before being
        // reported.
        long left = trimStartTime + (long) ((rangeSeekBarView.getMinPosValue() + scrollPos) * timePerPixel);
        long right = trimStartTime + (long) ((rangeSeekBarView.getMaxPosValue() + scrollPos) * timePerPixel);
        if (mediaFrameViewListener != null) {
            mediaFrameViewListener.onRangeChanged(left, right);
        }
    }

    public final void updateTimeText() {
        // When both thumbs sit at the ends of the bar, the label is taken from trimParams and
        // capped at the trim maximum; this branch needs setChooseParams to have run first.
        if (rangeSeekBarView != null && rangeSeekBarView.getNormalizedMinValue() <= 0.0 && rangeSeekBarView.getNormalizedMaxValue() >= 1.0) {
            String time;
            long dur;
            if (trimParams.getRightRange() - trimParams.getLeftRange() < trimParams.getTrimMaxTime()) {
                time = VideoThumbnailLoader.formatElapsedTime(trimParams.getLeftRange(), trimParams.getRightRange());
                dur = trimParams.getRightRange() - trimParams.getLeftRange();
            } else {
                time = VideoThumbnailLoader.formatElapsedTime(0, trimParams.getTrimMaxTime());
                dur = trimParams.getTrimMaxTime();
            }
            setTimeText(time, dur);
        } else {
            // Otherwise the label comes from the thumb pixels plus scroll, without trimStartTime,
            // since only the length and the relative times are shown.
            long startTime = (long) ((rangeSeekBarView.getMinPosValue() + scrollPos) * timePerPixel);
            long endTime = (long) ((rangeSeekBarView.getMaxPosValue() + scrollPos) * timePerPixel);
            setTimeText(VideoThumbnailLoader.formatElapsedTime(startTime, endTime), (endTime - startTime));
        }

    }

    public void initFrames(TrimVideoParams params) {
        rangeMin = 0;
        // The strip represents only the params' left-to-right range, so duration is that span and
        // not the full video length.
        duration = (params.getRightRange() - params.getLeftRange());
        minShootTime = params.getTrimMinTime();
        maxShootTime = params.getTrimMaxTime();
        // A video that fits in maxShootTime fills exactly the nine visible frames, so the strip
        // cannot scroll and the right thumb's maximum is the whole duration.
        if (duration <= maxShootTime) {
            frameCount = VISIBLE_FRAME_COUNT;
            rangeMax = duration;
            thumbCount = frameCount;

            timePerPixel = duration * 1.0f / (frameWidth * VISIBLE_FRAME_COUNT - spacing);
        } else {
            isLongVideo = true;
            rangeMax = maxShootTime;
            // In a long video the nine visible frames represent maxShootTime, and the rest becomes
            // scrollable. Example: maxShootTime 60000, frameWidth 100, spacing 10 gives 60000 /
            // 890 ms per pixel, so a 150000 ms video is 2225 px, and (2225 + 10) / 100 truncates
            // to 22 frames.
            timePerPixel = maxShootTime * 1.0f / (frameWidth * VISIBLE_FRAME_COUNT - spacing);
            frameCount = (int) ((duration / timePerPixel + spacing) / frameWidth);
            // The pixels left over after the whole frames, plus spacing, form the trailing partial
            // cell; in the example the ideal leftover is 2225 - 2200 = 25 px, so lessWidth is 35.
            lessWidth = spacing + (int) (((duration - frameCount * frameWidth * timePerPixel) / timePerPixel));
            if (lessWidth >= 1) {
                // The partial cell gets its own thumbnail slot, so one more thumbnail is requested
                // than there are full frames.
                thumbCount = frameCount + 1;
                Log.i(TAG, "lessWidth = " + lessWidth);
                if (frameAdapter != null) {
                    frameAdapter.setAddButtonWidth(lessWidth);
                }
            }
        }
        if (frameCount > VISIBLE_FRAME_COUNT) {
            // In the example, the scroll limit is (22 - 9) * 100 + 35 = 1335 px.
            extraScrollWidth = (frameCount - VISIBLE_FRAME_COUNT) * frameWidth + lessWidth;
        } else {
            extraScrollWidth = 0;
        }

        // Thumbnail loading starts only after thumbCount is final, and is anchored at the params'
        // chosen left time.
        frameAdapter.loadThumbnails(getContext(), params.getVideoPath(), thumbCount, params.getWidth(), params.getHeight(), params.getChooseLeftTime());
        Log.i(TAG, "frame mDuration : " + duration);
    }

    public float getScrollPos() {
        return scrollPos;
    }

    public RangeSeekBarView getmRangeSeekBarView() {
        return rangeSeekBarView;
    }

    /**
     * Creates the seek bar only once and depends on rangeMin and rangeMax from initFrames; later
     * calls return without changing anything.
     */
    public void initRangeSeekBar(TrimVideoParams params) {
        if (rangeSeekBarView != null) {
            return;
        }
        if (mediaFrameViewListener != null) {
            // The listener receives the initial 0..rangeMax selection before the bar exists, so
            // these are raw, un-offset values.
            mediaFrameViewListener.onRangeChanged(rangeMin, rangeMax);
        }
        // When the minimum and maximum shoot time are equal, the bar is built with its extra flag
        // set, since the selection length cannot change.
        if (maxShootTime == minShootTime) {
            rangeSeekBarView = new RangeSeekBarView(getContext(), rangeMin, rangeMax, true);
        } else {
            rangeSeekBarView = new RangeSeekBarView(getContext(), rangeMin, rangeMax);
        }
        rangeSeekBarView.setSelectedMinValue(rangeMin);
        rangeSeekBarView.setSelectedMaxValue(rangeMax);
        rangeSeekBarView.setSelectedTimeSeconds(rangeMin,rangeMax);
        rangeSeekBarView.setMinShootTime(minShootTime);
        rangeSeekBarView.setNotifyWhileDragging(true);
        rangeSeekBarView.setOnRangeSeekBarChangeListener(rangeSeekListener);
        seekBarLayout.addView(rangeSeekBarView);
        // A saved selection narrower than the full bar is restored; a full-range selection keeps
        // the defaults set above.
        if (params.getNormalizedMinValue() > 0.0 || params.getNormalizedMaxValue() < 1.0) {
            rangeSeekBarView.setNormalizedRange(params.getNormalizedMinValue(), params.getNormalizedMaxValue());
        }
        // Forwards touches on the mask views to the seek bar; never attached to a view
        View.OnTouchListener onTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (leftMaskView.equals(v)) {
                    event.offsetLocation(-leftMaskView.getWidth(), 0);
                    rangeSeekBarView.onTouchEvent(event);
                } else if (rightMaskView.equals(v)) {
                    event.offsetLocation(rangeSeekBarView.getWidth(), 0);
                    rangeSeekBarView.onTouchEvent(event);
                }
                return true;
            }
        };
    }

    public void setChooseParams(TrimVideoParams params) {
        // Stores the params that updateTimeText reads later, so this must run before the bar's
        // full-range case is reached.
        trimParams = params;
        String time;
        long dur;
        // A saved right time greater than the left one is shown as is; otherwise the label falls
        // back to the whole range, capped at the trim maximum.
        if (params.getChooseRightTime() > params.getChooseLeftTime()) {
            dur = params.getChooseRightTime() - params.getChooseLeftTime();
            time = VideoThumbnailLoader.formatElapsedTime(params.getChooseLeftTime(), params.getChooseRightTime());
        } else {
            if (params.getRightRange() - params.getLeftRange() <= params.getTrimMaxTime()) {
                dur = params.getRightRange() - params.getLeftRange();
                time = VideoThumbnailLoader.formatElapsedTime(params.getLeftRange(), params.getRightRange());
            } else {
                time = VideoThumbnailLoader.formatElapsedTime(0, params.getTrimMaxTime());
                dur = params.getTrimMaxTime();
            }
        }
        setTimeText(time, dur);
    }

    public final void initRecyclerView() {
        frameRecyclerView = findViewById(R.id.video_frames_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        frameRecyclerView.setLayoutManager(linearLayoutManager);
        // Creates the adapter with framePadding, which computeScrollX relies on as the width of
        // the strip's first item.
        ScrollableHelper.createRecyclerHelper(frameRecyclerView, 1);
        frameAdapter = new ThumbnailAdapter(getContext(), framePadding);
        frameRecyclerView.setAdapter(frameAdapter);
        frameRecyclerView.addOnScrollListener(scrollListener);
    }

    public final void seekToRightThumb(boolean playLine) {
        // isDragging records that a thumb rather than the play line caused the seek;
        // syncSeekBarDrag later passes it to resumeAnim.
        isDragging = true;
        float value = rangeSeekBarView.getMaxPosValue();
        long tempPos = (long) ((value + scrollPos) * timePerPixel);
        // The result is clamped into the trim window, so the guard below can trigger only if that
        // window itself starts below zero.
        long seekPos = Math.min(Math.max(trimStartTime, tempPos + trimStartTime), trimEndTime);
        if (seekPos < 0) {
            return;
        }
        if (mediaFrameViewListener != null) {
            Log.i(TAG, "seekToVideoLastPos = " + seekPos + "   maxValue = " + value + "   scrollPos = " + scrollPos);
            mediaFrameViewListener.onSeekTo(seekPos, false, playLine);
        }
    }

    public final void seekToLeftThumb(boolean fromThumb, boolean playLine) {
        isDragging = true;
        float value = rangeSeekBarView.getMinPosValue();
        long tempPos = (long) ((value + scrollPos) * timePerPixel);
        // fromThumb is passed on as the listener's self flag; scroll and loop callers choose their
        // own values for it.
        long seekPos = Math.min(Math.max(trimStartTime, tempPos + trimStartTime), trimEndTime);
        if (seekPos < 0) {
            return;
        }
        if (mediaFrameViewListener != null) {
            Log.i(TAG, "seekToVideoOriginPos = " + seekPos + "   minValue = " + value + "   scrollPos = " + scrollPos);
            mediaFrameViewListener.onSeekTo(seekPos, fromThumb, playLine);
        }
    }

    public final void seekToLinePos(boolean playLine) {
        // Seeking by the play line clears isDragging, unlike the two thumb seeks.
        isDragging = false;
        float value = rangeSeekBarView.getLinePosValue();
        long tempPos = (long) ((value + scrollPos) * timePerPixel);
        long seekPos = Math.min(Math.max(trimStartTime, tempPos + trimStartTime), trimEndTime);
        if (seekPos < 0) {
            return;
        }
        if (mediaFrameViewListener != null) {
            Log.i(TAG, "seekToVideoPosition = " + seekPos + "   lineValue = " + value + "   scrollPos = " + scrollPos);
            mediaFrameViewListener.onSeekTo(seekPos, false, playLine);
        }
    }

    /**
     * Computes the same clamped left-thumb time as seekToLeftThumb but reports it through
     * onLeftCallBack, truncated to int, instead of seeking.
     */
    public final void callBackLeftPos() {
        isDragging = true;
        float value = rangeSeekBarView.getMinPosValue();
        long tempPos = (long) ((value + scrollPos) * timePerPixel);
        long callbackPos = Math.min(Math.max(trimStartTime, tempPos + trimStartTime), trimEndTime);
        if (callbackPos < 0) {
            return;
        }
        if (mediaFrameViewListener != null) {
            Log.i(TAG, "callBackOriginPos = " + callbackPos + "   minValue = " + value + "   scrollPos = " + scrollPos);
            mediaFrameViewListener.onLeftCallBack((int) callbackPos);
        }
    }

    public final RangeSeekBarView.OnRangeSeekBarChangeListener rangeSeekListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeChanged(RangeSeekBarView bar, long min, long max, int action, boolean isMin, boolean isMax, RangeSeekBarView.Thumb pressedThumb) {
            // Each limit gets its own toast; the maximum warning is shown only for long videos,
            // since a short video cannot reach maxShootTime.
            if (isMin) {
                Toast.makeText(getContext(),ResourceUtils.getString(R.string.media_sdk_trim_selected_min,( int)(minShootTime/1000)), Toast.LENGTH_SHORT).show();
            } else if (isLongVideo && isMax) {
                Toast.makeText(getContext(),ResourceUtils.getString(R.string.media_sdk_trim_selected_max,( int)(maxShootTime/1000)), Toast.LENGTH_SHORT).show();
            }
            notifyRangeChanged();
        }

        @Override
        public void onSeekValueChanged(long min, long max, long timed, RangeSeekBarView.Thumb thumb, boolean playThumb) {
            // A null thumb means the change did not come from a thumb, so only the label is
            // refreshed and no seek is made.
            if (thumb != null) {
                if (thumb.equals(RangeSeekBarView.Thumb.MIN)) {
                    seekToLeftThumb(false, playThumb);
                    updateTimeText();
                } else if (thumb.equals(RangeSeekBarView.Thumb.MAX)) {
                    seekToRightThumb(playThumb);
                    updateTimeText();
                } else if (thumb.equals(RangeSeekBarView.Thumb.LINE)) {
                    seekToLinePos(playThumb);
                }
                if (mediaFrameViewListener != null) {
                    mediaFrameViewListener.onThumbValueChanged(thumb);
                }
            } else {
                updateTimeText();
            }
        }

        @Override
        public void onPlayRequested(boolean playWhenDrag) {
            seekToLeftThumb(playWhenDrag, false);
        }

        @Override
        public void onLoop() {
            // On each loop, playback restarts from the left thumb with the self flag set.
            seekToLeftThumb(true, false);
        }

        @Override
        public void onPauseRequested() {
            callBackLeftPos();
        }

        @Override
        public void onStopTracking(RangeSeekBarView.Thumb thumb) {
            if (mediaFrameViewListener != null) {
                mediaFrameViewListener.onThumbReleased(thumb);
            }
        }

        @Override
        public void onStartTracking(RangeSeekBarView.Thumb thumb) {
            if (mediaFrameViewListener != null) {
                mediaFrameViewListener.onThumbPressed(thumb);
            }
        }
    };

    public boolean isTouchActive() {
        if (rangeSeekBarView != null) {
            return rangeSeekBarView.isPlayWhenDrag();
        }
        return false;
    }

    public void notifyFramesChanged() {
        if (frameAdapter != null) {
            frameAdapter.notifyDataSetChanged();
        }
    }

    // Java代码实现计算RecyclerView的偏移
    public final int computeScrollX() {
        // Rebuilds the pixel scroll offset from the first visible item, because the item positions
        // are all the layout manager gives.
        LinearLayoutManager layoutManager = (LinearLayoutManager) (frameRecyclerView.getLayoutManager());

        int position = layoutManager.findFirstVisibleItemPosition();

        View view = layoutManager.findViewByPosition(position);

        int itemWidth = view.getWidth();

        Log.i(TAG, "position = " + position + "    left = " + view.getLeft());

        // Item 0 is the leading padding cell, so its negative left edge is the whole offset.
        if (position == 0) {
            return Math.abs(view.getLeft());
        }
        // Later items are counted as framePadding plus whole frame cells before them, minus the
        // visible item's left edge. Example: position 3, 100 px frames, framePadding 90, left -20
        // gives 90 + 200 + 20 = 310.
        return framePadding + itemWidth * (position - 1) - view.getLeft();
    }

    /**
     * Returns the first visible item's left edge; together with getScrollPosition it gives the
     * values that setScrollPos passes to scrollToPositionWithOffset.
     */
    public int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) (frameRecyclerView.getLayoutManager());

        int position = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(position);
        return view.getLeft();
    }

    public int getScrollPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) (frameRecyclerView.getLayoutManager());

        return layoutManager.findFirstVisibleItemPosition();
    }

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (rangeSeekBarView == null) {
                return;
            }
            int rvOffsetX = computeScrollX();

            scrollPos = rvOffsetX;

            // Small changes are ignored and lastScrollPos is left unchanged, so movement adds up
            // until it reaches the threshold.
            if (Math.abs(lastScrollPos - scrollPos) < scrollThreshold) {
                return;
            }

            Log.i(TAG, "scrollPos = " + scrollPos);
            // A negative offset is neither clamped nor reported, though lastScrollPos is still
            // updated.
            if (scrollPos >= 0) {
                scrollPos = Math.max(0, scrollPos);
                if (extraScrollWidth > 0) {
                    scrollPos = Math.min(scrollPos, extraScrollWidth);
                }
                // While the strip scrolls, the thumbs show a different part of the video, so the
                // range is re-reported and the video seeks to the new left time without playing.
                notifyRangeChanged();
                seekToLeftThumb(false, false);
            }
            lastScrollPos = rvOffsetX;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d(TAG, "newState = " + newState);
            if (rangeSeekBarView != null) {
                // When scrolling stops, the video seeks to the left thumb and plays.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    seekToLeftThumb(false, true);
                }
                // The bar receives every scroll state, and the listener gets the state together
                // with the bar's play-when-drag flag.
                rangeSeekBarView.setPlayState(newState);
                if (mediaFrameViewListener != null) {
                    mediaFrameViewListener.onScrollChanged(newState, rangeSeekBarView.isPlayWhenDrag());
                }
            }
        }
    };

    public void setScrollPos(TrimVideoParams params) {
        // Both fields are set to the saved value so the next onScrolled compares against it rather
        // than against 0.
        lastScrollPos = params.getScrollX();
        scrollPos = params.getScrollX();
        if (frameRecyclerView != null) {
            ((LinearLayoutManager) frameRecyclerView.getLayoutManager()).scrollToPositionWithOffset(params.getScrollPosition(), params.getOffset());
        }
    }

    public void syncSeekBarDrag() {
        if (rangeSeekBarView != null) {
            rangeSeekBarView.resumeAnim(isDragging);
        }
    }


    public void setPlayStateWhenDrag(boolean isPlayWhenDrag) {
        if (rangeSeekBarView != null) {
            rangeSeekBarView.setPlayStateWhenDrag(isPlayWhenDrag);
        }
    }

    public boolean isSeekBarTouchActive() {
        return rangeSeekBarView.isTouchActive();
    }

    public void setLineProgress(long progress) {
        if (rangeSeekBarView != null) {
            // Thumb times are recomputed from current pixels and scroll on each progress update,
            // so a thumb moved mid-playback takes effect immediately.
            long temLeftThumbProgress = trimStartTime + (long) ((rangeSeekBarView.getMinPosValue() + scrollPos) * timePerPixel);
            long temRightThumbProgress = trimStartTime + (long) ((rangeSeekBarView.getMaxPosValue() + scrollPos) * timePerPixel);
            rangeSeekBarView.updateLinePosition(progress, temLeftThumbProgress, temRightThumbProgress);
            Log.i(TAG, "onPlayEvent leftThumbProgress: " + temLeftThumbProgress + " rightThumbProgress: " + temRightThumbProgress + " currentProgress: " + progress);
            // Once playback reaches the right thumb, it loops back to the left thumb and keeps
            // playing.
            if (progress >= temRightThumbProgress) {
                seekToLeftThumb(true, true);
            }
        }
    }

    public void release() {
        if (rangeSeekBarView != null) {
            rangeSeekBarView.stopAnimation();
        }
        if (thumbLoader != null) {
            // Stats are reported only when setChooseParams has provided a video path and size; the
            // retriever is released either way.
            if (trimParams != null)
                thumbLoader.reportStats(trimParams.getVideoPath(), trimParams.getWidth(), trimParams.getHeight());
            thumbLoader.releaseRetriever();
        }
    }

    public void resetSeekBar() {
        if (rangeSeekBarView != null) {
            isDragging = false;
            // Pausing clears isDragging, so a later syncSeekBarDrag resumes the animation in line
            // mode.
            rangeSeekBarView.pauseAnim();
        }
    }

    public void setMediaFrameViewListener(MediaFrameViewListener listener) {
        mediaFrameViewListener = listener;
    }

    public interface MediaFrameViewListener {

        /**
         * self mirrors seekToLeftThumb's fromThumb argument; lineThumb carries the play flag
         * passed to the seek methods.
         */
        void onSeekTo(long pos, boolean self, boolean lineThumb);

        void onLeftCallBack(int pos);

        void onRangeChanged(long left, long right);

        void onScrollChanged(int newState, boolean isPlayWhenDrag);

        void onThumbPressed(RangeSeekBarView.Thumb thumb);

        void onThumbReleased(RangeSeekBarView.Thumb thumb);

        void onThumbValueChanged(RangeSeekBarView.Thumb thumb);
    }

    public static class FrameThumbCallback implements VideoThumbnailLoader.FrameCallback<Bitmap, Integer> {

        /**
         * Weak, so pending thumbnail work does not keep a released view in memory; callbacks
         * arriving after collection are dropped.
         */
        public WeakReference<MediaTrimFrameView> viewRef;

        public FrameThumbCallback(MediaTrimFrameView trimFrameView) {
            viewRef = new WeakReference<>(trimFrameView);
        }

        @Override
        public void onFrame(Bitmap bitmap, final Integer position) {
            if (viewRef.get() == null) {
                return;
            }
            final MediaTrimFrameView frameView = viewRef.get();
            // A null bitmap is skipped and its slot keeps whatever the adapter already shows.
            if (bitmap != null) {
                TaskExecutor.getInstance().postDelayed((new Runnable() {
                    public void run() {
                        Log.i(TAG, "startShootVideoThumbs : position = " + String.valueOf(position));
                        // Each thumbnail is posted through TaskExecutor with no delay and placed
                        // at its frame position.
                        frameView.frameAdapter.updateThumbnail(1, position, bitmap);
                        // When a partial trailing cell exists, the last full frame's bitmap is
                        // copied into it once that frame arrives, and the whole list is refreshed
                        // on the RecyclerView's queue.
                        if (frameView.frameAdapter.getAddButtonWidth() > 0 && position == (frameView.frameCount - 1)) {
                            frameView.frameAdapter.copyLastBitmap();
                            frameView.frameRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    frameView.frameAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }), 0);
            }
        }
    }
}
