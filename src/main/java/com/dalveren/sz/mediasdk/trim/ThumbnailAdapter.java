/*
 * Feeds a RecyclerView strip of video thumbnails with a spacer item at each end. loadThumbnails
 * grabs one frame from the video, scales it to a fixed height, and appends it as the bitmap of
 * every middle item. The slot before the closing spacer becomes an add item when addButtonWidth is
 * positive. getItemViewType returns each item's stored type, so onCreateViewHolder builds the
 * matching holder, which fixes its own width from adapter fields. updateThumbnail and
 * copyLastBitmap later swap bitmaps in place, so setAddButtonWidth must run before loadThumbnails
 * and before any holder is built.
 */
package com.dalveren.sz.mediasdk.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.DisplayUtils3;
import com.dalveren.react_lib.core.RetrieverUtils;
import com.dalveren.sz.mediasdk.trim.data.VideoFrameData;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter {
    /**
     * Type codes stored in each VideoFrameData and returned by getItemViewType; they must stay
     * distinct so each one maps to a single holder class.
     */
    private static final int TYPE_THUMB = 1;
    private static final int TYPE_ADD = 2;
    private static final int TYPE_EDGE = 3;

    /**
     * Pixel width of the add item. A positive value makes loadThumbnails end with an add item
     * instead of a thumbnail, and AddViewHolder reads it when it is created.
     */
    public int addButtonWidth;
    /**
     * Backing list for every adapter position; after loadThumbnails, the first and last entries
     * are spacer items.
     */
    public List<VideoFrameData> frames = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public int availableWidth;
    public int edgeWidth;

    public ThumbnailAdapter(Context context, int edgeWidth) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Screen width minus 31dp on each side, and each thumbnail view takes a ninth of it. For
        // example, a 1080px screen where 31dp is 93px gives 894px.
        this.availableWidth = DisplayUtils3.getScreenWidth(context) - DensityUtils.dpToPx(context, 31)*2;
        this.edgeWidth = edgeWidth;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoFrameData videoFrameData = frames.get(position);
        // Spacer items carry no bitmap, so only thumbnail and add items are bound here.
        switch (videoFrameData.getType()) {
            case TYPE_THUMB:
                ((ThumbViewHolder) holder).thumbView.setImageBitmap(videoFrameData.getBitmap());
                break;
            case TYPE_ADD:
                ((AddViewHolder) holder).addView.setImageBitmap(videoFrameData.getBitmap());
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_THUMB:
                return new ThumbViewHolder(inflater.inflate(R.layout.video_thumb_item_layout, parent, false));
            case TYPE_ADD:
                return new AddViewHolder(inflater.inflate(R.layout.video_thumb_add_layout, parent, false));
            case TYPE_EDGE:
                return new EdgeViewHolder(inflater.inflate(R.layout.video_thumb_edge_layout, parent, false));
        }
        // Any unknown view type falls back to a thumbnail holder.
        return new ThumbViewHolder(inflater.inflate(R.layout.video_thumb_item_layout, parent, false));
    }

    /**
     * Looks up the item at frameNumber + 1, so frameNumber 0 is the first item after the leading
     * spacer. An out-of-range index throws inside the try and is only logged, leaving the list
     * unchanged.
     */
    public void updateThumbnail(int i, int frameNumber, Bitmap bitmap) {
        try {
            // offset by one for the leading edge item
            VideoFrameData videoFrameData = frames.get(frameNumber + 1);
            videoFrameData.setBitmap(bitmap);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadThumbnails(Context context, String videoPath, int frameNumber, int width, int height, long frameTime) {
        int frameWidth, frameHeight;
        frameHeight = DensityUtils.dpToPx(context, 45);
        // Keeps the video's aspect ratio using integer math: a 1920x1080 video with a 135px height
        // gives 1920 * 135 / 1080 = 240px. Height must be nonzero.
        frameWidth = width * frameHeight / height;

        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        // Any failure opening the path or reading the frame leaves bitmap null; finally releases
        // the retriever in every case.
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);
            // frameTime is passed as-is to getFrameAtTime, which takes microseconds.
            bitmap = mediaMetadataRetriever.getFrameAtTime(frameTime);
        } catch (Exception e) {
        } finally {
            RetrieverUtils.release(mediaMetadataRetriever);
        }

        // Falls back to the bundled default image so the strip still fills when no frame could be
        // read.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.media_trim_ic_default_gallery);
        }

        // A single scaled bitmap is shared by every middle item.
        Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, frameWidth, frameHeight, false);
        if (thumbnail != null) {
            // layout: edge, thumbnails, last thumbnail or add button, edge
            VideoFrameData edge = new VideoFrameData();
            edge.setType(TYPE_EDGE);
            // Items are appended without clearing frames, so a second call adds a second full set.
            frames.add(edge);

            // frameNumber - 1 thumbnails plus the one item after the loop make frameNumber middle
            // items. With frameNumber 3 the list becomes edge, thumb, thumb, last, edge: five
            // items in all. A frameNumber of 0 or less still adds one middle item.
            for (int i = 0; i < frameNumber - 1; i++) {
                VideoFrameData videoFrameData = new VideoFrameData();
                videoFrameData.setBitmap(thumbnail);
                videoFrameData.setType(TYPE_THUMB);
                frames.add(videoFrameData);
            }

            if (addButtonWidth > 0) {
                VideoFrameData videoFrameData = new VideoFrameData();
                videoFrameData.setType(TYPE_ADD);
                videoFrameData.setBitmap(thumbnail);
                frames.add(videoFrameData);
            } else {
                VideoFrameData videoFrameData = new VideoFrameData();
                videoFrameData.setType(TYPE_THUMB);
                videoFrameData.setBitmap(thumbnail);
                frames.add(videoFrameData);
            }


            VideoFrameData edge1 = new VideoFrameData();
            edge1.setType(TYPE_EDGE);
            frames.add(edge1);
            notifyDataSetChanged();
        }
    }

    /**
     * With the two spacers at the ends, size - 2 is the last middle item and size - 3 the one
     * before it; for five items this copies index 2 into index 3. Fewer than three items gives a
     * negative index, which is caught and logged. Nothing is notified, so the change shows on the
     * next rebind.
     */
    public void copyLastBitmap() {
        try {
            VideoFrameData thirdLastFrame = frames.get(frames.size() - 3);
            VideoFrameData lastFrame = frames.get(frames.size() - 2);
            if (thirdLastFrame.getBitmap() != null) {
                lastFrame.setBitmap(thirdLastFrame.getBitmap());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public int getItemViewType(int position) {
        VideoFrameData videoFrameData = frames.get(position);
        return videoFrameData.getType();
    }

    public int getAddButtonWidth() {
        return addButtonWidth;
    }

    /**
     * Counts the spacers too, so after one load it is two more than the number of middle items.
     */
    public int getFrameCount() {
        return frames.size();
    }

    public void setAddButtonWidth(int addButtonWidth) {
        this.addButtonWidth = addButtonWidth;
    }

    /**
     * Non-static so the holders can read availableWidth, addButtonWidth and edgeWidth at
     * construction. The LinearLayout.LayoutParams cast requires each layout's view to sit inside a
     * LinearLayout.
     */
    public final class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            LinearLayout.LayoutParams  thumbLayoutParams = (LinearLayout.LayoutParams) thumbView.getLayoutParams();
            // Integer division, so any remainder of availableWidth is dropped.
            thumbLayoutParams.width = availableWidth / 9;
            thumbView.setLayoutParams(thumbLayoutParams);
        }
    }

    public final class AddViewHolder extends RecyclerView.ViewHolder {
        public ImageView addView;

        public AddViewHolder(View itemView) {
            super(itemView);
            addView = itemView.findViewById(R.id.add_thumb);
            LinearLayout.LayoutParams addLayoutParams = (LinearLayout.LayoutParams) addView.getLayoutParams();
            addLayoutParams.width = addButtonWidth;
            addView.setLayoutParams(addLayoutParams);
        }
    }

    public final class EdgeViewHolder extends RecyclerView.ViewHolder {
        public View edgeView;

        public EdgeViewHolder(View itemView) {
            super(itemView);
            edgeView = itemView.findViewById(R.id.edge_thumb);
            LinearLayout.LayoutParams edgeLayoutParams = (LinearLayout.LayoutParams) edgeView.getLayoutParams();
            edgeLayoutParams.width = edgeWidth;
            edgeView.setLayoutParams(edgeLayoutParams);
        }
    }
}
