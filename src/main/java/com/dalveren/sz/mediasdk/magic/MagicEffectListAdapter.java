/*
 * Shows magic effects as a list of rows, each with a cover image, a name and a download indicator.
 * It also turns row taps into listener callbacks and tracking events. Selection takes two steps: a
 * tap records `clickedPosition` and tells the listener, and the highlight only moves when the
 * caller later confirms it through `updateSelectionState` with the same position. `hidePanel` and
 * each tap set a visibility flag, and that flag decides whether the confirmation selects the row
 * or clears it. Download state changes come back through `updateDownloadState`, which rebinds the
 * row so `bindDownloadState` redraws its indicator.
 */
package com.dalveren.sz.mediasdk.magic;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react_lib.core.BaseListAdapter;
import com.squareup.picasso.Callback;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashSet;
import java.util.List;

public class MagicEffectListAdapter extends BaseListAdapter<SSZMediaMagicEffectEntity> {
  public static final String TAG = "MagicEffectListAdapter";
  /**
   * Tap events go here: `sendMultiEvent` when `panelType` is 0, `sendFullEvent` when it is 1, and
   * nothing for any other value.
   */
  public final NativeEventSink trackReporter;
  /**
   * Highlighted row, or Integer.MIN_VALUE when no row is highlighted; `onBindViewHolder` compares
   * each position against it.
   */
  public int currentSelectPosition;
  /**
   * Position of the last tap that asked for selection, or Integer.MIN_VALUE.
   * `updateSelectionState` only acts on a position that still matches this one.
   */
  public int clickedPosition;
  public String categoryKey;
  public int captureMode;
  public int tabIndex;
  public int panelType;
  public int entranceType;
  public MagicEffectSelectListener listener;
  public String extraInfo;
  public boolean magicPanelIsVisibleAtTheMoment;
  /**
   * Positions whose cover has already faded in. The set is keyed by adapter position, not by
   * entity, so an item that later lands at an already animated position appears without the fade.
   */
  public HashSet<Integer> animatedPositions;

  public MagicEffectListAdapter(Context context) {
    super(context);
    this.currentSelectPosition = -2147483648;
    this.clickedPosition = -2147483648;
    this.magicPanelIsVisibleAtTheMoment = true;
    this.categoryKey = "";
    this.captureMode = -1;
    this.tabIndex = -1;
    this.entranceType = 0;
    this.trackReporter = NativeEventSinkFactory.create(context);
    this.animatedPositions = new HashSet<>();
  }

  public void setListener(MagicEffectSelectListener listener) {
    this.listener = listener;
  }

  public void setCategoryKey(String categoryKey) {
    this.categoryKey = categoryKey;
  }

  public void setCaptureMode(int captureMode) {
    this.captureMode = captureMode;
  }

  public void setTabIndex(int tabIndex) {
    this.tabIndex = tabIndex;
  }

