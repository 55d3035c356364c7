/*
 * A small text overlay that lists a VideoView's current state for debugging. VideoView creates one
 * in its constructor and adds it as a child when debug is on. VideoView.onPlayStateChanged then
 * calls showInfo after each state change, while debug stays on, to rewrite the text from the
 * view's fields and config.
 */
package com.dalveren.sz.player.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalveren.react_lib.core.VideoConfig;
import com.dalveren.react_lib.core.VideoPlayer;

public class VideoDebugPanel extends AppCompatTextView {

    public VideoDebugPanel(@NonNull Context context) {
        this(context, null);
    }

    public VideoDebugPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDebugPanel(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    /**
     * Called from every constructor, so the green-on-black look holds however the panel is built.
     * The padding is in pixels, and the text size uses TextView's scaled-pixel unit.
     */
    public final void applyStyle() {
        setBackgroundColor(Color.BLACK);

        setPadding(10, 10, 10, 10);

        setTextSize(8f);

        setTextColor(Color.GREEN);
    }

    /**
     * Reads the stage's public fields directly. The player and render view may be null and print
     * as "null", but the config and both of its factories must be non-null, or building the text
     * throws NullPointerException. The factory names come from config, not from the stage's
     * renderFactory and playerFactory fields.
     */
    public void showInfo(VideoView<?> stage) {
        VideoConfig config = stage.config;
        VideoPlayer renderView = stage.renderView;
        BasePlayer player = stage.player;
        StringBuilder sb = new StringBuilder();
        sb.append("hashCode:").append(stage.hashCode())
            .append("\nstate:").append(stage.playState)
            .append("\nvolume:").append(config.getTrackVolume("TRACK_VIDEO"))
            .append("\nloopMode:").append(config.isLooping())
            .append("\nrenderMode:").append(config.getRenderMode())
            .append("\nrotation:").append(config.getRenderRotation())
            .append("\nrenderFactory:").append(config.getRenderViewFactory().getClass().getSimpleName())
            .append("\nrenderView:")
            .append(renderView != null ? renderView.getClass().getSimpleName() : "null")
            .append("\nplayerFactory:").append(config.getPlayerFactory().getClass().getSimpleName())
            .append("\nplayer:").append(player != null ? player.getClass().getSimpleName() : "null");
        setText(sb.toString());
    }

}
