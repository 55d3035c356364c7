/*
 * Feeds a RecyclerView grid of sticker thumbnails loaded through Fresco, one item per StickerIcon
 * passed to setIcons. Each bind resets the holder's loaded flag and builds a Fresco controller;
 * GIF and GIF-entrance icons turn auto-play on, while the other types leave it unset. The
 * controller's final-image callback records a scaled size on the holder and marks it loaded. The
 * click handler then forwards to OnStickerClickListener only once that flag is set. The first bind
 * of each position also reports the icon id to the StickerEditorView tracker, so setImageTracker
 * must be called before any item is bound.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalveren.react_lib.core.StickerEditorView;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.sticker.R;
import com.dalveren.sz.mediasdk.sticker.StickerType;

import java.util.ArrayList;
import java.util.List;

public class StickerIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "RecyclerViewAdapter";
    private final Context context;
    /**
     * The adapter's own copy of the data; it stays null until the first setIcons, and getItemCount
     * treats null as zero items.
     */
    private List<StickerIcon> icons;
    private OnStickerClickListener clickListener;
    private StickerEditorView imageTracker;
    /**
     * Positions whose GIF final image has arrived; only the GIF path adds to this list.
     */
    private List<Integer> loadedPositions = new ArrayList<>();
    /**
     * Positions already reported to imageTracker. The list is never cleared, not even by setIcons,
     * so each position reports once for this adapter's lifetime even if a different icon later
     * occupies it.
     */
    private List<Integer> boundPositions = new ArrayList<>();

    public StickerIconAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meida_sticker_layout_photo_editor_sticker_choose_item, parent,
                        false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder viewHolder = (StickerViewHolder) holder;
        StickerIcon icon = icons.get(position);
        if (icon != null) {

            // Cleared on every bind because holders are recycled; otherwise a reused holder would
            // still count as loaded and accept taps before its new image arrives.
            viewHolder.setImageLoaded(false);


            // Both GIF kinds take the same path with auto-play on. Every other type, including a
            // null stickerType, goes to bindStaticIcon, which leaves auto-play unset.
            if (icon.stickerType == StickerType.Gif) {
                bindGifIcon(viewHolder, icon, position, true);
            } else if (icon.stickerType == StickerType.GifEntrance) {
                bindGifIcon(viewHolder, icon, position, true);
            } else {
                bindStaticIcon(viewHolder, icon, position);
            }
        }

        // Runs even for a null entry, so every cell gets the same height whether or not an image
        // was bound.
        adjustItemHeight(viewHolder.imageView);
    }

    /**
     * A null or empty argument leaves the adapter with zero items. Entries are copied into the
     * adapter's own list, so later changes to the caller's list only show after another setIcons
     * call.
     */
    public void setIcons(List<StickerIcon> iconData) {
        if (icons == null) {
            icons = new ArrayList<>(iconData == null ? 0 : iconData.size());
        } else {
            icons.clear();
        }

        if (iconData != null) {
            icons.addAll(iconData);
        }

        // Rebinds every visible item, which also resets each holder's loaded flag until its final
        // image arrives again.
        notifyDataSetChanged();
    }

    private void bindGifIcon(StickerViewHolder holder, StickerIcon icon, int position,
            boolean autoPlay) {
        PipelineDraweeControllerBuilder draweeBuilder = Fresco.newDraweeControllerBuilder();
        // A synchronous disk-cache probe picks the path. A cached image loads straight from its
        // URI with no placeholder. Otherwise a progressive request is built, and the placeholder
        // drawable shows until data arrives.
        if (Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(icon.stickIconUrl))) {
            draweeBuilder.setUri(Uri.parse(icon.stickIconUrl));
            holder.imageView.getHierarchy().setPlaceholderImage(null);
        } else {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(icon.stickIconUrl))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            draweeBuilder.setImageRequest(request);
            holder.imageView.getHierarchy().setPlaceholderImage(ResourceUtils.getDrawable(R.drawable.media_sticker_magic_placeholder));
        }

        ControllerListener<ImageInfo> controllerListener = new ControllerListener<ImageInfo>() {

            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                    @Nullable Animatable animatable) {
                // When the view has a drawable, the holder stores one third of the decoded size
                // passed through DisplayUtils.dpToPx; for example, a 300 x 240 image passes 100f
                // and 80f. These stored values are the width and height later handed to the click
                // listener.
                if (holder.imageView.getDrawable() != null) {
                    holder.setWidth(DisplayUtils.dpToPx(context,
                            (float) imageInfo.getWidth() / 3));
                    holder.setHeight(DisplayUtils.dpToPx(context,
                            (float) imageInfo.getHeight() / 3));
                }
                // Set even when the drawable check fails, in which case taps are allowed with
                // whatever size the holder last held.
                holder.setImageLoaded(true);

                if (!loadedPositions.contains(position)) {
                    loadedPositions.add(position);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onRelease(String id) {
            }

        };

        AbstractDraweeController controller = draweeBuilder.setControllerListener(controllerListener)
                .setAutoPlayAnimations(autoPlay)
                .build();

        holder.imageView.setController(controller);
        // The lambda captures the bind-time position; notifyDataSetChanged refreshes it by
        // rebinding.
        holder.imageView.setOnClickListener(v -> {
            onStickerItemClicked(holder, position, icon, v);
        });

        if (!boundPositions.contains(position)) {
            imageTracker.reportProgress(icon.imageId, position);
            boundPositions.add(position);
        }
    }

    private void bindStaticIcon(StickerViewHolder holder, StickerIcon icon, int position) {
        PipelineDraweeControllerBuilder draweeBuilder = Fresco.newDraweeControllerBuilder();
        if (Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(icon.stickIconUrl))) {
            draweeBuilder.setUri(Uri.parse(icon.stickIconUrl));
            holder.imageView.getHierarchy().setPlaceholderImage(null);
        } else {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(icon.stickIconUrl))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            draweeBuilder.setImageRequest(request);
            holder.imageView.getHierarchy().setPlaceholderImage(ResourceUtils.getDrawable(R.drawable.media_sticker_magic_placeholder));
        }

        ControllerListener<ImageInfo> controllerListener = new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                    @Nullable Animatable animatable) {
                if (holder.imageView.getDrawable() != null) {
                    holder.setWidth(DisplayUtils.dpToPx(context,
                            (float) imageInfo.getWidth() / 3));
                    holder.setHeight(DisplayUtils.dpToPx(context,
                            (float) imageInfo.getHeight() / 3));
                }
                holder.setImageLoaded(true);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // Only the static path logs load failures. The holder then stays not loaded, so
                // its taps are dropped.
                Log.e(TAG, Log.getStackTraceString(throwable));
            }

            @Override
            public void onRelease(String id) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }
        };

        AbstractDraweeController controller = draweeBuilder.setControllerListener(controllerListener)
                .build();
        holder.imageView.setController(controller);

        // Same gating as onStickerItemClicked: with no listener, or before the final image has
        // arrived, the tap is dropped.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    return;
                }
                if (!holder.imageLoaded) {
                    return;
                }

                clickListener.onStickerClick(position, icon, holder.getWidth(), holder.getHeight());
            }
        });

        if (!boundPositions.contains(position)) {
            imageTracker.reportProgress(icon.imageId, position);
            boundPositions.add(position);
        }
    }

    private void adjustItemHeight(View imageView) {
        // Cell height is one third of the screen width minus 20 dp. Because widthPixels / 3 is
        // integer division, a 1080 px screen gives 360, and if dpToPx(20) returns 60 the height is
        // 300 px. The cast requires the image to sit in a RelativeLayout, and the width is left as
        // the layout sets it.
        float itemOneThirdWidth = context.getResources().getDisplayMetrics().widthPixels / 3 - DisplayUtils.dpToPx(context, 20);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.height = (int) itemOneThirdWidth;
        imageView.setLayoutParams(params);
    }

    /**
     * segId is the adapter position captured at bind time. The tap reaches the listener only after
     * onFinalImageSet has marked the holder loaded.
     */
    private void onStickerItemClicked(StickerViewHolder holder, int segId, StickerIcon icon, View v) {
        if (clickListener == null) {
            return;
        }
        if (!holder.imageLoaded) {
            return;
        }
        clickListener.onStickerClick(segId, icon, holder.getWidth(), holder.getHeight());
    }

    @Override
    public int getItemCount() {
        return icons == null ? 0 : icons.size();
    }

    public void setClickListener(OnStickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setImageTracker(StickerEditorView imageTracker) {
        this.imageTracker = imageTracker;
    }

    /**
     * Receives the tapped position, the icon and the size stored on the holder, which is 0 x 0 if
     * no final image ever set it on that holder.
     */
    public interface OnStickerClickListener {

        void onStickerClick(int segId, StickerIcon icon, int width, int height);
    }

    /**
     * Holds the drawee found by id gif_view plus per-bind state: the loaded flag and the size
     * stored by the image callback. Width and height are not reset on bind, so a recycled holder
     * keeps its previous values until a new final image replaces them.
     */
    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;

        public boolean imageLoaded;

        public int width, height;

        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.gif_view);
        }

        public boolean isImageLoaded() {
            return imageLoaded;
        }

        public void setImageLoaded(boolean imageLoaded) {
            this.imageLoaded = imageLoaded;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
