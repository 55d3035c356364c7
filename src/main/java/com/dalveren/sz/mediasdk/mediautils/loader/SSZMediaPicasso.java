package com.dalveren.sz.mediasdk.mediautils.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/** The media picker's Picasso: one shared instance that also draws "video:<path>" URIs as a frame of the video. */
public final class SSZMediaPicasso {

    private static Picasso instance;

    private SSZMediaPicasso() {
    }

    public static synchronized Picasso with(Context context) {
        if (instance == null) {
            instance = new Picasso.Builder(context.getApplicationContext())
                    .addRequestHandler(new VideoFrameHandler()).build();
        }
        return instance;
    }

    /** Stops the shared instance (the picker is closing); the next with() builds a new one. */
    public static synchronized void shutdown() {
        if (instance != null) {
            instance.shutdown();
            instance = null;
        }
    }

    static final class VideoFrameHandler extends RequestHandler {
        @Override
        public boolean canHandleRequest(Request data) {
            return data.uri != null && "video".equals(data.uri.getScheme());
        }

        @Override
        public Result load(Request request, int networkPolicy) throws IOException {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(request.uri.getPath());
                Bitmap frame = retriever.getFrameAtTime();
                if (frame == null) {
                    throw new IOException("No frame in " + request.uri.getPath());
                }
                return new Result(frame, Picasso.LoadedFrom.DISK);
            } catch (RuntimeException e) {
                throw new IOException("Cannot read " + request.uri.getPath(), e);
            } finally {
                retriever.release();
            }
        }
    }
}
