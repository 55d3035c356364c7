/*
 * Drives a RecyclerView music panel. Row 0 is a fixed "all music" entry, and every other row shows
 * one track with its cover, title and a progress bar. Two indices, the selected row and the
 * playing row, are shared by binding and the click handlers. A click on a track changes these
 * indices, asks the changed rows to rebind, and then reports the change to MusicPanelListener.
 * Covers are loaded through Picasso, and each track fades in only on its first successful load.
 */
package com.dalveren.sz.mediasdk.bgm.panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react_lib.core.BaseListAdapter;
import com.squareup.picasso.Callback;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Reads its rows from the items list and the context field that come from BaseListAdapter.
 */
public class MusicPanelAdapter extends BaseListAdapter<MusicInfo> {

    /**
     * The view type for every row after the first one.
     */
    public static final int TYPE_MUSIC = 0x001;

    /**
     * The view type for row 0 only, as chosen in getItemViewType.
     */
    public static final int TYPE_ALL_MUSIC = 0x000;
    /**
     * -1 means that no row is selected or playing. Binding compares these values with the adapter
     * position.
     */
    public int selectedPosition = -1;
    public int playingPosition = -1;
    /**
     * Holds the playing index from just before the latest click that selected a row, so a caller
     * can tell which row stopped playing.
     */
    public int lastPlayingPosition;
    public MusicPanelListener listener;

