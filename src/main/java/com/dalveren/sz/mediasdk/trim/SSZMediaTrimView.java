/*
 * Builds a video trimming screen from a top bar, a video view and a frame strip inflated from one
 * layout, and wires each child's callbacks to the others. Frame-strip events such as range
 * changes, scrolls, thumb presses and releases, and seeks drive the video view's position range,
 * pause flags and seeks. In the other direction, playback events move the strip's progress line
 * and jump back to the left thumb once playback passes the right bound. Close and next clicks go
 * to a MediaTrimViewListener, and drag, range and trim events go to a TrimViewAction; both are
 * optional and null-checked before each call. setTrimVideoParams must run before playback events
 * arrive, because the progress and seek handlers read trimParams without a null check.
 */
package com.dalveren.sz.mediasdk.trim;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;

public class SSZMediaTrimView extends LinearLayout {

    public static final String TAG = "SSZMediaTrimView";
    public View rootView;
    public MediaTrimTopView topView;
    public TrimVideoView videoView;
    public MediaTrimFrameView frameView;
    /**
     * Parsed from the params' video path in setTrimVideoParams, and used by onSeek to extract
     * thumbnails.
     */
    public Uri videoUri;
    /**
     * Held by reference from setTrimVideoParams; onSeek re-applies it to every child view.
     */
    public TrimVideoParams trimParams;
    /**
     * Written by saveStateAndPause and read by restoreState to decide whether playback resumes.
     */
    public boolean wasPlaying;
    public TrimViewAction trimViewAction;
    public MediaTrimViewListener viewListener;
    public boolean isFrameDragging;

    public interface TrimViewAction {

        void onSeekProgress(int pos);

        void onDragStart();

        void onDragEnd();

        void onThumbChanged(RangeSeekBarView.Thumb thumb);

        /**
         * Times arrive cast to int; progress is the current play position or the seek time,
         * depending on the caller.
         */
        void onRangeChanged(int chooseLeftTime, int chooseRightTime, int progress);

        void onTrimFinished();
    }

    public interface MediaTrimViewListener {
        void onCloseClicked();

        void onNextClicked();
    }

    public MediaTrimTopView getMediaTrimTopView() {
        return topView;
    }

    public void setMediaTrimViewAction(TrimViewAction listener) {
        trimViewAction = listener;
    }

    public void setOnMediaTrimViewListener(MediaTrimViewListener listener) {
        viewListener = listener;
    }

    public SSZMediaTrimView(@NonNull Context context) {
        this(context, null);
    }

    public SSZMediaTrimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZMediaTrimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Selection length is the right time minus the left time; for example, left 2000 and right
     * 9000 give 7000. It returns 0 when the strip or its seek bar is absent or the right time is
     * not positive, so an unset selection counts as empty.
     */
    public long getChooseTime() {
        if (frameView != null && frameView.getmRangeSeekBarView() != null && frameView.getChooseRightTime() > 0) {
            return frameView.getChooseRightTime() - frameView.getChooseLeftTime();
        }
        return 0;
    }

    /**
     * Returns a new object rather than trimParams, so the caller can edit it without touching this
     * view's state. Source fields are copied from trimParams when it is set. Selection fields are
     * read live from the strip, so they reflect any dragging done since loading. With no
     * trimParams, only the strip-derived fields are filled.
     */
    public TrimVideoParams getTrimVideoEditParam() {
        TrimVideoParams trimVideoParams = new TrimVideoParams();
        if (trimParams != null) {
            trimVideoParams.setVideoPath(trimParams.getVideoPath());
            trimVideoParams.setTrimMinTime(trimParams.getTrimMinTime());
            trimVideoParams.setTrimMaxTime(trimParams.getTrimMaxTime());

            trimVideoParams.setLeftRange(trimParams.getLeftRange());
            trimVideoParams.setRightRange(trimParams.getRightRange());
            trimVideoParams.setWidth(trimParams.getWidth());
            trimVideoParams.setHeight(trimParams.getHeight());
            trimVideoParams.setMute(trimParams.isMute());
        }

        // Without a seek bar, the normalized values, choose times and scroll fields keep whatever
        // defaults a new TrimVideoParams has.
        if (frameView != null && frameView.getmRangeSeekBarView()!=null) {
            RangeSeekBarView barView = frameView.getmRangeSeekBarView();
            if (barView != null) {
                trimVideoParams.setNormalizedMinValue(barView.getNormalizedMinValue());
                trimVideoParams.setNormalizedMaxValue(barView.getNormalizedMaxValue());
            } else {
                trimVideoParams.setNormalizedMinValue(trimParams.getNormalizedMinValue());
                trimVideoParams.setNormalizedMaxValue(trimParams.getNormalizedMaxValue());
            }

            trimVideoParams.setChooseLeftTime(frameView.getChooseLeftTime());
            trimVideoParams.setChooseRightTime(frameView.getChooseRightTime());
            trimVideoParams.setScrollX(frameView.getScrollPos());
            trimVideoParams.setScrollPosition(frameView.getScrollPosition());
            trimVideoParams.setOffset(frameView.getScrollOffset());
        }

        return trimVideoParams;
    }


