/*
 * Hosts a trim panel for a background-music track, showing a loading, failed or trim state based
 * on the track's state and reporting retry, close and done back through a TrimActionListener.
 * bindMusicInfo picks the state; in the ready state it builds TrimAudioParams and hands them to
 * the embedded AudioCutView, which drives playback through an AudioPlayController supplied by the
 * host. On done, the current selection is read back from AudioCutView into the MusicInfo before
 * the listener is called. The view also listens to a process-wide lifecycle observer so it can
 * pause playback when the app goes to the background and resume it on return if it was playing.
 */
package com.dalveren.sz.mediasdk.bgm.trim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dalveren.sz.mediasdk.MediaSDKProcessLifecycleObserver;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.file.FileNameUtils;
import com.dalveren.sz.mediasdk.trim.view.LoadingView;
import com.dalveren.videorecorder.utils.TimeUnit;

public class BGMVoiceCutView extends RelativeLayout implements MediaSDKProcessLifecycleObserver.AppStateCallback {

    private String tag = "BGMVoiceCutView";

    private TextView titleView;
    private ImageView closeView;
    private ImageView doneView;
    private TextView retryView;
    private AudioCutView audioCutView;
    private RelativeLayout cardBackground;
    /**
     * Chosen once in the constructor from the is_solid_background attribute, which defaults to
     * true and selects the outline card drawable.
     */
    private final Drawable backgroundDrawable;
    private LoadingView loadingView;
    private LinearLayout loadingFailedView;
    private MusicInfo musicInfo;
    private TrimActionListener trimActionListener;
    /**
     * Set true when applyTrimParams hands parameters to AudioCutView and cleared on done or close;
     * isNotTrimmed returns its inverse, and it is also passed as the flag that lets AudioCutView
     * control the player.
     */
    private boolean trimmed = false;
    /**
     * Recorded in onAppBackground so that onAppForeground resumes only a track that was playing
     * when the app left the foreground.
     */
    private boolean wasPlaying;
    /**
     * Guards against double registration: the constructor registers, detaching unregisters, and a
     * later re-attach registers again.
     */
    private boolean callbackRegistered;
    private final MediaSDKProcessLifecycleObserver lifecycleObserver = MediaSDKProcessLifecycleObserver.getInstance();

    public interface TrimActionListener {
        void onRetry(MusicInfo musicInfo);

        void onClose(MusicInfo musicInfo);

        void onDone(MusicInfo musicInfo);
    }

    public interface AudioPlayController {
        long getPosition();

        void seekTo(long seekPosition, boolean forceSeek);

        void stop();

        void play();

        void loadMusic(String path);
    }

    public BGMVoiceCutView(Context context) {
        this(context, null);
    }

