package com.dalveren.react_lib.core;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/** Square thumbnails of a folder's images; in multiple-choice mode taps toggle a selection of at most maxChoices. */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ImageGridActivity activity;
    public final ArrayList<ImageItem> images = new ArrayList<>();
    public final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public final boolean multipleChoices;
    public int maxChoices = MediaBaseActivity.DEFAULT_MAX_CHOICES;
    public final DefaultImageLoader imageLoader = new DefaultImageLoader();

    public ImageGridAdapter(ImageGridActivity activity, List<ImageItem> images, boolean multipleChoices) {
        this.activity = activity;
        this.multipleChoices = multipleChoices;
        updateImages(images);
    }

    public void bindActivity(ImageGridActivity activity) {
        this.activity = activity;
        notifyDataSetChanged();
    }

    public void setMaxChoices(int maxChoices) {
        this.maxChoices = maxChoices;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void updateImages(List<ImageItem> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        int size = parent.getMeasuredWidth() / 3;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ImageItem item = images.get(position);
        ImageView view = (ImageView) holder.itemView;
        view.setSelected(selectedImages.contains(item));
        view.setAlpha(view.isSelected() ? 0.6f : 1f);
        if (activity != null) {
            imageLoader.load(activity, item.path, view, 200, 200);
        }
        view.setOnClickListener(v -> onTap(item, holder.getAdapterPosition()));
    }

    public void onTap(ImageItem item, int position) {
        if (multipleChoices) {
            if (selectedImages.contains(item)) {
                selectedImages.remove(item);
            } else if (selectedImages.size() >= maxChoices) {
                if (activity != null) activity.onRefreshRequested();
                return;
            } else {
                selectedImages.add(item);
            }
            item.select = selectedImages.contains(item);
            notifyItemChanged(position);
        }
        if (activity != null) {
            activity.onItemClick(item);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
