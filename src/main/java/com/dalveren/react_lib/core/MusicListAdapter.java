/*
 * Shows a list of MusicInfo entries in a RecyclerView, using two row types: protocol rows, which
 * only receive the job id, and music rows, which show the title, author, duration, cover and play
 * or loading state. Taps on a music row, its use button or its trimmer icon call the
 * OnMusicActionListener and queue a report to musicPlayer on a single-worker executor. Each report
 * takes one of two paths: local tracks send an MD5 of the file at musicPath, and remote tracks
 * send whether urlResolver considers the download complete. preloadVisibleItems and playMusicItem
 * queue the same kind of report for rows that are on screen. The adapter positions index directly
 * into the shared musicList, which callers fill through setMusicList and addMusicList.
 */
package com.dalveren.react_lib.core;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.music.SSZMediaMusicProtocol;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MusicViewHolder> {
  public static final int VIEW_TYPE_MUSIC = 0;
  public static final int VIEW_TYPE_PROTOCOL = 1;
  /**
   * Because there is a single worker, musicPlayer calls run one at a time, in the order they were
   * queued, and off the thread that handles the clicks.
   */
  public Executor executor;
  /**
   * Rows are bound by position straight from this list, so it must stay in step with what the
   * RecyclerView was last told.
   */
  public List<MusicInfo> musicList;
  public OnMusicActionListener listener;
  /**
   * This value is passed to every musicPlayer call and to each protocol row.
   */
  public String jobId;
  /**
   * Compared against duration multiplied by 1000 in onBindViewHolder, which decides whether the
   * trimmer icon is shown.
   */
  public long minDuration;
  public NativeEventSink musicPlayer;
  public MusicHelper urlResolver;
  public int sourceId;

  public interface OnMusicActionListener {
    void onItemClicked(MusicInfo musicInfo, int position);

    void onUseClicked(MusicInfo musicInfo, int position);

    void onPlayStateChanged(boolean isPlaying, MusicInfo musicInfo, int position);
  }

  public MusicListAdapter(NativeEventSink musicPlayer, MusicHelper urlResolver, int sourceId) {
    musicList = new ArrayList<>();
    // At most one worker thread runs queued tasks one at a time, in the order they were submitted,
    // and it ends once the queue is empty.
    executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue<Runnable>());
    this.musicPlayer = musicPlayer;
    this.urlResolver = urlResolver;
    this.sourceId = sourceId;
  }

  public void setJobId(String jobId) {
    this.jobId = jobId;
  }

  public void setMinDuration(long minDuration) {
    this.minDuration = minDuration;
  }

  public final void execute(Runnable task) {
    executor.execute(task);
  }

  public void setListener(OnMusicActionListener listener) {
    this.listener = listener;
  }

  /**
   * Replaces the contents in place, so the list object that getMusicList hands out stays the same.
   * A null or empty argument just clears it. No change notification is sent from here.
   */
  public void setMusicList(List<MusicInfo> list) {
    musicList.clear();
    if (list != null && !list.isEmpty()) {
      musicList.addAll(list);
    }
  }

  /**
   * A null or empty argument leaves the list unchanged.
   */
  public void addMusicList(List<MusicInfo> list) {
    if (list != null && !list.isEmpty()) {
      musicList.addAll(list);
    }
  }

  /**
   * Returns the adapter's own list rather than a copy.
   */
  public List<MusicInfo> getMusicList() {
    return musicList;
  }

  @Override
  public int getItemViewType(int position) {
    if (musicList.get(position).isProtocol) {
      return VIEW_TYPE_PROTOCOL;
    }
    return VIEW_TYPE_MUSIC;
  }

  @NonNull
  @Override
  public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == VIEW_TYPE_PROTOCOL) {
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.media_sdk_local_item_protocol, parent, false);
      return new MusicViewHolder(v, true);
    } else {
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.media_sdk_rv_music_item, parent, false);
      return new MusicViewHolder(v);
    }
  }

  // Reports every currently visible item once the list has been laid out.
  public void preloadVisibleItems(final RecyclerView recyclerView) {
    // Posting defers the lookup until after pending layout, so the first and last visible
    // positions reflect the current rows.
    recyclerView.post(new Runnable() {
      @Override
      public void run() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
          return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        // Both positions are -1 when nothing is laid out. The index >= 0 test then ends the loop
        // at once, and the size test guards against a list that is shorter than the laid-out
        // range.
        int firstPosition = manager.findFirstVisibleItemPosition();
        int lastPosition = manager.findLastVisibleItemPosition();

        List<MusicInfo> list = getMusicList();
        for (int index = firstPosition;
            index >= 0 && index <= lastPosition && index < list.size(); index++) {
          MusicInfo item = list.get(index);
          playMusicItem(item, index);
        }
      }
    });
  }

  @Override
  public void onBindViewHolder(@NonNull MusicViewHolder holder, final int position) {
    final MusicInfo musicInfo = musicList.get(position);

    // Protocol rows have no music views, so binding stops here.
    if (musicInfo.isProtocol) {
      holder.protocolView.setJobId(jobId);
      return;
    }

    holder.useButton.setText(ResourceUtils.getString(R.string.media_sdk_btn_usemusic));
    holder.musicNameView.setText(musicInfo.getMusicTitle());
    holder.musicianView.setText(musicInfo.authorName);
    holder.durationView.setText(TimeFormat.formatDuration(musicInfo.duration));

    // A playing row scrolls its title as a marquee, and the repeat limit of -1 makes it repeat
    // without end. Other rows fall back to end ellipsis.
    if (musicInfo.isPlaying) {
      holder.playIcon.setImageResource(R.drawable.media_sdk_ic_music_play);
      holder.musicNameView.setHorizontalFadingEdgeEnabled(true);
      holder.musicNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      holder.musicNameView.setMarqueeRepeatLimit(-1);
    } else {
      holder.playIcon.setImageResource(R.drawable.media_sdk_ic_music_pause);
      holder.musicNameView.setHorizontalFadingEdgeEnabled(false);
      holder.musicNameView.setEllipsize(TextUtils.TruncateAt.END);
    }

    // The spinner replaces the play icon only while the item is loading and its state is not 4.
    if (musicInfo.loading && musicInfo.state != 4) {
      holder.loadingView.setVisibility(View.VISIBLE);
      holder.playIcon.setVisibility(View.GONE);
    } else {
      holder.loadingView.setVisibility(View.GONE);
      holder.playIcon.setVisibility(View.VISIBLE);
    }

    // For example, duration 15 with minDuration 15000 hides the trimmer, while duration 16 shows
    // it.
    if (musicInfo.duration * 1000 <= minDuration) {
      holder.trimmerIcon.setVisibility(View.GONE);
    } else {
      holder.trimmerIcon.setVisibility(View.VISIBLE);
    }

    // The cover is requested at 58 dp square, converted to pixels for this screen.
    int imageSize = ScreenUtils.dip2px(holder.coverImage.getContext(), 58);
    Picasso mediaPicasso = SSZMediaPicasso.with(holder.coverImage.getContext());
    RequestCreator creator = null;

    // Local tracks show signer in place of authorName. Their cover comes from an audioimg: URI
    // that carries the file path, song id and album id.
    if (musicInfo.isLocalMusic) {
      holder.musicianView.setText(musicInfo.signer);

      Uri uri = Uri.parse(
          "audioimg:" + musicInfo.musicPath + "?songid=" + musicInfo.songid + "&albumid="
              + musicInfo.albumId);
      creator = mediaPicasso.load(uri);
    } else {
      if (!TextUtils.isEmpty(musicInfo.cover)) {
        creator = mediaPicasso.load(musicInfo.cover);
      } else {
        // Cancelling the pending request stops a recycled holder from receiving a cover that an
        // earlier binding requested.
        mediaPicasso.cancelRequest(holder.coverImage);
        holder.coverImage.setImageResource(R.drawable.media_sdk_ic_music_default);
      }
    }

    if (creator != null) {
      // onlyScaleDown keeps small images at their own size, and RGB_565 uses two bytes per pixel
      // instead of four.
      creator.resize(imageSize, imageSize).centerCrop()
          .placeholder(R.drawable.media_sdk_ic_music_default)
          .error(R.drawable.media_sdk_ic_music_default)
          .tag("media_sdk_photo_tag")
          .config(Bitmap.Config.RGB_565)
          .onlyScaleDown()
          .into(holder.coverImage, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
              // The flag is stored on the MusicInfo, so the 500 ms fade of image alpha up to 255
              // plays only on the first successful load and not on later rebinds.
              if (!musicInfo.loadCoverSuccessful) {
                musicInfo.loadCoverSuccessful = true;

                final ValueAnimator valueAnimator = ValueAnimator.ofInt(255);
                valueAnimator.setDuration(500);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                  @Override
                  public void onAnimationUpdate(ValueAnimator animation) {
                    int colorValue = (int) animation.getAnimatedValue();
                    holder.coverImage.setImageAlpha(colorValue);
                  }
                });
                valueAnimator.start();
              }
            }

            @Override
            public void onError(Exception e) {
              // Clearing the flag lets the fade play again after a later successful load.
              musicInfo.loadCoverSuccessful = false;
            }
          });
    }

    // The position is captured at bind time, and every click handler below reports that captured
    // position.
    holder.useButton.setOnClickListener(view -> onUseClick(musicInfo, position, view));

    holder.container.setOnClickListener(view -> {
      // Clicks are ignored while the item is loading or when no listener is set.
      if (listener != null && !musicInfo.loading) {
        // The play state is read before the listener changes it, so the queued report is sent only
        // when the tap starts playback.
        boolean isPlayed = musicInfo.isPlaying;

        execute(() -> {
          if (!isPlayed) {
            if (musicInfo.isLocalMusic) {
              musicPlayer.sendRangeNamed(jobId, musicInfo.musicId, musicInfo.title,
                  musicInfo.duration, position, FileUtils6.getMd5HexByPath(musicInfo.musicPath),
                  sourceId);
            } else {
              musicPlayer.updateStateFlags(jobId, musicInfo.musicId,
                  urlResolver.isDownloadComplete(musicInfo), position, sourceId);
            }
          }
        });
        listener.onPlayStateChanged(!musicInfo.isPlaying, musicInfo, position);
      }
    });

    // The listener is told first, and the musicPlayer report is then queued to run on the worker
    // thread.
    holder.trimmerIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onUseClicked(musicInfo, position);
          final MusicInfo info = musicInfo;
          final int index = position;

          execute(() -> {
            if (info.isLocalMusic) {
              musicPlayer.sendRangeDetail(jobId, info.musicId, info.title, info.duration, index,
                  FileUtils6.getMd5HexByPath(info.musicPath), sourceId);
            } else {
              musicPlayer.setRangeFlag(jobId, info.musicId, urlResolver.isDownloadComplete(info),
                  index, sourceId);
            }
          });
        }
      }
    });
  }

  /**
   * The use button calls onItemClicked and then queues startPlayback.
   */
  private void onUseClick(MusicInfo info, int index, View view) {
    if (listener != null) {
      listener.onItemClicked(info, index);
      execute(() -> startPlayback(info, index));
    }
  }

  private void startPlayback(MusicInfo info, int index) {
    if (info.isLocalMusic) {
      musicPlayer.sendRangeEvent(jobId, info.musicId, info.title, info.duration, index,
          FileUtils6.getMd5HexByPath(info.musicPath), sourceId);
    } else {
      musicPlayer.setPairFlag(jobId, info.musicId, urlResolver.isDownloadComplete(info), index,
          sourceId);
    }
  }

  /**
   * Protocol rows carry no track, so nothing is queued for them.
   */
  public final void playMusicItem(MusicInfo info, int index) {
    if (info.isProtocol) {
      return;
    }
    execute(() -> downloadMusic(info, index));
  }

  /**
   * A remote track is skipped when urlResolver is null, but a local track needs no resolver.
   */
  private void downloadMusic(MusicInfo info, int index) {
    if (info.isLocalMusic) {
      musicPlayer.sendNumericEvent(jobId, info.musicId, info.title, info.duration,
          FileUtils6.getMd5HexByPath(info.musicPath), index, sourceId);
    } else if (urlResolver != null) {
      musicPlayer.setRangeBool(jobId, info.musicId,
          urlResolver.isDownloadComplete(info), index, sourceId);
    }
  }

  @Override
  public int getItemCount() {
    return musicList.size();
  }

  /**
   * Each of the two constructors fills a separate set of fields, and the fields it does not fill
   * stay null.
   */
  public static class MusicViewHolder extends RecyclerView.ViewHolder {
    public RoundedImageView coverImage;
    public TextView musicNameView;
    public TextView musicianView;
    public TextView durationView;
    public ImageView trimmerIcon;
    public TextView useButton;
    public ImageView playIcon;
    public ProgressBar loadingView;
    public ConstraintLayout container;

    public SSZMediaMusicProtocol protocolView;
    public boolean isProtocol;

    public MusicViewHolder(@NonNull View itemView) {
      super(itemView);
      coverImage = itemView.findViewById(R.id.iv_cover);
      musicNameView = itemView.findViewById(R.id.tv_music_name);
      musicianView = itemView.findViewById(R.id.tv_musician);
      durationView = itemView.findViewById(R.id.tv_duration);
      trimmerIcon = itemView.findViewById(R.id.iv_trimmer);
      useButton = itemView.findViewById(R.id.tv_use);
      playIcon = itemView.findViewById(R.id.iv_play);
      loadingView = itemView.findViewById(R.id.loading);
      container = itemView.findViewById(R.id.cl_container);
    }

    public MusicViewHolder(@NonNull View itemView, boolean isProtocol) {
      super(itemView);
      this.isProtocol = isProtocol;
      protocolView = itemView.findViewById(R.id.item_protocol);
    }
  }
}
