/*
 * Adapter for a strip of picked media thumbnails that tracks one selected index, can draw a border
 * on it, and reports clicks, long clicks and remove taps to an OnPreviewActionListener. Thumbnails
 * load through Picasso at 320 by 320 under a shared tag that scroll listeners can pause. Images
 * load from a file URI and any other type from a "video:" prefixed path. Callers adjust the
 * selection through selectPosition or onItemRemoved; the adapter doesn't remove items itself.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalveren.react_lib.core.BaseListAdapter;
import com.dalveren.react_lib.core.TimeFormatter;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.R2;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class SelectMediaPreviewAdapter extends BaseListAdapter<MediaEditBottomBarEntity> {

    public static final String TAG = "SelectMediaPreviewAdapt";

    public OnPreviewActionListener listener;
    /**
     * While false, binding leaves the border view's visibility untouched.
     */
    public boolean borderEnabled = false;
    public ArrayList<MediaEditBottomBarEntity> cachedEntities = new ArrayList<>();

    /**
     * Index of the highlighted item; it starts at 0.
     */
    public int selectedIndex;
    public int previousSelectedIndex;

    public SelectMediaPreviewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectorMediaPreviewViewHolder(inflater.inflate(R.layout.media_sdk_layout_media_preview, parent, false));
    }

    public void setOnItemActionListener(OnPreviewActionListener actionListener) {
        this.listener = actionListener;
    }

    /**
     * A picture type starting with "image" hides the duration label. Any other type shows the
     * duration, formatted together with the entity's minimum and maximum video durations.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SelectorMediaPreviewViewHolder viewHolder = (SelectorMediaPreviewViewHolder) holder;
        final MediaEditBottomBarEntity entity = items.get(position);
        String previewPath = entity.getPath();
        loadPreviewImage(viewHolder.ivMediaPreview, entity, position, "kkkkkk");
        if (entity.getPictureType().startsWith("image")) {
            viewHolder.mTvDuration.setVisibility(View.GONE);
        } else {
            viewHolder.mTvDuration.setVisibility(View.VISIBLE);
            viewHolder.mTvDuration.setText(TimeFormatter.formatDuration(entity.getDuration(),
                    entity.getVideoMinDuration(), entity.getVideoMaxDuration()));
        }
        if(this.borderEnabled){
            if(position == selectedIndex){
                viewHolder.mViewBorder.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mViewBorder.setVisibility(View.GONE);
            }
        }
        viewHolder.ivMediaPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving the selection rebinds both the old and the new row so the border moves.
                // Tapping the item that is already selected skips the rebind but still notifies
                // the listener.
                if (position != selectedIndex) {
                    previousSelectedIndex = selectedIndex;
                    selectedIndex = position;
                    notifyItemChanged(previousSelectedIndex);
                    notifyItemChanged(selectedIndex);
                }
                if (listener != null) {
                    listener.onItemClick(position, entity, viewHolder.ivMediaPreview);
                }
            }
        });

        viewHolder.ivMediaPreview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long click is reported only when more than one item exists, and it is consumed
                // in every case by returning true.
                if (null != listener && items.size() > 1) {
                    listener.onItemLongClick(position, entity , viewHolder.ivMediaPreview);
                }
                return true;
            }
        });

        viewHolder.mLytRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemRemoveClick(position, entity, viewHolder.ivMediaPreview);
                }
            }
        });
    }

    /**
     * Shifts selectedIndex to follow a removal, and the last-item branch treats items.size() as
     * still counting the removed entry. For example, with 3 items and 2 selected, removing 2
     * selects 1, while removing 0 instead moves the selection from 2 to 1. Removing a later
     * unselected item leaves the index unchanged, and removing the selected middle item keeps the
     * same index.
     */
    public void onItemRemoved(int oldIndex){
        if(oldIndex == selectedIndex){
            if(oldIndex == 0){
                selectedIndex = 0;
            } else if(oldIndex == items.size() - 1){
                selectedIndex = items.size() - 2;
            }
        } else {
            if( oldIndex == 0){
                selectedIndex --;
            } else if(items.size() == 2){
                selectedIndex = 0;
            } else if(oldIndex < selectedIndex){
                selectedIndex -- ;
            }
        }

    }

    public final String toFileUri(String previewPath) {
        if (!previewPath.startsWith("file://")) {
            previewPath = "file://" + previewPath;
        }
        return previewPath;
    }

    /**
     * Linear scan by exact path equality; the first match wins and -1 means absent.
     */
    public int indexOfPath(String path){
        for(int i = 0, size = this.items.size(); i < size; i++){
            MediaEditBottomBarEntity entity = this.items.get(i);
            if(entity.getPath().equals(path)){
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Rebinds the old and the new row; unlike the click handler, it runs even when the index is
     * unchanged.
     */
    public void selectPosition(int position) {
        int beforeSelected = selectedIndex;
        selectedIndex = position;
        notifyItemChanged(beforeSelected);
        notifyItemChanged(selectedIndex);
    }

    /**
     * Both branches request the same size, placeholder, tag and RGB_565 config with no fade. Only
     * the image branch wraps the request in a try block that ignores exceptions.
     */
    public final void loadPreviewImage(RoundedImageView view, MediaEditBottomBarEntity entity, int position,  String key) {
        if (entity.getPictureType().startsWith("image")) {
            try {
                SSZMediaPicasso.with(context)
                        .load(toFileUri(entity.getPath()))
                        .resize(320, 320)
                        .centerCrop()
                        .placeholder(R.drawable.media_sdk_image_placeholder)
                        .tag("media_sdk_photo_tag")
                        .config(Bitmap.Config.RGB_565)
                        .noFade()
                        .into(view);
            } catch (Exception ignore) {}
        } else {
            String previewPath;
            previewPath = entity.getPath();
            String uri = "video:" + previewPath;
            SSZMediaPicasso.with(context)
                    .load(uri)
                    .resize(320, 320)
                    .centerCrop()
                    .placeholder(R.drawable.media_sdk_image_placeholder)
                    .tag("media_sdk_photo_tag")
                    .config(Bitmap.Config.RGB_565)
                    .noFade()
                    .into(view);
        }

    }

    public void setBorderEnabled(boolean enabled){
        this.borderEnabled = enabled;
    }

    /**
     * The entity arrives as Object and the view is the thumbnail image view.
     */
    public interface OnPreviewActionListener {
        void onItemClick(int position, Object entity, View view);

        void onItemLongClick(int position, Object entity, View view);

        void onItemRemoveClick(int position, Object entity, View view);
    }

    /**
     * ButterKnife fills the annotated fields in the constructor; itemView is given the same view
     * that the superclass receives.
     */
    public static class SelectorMediaPreviewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_media_preview)
        public RoundedImageView ivMediaPreview;

        @BindView(R2.id.preview_border)
        public View mViewBorder;

        @BindView(R2.id.fl_preview_content)
        public FrameLayout mFlPreviewContent;

        @BindView(R2.id.iv_remove)
        public ImageView mIvRemove;

        @BindView(R2.id.tv_duration)
        public TextView mTvDuration;

        @BindView(R2.id.lyt_remove)
        public RelativeLayout mLytRemove;

        public View itemView;

        public SelectorMediaPreviewViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
