/*
 * Shows one page of media as a four-column grid with small spacing inside a header-capable
 * RecyclerView, backed by MediaPickSelectorPictureAdapter. Setters pass the media list, selection,
 * limits and job id on to the adapter, and setGalleryType gives the adapter a presenter chosen by
 * type. The presenter reports taps back through the MediaCallback methods here, which turn them
 * into GalleryImageSelectedListener calls on the outer listener and return neutral defaults while
 * none is set. Image loads under one Picasso tag pause while the grid scrolls and resume when it
 * is idle.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react_lib.core.MediaActionHandler;
import com.dalveren.react_lib.core.MediaCallback;
import com.dalveren.react_lib.core.NormalMediaActionHandler;
import com.dalveren.react_lib.core.MediaPickAdapter;
import com.dalveren.react_lib.core.GridSpacingDecoration;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGalleryType;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MediaPickGalleryView extends FrameLayout implements MediaCallback {
    /**
     * This is the outer listener's contract; both MediaPickGalleryGroupView and this view forward
     * to it.
     */
    public interface GalleryImageSelectedListener {
        void onMediaItemClicked(int pageType, SSZLocalMedia media);

        void onMediaItemChecked(int pageType, SSZLocalMedia media);

        void onMediaListChanged(List<SSZLocalMedia> selectedMediaList);

        void onMediaSelectionChanged(int pageType, SSZLocalMedia mediaToChange, List<SSZLocalMedia> selectedList);

        int getMaxSelectNum();

        int getTotalSelectCount();

        String getTemplateId();

        boolean canSelectMedia(SSZLocalMedia media);

        boolean isPathValid(String path);

        int indexOfPath(String path);

        long getGalleryViewMinDuration();

        long getGalleryViewMaxDuration();
    }

    /**
     * scrollToPosition sets this when the target lies beyond the last visible item.
     */
    public int pendingPosition;
    public boolean scrollPending;
    public MediaPickScrollRecycleView recyclerView;
    public MediaPickSelectorPictureAdapter adapter;
    public View rootView;
    /**
     * An owned copy of the last list passed to setLocalMediaList; the adapter is given this list,
     * and notifyClick reports it.
     */
    public ArrayList<SSZLocalMedia> localMediaList = new ArrayList<>();
    public MediaPickGalleryView.GalleryImageSelectedListener galleryListener;
    public String jobId = "";
    public int galleryType;

    public ArrayList<SSZLocalMedia> getLocalMediaArrayList() {
        return localMediaList;
    }

    public MediaPickGalleryView(@NonNull Context context) {
        this(context, null);
    }

    public MediaPickGalleryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickGalleryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public int getMaxSelectNum() {
        if (galleryListener != null) {
            return galleryListener.getMaxSelectNum();
        } else {
            return 0;
        }
    }

    @Override
    public int getTotalSelectCount() {
        if (galleryListener != null) {
            return galleryListener.getTotalSelectCount();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the adapter's presenter so taps are handled by the strategy for the new type. The
     * adapter exists from construction onward, so the replacement runs on every call after the
     * constructor.
     */
    public void setGalleryType(@SSZMediaGalleryType int galleryType) {
        this.galleryType = galleryType;
        if (adapter != null) {
            adapter.setPresenter(createLayoutStrategy());
        }
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
        if (adapter != null) {
            adapter.setFolderName(jobId);
        }
    }

    public void setLocalMediaList(ArrayList<SSZLocalMedia> localMedias) {
        // A null list is ignored and the previous items stay shown; otherwise the contents are
        // copied, so later changes to the caller's list do not reach the grid.
        if (localMedias != null) {
            localMediaList.clear();
            localMediaList.addAll(localMedias);
            adapter.replaceAll(localMediaList);
        }
    }

    /**
     * Mode 3 also removes the header, and the mode number itself is then passed to the adapter as
     * its max select count.
     */
    public void setMode(int mode) {
        if (mode == 3) {
            recyclerView.removeHeaderView(null);
        }
        adapter.setMaxSelectCount(mode);
    }

    public void clearAdapterCache() {
        if (adapter != null) {
            adapter.resetSelection();
        }
    }

    public void setSelectedMedia(List<SSZLocalMedia> selectedList) {
        this.adapter.setSelectedMedia(selectedList);
    }

    public void removeSelectedMedia(SSZLocalMedia media) {
        this.adapter.removeMedia(media);
    }

    /**
     * Type 1 gets a MediaPickAdapter and type 0 a NormalMediaActionHandler; galleryType must be
     * one of these two, because other values leave no presenter to set this view on as callback.
     */
    public final MediaActionHandler createLayoutStrategy() {
        MediaActionHandler<MediaPickSelectorPictureAdapter.SelectorPictureViewHolder, MediaPickSelectorPictureAdapter> presenter = null;
        if (1 == galleryType) {
            presenter = new MediaPickAdapter(this.getContext());
        } else if (0 == galleryType) {
            presenter = new NormalMediaActionHandler(this.getContext());
        }
        presenter.setCallback(this);
        return presenter;
    }

    public final void initView() {
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_gallery, this, true);
        this.recyclerView = rootView.findViewById(R.id.rv_gallery);
        this.recyclerView.addItemDecoration(
                new GridSpacingDecoration(4, ScreenUtils.dip2px(getContext(), 1.2f), false));
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Requests tagged media_sdk_photo_tag are held while the list is dragged or
                // settling and continue only at SCROLL_STATE_IDLE.
                Picasso picasso = SSZMediaPicasso.with(getContext());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag("media_sdk_photo_tag");
                } else {
                    picasso.pauseTag("media_sdk_photo_tag");
                }
            }
        });

        // A blank frame dip2px(128) tall, added as the list's header view; mode 3 removes it.
        FrameLayout bottomBlankView = new BottomBlankView(getContext());
        bottomBlankView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 128.0F)));
        this.recyclerView.addHeaderView(bottomBlankView);

        // Created without a presenter; setGalleryType supplies one.
        this.adapter = new MediaPickSelectorPictureAdapter(getContext(), null);
        this.recyclerView.setAdapter(this.adapter);
    }

    public void setGalleryImageSelectedListener(MediaPickGalleryView.GalleryImageSelectedListener listener) {
        this.galleryListener = listener;
    }

    @Override
    public boolean canSelectMedia(SSZLocalMedia media) {
        if (galleryListener != null) {
            return galleryListener.canSelectMedia(media);
        } else {
            return false;
        }
    }
    /**
     * Presenter callbacks: select reports onMediaItemChecked and deselect reports
     * onMediaItemClicked, each with the item position.
     */
    @Override
    public void select(SSZLocalMedia sszLocalMedia, int position) {
        if (galleryListener != null) {
            galleryListener.onMediaItemChecked(position, sszLocalMedia);
        }
    }

    /**
     * The selection limit reaches the adapter through setGridColumns.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        adapter.setGridColumns(maxSelectNum);
    }

    public void setVideoMinDuration(long videoMinDuration) {
        adapter.setVideoMinDuration(videoMinDuration);
    }

    public void setVideoMaxDuration(long videoMaxDuration) {
        adapter.setVideoMaxDuration(videoMaxDuration);
    }

    public void setVideoMaxSize(int videoMaxSize) {
        adapter.setVideoSelectLimit(videoMaxSize);
    }

    @Override
    public boolean containsPath(String path) {
        if (galleryListener != null) {
            return galleryListener.isPathValid(path);
        } else {
            return false;
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Example: with layout positions 10 to 21 on screen, target 5 smooth-scrolls to it, target 15
     * is the sixth attached child and the list scrolls by that child's top to bring it to the top
     * edge, and target 30 takes the last branch. At least one child must be attached, because
     * child 0 is read.
     */
    public void scrollToPosition(int position) {
        if (position < recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))) {
            recyclerView.smoothScrollToPosition(position);
            return;
        }
        if (position <= recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1))) {
            final int offset = position - recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            // Keeps the child index inside the range of attached children.
            if (offset >= 0 && offset < recyclerView.getChildCount()) {
                final int top = recyclerView.getChildAt(offset).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
            return;
        }
        // Target is below the visible items: scroll there and remember it
        recyclerView.smoothScrollToPosition(position);
        pendingPosition = position;
        scrollPending = true;
    }

    @Override
    public int indexOfPath(String path) {
        if (galleryListener != null) {
            return galleryListener.indexOfPath(path);
        } else {
            return -1;
        }
    }



    @Override
    public void deselect(SSZLocalMedia sszLocalMedia, int position) {
        if (galleryListener != null) {
            galleryListener.onMediaItemClicked(position, sszLocalMedia);
        }
    }

    @Override
    public void notifyClick(SSZLocalMedia localMedia, int indexOfMedia) {
        if (galleryListener != null) {
            // Reports the whole loaded list as the third argument, not a selection.
            galleryListener.onMediaSelectionChanged(indexOfMedia, localMedia, localMediaList);
        }
    }
}
