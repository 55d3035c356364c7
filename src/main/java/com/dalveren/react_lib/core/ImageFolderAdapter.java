/*
 * Feeds a RecyclerView with image folders, one row per folder showing its cover, name and image
 * count. The constructor sizes covers to the column width from MediaUtils, gets the inflater and
 * creates the image loader. updateFolders refills the folder list and refreshes every row. Each
 * FolderViewHolder reads the folder at its position when bound and forwards row clicks to the
 * registered OnFolderClickListener. The folder list is the state shared between the adapter and
 * all holders, and a list passed to the constructor is kept by reference, so later updates clear
 * and refill that caller's list.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.bean.ImageFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片文件夹的适配器类
 *
 */
public class ImageFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ImageFolderAdapter";
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; the constructor may replace
     * it with the caller's list.
     */
    public List<ImageFolder> folders = new ArrayList<>();
    public Activity activity;
    public OnFolderClickListener listener;
    public int selectedIndex = 0;

    /**
     * 加载图片工具
     */
    public DefaultImageLoader imageLoader;

    /**
     * 加载图片大小
     */
    public int itemSize = 0;
    public LayoutInflater inflater;


    public ImageFolderAdapter(Activity activity, List<ImageFolder> folders) {
        this.activity = activity;
        // The same value is later passed as both width and height, so cover thumbnails are square.
        itemSize = MediaUtils.getColumnWidth(activity);
        // A null list keeps the empty default; a non-null list is stored as is, not copied.
        if (folders != null) {
            this.folders = folders;
        }
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new DefaultImageLoader();
    }

    public void updateFolders(List<ImageFolder> list) {
        // Passing the adapter's own list must skip the clear below, otherwise clearing would also
        // empty the source and addAll would add nothing.
        if (list == folders) {
            notifyDataSetChanged();
            return;
        }
        if (folders != null) {
            folders.clear();
        }
        // Null or empty input leaves the list empty, so the view shows no rows.
        if (list != null && list.size() > 0) {
            folders.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the item id.
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates a FolderViewHolder for every view
        // type.
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        holder.bind(position);
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params apply.
        View convertView = inflater.inflate(R.layout.bke_item_folder, viewGroup, false);
        return new FolderViewHolder(convertView);
    }


    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverIv;
        public TextView titleTv;
        public TextView countTv;
        public View rootView;


        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            coverIv = itemView.findViewById(R.id.imageIv);
            titleTv = itemView.findViewById(R.id.title);
            countTv = itemView.findViewById(R.id.imageCountTv);
            rootView = itemView;
        }

        @SuppressLint("SetTextI18n")
        public void bind(final int position) {
            final com.dalveren.bke.lib.media.bean.ImageFolder folder = folders.get(position);
            String path;
            // A missing cover or cover path logs a debug line and falls back to an empty path,
            // which is still handed to the loader.
            if (folder.cover == null || folder.cover.path == null) {
                Logger2.getInstance().d(TAG, "imageFolder cover path is null");
                path = "";
            } else {
                path = folder.cover.path;
            }
            // A null images list counts as zero rather than failing.
            int size = folder.images == null ? 0 : folder.images.size();
            imageLoader.load(activity, path, coverIv, itemSize, itemSize);
            titleTv.setText(folder.name);
            // Appending an empty string turns the count into text; setText with a bare int would
            // treat it as a string resource id.
            countTv.setText(size + "");
            // A new listener is set on every bind so a click reports the folder now bound to this
            // row, not one from an earlier binding of a recycled view.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so one set after binding still
                    // gets clicks; with none set the click is ignored.
                    if (listener != null) listener.onFolderClick(folder);
                }
            });
        }
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    public interface OnFolderClickListener {
        void onFolderClick(com.dalveren.bke.lib.media.bean.ImageFolder folders);
    }
}
