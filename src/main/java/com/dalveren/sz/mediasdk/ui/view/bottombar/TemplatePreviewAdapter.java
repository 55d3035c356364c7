/*
 * Shows template preview thumbnails in a RecyclerView, each with a duration label and an indicator
 * that is visible only on the selected row. onBindViewHolder sizes each thumbnail from the screen
 * width, loads an image file or a video frame through loadPreview, and forwards thumbnail taps to
 * selectListener. setEntities swaps the backing list without refreshing, while setSelectedPosition
 * refreshes only when the index changes.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react_lib.core.BaseListAdapter;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TemplatePreviewAdapter extends BaseListAdapter<MediaEditBottomBarEntity> {

    public static final String LOG_TAG = "PreviewMediaAdapter";

    /**
     * Must be assigned before any thumbnail is tapped, because the click handler calls it
     * directly.
     */
    public MediaTemplatePreviewBottomBarView.OnPreviewItemClickListener selectListener;

    /**
     * The selected position
     */
    public int selectedPosition = 0;

    /**
     * Constructor with the context
     * @param context context
     */
    public TemplatePreviewAdapter(Context context){
        super(context);
    }

    /**
     * Set entities
     * @param list the entities to show
     */
    public void setEntities(ArrayList<MediaEditBottomBarEntity> list) {
        // Replaces the list reference without notifying, so callers must refresh the adapter
        // afterwards.
        this.items = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View gridItem = inflater.inflate(R.layout.media_sdk_template_preview_grid_item,
                parent, false);
        return new TemplatePreviewViewHolder(gridItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TemplatePreviewViewHolder vh = (TemplatePreviewViewHolder) holder;
        final MediaEditBottomBarEntity data = items.get(position);

        // Thumbnails are square, with a side of (screen width minus 96dp) divided by 5.2. For
        // example, on a 1080px screen where 96dp is 288px, the side is round(792 / 5.2) = 152px.
        int size = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 96.0f);
        int dimensionRatio = Math.round(size/5.2f);
        ViewGroup.LayoutParams layoutParams = vh.pictureView.getLayoutParams();
        layoutParams.width = dimensionRatio;
        layoutParams.height = dimensionRatio;
        vh.pictureView.setLayoutParams(layoutParams);
        loadPreview(vh.pictureView, data, position, "kkkkkk");

        // Rounds the predefined time up to one decimal after dividing by 1000: 2345 gives
        // ceil(23.45) = 24, then 2.4, shown as "2.4s", while 2300 stays 2.3.
        float templatePredefinedTimeFinalNumber = ((float) Math.ceil(data.getTemplatePredefinedTime() / 100.0)) / 10.0f;
        //Keep one decimal point
        DecimalFormat df = new DecimalFormat("#0.0");
        String templatePredefinedTimeString = df.format(templatePredefinedTimeFinalNumber) + "s";
        Log.i(LOG_TAG, "templatePredefinedTimeString original: " + data.getTemplatePredefinedTime() + "display: " + templatePredefinedTimeString);
        vh.durationText.setText(templatePredefinedTimeString);

        // INVISIBLE rather than GONE keeps the indicator's space, so selected and unselected rows
        // lay out the same.
        if (position == selectedPosition) {
            vh.indicatorView.setVisibility(View.VISIBLE);
        } else {
            vh.indicatorView.setVisibility(View.INVISIBLE);
        }

        vh.pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The entity is read from items at tap time, using the bind-time position.
                selectListener.onItemClick(items.get(position), position);
            }
        });
    }

    /**
     * Prepends the file scheme to a local path.
     */
    public final String toFileUrl(String filePath) {
        if (!filePath.startsWith("file://")) {
            return "file://" + filePath;
        }
        return filePath;
    }

    /**
     * Loads the image, or a frame of the video, into the preview view
     */
    public final void loadPreview(final ImageView pictureView, final MediaEditBottomBarEntity entity, int position, String result) {
        if (entity.getPictureType().startsWith("image")) {
            try{
                SSZMediaPicasso.with(context)
                        .load(toFileUrl(entity.getPath()))
                        .resize(320, 320)
                        .centerCrop()
                        .placeholder(R.drawable.media_sdk_image_placeholder)
                        .tag("media_sdk_photo_tag")
                        .config(Bitmap.Config.RGB_565)
                        .noFade()
                        .into(pictureView);
            } catch (Exception e){
            }
        } else {
            if(pictureView == null) {
                return;
            }
            long startTime = 0;
            if (entity.getTrimmerEntity() != null) {
                // The trimmer start time is multiplied by 1000 into the URI offset, e.g. a start
                // time of 2 gives offset=2000; without a trimmer entity the offset is 0.
                startTime = entity.getTrimmerEntity().getStartTime()*1000L;
            }
            // Appending the entity id keeps URIs distinct for entries that share a path and
            // offset.
            Uri uri = Uri.parse("videoframe:" + entity.getPath() + "?offset=" + startTime + "&id=" + entity.getId());
            SSZMediaPicasso.with(context)
                    .load(uri)
                    .resize(320, 320)
                    .centerCrop()
                    .placeholder(R.drawable.media_sdk_image_placeholder)
                    .tag("media_sdk_photo_tag")
                    .config(Bitmap.Config.RGB_565)
                    .noFade()
                    .into(pictureView);
        }
    }

    /**
     * Set the selected position
     * @param selectedPosition the selected position
     */
    public void setSelectedPosition(int selectedPosition) {
        // Refreshes only when the index actually changes, so repeating the current selection
        // causes no full rebind.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Custom ViewHolder for Preview Bottom bar
     */
    public static class TemplatePreviewViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public RoundedImageView pictureView;

        public TextView durationText;

        public ImageView indicatorView;

        public TemplatePreviewViewHolder(View view) {
            super(view);
            rootView = view;
            pictureView = rootView.findViewById(R.id.iv_picture);
            // The corner radius is set once per holder, so recycled rows keep it.
            pictureView.setCornerRadius(5f);
            durationText = rootView.findViewById(R.id.tv_duration);
            indicatorView = rootView.findViewById(R.id.template_preview_indicator);
        }
    }
}
