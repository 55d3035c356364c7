package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

/** What a video compress tells its owner: the first frame, the end status (0 ok, -1 failed, -2 cancelled), an error. */
public interface BitmapResource {
    void onFirstFrame(Bitmap bitmap);

    void onTranscodeDone(int status);

    void onTranscodeError(String error);
}