    /**
     * A single-thread executor, so tasks given to runInBackground run one at a time, in the order
     * they were sent.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    public MusicPanelAdapter(Context context) {
        super(context);
    }

    /**
     * Picks the binder by the holder's class, not by viewType. Both types are filled from the same
     * items list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicInfo musicInfo = items.get(position);
        if (holder instanceof MusicViewHolder) {
            bindMusicViewHolder((MusicViewHolder) holder, musicInfo, position);
        }
        if (holder instanceof AllMusicViewHolder) {
            bindAllMusicViewHolder((AllMusicViewHolder) holder, musicInfo, position);
        }
    }

    /**
     * Both view types use the same row layout. Only the holder class and the way it is bound are
     * different.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ALL_MUSIC) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_sdk_item_music_panel, parent, false);
            return new AllMusicViewHolder(itemView);
        } else if (TYPE_MUSIC == viewType) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_sdk_item_music_panel, parent, false);
            return new MusicViewHolder(itemView);
        }
        return null;
    }

    /**
     * Picks the cover source in this order: a local track gets a custom "audioimg:" URI, a remote
     * track gets its cover URL, and a track with neither gets the default drawable.
     */
    public final void loadCover(final RoundedImageView imageView, final MusicInfo musicInfo) {
        final RequestCreator builder;
        Picasso p = SSZMediaPicasso.with(imageView.getContext());
        // The file path, songid and albumId are joined into one URI, so the request for a local
        // track is keyed by all three.
        if (musicInfo.isLocalMusic) {
            builder = p.load(Uri.parse("audioimg:" + musicInfo.musicPath + "?songid=" + musicInfo.songid + "&albumid=" + musicInfo.albumId));
        } else if (!TextUtils.isEmpty(musicInfo.cover)) {
            builder = p.load(musicInfo.cover);
        } else {
            // Cancels any load still pending for this reused view, so that load cannot later
            // replace the default image.
            p.cancelRequest(imageView);
            imageView.setImageResource(R.drawable.media_sdk_ic_music_default);
            builder = null;
        }
        if (null != builder) {
            // Decodes at a fixed 48dp square with center crop. RGB_565 uses 2 bytes per pixel,
            // half of ARGB_8888. The shared tag lets all of these requests be paused or cancelled
            // as a group.
            builder.resize(
                    ScreenUtils.dip2px(imageView.getContext(), 48.0F),
                    ScreenUtils.dip2px(imageView.getContext(), 48.0F))
                    .centerCrop()
                    .placeholder(R.drawable.media_sdk_ic_music_default)
                    .error(R.drawable.media_sdk_ic_music_default)
                    .tag("media_sdk_photo_tag")
                    .config(Bitmap.Config.RGB_565)
                    .noFade().into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    // The flag is kept on the MusicInfo, not on the view, so a track fades in only
                    // once. Later rebinds show the cached cover with no animation.
                    if (musicInfo.loadCoverSuccessful) {
                        return;
                    }
                    musicInfo.loadCoverSuccessful = true;
                    // Raises the image alpha up to 255 over 500 ms. noFade() above turns off
                    // Picasso's own fade, so this is the only one.
                    ValueAnimator va = ValueAnimator.ofInt(255);
                    va.setDuration(500);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int value = (Integer) valueAnimator.getAnimatedValue();
                            imageView.setImageAlpha(value);
                        }
                    });
                    va.start();
                }

                @Override
                public void onError(Exception e) {
                    // Clears the flag, so the next successful load of this track fades in again.
                    musicInfo.loadCoverSuccessful = false;
                }
            });
        }
    }

    public final void bindMusicViewHolder(final MusicViewHolder holder, final MusicInfo musicInfo,
                                          final int position) {
        holder.nameText.setText(musicInfo.getMusicTitle());
        loadCover(holder.musicImage, musicInfo);
        // The row's selected look follows playingPosition, not selectedPosition.
        if (position == playingPosition) {
            holder.contentLayout.setSelected(true);
        } else {
            holder.contentLayout.setSelected(false);
        }
        updatePlayingIndicator(holder, musicInfo, position);
        // Handles three cases. A click on the playing row stops it. A click on the selected row
        // while some other row plays clears the selection. Any other click selects the row.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //deselect
                if (MusicPanelAdapter.this.playingPosition == position) {
                    playingPosition = -1;
                    notifyItemChanged(position);
                    if (null != listener) {
                        listener.onMusicDeselected(musicInfo, position);
                    }
                } else if (selectedPosition == position
                        && playingPosition != selectedPosition && -1 != playingPosition) {
                    // Only the selection is cleared here, and playingPosition stays the same.
                    selectedPosition = -1;
                    notifyItemChanged(position);
                } else {
                    // Example: selected=3, playing=3, and row 5 (state 4) is clicked. Then
                    // selected becomes 5, lastPlaying becomes 3 and playing becomes 5. Rows 3, 3,
                    // 5 and 5 are then redrawn.
                    int lastSelection = selectedPosition;
                    selectedPosition = position;

                    lastPlayingPosition = playingPosition;
                    // A row becomes the playing row only when its state is 4. For any other state,
                    // the playing index stays as it was, even though the selection moves.
                    if (musicInfo.state == 4) {
                        playingPosition = position;
                    }

                    if (-1 != lastPlayingPosition) {
                        notifyItemChanged(lastPlayingPosition);
                    }

                    if (-1 != lastSelection) {
                        notifyItemChanged(lastSelection);
                    }

                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(playingPosition);

                    if (null != listener) {
                        listener.onMusicSelected(musicInfo, position);
                    }
                }
            }
        });
    }

    /**
     * The "all music" row always shows the same drawable and never takes part in selection. A
     * click only calls the listener.
     */
    public final void bindAllMusicViewHolder(final AllMusicViewHolder holder,
                                             final MusicInfo musicInfo, final int position) {
        holder.nameText.setText(musicInfo.getMusicTitle());
        holder.musicImage.setImageDrawable(context.getResources().getDrawable(R.drawable.media_sdk_ic_all_music));
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onAllMusicSelected();
                }
            }
        });
    }

    /**
     * States 0, 4, 5 and 6 hide the bar but keep its space. States 1 and 2 show the bar only on
     * the selected row.
     */
    public final void updatePlayingIndicator(MusicViewHolder holder, MusicInfo musicInfo, int position) {
        switch (musicInfo.state) {
            case 0:
            case 4:
            case 5:
            case 6:
                holder.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 1:
            case 2:
                if (selectedPosition == position) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    // GONE removes the bar from the layout, while INVISIBLE in the case above
                    // keeps its space.
                    holder.progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Returns null when nothing is selected or when the index is no longer inside the list, for
     * example after the list got shorter.
     */
    public MusicInfo getSelectedMusic() {
        if (-1 == selectedPosition || null == items || items.size() <= selectedPosition) {
            return null;
        }
        return items.get(selectedPosition);
    }

    /**
     * Changes only the field and redraws no row. The caller must call a notify method for the
     * change to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public int getLastPlayingPosition() {
        return lastPlayingPosition;
    }

    public void setListener(MusicPanelListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty panel.
        return null == items ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 always gets TYPE_ALL_MUSIC, so the items list holds the "all music" entry at index
        // 0.
        return 0 == position ? TYPE_ALL_MUSIC : TYPE_MUSIC;
    }

    public final void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Looks up the same view ids as MusicViewHolder, because both are built from the same layout.
     */
    public static class AllMusicViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout contentLayout;
        public ConstraintLayout imageRootLayout;
        public RoundedImageView musicImage;
        public ProgressBar progressBar;
        public TextView nameText;

        public AllMusicViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.cl_content);
            imageRootLayout = itemView.findViewById(R.id.cl_image_root);
            musicImage = itemView.findViewById(R.id.image_music);
            progressBar = itemView.findViewById(R.id.pb);
            nameText = itemView.findViewById(R.id.text_name);
        }
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout contentLayout;
        public ConstraintLayout imageRootLayout;
        public RoundedImageView musicImage;
        public ProgressBar progressBar;
        public TextView nameText;

        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.cl_content);
            imageRootLayout = itemView.findViewById(R.id.cl_image_root);
            musicImage = itemView.findViewById(R.id.image_music);
            progressBar = itemView.findViewById(R.id.pb);
            nameText = itemView.findViewById(R.id.text_name);
        }
    }

    /**
     * The adapter calls these on the main thread from row clicks, after the indices are updated
     * and the rows are told to rebind.
     */
    public interface MusicPanelListener {
        void onMusicSelected(MusicInfo musicInfo, int position);

        void onMusicDeselected(MusicInfo musicInfo, int position);

        void onAllMusicSelected();
    }
}