  public void setEntranceType(int entranceType) {
    this.entranceType = entranceType;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    final MagicEffectViewHolder viewHolder = (MagicEffectViewHolder)holder;
    final SSZMediaMagicEffectEntity entity = this.items.get(position);
    // The download indicator is bound first, so a recycled holder does not keep the previous row's
    // icon or progress bar.
    this.bindDownloadState(viewHolder, entity);
    this.loadCoverImage(viewHolder.effectImage, entity, position);
    viewHolder.nameText.setText(entity.getName());
    // The handler captures this bind's entity and position. Binding the holder again replaces it.
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MagicEffectListAdapter.this.magicPanelIsVisibleAtTheMoment = true;
        Log.i("MagicEffectListAdapter", "Magic cancel magicPanelIsVisibleAtTheMoment = true");
        // `isSelected` still holds the state from the last bind, because the tap itself never
        // changes the highlight. A selected row reports a deselect; any other row reports a select
        // request.
        if (viewHolder.itemView.isSelected()) {
          MagicEffectListAdapter.this.clickedPosition = -2147483648;
          if (MagicEffectListAdapter.this.listener != null) {
            MagicEffectListAdapter.this.listener.onEffectDeselected(entity);
          }
        } else if (MagicEffectListAdapter.this.listener != null) {
          MagicEffectListAdapter.this.clickedPosition = position;
          MagicEffectListAdapter.this.listener.onEffectSelected(entity, position);
        }

        // The reported selected flag is the state before the tap. For example, tapping the
        // highlighted row sends true.
        if (MagicEffectListAdapter.this.panelType == 0) {
          MagicEffectListAdapter.this.trackReporter.sendMultiEvent(MagicEffectListAdapter.this.categoryKey, MagicEffectListAdapter.this.mediaTypeName(MagicEffectListAdapter.this.captureMode), MagicEffectListAdapter.this.captureModeName(MagicEffectListAdapter.this.captureMode), entity.getUuid(), entity.getTabName(), entity.getLocation(), entity.hasDownloaded(), MagicEffectListAdapter.this.tabIndex, viewHolder.itemView.isSelected());
        } else if (MagicEffectListAdapter.this.panelType == 1) {
          MagicEffectListAdapter.this.trackReporter.sendFullEvent(MagicEffectListAdapter.this.categoryKey, entity.getUuid(), position, entity.getTabName(), entity.getState() == 4, viewHolder.itemView.isSelected(), MagicEffectListAdapter.this.entranceType);
        }

      }
    });
    Log.i("MagicEffectListAdapter", "Magic mCurrentSelectMagicEffect: " + this.currentSelectPosition);
    // Every bind sets the selected state explicitly, because a recycled view may still be selected
    // from another row.
    if (position == this.currentSelectPosition) {
      Log.i("MagicEffectListAdapter", "Magic position selected: " + position);
      viewHolder.itemView.setSelected(true);
    } else {
      Log.i("MagicEffectListAdapter", "Magic position deselected: " + position);
      viewHolder.itemView.setSelected(false);
    }

  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
    View view = this.inflater.inflate(R.layout.media_sdk_item_magic_effect, null, false);
    return new MagicEffectListAdapter.MagicEffectViewHolder(view);
  }

  /**
   * Hides both indicators before the current state turns one of them back on.
   */
  public final void resetStateViews(MagicEffectListAdapter.MagicEffectViewHolder holder) {
    // INVISIBLE keeps both views' space, so the row does not shift between states.
    holder.downloadIcon.setVisibility(View.INVISIBLE);
    holder.progressBar.setVisibility(View.INVISIBLE);
  }

  public final void bindDownloadState(final MagicEffectListAdapter.MagicEffectViewHolder holder, SSZMediaMagicEffectEntity entity) {
    this.resetStateViews(holder);
    // States 0, 5 and 6 show the download icon, state 2 shows the progress bar, and state 1 and
    // all other values show neither.
    switch(entity.getState()) {
      case 0:
      case 5:
      case 6:
        holder.downloadIcon.setVisibility(View.VISIBLE);
        break;
      case 1:
      default:
        break;
      case 2:
        holder.progressBar.setVisibility(View.VISIBLE);
    }

  }

  public final void loadCoverImage(final RoundedImageView imageView, SSZMediaMagicEffectEntity entity, final int position) {
    try {
      // Covers are decoded as squares one fifth of the screen width. For example, a 1080 px wide
      // screen gives 216 × 216. RGB_565 uses 2 bytes per pixel instead of 4.
      int size = ScreenUtils.getScreenWidth(this.context) / 5;
      SSZMediaPicasso.with(this.context).load(entity.getCoverImageLoadUrl()).resize(size, size).centerCrop().placeholder(R.drawable.media_sticker_magic_placeholder).error(R.drawable.media_sticker_magic_placeholder).tag("media_sdk_photo_tag").noFade().config(Bitmap.Config.RGB_565).into(imageView, new Callback() {
        @Override
        public void onSuccess() {
          // Fade the cover in only the first time it is loaded at this position.
          if (!MagicEffectListAdapter.this.animatedPositions.contains(position)) {
            MagicEffectListAdapter.this.animatedPositions.add(position);
            final Drawable drawable = imageView.getDrawable();
            ValueAnimator animator = ValueAnimator.ofInt(255);
            animator.setDuration(500L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator updatedAnimator) {
                // If the view has since received another drawable, for example after recycling,
                // the fade stops so it does not change the alpha of an image that is no longer
                // shown.
                if (imageView.getDrawable() != drawable) {
                  updatedAnimator.cancel();
                  return;
                }
                int alpha = (Integer)updatedAnimator.getAnimatedValue();
                drawable.setAlpha(alpha);
                imageView.setImageDrawable(drawable);
              }
            });
            animator.start();
          }

        }

        @Override
        public void onError(Exception e) {
          // A failed cover load reaches the listener. An exception while starting the load is
          // caught below and notifies it too.
          if (MagicEffectListAdapter.this.listener != null) {
            MagicEffectListAdapter.this.listener.onDownloadFailed();
          }

        }
      });
    } catch (Exception e) {
      Log.e("MagicEffectListAdapter", "Magic cover load failed at position: " + position, e);
      imageView.setImageResource(R.drawable.media_sticker_magic_placeholder);
      if (this.listener != null) {
        this.listener.onDownloadFailed();
      }
    }

  }

  /**
   * Maps `captureMode` 1 to "photo" and 2 to "video". Any other value, including the initial -1,
   * gives an empty string.
   */
  public final String mediaTypeName(int mode) {
    switch(mode) {
      case 1:
        return "photo";
      case 2:
        return "video";
      default:
        return "";
    }
  }

  /**
   * Uses the same mode values as `mediaTypeName` but returns capture-style names.
   */
  public final String captureModeName(int mode) {
    switch(mode) {
      case 1:
        return "single_capture";
      case 2:
        return "mixed_interaction";
      default:
        return "";
    }
  }

  /**
   * Only clears the flag. The next `updateSelectionState` for the clicked row then clears the
   * highlight instead of setting it, and the next tap sets the flag again.
   */
  public void hidePanel() {
    this.magicPanelIsVisibleAtTheMoment = false;
    Log.i("MagicEffectListAdapter", "Magic cancel magicPanelIsVisibleAtTheMoment = false");
  }

  /**
   * Does nothing when no row is highlighted. Otherwise only the previously highlighted row is
   * rebound.
   */
  public void clearSelection() {
    if (this.currentSelectPosition != -2147483648) {
      int previous = this.currentSelectPosition;
      this.currentSelectPosition = -2147483648;
      this.notifyItemChanged(previous);
    }

  }

  public void clearClickedPosition() {
    this.clickedPosition = -2147483648;
  }

  public int getClickedPosition() {
    return this.clickedPosition;
  }

  /**
   * Replaces the path on the entity at `position`, which must be in range. No row is rebound,
   * because the path does not affect what the row shows.
   */
  public void updateMagicPath(String magicPath, int position) {
    List<SSZMediaMagicEffectEntity> list = this.items;
    if (list != null) {
      SSZMediaMagicEffectEntity entity = list.get(position);
      entity.setMagicPath(magicPath);
      this.items.set(position, entity);
    }
  }

  /**
   * Confirms a pending tap. For example, with current 3 and clicked 5, calling this with 5 while
   * the panel is visible highlights row 5 and rebinds rows 3 and 5. A call with any position other
   * than `clickedPosition`, or one that is already highlighted, changes nothing.
   */
  public void updateSelectionState(int position) {
    Log.i("MagicEffectListAdapter", "Magic updateSelectionState at: " + position);
    if (this.currentSelectPosition != position && this.clickedPosition == position) {
      int previous = this.currentSelectPosition;
      if (this.magicPanelIsVisibleAtTheMoment) {
        this.currentSelectPosition = position;
      } else {
        this.currentSelectPosition = -2147483648;
      }

      this.notifyItemChanged(previous);
      this.notifyItemChanged(position);
    }
  }

  /**
   * `eventType` 0 sends a detail event with `detailExtra`. Any other value sends a list item event
   * with `listExtra`. `position` must index the current items.
   */
  public void trackMagicEvent(int position, int eventType, String mediaType, int detailExtra, int listExtra) {
    SSZMediaMagicEffectEntity entity = this.getItems().get(position);
    if (eventType == 0) {
      this.trackReporter.sendFullDetail(this.categoryKey, mediaType, this.captureModeName(this.captureMode), entity.getUuid(), entity.getTabName(), entity.getLocation(), entity.getState() == 4, detailExtra);
    } else {
      this.trackReporter.sendListItem(this.categoryKey, entity.getUuid(), position, entity.getTabName(), entity.getState() == 4, listExtra);
    }

  }

  public int getSelectedPosition() {
    return this.currentSelectPosition;
  }

  public void setPanelType(int panelType) {
    this.panelType = panelType;
  }

  /**
   * Unlike `updateSelectionState`, this sets the highlight directly without checking
   * `clickedPosition`, and rebinds every row.
   */
  public void selectPosition(int position) {
    this.currentSelectPosition = position;
    this.notifyDataSetChanged();
  }

  /**
   * Rebinding the row after storing the state lets `bindDownloadState` switch the icon or progress
   * bar.
   */
  public void updateDownloadState(int state, int position) {
    Log.d("MagicEffectListAdapter", "Magic updateMagicDownloadState: " + state + " at position: " + position);
    List<SSZMediaMagicEffectEntity> list = this.items;
    if (list != null) {
      list.get(position).setState(state);
      this.notifyItemChanged(position);
    }

  }

  /**
   * Receives tap decisions from the adapter, plus `onDownloadFailed` when a cover image fails to
   * load or its load throws.
   */
  public interface MagicEffectSelectListener {
    void onEffectSelected(SSZMediaMagicEffectEntity entity, int position);

    void onEffectDeselected(SSZMediaMagicEffectEntity entity);

    void onDownloadFailed();
  }

  public class MagicEffectViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout contentLayout;
    public ImageView downloadIcon;
    public RoundedImageView effectImage;
    public ProgressBar progressBar;
    public TextView nameText;

    /**
     * Looks up the row's views once, so each bind reuses them instead of searching the layout
     * again.
     */
    public MagicEffectViewHolder(@NonNull View view) {
      super(view);
      this.contentLayout = (ConstraintLayout)view.findViewById(R.id.cl_content);
      this.downloadIcon = (ImageView)view.findViewById(R.id.image_download);
      this.effectImage = (RoundedImageView)view.findViewById(R.id.image_effect);
      this.progressBar = (ProgressBar)view.findViewById(R.id.pb);
      this.nameText = (TextView)view.findViewById(R.id.text_name);
    }
  }
}