    public BGMVoiceCutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGMVoiceCutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering here means app-state callbacks arrive even before the view is attached; the
        // flag stops onAttachedToWindow from registering a second time.
        lifecycleObserver.registerCallback(this);
        callbackRegistered = true;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BGMVoiceCutView);
        boolean isSolidBG = typedArray.getBoolean(R.styleable.BGMVoiceCutView_is_solid_background, true);
        if (isSolidBG) {
            backgroundDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.media_sdk_bg_card_outline, null);
        } else {
            backgroundDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.media_sdk_bg_magic_select, null);
        }
        // The TypedArray must be recycled once the attribute has been read.
        typedArray.recycle();
        // initViews applies backgroundDrawable to the card, so the drawable has to be chosen
        // before this call.
        initViews(context);
        bindClickListeners();
    }

    /**
     * Takes a snapshot of the current selection with only duration, selection start, trim duration
     * and progress; path, id and file name are not set, so the params stored on done carry only
     * these four values.
     */
    private TrimAudioParams getTrimResult() {
        long duration = audioCutView.getAudioDuration();
        long selectionStart = audioCutView.getSelectionStart();
        long trimDuration = audioCutView.getTrimDuration();
        long audioProgress = audioCutView.getAudioProgress();

        return new TrimAudioParams.Builder()
                .setAudioDuration(duration)
                .setTrimDuration(trimDuration)
                .setSelectionStart(selectionStart)
                .setAudioProgress(audioProgress)
                .build();
    }

    private void showAudioCut() {
        loadingView.setVisibility(INVISIBLE);
        loadingFailedView.setVisibility(INVISIBLE);
        audioCutView.setVisibility(VISIBLE);
    }

    private void initViews(Context context) {
        // Inflating with this view as the root attaches the layout to it, so the lookups below
        // search this view's own children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_voice_cut_diagram, this);

        cardBackground = rootView.findViewById(R.id.card_background);
        titleView = rootView.findViewById(R.id.tv_title);
        closeView = rootView.findViewById(R.id.iv_close);
        doneView = rootView.findViewById(R.id.iv_done);
        retryView = rootView.findViewById(R.id.tv_retry);
        audioCutView = rootView.findViewById(R.id.audio_cut_diagram);
        loadingFailedView = rootView.findViewById(R.id.loading_failed_view);
        loadingView = rootView.findViewById(R.id.loading_view);
        cardBackground.setBackground(backgroundDrawable);

    }

    private void bindClickListeners() {
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel stays in the loading state until startTrim or startTrimWithLimit is
                // called again, because only bindMusicInfo moves it out.
                showLoadingView();
                if (trimActionListener != null) {
                    trimActionListener.onRetry(musicInfo);
                }
            }
        });

        doneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, done does nothing at all, and the selection is not written
                // to musicInfo.
                if (trimActionListener != null) {
                    trimmed = false;
                    audioCutView.setAudioTrimmerShouldControlPlayer(trimmed);
                    // currentMusic is the same object as musicInfo, so the listener receives the
                    // instance with its trimAudioParams already replaced.
                    MusicInfo currentMusic = musicInfo;
                    currentMusic.trimAudioParams = getTrimResult();
                    Log.i(BGMVoiceCutView.this.tag, "BGM INFO RESULT: " + musicInfo);
                    trimActionListener.onDone(musicInfo);
                }
            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trimActionListener != null) {
                    // Player control is taken away from AudioCutView before the listener is told,
                    // matching the done path.
                    trimmed = false;
                    audioCutView.setAudioTrimmerShouldControlPlayer(false);
                    trimActionListener.onClose(musicInfo);
                }
            }
        });
    }

    private void showFailedView() {
        loadingView.setVisibility(INVISIBLE);
        loadingFailedView.setVisibility(View.VISIBLE);
        audioCutView.setVisibility(INVISIBLE);
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        loadingFailedView.setVisibility(View.INVISIBLE);
        audioCutView.setVisibility(INVISIBLE);
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setAudioPlayController(AudioPlayController audioPlayController) {
        if (audioCutView != null) {
            audioCutView.setAudioPlayController(audioPlayController);
        }
    }

    public void setTrimAction(TrimActionListener trimAction) {
        this.trimActionListener = trimAction;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!callbackRegistered) {
            lifecycleObserver.registerCallback(this);
            callbackRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (callbackRegistered) {
            lifecycleObserver.unregisterCallback(this);
            callbackRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        // Any hiding path stops playback first; switching back to VISIBLE does not restart it.
        if (visibility == GONE || visibility == INVISIBLE) {
            stopPlayback();
        }
        super.setVisibility(visibility);
    }

    public void hide() {
        stopPlayback();
        setVisibility(GONE);
    }

    public void pausePlayback() {
        if (audioCutView != null) {
            audioCutView.pausePlayback();
        }
    }

    @Override
    public void onAppForeground() {
        Log.i(tag, "BGM background foreground bResume: " + wasPlaying);
        if (audioCutView != null && wasPlaying) {
            resumePlayback();
        }
    }

    @Override
    public void onAppBackground() {
        Log.i(tag, "BGM background foreground bResume: " + wasPlaying);
        if (audioCutView != null) {
            // Playing state is captured before pausing, since pausing would change what isPlaying
            // reports.
            wasPlaying = audioCutView.isPlaying();
            if (wasPlaying) {
                pausePlayback();
            }
        }
    }

    public void stopPlayback() {
        if (audioCutView != null) {
            // Stopping here revokes AudioCutView's control of the player and cancels its
            // animation; it does not call the controller's stop directly.
            audioCutView.setAudioTrimmerShouldControlPlayer(false);
            audioCutView.cancelAnimation();
        }
    }

    /**
     * Despite its name, this only asks AudioCutView to replay from the selection start.
     */
    public void releasePlayer() {
        audioCutView.replayFromSelectionStart();
    }

    public void resumePlayback() {
        if (audioCutView != null) {
            audioCutView.startPlayback();
        }
    }

    public void startTrim(MusicInfo musicInfo, long maxDuration, long audioPlayPosition, boolean shouldPlayOnLoad, long trimDuration) {
        // No length limit (Long.MAX_VALUE) and no resize; the selection starts at the track's
        // saved trim start, and trimDuration is in seconds, so 15 becomes 15000 ms.
        bindMusicInfo(musicInfo, maxDuration, musicInfo.getTrimStartTime(), audioPlayPosition, shouldPlayOnLoad, false, Long.MAX_VALUE, TimeUnit.SECONDS.toMillis(trimDuration));
    }

    public boolean hasUserTrimmed() {
        return audioCutView.getUserHasTrimAction();
    }

    /**
     * Same as startTrim but with resize enabled and capped by the caller's longest video duration,
     * with trimDuration again converted from seconds to milliseconds.
     */
    public void startTrimWithLimit(MusicInfo musicInfo, long maxDuration, long audioPlayPosition, boolean shouldPlayOnLoad, long longestVideoDuration, long trimDuration) {
        bindMusicInfo(musicInfo, maxDuration, musicInfo.getTrimStartTime(), audioPlayPosition, shouldPlayOnLoad, true, longestVideoDuration, TimeUnit.SECONDS.toMillis(trimDuration));
    }

    public boolean isNotTrimmed() {
        return !trimmed;
    }

    /**
     * Stores musicInfo even when it is null, so getMusicInfo reflects the last call; with null,
     * the visible panel is left unchanged.
     */
    private void bindMusicInfo(MusicInfo musicInfo, long maxDuration, long selectionStart, long audioPlayPosition, boolean shouldPlayOnLoad, boolean isResize, long longestVideoDuration, long trimDuration) {
        Log.i(this.tag, "BGM INFO: " + musicInfo);
        this.musicInfo = musicInfo;
        if (musicInfo != null) {

            titleView.setText(musicInfo.getMusicTitle());
            // 1, 2: still loading; 4: ready to trim; 5, 6: loading failed
            switch (musicInfo.state) {
                case 1:
                case 2:
                    showLoadingView();
                    break;
                case 4:
                    // Local tracks are named by the file name taken from their path; other tracks
                    // use their musicId.
                    String fileName = musicInfo.isLocalMusic
                            ? FileNameUtils.getFileName(musicInfo.musicPath)
                            : musicInfo.musicId;

                    applyTrimParams(new TrimAudioParams.Builder()
                            .setMusicPath(musicInfo.musicPath)
                            .setMusicId(musicInfo.musicId)
                            .setFileName(fileName)
                            .setPlayOnLoad(shouldPlayOnLoad)
                            .setDefaultTrimDuration(trimDuration)
                            .setLongestVideoDuration(longestVideoDuration)
                            .setAudioDuration(maxDuration)
                            .setSelectionStart(selectionStart)
                            .setAudioProgress(audioPlayPosition)
                            .setResize(isResize)
                            .build());
                    break;
                case 5:
                case 6:
                    showFailedView();
                    break;
                // An unknown state is only logged, so whichever panel was shown before stays
                // visible.
                default:
                    Log.e(this.tag, "BGM INFO: mMusicInfo.state " + musicInfo.state);
                    break;
            }
        }
    }

    private void applyTrimParams(TrimAudioParams trimAudioParams) {
        Log.i(tag, "BGM INFO:" + trimAudioParams);
        // The trim view is shown and control granted before the parameters are set, so
        // AudioCutView already may drive the player when it receives them, including the
        // play-on-load flag.
        showAudioCut();
        trimmed = true;
        audioCutView.setAudioTrimmerShouldControlPlayer(trimmed);
        audioCutView.setTrimAudioParams(trimAudioParams);
    }
}
