/*
 * Holds the playback and trim-range state for the trim screen's video area, inflating a layout
 * with a stop icon and a crop layout. The play flag, pending-resume flag, interactive flag,
 * position range and temporary seek position are plain fields set by the owning view. The owner
 * sets the selection through setPositionRange, the loaded range through setRangeFromParams, and
 * the play flag through markPaused. Playback events go back to the owner through one
 * TrimVideoViewListener field.
 */
package com.dalveren.sz.mediasdk.trim;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.trim.data.SerializableRect;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.trim.view.TrimVideoViewCropLayout;

public class TrimVideoView extends FrameLayout {
    public static final String TAG = "TrimVideoView";
    public View rootView;
    /**
     * Selection bounds set by setPositionRange; the owner's progress handler reads rightPos to
     * decide when to wrap.
     */
    public long leftPos;
    public long rightPos;
    /**
     * Range copied from the params by setRangeFromParams, which keeps the old values when passed
     * null.
     */
    public long leftRangeTime;
    public long rightRangeTime;
    public ImageView stopIcon;
    public long seekTime;
    public long duration;
    public boolean isLooping;
    public TrimVideoViewCropLayout cropLayout;
    public int pendingWidth;
    public int pendingHeight;
    public int pendingRotation;
    public String videoPath;
    public SynthesisCompletedListener synthesisListener;
    /**
     * Set when a scroll pauses a playing video, so that the owner restarts playback once scrolling
     * stops.
     */
    public boolean resumeOnIdle = false;
    /**
     * Starts true, so isPlaying() reports true until markPaused is first called.
     */
    public boolean isPlaying = true;
    public TrimVideoViewListener trimListener;
    public boolean isInteractive = true;
    public boolean isPrepared;
    /**
     * -1 means no temporary position; it holds the left thumb position while a thumb is dragged.
     */
    public int tempPos = -1;
    public int currentPos = 0;

    public interface SynthesisCompletedListener {
        void onSynthesisCompleted();
    }

    public interface TrimVideoViewListener {
        void onStart();

        void onProgress(int time);

        void onStop();

        void onSeek(int time);

        void onRestart(boolean hasAutoUnmute);
    }
    public void setOnVideoSynthesisCompletedListener(SynthesisCompletedListener listener) {
        synthesisListener = listener;
    }

    public TrimVideoView(@NonNull Context context) {
        this(context, null);
    }

    public TrimVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrimVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    public void setRangeFromParams(TrimVideoParams params) {
        if (params != null) {
            leftRangeTime = params.getLeftRange();
            rightRangeTime = params.getRightRange();
            Log.i(TAG, "videoview : leftRangeTime = " + leftRangeTime  + "rightRangeTime = " + rightRangeTime);
        }
    }

    public final void initViews(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_view_trim_video, this, true);
        stopIcon = rootView.findViewById(R.id.iv_video_stop);
        cropLayout = rootView.findViewById(R.id.visual_crop_view);

        // Both the whole view and the stop icon route to onClicked, so tapping either has the same
        // effect.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked();
            }
        });
        stopIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked();
            }
        });
    }

    public void setPositionRange(long left, long right) {
        leftPos = left;
        rightPos = right;
    }


    public final void onClicked() {

    }

    public long getmLeftPos() {
        return leftPos;
    }

    public long getmRightPos() {
        return rightPos;
    }

    public void setVideoPath(String path, boolean start) {

    }

    /**
     * Only clears the play flag and logs the time; the owner pairs it with onPlayStart to resume.
     */
    public void markPaused() {
        isPlaying = false;
        Log.i(TAG, "Player Event: pause at " + System.currentTimeMillis());
    }

    public void setTempPos(int pos) {
        tempPos = pos;
    }

    public void seekTo(long pos, boolean seek, boolean autoPlay) {

    }

    public void setVolume(float v) {

    }

    public void setTrimVideoViewListener(TrimVideoViewListener listener) {
        trimListener = listener;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Passes the source video dimensions to the crop layout along with the rect; the owner calls
     * this only when both are positive.
     */
    public void setCropRect(SerializableRect rect, int trimVideoWidth, int trimVideoHeight) {
        cropLayout.enableCrop(rect, trimVideoWidth, trimVideoHeight);
    }

    public void stop() {
    }

    public void disableInteraction() {
        isInteractive = false;
    }

    public void enableInteraction() {
        isInteractive = true;
    }

    public void setResumeVideoPlayOnceScrollingIsIdle(boolean flag) {
        resumeOnIdle = flag;
    }

    public void onPlayStart() {

    }

    public void onPlayEnd() {

    }

    public boolean isResumeOnIdle() {
        return resumeOnIdle;
    }
}
