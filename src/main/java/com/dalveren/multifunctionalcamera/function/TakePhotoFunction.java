/*
 * Describes a photo capture as an immutable set of settings, built through a fluent Builder and
 * paired with a Listener that receives the resulting file or a camera error on the UI thread.
 * Builder setters check each value and keep the previous one when it is out of range, so build
 * always passes only defaults or accepted values. The camera type comes from the base builder, and
 * getCameraType supplies the photo default.
 */
package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.otaliastudios.cameraview.CameraException;
import com.dalveren.multifunctionalcamera.CameraType;

import java.io.File;

public class TakePhotoFunction extends CameraFunction<TakePhotoFunction.Listener>
{
    public enum PreferOrientation {
        ANY, PORTRAIT, LANDSCAPE
    }

    public interface Listener
    {
        /**
         * photoFile is always non-null, while resizedFile may be null.
         */
        @UiThread void onPhotoTaken(@NonNull File photoFile, @Nullable File resizedFile);
        @UiThread void onPhotoError(@NonNull CameraException exception);
    }

    public static class Builder extends CameraFunction.BaseBuilder<TakePhotoFunction, Builder>
    {
        @Nullable private File file;
        private int width;
        private int height;
        private int quality;
        private int maxWidth;
        private int maxHeight;
        private int maxQuality;
        private PreferOrientation preferOrientation;

        public Builder()
        {
            // Sizes start at -1, and setters take only positive values, so -1 remains for any
            // width, height or maximum that was never given a positive number.
            this.width = -1;
            this.height = -1;
            // Both qualities start at 80 and stay there unless a setter gets a value in 1..100;
            // setQuality(0) or setQuality(101) leaves 80.
            this.quality = 80;
            this.maxWidth = -1;
            this.maxHeight = -1;
            this.maxQuality = 80;
            this.preferOrientation = PreferOrientation.ANY;
        }

        public Builder setFile(@Nullable File file)
        {
            this.file = file;
            return this;
        }

        public Builder setPreferOrientation(PreferOrientation preferOrientation)
        {
            this.preferOrientation = preferOrientation;
            return this;
        }

        // Values outside 1..100 are ignored
        public Builder setQuality(int quality)
        {
            if (quality > 0 && quality <= 100) {
                this.quality = quality;
            }

            return this;
        }

        public Builder setMaxWidth(int maxWidth)
        {
            // A zero or negative argument keeps the earlier value, so setMaxWidth(0) after
            // setMaxWidth(1024) still leaves 1024.
            if (maxWidth > 0) {
                this.maxWidth = maxWidth;
            }

            return this;
        }

        public Builder setWidth(int width)
        {
            if (width > 0) {
                this.width = width;
            }

            return this;
        }

        @Override
        @NonNull
        public CameraType getCameraType()
        {
            return CameraType.Defaults.PHOTO;
        }

        @Override
        @NonNull
        public TakePhotoFunction build()
        {
            // Every size and quality is an int, so these arguments must stay in the constructor's
            // parameter order; a swap would still compile but would store values in the wrong
            // fields.
            return new TakePhotoFunction(this.cameraType, this.file, this.width, this.height, this.quality, this.maxWidth, this.maxHeight, this.maxQuality, this.preferOrientation);
        }

        public Builder setMaxHeight(int maxHeight)
        {
            if (maxHeight > 0) {
                this.maxHeight = maxHeight;
            }

            return this;
        }

        // Values outside 1..100 are ignored
        public Builder setMaxQuality(int maxQuality)
        {
            if (maxQuality > 0 && maxQuality <= 100) {
                this.maxQuality = maxQuality;
            }

            return this;
        }

        public Builder setHeight(int height)
        {
            if (height > 0) {
                this.height = height;
            }

            return this;
        }
    }

    @Nullable public final File file;
    public final int width;
    public final int height;
    public final int quality;
    public final int maxWidth;
    public final int maxHeight;
    public final int maxQuality;
    public final PreferOrientation preferOrientation;

    /**
     * Being private, this constructor is reached only through Builder.build, which has already
     * filtered every value.
     */
    private TakePhotoFunction(@NonNull CameraType cameraType, @Nullable File file, int width, int height, int quality, int maxWidth, int maxHeight, int maxQuality, PreferOrientation preferOrientation)
    {
        super(cameraType);
        this.file = file;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxQuality = maxQuality;
        this.preferOrientation = preferOrientation;
    }
}
