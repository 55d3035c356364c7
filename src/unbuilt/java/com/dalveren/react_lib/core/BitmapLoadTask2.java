/*
 * Loads a bitmap from a BitmapSource on a background thread and reports to an ImageTarget. It
 * calls showLoading before the load; on success the bitmap goes to setPlaceholderBitmap followed
 * by clear, and on cancellation showError is followed by clear. execute starts the task with no
 * Uri arguments, and doInBackground ignores any it gets.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

public class BitmapLoadTask2 extends AsyncTask<Uri, Void, Bitmap> implements CancellableLoadTask {
    public BitmapSource source;
    public ImageTarget callback;

    public BitmapLoadTask2(ImageTarget callback, BitmapSource source) {
        this.callback = callback;
        this.source = source;
    }

    @Override
    public Bitmap doInBackground(Uri... params) {
        return source.loadBitmap();
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        callback.setPlaceholderBitmap(bitmap);
        callback.clear();
    }

    @Override
    public void onPreExecute() {
        callback.showLoading();
    }

    @Override
    public void onCancelled(Bitmap bitmap) {
        callback.showError();
        callback.clear();
    }

    @Override
    public void execute() {
        super.execute();
    }

    @Override
    public void cancelTask() {
        super.cancel(true);
    }
}
