/*
 * Shows a horizontal preview strip of picked media entries, with an adapter that handles selection
 * and clicks. The view keeps the list it last accepted and gives that same list to the adapter, so
 * updateTrimmer changes one element and then sends the whole list again. Picasso loading under the
 * shared photo tag is paused while the strip scrolls and resumed when it stops. A custom layout
 * manager applies a one-time starting scroll on the first layout pass that has items.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.view.scroll.UserInterferingAutoScrollRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MediaTemplatePreviewBottomBarView extends RelativeLayout {

    public TemplatePreviewAdapter adapter;

    public UserInterferingAutoScrollRecyclerView recyclerView;

    public ArrayList<MediaEditBottomBarEntity> mediaEntities = new ArrayList<>();

    public MediaTemplatePreviewBottomBarView(Context context) {
        this(context, null);
    }

    public MediaTemplatePreviewBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTemplatePreviewBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Stores the listener directly on the adapter, so this works only after initView has created
     * the adapter.
     */
    public void setOnBottomEventCallBack(OnPreviewItemClickListener listener) {
        this.adapter.selectListener = listener;
    }

    /**
     * Never returns null; falls back to a new empty list.
     */
    public ArrayList<MediaEditBottomBarEntity> getMediaEditBottomBarEntities() {
        return mediaEntities == null ?
                new ArrayList<MediaEditBottomBarEntity>() : mediaEntities;
    }

    /**
     * Null or empty input is ignored, so the strip can't be cleared through this method.
     */
    public void setPreviewData(ArrayList<MediaEditBottomBarEntity> entities) {
        if (entities != null && entities.size() > 0) {
            mediaEntities = entities;
            adapter.replaceAll(entities);
        }
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.media_sdk_layout_template_preview_media_bottombar, this,  true);
        recyclerView = (UserInterferingAutoScrollRecyclerView) view.findViewById(R.id.rv_select_media);
        // Pausing the tag during scrolling stops thumbnails from decoding for items moving past;
        // SelectMediaPreviewAdapter uses the same tag string on its image requests.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                Picasso picasso = SSZMediaPicasso.with(getContext());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag("media_sdk_photo_tag");
                } else {
                    picasso.pauseTag("media_sdk_photo_tag");
                }
            }

        });
        adapter = new TemplatePreviewAdapter(getContext());
        adapter.setEntities(mediaEntities);
        // Queues position 0 with an offset of 10, to be applied on the first layout that has
        // items.
        PendingScrollLayoutManager layoutManager = new PendingScrollLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setPendingScroll(0, 10);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Scrolls only when the recycler view reports that it may auto-scroll, but the adapter's
     * selection is updated in both cases.
     */
    public void selectItem(int position) {
        if (adapter != null) {
            if (recyclerView.canAutoScroll()) {
                recyclerView.smoothScrollToPosition(position);
            }
            adapter.setSelectedPosition(position);
        }
    }

    /**
     * The position must lie within mediaEntities; after the trimmer is replaced, the whole list is
     * pushed to the adapter again.
     */
    public void updateTrimmer(int position, SSZTrimmerEntity trimmerEntity) {
        MediaEditBottomBarEntity item = mediaEntities.get(position);
        item.setTrimmerEntity(trimmerEntity);
        adapter.replaceAll(mediaEntities);
    }

    public interface OnPreviewItemClickListener {
        void onItemClick(MediaEditBottomBarEntity entity, int position);
    }

    /**
     * Holds one pending position and offset pair, where -1 means nothing is pending.
     */
    public class PendingScrollLayoutManager extends LinearLayoutManager {

        public int pendingPosition = -1;
        public int pendingOffset = -1;

        public PendingScrollLayoutManager(Context context) {
            super(context);
        }

        public PendingScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public PendingScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (pendingPosition != -1 && state.getItemCount() > 0) {
                scrollToPositionWithOffset(pendingPosition, pendingOffset);
                pendingPosition = -1;
                pendingOffset = -1;
            }
            super.onLayoutChildren(recycler, state);
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
            pendingPosition = -1;
            pendingOffset = -1;
            super.onRestoreInstanceState(state);
        }

        public void setPendingScroll(int position, int offset) {
            this.pendingPosition = position;
            this.pendingOffset = offset;
        }

    }

}
