/*
 * Resource wrapper around a BitmapHolderDrawable. It reports the drawable's size, stops the
 * drawable before recycling it, and calls prepareToDraw on its bitmap when initialized.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public class BitmapDrawableResource extends BaseResourceWrapper<BitmapHolderDrawable> implements Initializable {
    public BitmapDrawableResource(BitmapHolderDrawable drawable) {
        super(drawable);
    }

    @Override
    @NonNull
    public Class<BitmapHolderDrawable> getResourceClass() {
        return BitmapHolderDrawable.class;
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public void recycle() {
        resource.stop();
        resource.recycle();
    }

    @Override
    public void initialize() {
        resource.getBitmap().prepareToDraw();
    }
}
