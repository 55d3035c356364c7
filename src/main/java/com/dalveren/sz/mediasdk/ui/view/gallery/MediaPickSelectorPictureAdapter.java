/*
 * Feeds a RecyclerView grid of local photos and videos and keeps the list of picked items.
 * onCreateViewHolder inflates one cell per item, and onBindViewHolder loads its thumbnail, sets
 * the GIF, long-image, video and duration markers, and routes taps to the presenter. setPresenter
 * gives the presenter a back-reference to the adapter. The setters store picker options here and
 * forward each one to the presenter, so a presenter must be set before any setter or bind runs.
 * Picked items live in selectedMedia and are matched by path, not by object identity.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import android.view.animation.AnimationUtils;
import com.dalveren.react_lib.core.BaseListAdapter;
import com.dalveren.react_lib.core.TimeFormatter;
import com.dalveren.react_lib.core.MediaActionHandler;
import com.dalveren.react_lib.core.MediaFileFilter;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.R2;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaPickSelectorPictureAdapter extends
    BaseListAdapter<SSZLocalMedia> {

  public long lastSelectTime;

  public Animation pickInAnimation;
  public NativeEventSink loadingHelper;

  /**
   * presenter may be null here; then setPresenter is skipped, and both the setters and
   * onBindViewHolder need a later setPresenter call.
   */
  public MediaPickSelectorPictureAdapter(Context ct,
      MediaActionHandler presenter) {
    super(ct);
    if (presenter != null) {
      setPresenter(presenter);
    }
    pickInAnimation = AnimationUtils
        .loadAnimation(ct, R.anim.media_sdk_pick_modal_in);
    loadingHelper = NativeEventSinkFactory
        .create(ct);
  }

  /**
   * Holder for one grid cell. ButterKnife.bind fills the annotated fields in the constructor, and
   * rootView is kept so onBindViewHolder can attach the whole-cell click listener.
   */
  public static class SelectorPictureViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.rl_video_tag)
    public RelativeLayout mRlVideoTag;
    public View rootView;
    @BindView(R2.id.ll_check)
    public LinearLayout llCheck;
    @BindView(R2.id.iv_picture)
    public ImageView ivPicture;
    @BindView(R2.id.tv_isGif)
    public TextView tvIsGif;
    @BindView(R2.id.tv_long_chart)
    public TextView tvLongChart;
    @BindView(R2.id.tv_duration)
    public TextView tvDuration;
    @BindView(R2.id.check)
    public TextView check;

    public SelectorPictureViewHolder(View rootView) {
      super(rootView);
      this.rootView = rootView;
      ButterKnife.bind(this, rootView);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    // attachToRoot is false because RecyclerView adds the cell to parent itself; parent is still
    // passed so the layout params from the item XML apply.
    return new SelectorPictureViewHolder(inflater.inflate(
        R.layout.media_sdk_picture_image_grid_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder,
      int position) {
    final SelectorPictureViewHolder viewHolder = (SelectorPictureViewHolder) holder;

    SSZLocalMedia media = items.get(position);
    String path = media.getPath();
    String pictureType = media.getPictureType();
    // An item with no path hides the check box, clears the thumbnail and click handlers, and
    // returns here, so it gets no tag or duration update.
    if (TextUtils.isEmpty(path)) {
      viewHolder.check.setVisibility(View.GONE);
      SSZMediaPicasso.with(context).cancelRequest(viewHolder.ivPicture);
      viewHolder.ivPicture.setImageResource(R.drawable.media_sdk_image_placeholder);
      viewHolder.llCheck.setOnClickListener(null);
      viewHolder.rootView.setOnClickListener(null);
      return;
    } else {
      viewHolder.check.setVisibility(View.VISIBLE);
    }
    // A type code of 2 shows mRlVideoTag and any other code hides it. Both markers are set on
    // every bind because holders are reused across items.
    int mediaType = MediaFileFilter.getMediaType(pictureType);
    boolean isGif = MediaFileFilter.isGif(pictureType);
    viewHolder.tvIsGif.setVisibility(isGif ? View.VISIBLE : View.GONE);
    viewHolder.mRlVideoTag
        .setVisibility(mediaType == 2 ? View.VISIBLE
            : View.GONE);
    // Types starting with "image" get a file thumbnail; every other type takes the video path,
    // with a duration label and a video: URI.
    if (media.getPictureType().startsWith("image")) {
      boolean chart = MediaFileFilter.isLongImage(media);
      viewHolder.tvLongChart.setVisibility(chart ? View.VISIBLE : View.GONE);

      try {
        // Decodes at 320x320 with centerCrop and RGB_565 (2 bytes per pixel instead of 4 for
        // ARGB_8888) to keep grid memory small. A failed load shows the placeholder, and an
        // exception thrown while building the request is swallowed so one bad path does not stop
        // the bind.
        SSZMediaPicasso.with(context).load(toFileUri(path))
            .resize(320, 320).centerCrop()
            .error(R.drawable.media_sdk_image_placeholder)
            .config(Bitmap.Config.RGB_565)
            .tag("media_sdk_photo_tag")
            .placeholder(R.drawable.media_sdk_image_placeholder)
            .noFade().into(viewHolder.ivPicture);
      } catch (Exception e) {
        // thumbnail load errors are ignored
      }
    } else {
      viewHolder.tvLongChart.setVisibility(View.GONE);
      long duration = media.getDuration();
      // The duration is formatted together with the current min and max video limits, so changing
      // those limits changes the label on the next bind.
      viewHolder.tvDuration.setText(
          TimeFormatter
              .formatDuration(duration, this.videoMinDuration,
                  this.videoMaxDuration));
      // Example: path /sdcard/a.mp4 with id 7 gives the URI video:/sdcard/a.mp4?id=7, which is
      // passed to the loader instead of a file URI.
      Uri uriVideo = Uri
          .parse("video" + ":" + path + "?id=" + media
              .getId());
      SSZMediaPicasso.with(context).load(uriVideo).resize(320, 320)
          .centerCrop().placeholder(R.drawable.media_sdk_image_placeholder)
          .tag("media_sdk_photo_tag")
          .config(Bitmap.Config.RGB_565).noFade()
          .into(viewHolder.ivPicture);
    }
    // The presenter sees the item before the listeners are attached. Listeners are set again on
    // every bind because holders are reused, and each one captures this bind's media and position.
    presenter.bindItem(viewHolder, media, position);
    viewHolder.llCheck.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // A tap on the check area goes to onItemLongClick, separate from the whole-cell tap
            // handled below.
            presenter.onItemLongClick(viewHolder, media, position);
          }
        });
    viewHolder.rootView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // press
            presenter
                .onItemClick(viewHolder, media, position,
                    ((SelectorPictureViewHolder) holder).rootView);
          }
        });
  }

  public final String toFileUri(String path) {
    if (!path.startsWith("file://")) {
      path = "file://" + path;
    }
    return path;
  }

  public MediaActionHandler<SelectorPictureViewHolder, MediaPickSelectorPictureAdapter> presenter;

  /**
   * Also hands this adapter to the presenter, so each holds a reference to the other.
   */
  public void setPresenter(
      MediaActionHandler presenter) {
    this.presenter = presenter;
    this.presenter.setAdapter(this);
  }

  /**
   * Picked items in pick order; nextIndexOfMedia numbers them from 1 in this order.
   */
  public List<SSZLocalMedia> selectedMedia = new ArrayList<>();
  public int maxSelectCount = 1;
  public int videoSelectLimit;
  public long videoMinDuration = 3000;
  public long videoMaxDuration = 60000;

  public int gridColumns = 5;
  public String folderName = "";

  /**
   * Each setter below stores its value and then forwards it to the presenter, so each one throws
   * if no presenter has been set.
   */
  public void setGridColumns(int gridColumns) {
    this.gridColumns = gridColumns;
    this.presenter.setMaxCount(gridColumns);
  }

  /**
   * Changing the limit also empties the current selection, without calling notifyDataSetChanged.
   */
  public void setMaxSelectCount(int maxSelectCount) {
    this.maxSelectCount = maxSelectCount;
    this.presenter.setMode(maxSelectCount);
    this.clearMedia();
  }

  public void setVideoMaxDuration(long videoMaxDuration) {
    this.videoMaxDuration = videoMaxDuration;
    this.presenter.setTimeoutMillis(videoMaxDuration);
  }

  public void setVideoMinDuration(long videoMinDuration) {
    this.videoMinDuration = videoMinDuration;
    this.presenter.setIntervalMillis(videoMinDuration);
  }

  public void setFolderName(String folderName) {
    this.folderName = folderName;
    this.presenter.setBasePath(folderName);
  }

  public void setVideoSelectLimit(
      int videoSelectLimit) {
    this.videoSelectLimit = videoSelectLimit;
    this.presenter.setPosition(videoSelectLimit);
  }

  /**
   * Returns the adapter's own list, not a copy, so changes made by the caller alter the selection
   * directly.
   */
  public List<SSZLocalMedia> getSelectedMedia() {
    return selectedMedia;
  }

  /**
   * Copies the given items into the existing list, so later changes to the caller's list are not
   * seen here, then redraws every cell.
   */
  public void setSelectedMedia(List<SSZLocalMedia> selectedMedia) {
    this.selectedMedia.clear();
    this.selectedMedia.addAll(selectedMedia);
    notifyDataSetChanged();
  }

  /**
   * Skips the add when an item with the same path is already picked, so this method never adds a
   * second entry with the same path.
   */
  public void addSelected(SSZLocalMedia media) {
    if (!containsMedia(media)) {
      selectedMedia.add(media);
    }
  }

  /**
   * Only delegates to the presenter; selectedMedia is left as it is.
   */
  public void resetSelection() {
    this.presenter.release();
  }

  public void clearSelectedMedia() {
    if (selectedMedia != null) {
      selectedMedia.clear();
    }
  }

  public void clearMedia() {
    if (selectedMedia != null) {
      selectedMedia.clear();
    }
  }

  /**
   * Returns the 1-based position of the first picked item with the same path, or -1 when media is
   * null, nothing is picked, or no path matches. Example: with picks [a, b, c], media with b's
   * path gives 2.
   */
  public int nextIndexOfMedia(SSZLocalMedia media) {
    if (media != null && selectedMedia.size() > 0) {
      for (int i = 0; i < selectedMedia.size(); i++) {
        if (media.getPath().equals(selectedMedia.get(i).getPath())) {
          return ++i;
        }
      }
    }
    return -1;
  }

  /**
   * Same search as nextIndexOfMedia but 0-based, so b in [a, b, c] gives 1.
   */
  public int indexOfMedia(SSZLocalMedia media) {
    if (media != null && selectedMedia.size() > 0) {
      for (int i = 0; i < selectedMedia.size(); i++) {
        if (media.getPath().equals(selectedMedia.get(i).getPath())) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * Compares by path; media must not be null, because its getPath is called for each picked item.
   */
  public boolean containsMedia(SSZLocalMedia media) {
    if (selectedMedia.size() > 0) {
      for (int i = 0; i < selectedMedia.size(); i++) {
        final SSZLocalMedia selected = selectedMedia.get(i);
        if (selected.getPath().equals(media.getPath())) {
          return true;
        }
      }
    }

    return false;

  }

  public void removeMedia(SSZLocalMedia media) {
    if (selectedMedia.size() > 0) {
      for (int i = 0; i < selectedMedia.size(); i++) {
        final SSZLocalMedia selected = selectedMedia.get(i);
        if (selected.getPath().equals(media.getPath())) {
            // i-- steps back after a removal so the element shifted into slot i is checked too,
            // and every entry with that path is removed, not only the first.
            selectedMedia.remove(i--);
        }
      }
    }
  }

  /**
   * Removes every picked item whose path equals path, using the iterator's own remove so the loop
   * does not hit a ConcurrentModificationException.
   */
  public void removeMediaByPath(String path) {
    Iterator<SSZLocalMedia> iterator = selectedMedia.iterator();
    while (iterator.hasNext()) {
      SSZLocalMedia next = iterator.next();
      if(next.getPath().equals(path)) {
        iterator.remove();
      }
    }
  }

}
