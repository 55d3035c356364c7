/*
 * Backs a RecyclerView list of template slots, each shown either as an empty slot awaiting media
 * or as a slot filled with source media, chosen per item by whether its data carries a non-empty
 * path. getItemViewType picks the layout, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder routes to bindReplaceItem or bindSourceItem, which set the duration label and
 * wire taps to the TemplateItemListener. replaceAt and clearItem fill and empty slots by changing
 * both the path and the adapter type. findEmptySlot reads the adapter type while view-type
 * selection reads the path, so the two must change together. selectedPosition is shared by those
 * mutators and the empty-slot click handler, and drives the highlight of empty slots only.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react_lib.core.BaseListAdapter;
import com.dalveren.react_lib.core.TimeFormatter;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateEntity;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

public class TemplateBottomBarAdapter extends BaseListAdapter<SSZMediaTemplateEntity> {

    /**
     * Receives preview, remove and select taps; every click handler checks it for null, so until
     * setListener is called taps do nothing, not even moving the selection.
     */
    public TemplateItemListener listener;

    /**
     * Used both for inflating holders and for loading thumbnails.
     */
    public Context hostContext;

    /**
     * Index of the highlighted slot; only bindReplaceItem reads it, so a filled slot at this index
     * shows no highlight.
     */
    public int selectedPosition = 0;

    /**
     * Constructor with one parameter
     * @param context context
     */
    public TemplateBottomBarAdapter(Context context) {
        super(context);
        this.hostContext = context;
    }

    /**
     * Set the selected position
     * @param selectedPosition the selected position
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index and triggers no refresh, so the highlight moves when the rows are
        // next bound.
        this.selectedPosition = selectedPosition;
    }

    // 0: slot still to be filled, 1: slot holding source media
    @Override
    public int getItemViewType(int position) {
        SSZMediaTemplateEntity entity = items.get(position);
        // A missing data object and an empty path both count as empty, so a slot emptied by
        // clearItem, whose path becomes "", switches back to type 0.
        if (entity.getData() == null || TextUtils.isEmpty(entity.getData().getPath())) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SSZMediaTemplateEntity item = items.get(position);
        if (holder instanceof ReplaceViewHolder) {
            bindReplaceItem((ReplaceViewHolder)holder, item, position);
        }
        if (holder instanceof SourceViewHolder) {
            bindSourceItem((SourceViewHolder) holder, item, position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(hostContext);
        RecyclerView.ViewHolder result = null;

        // getItemViewType only yields 0 or 1, so one branch always runs and the null initial value
        // is not returned for those types.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.media_sdk_item_template_bottom_replace, parent, false);
            result = new ReplaceViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.media_sdk_item_template_bottom_source, parent, false);
            result = new SourceViewHolder(view);
        }
        return result;
    }

    public final String toFileUrl(String filePath) {
        if (!filePath.startsWith("file://")) {
            return "file://" + filePath;
        }
        return filePath;
    }

    /**
     * Get source media number
     * @return Media number
     */
    public int countValidItems() {
        int mediaNumber = 0;
        for(SSZMediaTemplateEntity entity : items){
            // Uses the same path test as getItemViewType, so the count equals the number of type-1
            // rows.
            if(entity.getData() != null && !TextUtils.isEmpty(entity.getData().getPath())){
                mediaNumber++;
            }
        }
        return mediaNumber;
    }

    /**
     * Data binding of source media item
     */
    public final void bindSourceItem(SourceViewHolder viewHolder, SSZMediaTemplateEntity entity, final int position) {
        // getData() is not null-checked here; when called from onBindViewHolder this is only
        // reached for type-1 rows, whose data has a non-empty path.
        loadThumbnail(viewHolder.thumbnail, entity, position, entity.getData().getPath());
        // The rule duration goes through TimeFormatter.toSeconds and gets an "s" suffix, e.g. a
        // result of 3 is shown as "3s".
        String duration = String.format(Locale.getDefault(),"%1$s%2$s",
                String.valueOf(TimeFormatter.toSeconds(entity.getRule().getDuration())), "s");
        viewHolder.durationText.setText(duration);
        // The captured position is the bind-time one; the notifyDataSetChanged calls in this
        // adapter rebind every row, which refreshes these listeners.
        viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onRemoveClick(position, entity);
                }
            }
        });

        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onPreviewClick(position, entity);
                }
            }
        });
    }

    /**
     * Data binding of to be replaced media item
     */
    public final void bindReplaceItem(ReplaceViewHolder viewHolder, SSZMediaTemplateEntity entity, final int position) {
        String duration = String.format(Locale.getDefault(),"%1$s%2$s",
                String.valueOf(TimeFormatter.toSeconds(entity.getRule().getDuration())), "s");
        viewHolder.durationText.setText(duration);
        // Only the row matching selectedPosition is marked selected, so at most one empty slot is
        // highlighted.
        viewHolder.contentLayout.setSelected(position == selectedPosition);
        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The selection moves before the callback, and the full refresh rebinds every
                    // row so the previously selected slot loses its highlight.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    listener.onSelectClick(position, entity);
                }
            }
        });
    }


    /**
     * Put the media data at position
     * @param position target position, -1 for none
     * @param entity the media data
     */
    public void replaceAt(int position, SSZMediaTemplateEntity entity) {
        // The type is set before the -1 check, so the entity is marked as filled even when it is
        // not placed.
        entity.setAdapterType(1);
        if(position == -1){
            return;
        }
        // The incoming entity takes over the old slot's rule duration before replacing it, so the
        // slot's duration survives the replacement.
        entity.getRule().setDuration(items.get(position).getRule().getDuration());
        items.set(position, entity);
        notifyDataSetChanged();
    }

    /**
     * Remove the media at the position
     * @param position target position, -1 for none
     */
    public void clearItem(int position) {
        if(position == -1){
            return;
        }
        // Both markers are reset: adapter type 0 lets findEmptySlot find the slot again, and the
        // empty path makes getItemViewType return 0 so the row renders as an empty slot.
        items.get(position).setAdapterType(0);
        items.get(position).getData().setPath("");
        // The emptied slot becomes the highlighted one.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Get the empty to be replaced position
     * @return position
     */
    public final int findEmptySlot() {
        int size = items.size();
        for(int i=0; i<size; i++){
            SSZMediaTemplateEntity entity = items.get(i);
            // Tests the adapter type, not the path, and returns the first type-0 slot, or -1 when
            // every slot is filled; -1 is the value that replaceAt and clearItem ignore.
            if(entity.getAdapterType() == 0){
                return i;
            }
        }
        return -1;
    }

    /**
     * Find the index by the media path
     * @param path the media path
     * @return the index
     */
    public final int searchPathIndex(String path) {
        int size = items.size();
        for(int i=0; i<size; i++){
            SSZMediaTemplateEntity entity = items.get(i);
            // Items without data are skipped; the first exact string match wins.
            if(entity.getData() != null && entity.getData().getPath().equals(path)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Find the position by the path
     * @param path target path
     * @return the position
     */
    public int indexOfPath(String path){
        return searchPathIndex(path);
    }


    /**
     * Load the thumbnail of media
     */
    public final void loadThumbnail(final RoundedImageView imageView, final SSZMediaTemplateEntity entity, int position, String result) {
        // The picture type is matched by prefix: any type starting with "image" loads as a file
        // URL, and every other type loads through a "video:" URI. Both requests are cropped to 320
        // by 320 and decoded as RGB_565.
        if (entity.getData().getPictureType().startsWith("image")) {
            try {
                SSZMediaPicasso.with(hostContext)
                        .load(toFileUrl(entity.getData().getPath()))
                        .resize(320, 320)
                        .centerCrop()
                        .placeholder(R.drawable.media_sdk_image_placeholder)
                        .tag("media_sdk_photo_tag")
                        .config(Bitmap.Config.RGB_565)
                        .noFade()
                        .into(imageView);
            } catch (Exception e){

            }
        } else {
            SSZMediaPicasso.with(hostContext)
                    .load("video:" + entity.getData().getPath())
                    .resize(320, 320)
                    .centerCrop()
                    .placeholder(R.drawable.media_sdk_image_placeholder)
                    .tag("media_sdk_photo_tag")
                    .config(Bitmap.Config.RGB_565)
                    .noFade()
                    .into(imageView);
        }
    }


    /**
     * Callbacks raised by the row click handlers, each given the row's bind-time position and
     * entity.
     */
    public interface TemplateItemListener {
        /**
         * Called when a source media item is clicked
         */
        void onPreviewClick(int position, SSZMediaTemplateEntity entity);

        /**
         * Called when the remove button of a source media item is clicked
         */
        void onRemoveClick(int position, SSZMediaTemplateEntity entity);

        /**
         * Called when a to be replaced item is selected
         */
        void onSelectClick(int position, SSZMediaTemplateEntity entity);
    }

    /**
     * setListener
     * @param listener the item listener
     */
    public void setListener(TemplateItemListener listener){
        this.listener = listener;
    }

    /**
     * ReplaceViewHolder
     */
    public class ReplaceViewHolder extends RecyclerView.ViewHolder {

        public TextView durationText;

        public RelativeLayout contentLayout;

        public ReplaceViewHolder(@NonNull View itemView) {
            super(itemView);
            durationText = itemView.findViewById(R.id.tv_template_time);
            contentLayout = itemView.findViewById(R.id.rl_content);
        }
    }

    /**
     * SourceViewHolder
     */
    public class SourceViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout removeButton;

        public RoundedImageView thumbnail;

        public TextView durationText;

        public ConstraintLayout contentLayout;

        public SourceViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_media_preview);
            durationText = itemView.findViewById(R.id.tv_duration);
            removeButton = itemView.findViewById(R.id.lyt_remove);
            contentLayout = itemView.findViewById(R.id.cl_content);
        }
    }
}
