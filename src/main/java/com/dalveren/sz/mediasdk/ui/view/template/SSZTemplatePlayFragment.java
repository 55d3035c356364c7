/*
 * Shows one template's cover and video as a page, using a TemplatesModel passed in through the
 * arguments under TAG. onCreateView reads the model and sets up the player view. onResume attaches
 * the player taken from CacheManager2, onPause pauses it, and onDestroyView detaches it.
 * shouldResume decides whether onResume starts playback: play-state changes set it from
 * isAutoPlay, and startPlayback and resetPlayback set it back to true. Network checks gate
 * playback and choose which toast to show.
 */
package com.dalveren.sz.mediasdk.ui.view.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.react_lib.core.CacheManager2;
import com.dalveren.react_lib.core.VideoPlayerWrapper;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.TemplateResponse;
import com.dalveren.sz.mediasdk.ui.fragment.SSZTemplatesFragment;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.sz.mediasdk.util.NetworkUtils;
import com.dalveren.sz.mediasdk.widget.template.SSZExoPlayerWrapperView;

public class SSZTemplatePlayFragment extends Fragment
{
    public static final String TAG = "SSZTemplatePlayFragment";

    /**
     * Stays null if the arguments lack a model; the view is then inflated without any player
     * setup.
     */
    private TemplateResponse.TemplatesModel templateModel;
    private SSZExoPlayerWrapperView videoView;
    /**
     * Starts true so the first onResume begins playback.
     */
    private boolean shouldResume = true;

    /**
     * Shows a toast only when there is no network; callers reach it in branches where a network
     * may still exist, and then nothing appears.
     */
    private void showNetworkErrorToast()
    {
        if (!NetworkUtils.isNetworkAvailable())
        {
            ToastUtils.showShortToast(getActivity(), R.string.media_sdk_toast_network_error);
        }
    }

    /**
     * The model is stored under TAG, the same key onCreateView reads it from.
     */
    public static SSZTemplatePlayFragment newInstance(TemplateResponse.TemplatesModel templateModel)
    {
        SSZTemplatePlayFragment fragment = new SSZTemplatePlayFragment();
        Bundle args = new Bundle();
        args.putParcelable(TAG, templateModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (getArguments() != null)
        {
            templateModel = getArguments().getParcelable(TAG);
        }
        View view = inflater.inflate(R.layout.media_sdk_fragment_template_play, container, false);
        videoView = view.findViewById(R.id.video_view);
        if (templateModel != null)
        {
            videoView.loadCover(templateModel.getImageUrl());
            videoView.setVideoPath(templateModel.getVideoUrl());
            videoView.setStartPlayWithCache(true);
            videoView.setVideoPlayCallback(new SSZExoPlayerWrapperView.PlayCallback()
            {
                @Override
                public void onPlayerEvent(VideoPlayerWrapper playerContract, int what, Bundle extra)
                {
                }

                @Override
                public void onPlayerError(VideoPlayerWrapper playerContract, int what, Bundle extra)
                {
                }

                // Returns true to block playback when there is no network
                @Override
                public boolean isPlayingNow()
                {
                    // Cellular data shows the no-wifi toast and returns false, so playback goes
                    // on. On wifi the error helper shows nothing. Offline shows the error toast,
                    // hides the spinner and returns true.
                    boolean hasNetwork = NetworkUtils.isNetworkAvailable();
                    if (hasNetwork && !NetworkUtils.isWifiConnected())
                    {
                        ToastUtils.showNoWifiOnce(getActivity());
                    }
                    else
                    {
                        showNetworkErrorToast();
                    }
                    if (!hasNetwork)
                    {
                        videoView.hideLoading();
                    }
                    return !hasNetwork;
                }

                @Override
                public void onPlayStopped()
                {
                    showNetworkErrorToast();
                }

                @Override
                public void onPlayingChanged(boolean isAutoPlay)
                {
                    // An automatic start sets this to false, so the next onResume skips
                    // startPlayback; a start that was not automatic sets it to true.
                    shouldResume = !isAutoPlay;
                    // The page-shown event is sent only when the parent is an
                    // SSZTemplatesFragment; any other parent is ignored.
                    Fragment parent = getParentFragment();
                    if (parent instanceof SSZTemplatesFragment)
                    {
                        ((SSZTemplatesFragment) parent).trackPageShown();
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onDestroyView()
    {
        if (videoView != null)
        {
            videoView.detachPlayer();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (videoView != null)
        {
            videoView.pausePlayer();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sets the cached player on videoView first, so startPlayback acts on it.
        applyPlayerConfig();
        if (shouldResume)
        {
            startPlayback();
        }
    }

    /**
     * Offline, only a toast is shown and shouldResume is left unchanged. With a network,
     * shouldResume becomes true even if videoView is null.
     */
    public void startPlayback()
    {
        if (NetworkUtils.isNetworkAvailable())
        {
            if (videoView != null)
            {
                videoView.togglePlay();
                if (!NetworkUtils.isWifiConnected())
                {
                    ToastUtils.showNoWifiOnce(getActivity());
                }
            }
            shouldResume = true;
        }
        else
        {
            showNetworkErrorToast();
        }
    }

    public void resetPlayback()
    {
        if (videoView != null)
        {
            videoView.resetPlayer();
        }
        // Makes the next onResume start playback again after a reset.
        shouldResume = true;
    }

    public void setMuted(boolean muted)
    {
        if (videoView != null)
        {
            // Volume is either 0 for muted or 1 for full.
            videoView.setVolume(muted ? 0f : 1f);
        }
    }

    private void applyPlayerConfig()
    {
        if (videoView != null)
        {
            // The player is looked up under the parent fragment's TAG, so every page uses the same
            // cache entry.
            VideoPlayerWrapper config = CacheManager2.getInstance().getCache(SSZTemplatesFragment.TAG);
            videoView.setPlayer(config);
        }
    }

}
