package com.dalveren.sz.mediasdk.ui.view.preview;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;

import java.io.File;

/** One page of the media preview: the photo fitted to the page, or the video played in a loop. */
public class SSZPreviewFragment extends Fragment {
    private VideoView videoView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        SSZLocalMedia media = getArguments() != null ? getArguments().getParcelable("SSZPreviewFragment") : null;
        if (media == null || media.getPath() == null) {
            return root;
        }
        if (media.getPictureType() != null && media.getPictureType().startsWith("video")) {
            videoView = new VideoView(inflater.getContext());
            videoView.setVideoURI(Uri.fromFile(new File(media.getPath())));
            videoView.setOnPreparedListener(mp -> mp.setLooping(true));
            root.addView(videoView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else {
            ImageView image = new ImageView(inflater.getContext());
            root.addView(image, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            SSZMediaPicasso.with(inflater.getContext()).load(new File(media.getPath())).fit().centerInside().into(image);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) videoView.start();
    }

    @Override
    public void onPause() {
        pause();
        super.onPause();
    }

    public void pause() {
        if (videoView != null && videoView.isPlaying()) videoView.pause();
    }
}