    /**
     * trimParams must be non-null, since its path is parsed at once. The params and URI are stored
     * first because later callbacks such as onSeek read them. Frames are initialized before any
     * saved scroll is restored, the crop is applied only with positive dimensions, and the video
     * path is set last with its start flag true.
     */
    public void setTrimVideoParams(TrimVideoParams trimParams) {
        this.trimParams = trimParams;
        videoUri = Uri.parse(trimParams.getVideoPath());
        frameView.initFrames(trimParams);
        // A saved scroll is restored only when the params carry a non-zero scroll position or
        // offset, such as those captured earlier by getTrimVideoEditParam.
        if (hasScrollOffset()) {
            frameView.setScrollPos(trimParams);
        }
        if (trimParams.getVisualCropRect() != null && trimParams.getWidth() > 0 && trimParams.getHeight() > 0) {
            videoView.setCropRect(trimParams.getVisualCropRect(), trimParams.getWidth(), trimParams.getHeight());
        }
        videoView.setVideoPath(trimParams.getVideoPath(), true);
    }

    /**
     * True if either value is non-zero; for example, position 0 with offset 15 gives true. It
     * needs trimParams to be set.
     */
    public final boolean hasScrollOffset() {
        return trimParams.getScrollPosition() != 0 || trimParams.getOffset() != 0;
    }

    /**
     * Releases the strip first and then stops the video; each child is skipped when it is null.
     */
    public void stopPlayback() {
        if (frameView != null) {
            frameView.release();
        }
        if (videoView != null) {
            videoView.stop();
        }

    }

