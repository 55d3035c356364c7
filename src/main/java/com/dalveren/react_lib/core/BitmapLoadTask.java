/*
 * Loads one bitmap off the UI thread with AsyncTask and shows it on an ImageViewTarget. The target
 * is cleared before loading, then gets the bitmap or an error; the Uri arguments are never read,
 * because the BitmapProvider supplies the image.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

public class BitmapLoadTask extends AsyncTask<Uri, Void, Bitmap> implements CancellableTask2 {
    public ImageViewTarget callback;
    public BitmapProvider loader;

    public BitmapLoadTask(ImageViewTarget callback, BitmapProvider loader) {
        this.callback = callback;
        this.loader = loader;
    }

    @Override
    public void onPreExecute() {
        this.callback.clearImage();
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            callback.setBitmapFrame(bitmap);
        } else {
            callback.showError();
        }
    }

    @Override
    public void cancel() {
        // Passing true lets AsyncTask interrupt a running load, and onCancelled then runs instead
        // of onPostExecute.
        this.cancel(true);
    }

    @Override
    public void onCancelled(Bitmap result) {
        callback.showPlaceholder();
        callback.showError();
    }

    @Override
    public void execute() {
        super.execute();
    }

    @Override
    public Bitmap doInBackground(final Uri... params) {
        return loader.getBitmap();
    }
}
