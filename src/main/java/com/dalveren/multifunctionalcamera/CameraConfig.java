package com.dalveren.multifunctionalcamera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.size.Size;

import java.util.Objects;

/** The camera settings a function asks for; AUTO_SIZE sizes the output by the screen. */
public class CameraConfig {
    public static final Size AUTO_SIZE = new Size(0, 0);

    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private Audio audio = Audio.OFF;
    private Mode mode = Mode.PICTURE;
    private Size size = AUTO_SIZE;

    public CameraConfig() {
    }

    /** A copy of other; the defaults when there is none yet. */
    public CameraConfig(@Nullable CameraConfig other) {
        if (other == null) return;
        facing = other.facing;
        flash = other.flash;
        audio = other.audio;
        mode = other.mode;
        size = other.size;
    }

    @NonNull public Facing getFacing() { return facing; }
    @NonNull public Flash getFlash() { return flash; }
    @NonNull public Audio getAudio() { return audio; }
    @NonNull public Mode getMode() { return mode; }
    @NonNull public Size getSize() { return size; }

    public void setFacing(@NonNull Facing facing) { this.facing = facing; }
    public void setFlash(@NonNull Flash flash) { this.flash = flash; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CameraConfig)) return false;
        CameraConfig c = (CameraConfig) o;
        return facing == c.facing && flash == c.flash && audio == c.audio && mode == c.mode && size.equals(c.size);
    }

    @Override
    public int hashCode() {
        return Objects.hash(facing, flash, audio, mode, size);
    }
}