    /**
     * The cast holds only while the top view's parent in the inflated layout is a LinearLayout;
     * any other parent throws ClassCastException.
     */
    public void setTopMargin(int margin) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) topView.getLayoutParams();
        layoutParams.topMargin = margin;
        topView.setLayoutParams(layoutParams);
    }

    public void setVolume(float v) {
        videoView.setVolume(v);
    }

    /**
     * Reflects whether the strip reports an active touch; it is false when there is no strip.
     */
    public boolean isSeeking() {
        return (frameView != null && frameView.isTouchActive()) ? true : false;
    }


    /**
     * Records whether the video was playing so that restoreState can resume it. The seek bar is
     * reset and playback marked paused only when it was playing, so an already paused video is
     * left alone.
     */
    public void saveStateAndPause() {
        wasPlaying = videoView.isPlaying();
        if (videoView != null && frameView != null && wasPlaying) {
            frameView.resetSeekBar();
            videoView.markPaused();
        }
    }

    /**
     * Resumes and resyncs the seek bar only if saveStateAndPause found the video playing;
     * otherwise it signals play end.
     */
    public void restoreState() {
        if (videoView != null && frameView != null && wasPlaying) {
            videoView.onPlayStart();
            frameView.syncSeekBarDrag();
        } else {
            videoView.onPlayEnd();
        }
    }

    /**
     * Called from the constructor, so the three children exist and are wired before any setter on
     * this view runs.
     */
    public void initViews(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_view_trimer, this, true);
        topView = rootView.findViewById(R.id.trim_top_view);
        videoView = rootView.findViewById(R.id.trim_video_view);
        frameView = rootView.findViewById(R.id.trim_frame_view);

        setupListeners();
    }

    /**
     * Each callback reads viewListener and trimViewAction at call time, so listeners set later
     * still take effect without rewiring.
     */
    public final void setupListeners() {
        topView.setMediaTopViewCallback(new MediaTrimTopView.MediaTopViewCallback() {
            @Override
            public void close() {
                if (viewListener != null) {
                    viewListener.onCloseClicked();
                }
            }

            @Override
            public void onNextClicked() {
                if (viewListener != null) {
                    viewListener.onNextClicked();
                }
            }
        });

        videoView.setTrimVideoViewListener(new TrimVideoView.TrimVideoViewListener() {
            @Override
            public void onStart() {
                frameView.setPlayStateWhenDrag(false);
                frameView.resetSeekBar();
                if (trimViewAction != null) {
                    trimViewAction.onDragStart();
                }
            }

            @Override
            public void onProgress(int progress) {
                // The wrap bound is rightPos plus trimParams' choose-left time; for example, right
                // 5000 and left 2000 wrap at progress 7000.
                frameView.setLineProgress(progress);
                // onprogress发现已经到达最右边，需要重新跳到最左边
                if (progress >= videoView.getmRightPos() + trimParams.getChooseLeftTime()) {
                    // Playback restarts from the left thumb, and the host hears onTrimFinished
                    // once per wrap.
                    videoView.seekTo(frameView.getLeftThumbProgress(), true, true);
                    if (trimViewAction != null) {
                        trimViewAction.onTrimFinished();
                    }
                    Log.i(TAG, "onPlayEvent SEEK video progress update init seek");
                }

            }

            @Override
            public void onStop() {
                frameView.setPlayStateWhenDrag(true);
                frameView.syncSeekBarDrag();
                if (trimViewAction != null) {
                    trimViewAction.onDragEnd();
                }
            }

            @Override
            public void onSeek(int time) {
                topView.setTrimParams(trimParams);
                videoView.setRangeFromParams(trimParams);
                frameView.setTrimRange(trimParams.getLeftRange(), trimParams.getRightRange());
                frameView.initRangeSeekBar(trimParams);
                frameView.setChooseParams(trimParams);
                frameView.extractThumbnails(getContext(), videoUri, trimParams.getWidth(), trimParams.getHeight(), trimParams.getLeftRange(), trimParams.getRightRange(), true);
            }

            @Override
            public void onRestart(boolean hasAutoUnmute) {
                if (hasAutoUnmute) {
                    videoView.seekTo(frameView.getLeftThumbProgress(), true, true);
                    if (trimViewAction != null) {
                        trimViewAction.onTrimFinished();
                    }
                } else {
                    videoView.setTempPos((int)frameView.getLeftThumbProgress());
                }
                Log.i(TAG, "onPlayEvent SEEK video restart init seek");
            }
        });

        frameView.setMediaFrameViewListener(new MediaTrimFrameView.MediaFrameViewListener() {
            @Override
            public void onRangeChanged(long leftPos, long rightPos) {
                if (videoView != null) {
                    videoView.setPositionRange(leftPos, rightPos);
                }
            }

            @Override
            public void onScrollChanged(int scrollPos, boolean isReleased) {
                if (videoView != null) {
                    if (scrollPos != 0) {
                        // 监听到进行了滑动
                        setCropMode(true);
                        if (videoView.isPlaying()) {
                            // 在监听到进行了滑动的时候，代表正播放状态的脚本要停止了
                            videoView.setResumeVideoPlayOnceScrollingIsIdle(true);
                        }
                        videoView.markPaused();
                        if (trimViewAction != null) {
                            trimViewAction.onSeekProgress(scrollPos);
                        }
                    } else {
                        if (videoView.isResumeOnIdle()) {
                            // 当监听到没滚动时 并且线没有在拖动时 代表重新开始播放
                            if (!frameView.isSeekBarTouchActive()) {
                                videoView.onPlayStart();
                                frameView.syncSeekBarDrag();
                            }
                            videoView.setResumeVideoPlayOnceScrollingIsIdle(false);
                        }
                    }
                    // Leaving crop mode is separate from the resume check, so it happens even when
                    // no resume was pending.
                    if (scrollPos == 0) {
                        setCropMode(false);
                    }
                }
            }

            @Override
            public void onThumbPressed(RangeSeekBarView.Thumb thumb) {
                if (videoView != null) {
                    frameView.setPlayStateWhenDrag(videoView.isPlaying() || videoView.isResumeOnIdle());
                    videoView.markPaused();
                }

            }

            @Override
            public void onThumbReleased(RangeSeekBarView.Thumb thumb) {
                if (videoView != null) {
                    videoView.setTempPos(-1);
                    if (frameView.isTouchActive()) {
                        videoView.onPlayStart();
                    }
                    if (trimViewAction != null) {
                        if (thumb.equals(RangeSeekBarView.Thumb.LINE)) {
                            trimViewAction.onRangeChanged((int) frameView.getChooseLeftTime(), (int) frameView.getChooseRightTime(), (int) frameView.getPlayPos());
                        }
                    }
                    if (trimViewAction != null) {
                        if (thumb.equals(RangeSeekBarView.Thumb.MIN) || thumb.equals(RangeSeekBarView.Thumb.MAX)) {
                            trimViewAction.onTrimFinished();
                        }
                    }
                }
            }

            @Override
            public void onThumbValueChanged(RangeSeekBarView.Thumb thumb) {
                if (trimViewAction != null) {
                    trimViewAction.onThumbChanged(thumb);
                }
            }

            @Override
            public void onLeftCallBack(int pos) {
                if (videoView != null) {
                    videoView.setTempPos(pos);
                }
            }

            @Override
            public void onSeekTo(long seekTime, boolean isSeekFromOtherView, boolean seekFromScroll) {
                if (videoView != null) {
                    videoView.seekTo(seekTime, isSeekFromOtherView, seekFromScroll);
                    if (trimViewAction != null && seekFromScroll) {
                        trimViewAction.onRangeChanged((int) frameView.getChooseLeftTime(), (int) frameView.getChooseRightTime(), (int) seekTime);
                    }
                    Log.i("onPlayEvent", "onPlayEvent onSeekVideoPosition");
                }
            }
        });


    }


    /**
     * Entered while the strip scrolls and left when it stops. It sets the video view's interactive
     * flag and tells the top bar about the change.
     */
    public final void setCropMode(boolean enable) {
        if (enable) {
            videoView.disableInteraction();
            topView.onCropModeEnabled();
        } else {
            videoView.enableInteraction();
            topView.onCropModeDisabled();
        }
    }

}
