/*
 * Shows two sliders, original sound and music, and reports every progress change as a fraction of
 * the slider's maximum through a VolumeCallback. Both start at full volume, then the music slider
 * is zeroed and disabled before listeners are attached, so setup reports nothing. Calls from the
 * host panel pick one slider by a boolean, where true means music and false means original sound,
 * to enable, disable, or set it from a 0 to 1 rate.
 */
package com.dalveren.sz.mediasdk.bgm.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.widget.IndicatorSeekBar;

public class MusicVolumePanelView extends RelativeLayout {

    public static final String TAG = "MusicVolumePanelView";
    /**
     * Scale between a 0 to 1 rate and slider progress, so rate 0.5 becomes progress 50; also the
     * starting progress of both sliders.
     */
    public static final int MAX_VOLUME = 100;

    public VolumeCallback callback;
    public TextView originalLabel;
    public TextView musicLabel;
    public IndicatorSeekBar originalSeekBar;
    public IndicatorSeekBar musicSeekBar;
    /**
     * Set by the host panel each time it is shown.
     */
    public String jobId;
    public int pageIndex;

    public MusicVolumePanelView(Context context) {
        this(context, null);
    }

    public MusicVolumePanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicVolumePanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View volumePanelRoot = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_music_panel_volume, this, true);
        originalLabel = volumePanelRoot.findViewById(R.id.tv_original);
        musicLabel = volumePanelRoot.findViewById(R.id.tv_music);
        originalSeekBar = volumePanelRoot.findViewById(R.id.seek_original_sound);
        musicSeekBar = volumePanelRoot.findViewById(R.id.seek_music_sound);
        originalLabel.setText(ResourceUtils.getString(R.string.media_sdk_volume_originalsound));
        musicLabel.setText(ResourceUtils.getString(R.string.media_sdk_volume_musicsound));
        originalSeekBar.setProgress(MAX_VOLUME);
        musicSeekBar.setProgress(MAX_VOLUME);
        setSeekDisable(true);
        setupSeekListeners();
    }

    public final void setupSeekListeners() {
        originalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by the slider's own maximum, so with a maximum of 100,
                // progress 40 reports 0.4; fromUser is ignored, so programmatic setProgress calls
                // are reported just like drags.
                float progressNumber = (float) progress / seekBar.getMax();
                if (getCallback(MusicVolumePanelView.this) != null) {
                    getCallback(MusicVolumePanelView.this).onOriginalVolumeChanged(progressNumber);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float progressNumber = (float) progress / seekBar.getMax();
                if (getCallback(MusicVolumePanelView.this) != null) {
                    getCallback(MusicVolumePanelView.this).onMusicVolumeChanged(progressNumber);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * After this, slider changes are no longer reported.
     */
    public void releaseCallback() {
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * Only resets the music slider to full; the argument is not read.
     */
    public void setMusicSelect(MusicInfo musicInfo) {
        musicSeekBar.setProgress(MAX_VOLUME);
    }

    public void setMusicVolumePanelCallback(VolumeCallback volumeCallback) {
        callback = volumeCallback;
    }

    /**
     * The product is truncated, so 0.257 gives (int) 25.7 = 25.
     */
    public void updateVolumeProgress(float progress, boolean isMusic) {
        if (isMusic) {
            musicSeekBar.setProgress((int) (progress * MAX_VOLUME));
        } else {
            originalSeekBar.setProgress((int) (progress * MAX_VOLUME));
        }
    }

    public void setOriginalVolume(float volume) {
        Log.d(TAG,"setOriginalVolume: rate = " + volume);
        // Enables the original-sound slider before setting it from the 0 to 1 volume.
        setSeekEnable(false);
        originalSeekBar.setProgress((int) (volume * MAX_VOLUME));
    }

    /**
     * true targets the music slider and false the original one; zeroing it first reports a volume
     * of 0 through its listener when that changes the progress and a callback is set, then it is
     * locked and drawn with the disabled drawables.
     */
    public void setSeekDisable(boolean topPriority) {
        SeekBar destSeekBar;
        if (topPriority) {
            destSeekBar = musicSeekBar;
        } else {
            destSeekBar = originalSeekBar;
        }
        destSeekBar.setProgress(0);
        destSeekBar.setEnabled(false);
        destSeekBar.setThumb(getContext().getResources().getDrawable(R.drawable.media_sdk_seek_thumb_disable));
        destSeekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.media_sdk_bg_seek_bar_progress_disable));
    }

    /**
     * Same boolean mapping as setSeekDisable; re-enables the slider and restores the normal
     * drawables but leaves its progress as it was.
     */
    public void setSeekEnable(boolean lowPriority) {
        SeekBar destSeekBar;
        if (lowPriority) {
            destSeekBar = musicSeekBar;
        } else {
            destSeekBar = originalSeekBar;
        }
        destSeekBar.setEnabled(true);
        destSeekBar.setThumb(getContext().getResources().getDrawable(R.drawable.media_sdk_seek_bar_thumb));
        destSeekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.media_sdk_bg_seek_bar_progress));
    }

    public void setVolumeProgress(boolean desOnly, float rate) {
        SeekBar destSeekBar;
        if (desOnly) {
            destSeekBar = musicSeekBar;
        } else {
            destSeekBar = originalSeekBar;
        }
        destSeekBar.setProgress((int) (rate * MAX_VOLUME));
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setPageIndexNumber(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public static VolumeCallback getCallback(MusicVolumePanelView obj) {
        return obj.callback;
    }

    public interface VolumeCallback {
        void onOriginalVolumeChanged(float rate);

        void onMusicVolumeChanged(float rate);
    }
}
