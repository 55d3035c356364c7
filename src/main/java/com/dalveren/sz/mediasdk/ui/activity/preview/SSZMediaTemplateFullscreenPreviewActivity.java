/*
 * Lets the user fill the slots of a media template from a fullscreen preview, one slot at a time.
 * start copies the media and selected lists into static lists that the new instance reads.
 * selectedList is treated as index-aligned with templateEntities, and an empty path marks an open
 * slot. currentIndex names the slot the next pick fills; picking, unpicking and missing-file
 * checks move it, and findNextEmptySlot advances it. Submit is enabled only when every slot has a
 * path, and submitting launches SSZMediaTemplatePreviewActivity with the filled entities.
 */
package com.dalveren.sz.mediasdk.ui.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalveren.react_lib.core.FlagBits;
import com.dalveren.react_lib.core.MediaFileFilter;
import com.dalveren.react_lib.core.MediaUtils2;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateEntity;
import com.dalveren.sz.mediasdk.data.SSZTemplatePreviewParams;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaTemplatePreviewActivity;
import com.dalveren.sz.mediasdk.ui.uti.DurationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SSZMediaTemplateFullscreenPreviewActivity extends TemplatePreviewBaseActivity {

  public static String TAG = "SSZMediaTemplatePreviewActivity";

  /**
   * Static so start can hand the lists over without parceling them; each start clears and refills
   * them, so every instance sees the latest call's data.
   */
  private static ArrayList<SSZLocalMedia> mediaList = new ArrayList<>();
  private static ArrayList<SSZLocalMedia> selectedList = new ArrayList<>();

  private static final String KEY_CURRENT_BOTTOM_SELECT_INDEX = "current_bottom_select_index";
  private static final String KEY_TEMPLATE_PARAMS = "template_params";
  /**
   * Same key the album activity reads in onActivityResult for request 100.
   */
  public static final String KEY_PREVIEW_RESULT_SELECTED_POS = "preview_result_selected_pos";

  /**
   * 10 * 60 * 1000 = 600000 ms, the longest video any slot accepts.
   */
  private static final long MAX_VIDEO_DURATION_MS = 10 * 60 * 1000;
  private ArrayList<SSZMediaTemplateEntity> templateEntities = new ArrayList<>();
  private SSZTemplatePreviewParams templateParams;
  /**
   * Slot the next picked item fills, or -1 once findNextEmptySlot finds no open slot.
   */
  private int currentIndex = 0;
  /**
   * -1 means not yet computed; checkMediaAllowed fills it once from computeMaxDuration and reuses
   * it afterwards.
   */
  private long maxDuration = -1;
  private int mediaType;

  private String templateId = "";
  private String localPath;

  public static void start(Activity activity,
      List<SSZLocalMedia> mediaList,
      List<SSZLocalMedia> selectedList,
      int defaultPos,
      SSZMediaGlobalConfig config,
      SSZTemplatePreviewParams params,
      int currentBottomIndex
  ) {
    SSZMediaTemplateFullscreenPreviewActivity.mediaList.clear();
    SSZMediaTemplateFullscreenPreviewActivity.mediaList.addAll(mediaList);

    SSZMediaTemplateFullscreenPreviewActivity.selectedList.clear();
    SSZMediaTemplateFullscreenPreviewActivity.selectedList.addAll(selectedList);

    Intent intent = new Intent(activity, SSZMediaTemplateFullscreenPreviewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("config", config);
    bundle.putInt("default_position", defaultPos);
    bundle.putInt(KEY_CURRENT_BOTTOM_SELECT_INDEX, currentBottomIndex);
    bundle.putParcelable(KEY_TEMPLATE_PARAMS, params);
    intent.putExtra("SMediaPreview", bundle);
    // Request code 100 is what the album activity checks for in onActivityResult.
    activity.startActivityForResult(
        intent, 100);
  }

  @Override
  public void readIntentExtras() {
    // When the bundle is present, templateParams is dereferenced without a check, so start must
    // always receive non-null params.
    Bundle media_preview = getIntent().getBundleExtra("SMediaPreview");
    if (media_preview != null) {
      currentIndex = media_preview.getInt(KEY_CURRENT_BOTTOM_SELECT_INDEX, 0);
      templateParams = media_preview.getParcelable(KEY_TEMPLATE_PARAMS);
      templateEntities = (ArrayList<SSZMediaTemplateEntity>) templateParams.getTemplateEntityList();
      templateId = templateParams.getTemplateId();
      localPath = templateParams.getLocalPath();
      mediaType = templateParams.getMediaType();
    }
  }

  @Override
  public int getSelectedCount() {
    // Counts only slots whose path is non-empty, since cleared slots keep their entries with an
    // empty path; paths a, empty and b give 2.
    int ret = 0;
    for (SSZLocalMedia loc : selectedList) {
      if (!TextUtils.isEmpty(loc.getPath()))
        ret++;
    }
    return ret;
  }

  @Override
  public List<SSZLocalMedia> getMediaList() {
    return mediaList;
  }

  @Override
  public List<SSZLocalMedia> getSelectedList() {
    return selectedList;
  }

  @Override
  public String getTemplateId() {
    return templateId;
  }

  private void refreshSubmitState() {
    // Enables submit only when the filled count equals the slot count; with 3 slots and 2 filled
    // it stays disabled.
    if (getSelectedCount() == templateEntities.size()) {
      setSubmitEnabled(true);
    } else {
      setSubmitEnabled(false);
    }
  }

  @Override
  public boolean removeMissingFiles() {
    // Clears each filled slot whose file is gone, in both the entity and the selectedList entry at
    // the same index. When several are missing, currentIndex ends on the last one cleared. Returns
    // true if any slot was cleared.
    boolean isRemove = false;
    for (int i = 0; i < templateEntities.size(); i++) {
      SSZMediaTemplateEntity entity = templateEntities.get(i);
      if (entity.getData() != null
          && !TextUtils.isEmpty(entity.getData().getPath())) {
        if (!new File(entity.getData().getPath()).exists()) {
          // Make the slot with the missing file the next one to fill
          currentIndex = i;
          // Clear the path
          entity.getData().setPath("");
          selectedList.get(i).setPath("");
          isRemove = true;
        }
      }

    }
    return isRemove;
  }

  @Override
  public boolean onSubmit(View view) {
    // Before submission, clear entries whose files no longer exist
    if (removeMissingFiles()) {
      showToast(ResourceUtils.getString(R.string.media_sdk_toast_file_deleted));
      return false;
    }

    // Reached only when every filled file still exists; records the selection count, media JSON
    // and template id before launching.
    this.getTracker().emitArrayCode(this.getGlobalConfig().getJobId(), this.getSelectedList().size(), buildMediaJson(), this.templateId);

    // The new params object carries just the entity list and local path; the template id travels
    // as its own argument.
    SSZTemplatePreviewParams params = new SSZTemplatePreviewParams();
    params.setTemplateEntityList(templateEntities);
    params.setLocalPath(localPath);
    SSZMediaTemplatePreviewActivity.launch(this, params, this.getGlobalConfig(), null, templateId);
    return true;
  }

  public void onMediaLimitReached(int maxCount) {
    showMediaLimitToast(maxCount);
  }

  @Override
  public void showUploadLimitToast(int templateSize) {
    // Picks photo-only or video-only wording from the mediaType flags, and falls back to the
    // general media text for any other combination.
    int stringId = R.string.media_sdk_toast_upload_template_medialimit;
    if (FlagBits.isFirstFlagOnly(mediaType)) {
      stringId = R.string.media_sdk_toast_upload_template_photolimit;
    } else if (FlagBits.isSecondFlagOnly(mediaType)) {
      stringId = R.string.media_sdk_toast_upload_template_videolimit;
    }
    showToast(ResourceUtils.getFormattedString(stringId, templateSize));
  }

  @Override
  public void trackMediaType() {
    // Any MIME type starting with image counts as photo; everything else is reported as video.
    String mediaTypeStr = this.getCurrentMedia().getMimeType().startsWith("image") ? "photo" : "video";
    this.getTracker().sendTripleString(this.getGlobalConfig().getJobId(), mediaTypeStr, templateId);
  }

  @Override
  public void onDataRefresh() {
    notifyDataChanged();
    refreshSubmitState();
  }

  @Override
  public void putResult(Intent intent) {
    // Hands back the slot to fill next under the position key the album activity reads.
    intent.putExtra(KEY_PREVIEW_RESULT_SELECTED_POS, currentIndex);
  }

  @Override
  public void onSelectionRefresh() {
    refreshSubmitState();
  }

  @Override
  public void onSelectionChanged(boolean selected, int position) {
    // Skips tracking when the list is empty or position is not below its size.
    if (this.getMediaList().size() > 0 && (position < this.getMediaList().size())) {
      String mediaTypeStr = this.getMediaList().get(position).getMimeType().startsWith("image") ? "photo" : "video";
      this.getTracker().setStringBoolString(this.getGlobalConfig().getJobId(), mediaTypeStr, selected, templateId);
    }
  }

  @Override
  public void onItemClick(View view, SSZLocalMedia media) {
    // The allowance check runs on the current preview item. pos is -1 when the tapped media's path
    // is in no slot, which makes the slot-count limit apply.
    int pos = findSelectedIndex(media.getPath());
    if (checkMediaAllowed(getCurrentMedia(), pos)) {
      // Stores a clone so that clearing the slot's path later changes the clone, not the item in
      // the media list.
      SSZLocalMedia cloneMedia = (SSZLocalMedia)media.clone();
      if (currentIndex != -1) {
        selectedList.set(currentIndex, cloneMedia);
        templateEntities.get(currentIndex).setData(cloneMedia);
      }
      // Shows the one-based slot number, so slot 0 is shown as 1.
      updateSelectedIndex(String.valueOf(currentIndex + 1));
      notifyDataChanged();
      refreshSubmitState();

      // Found after the slot is filled, so the search starts at the slot just filled and moves
      // past it.
      currentIndex = findNextEmptySlot();
      this.getTracker().sendQuadEvent(this.getGlobalConfig().getJobId(), this.getMediaTrackingKey(media), "true", templateId);
    } else {
      this.getTracker().sendQuadEvent(this.getGlobalConfig().getJobId(), this.getMediaTrackingKey(media), "exceed_selection", templateId);
    }
  }

  @Override
  public void onItemUnselected(View view, SSZLocalMedia media) {
    // The slot is looked up by path; media that is in no slot gives -1, and then nothing changes.
    int pos = findSelectedIndex(media.getPath());
    if (-1 != pos) {
      selectedList.get(pos).setPath("");
      templateEntities.get(pos).getData().setPath("");
      refreshSelectedList();
      notifyDataChanged();
      refreshSubmitState();

      // The freed slot becomes the next to fill, even if an earlier slot is also empty.
      currentIndex = pos;
      this.getTracker().sendQuadEvent(this.getGlobalConfig().getJobId(), this.getMediaTrackingKey(media), "cancel_selection", templateId);
    }
  }

  @Override
  public boolean checkMediaAllowed(SSZLocalMedia media, int pos) {
    if (media == null) {
      return false;
    }

    if (!new File(media.getPath()).exists()) {
      showToast(ResourceUtils.getString(R.string.media_sdk_toast_file_deleted));
      return false;
    }

    getGlobalConfig();
    int maxCount = templateEntities.size();

    // pos -1 means the media is not yet in a slot and needs a free one; with 4 slots all filled,
    // it is refused.
    if (pos == -1 && getSelectedCount() >= maxCount) {
      showUploadLimitToast(maxCount);
      return false;
    }

    boolean isVideo = MediaFileFilter.getMediaType(media.getMimeType()) == 2;

    // Check that the video can be played
    if (isVideo && !MediaUtils2.isVideoType(media.getPath())) {
      showInvalidMedia(media.getPath());
      return false;
    }

    if (isVideo && MediaUtils2.is4K(media)) {
      showToast(ResourceUtils.getString(R.string.media_sdk_toast_video_highresolution));
      return false;
    }

    // Verification video duration
    if (maxDuration == -1) {
      maxDuration = computeMaxDuration();
    }
    // The current slot's required length in ms, or 0 when no slot is open (currentIndex -1). For
    // example, 3.5 s gives 3500.
    final long totalDuration = currentIndex == -1 ? 0 : (long) (DurationUtils.toSeconds(templateEntities.get(currentIndex).getRule().getDuration()) * 1000.0);
    long videoTotalDuration = DurationUtils.clampDuration(media.getDuration(), maxDuration, MAX_VIDEO_DURATION_MS);
    // Videos over 600000 ms after clamping are refused before the slot-length check.
    if (isVideo &&  videoTotalDuration > MAX_VIDEO_DURATION_MS) {
      showDurationLimitToast(totalDuration, MAX_VIDEO_DURATION_MS);
      return false;
    }

    // A video shorter than the open slot needs is refused: a 3000 ms clip against a 3.5 s slot
    // (3500 ms) fails.
    if (isVideo && videoTotalDuration < totalDuration) {
      showShortDurationToast(totalDuration);
      return false;
    }
    return true;
  }

  /**
   * Returns 0 for no slots; otherwise returns the largest raw rule duration, with no unit
   * conversion. Starting at Long.MIN_VALUE lets any first value win, so durations 2, 5 and 3 give
   * 5.
   */
  private long computeMaxDuration() {
    if (templateEntities == null || templateEntities.size() == 0) {
      return 0;
    }

    long maxDuration = Long.MIN_VALUE;
    for (SSZMediaTemplateEntity entity : templateEntities) {
      if (entity.getRule().getDuration() > maxDuration) {
        maxDuration = entity.getRule().getDuration();
      }
    }
    return maxDuration;
  }

  /**
   * Searches from currentIndex to the end, then wraps to the start, and returns the first empty
   * path or -1. With paths a, empty, b, c and currentIndex 3, it checks 3, wraps, and returns 1.
   * Once -1, it stays -1 until another method sets currentIndex.
   */
  private int findNextEmptySlot() {
    if (currentIndex == -1) {
      return -1;
    }
    int size = selectedList.size();
    for (int i = currentIndex; i < size; i++) {
      if (selectedList.get(i).getPath().equals("")) {
        return i;
      }
    }
    for (int i = 0; i < currentIndex; i++) {
      if (selectedList.get(i).getPath().equals("")) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public void showDurationLimitToast(long totalDuration, long maxVideoDuration) {
    // Formats the slot length with formatDuration and the limit as whole seconds, so 600000 ms
    // shows as 600.
    showToast(
        ResourceUtils.getFormattedString(
            R.string.media_sdk_toast_template_video_durationlimit, formatDuration(totalDuration),
            maxVideoDuration / 1000L));
  }

  private void showShortDurationToast(long totalDuration) {
    showToast(
        ResourceUtils.getFormattedString(
            R.string.media_sdk_toast_template_video_shorttime, formatDuration(totalDuration)));
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    ActivityLifecycleManager.createBegin(this);
    super.onCreate(savedInstanceState);
    ActivityLifecycleManager.createEnd(this);
  }

  @Override
  public void onRestart() {
    ActivityLifecycleManager.restartBegin(this);
    super.onRestart();
    ActivityLifecycleManager.restartEnd(this);
  }

  @Override
  public void onResume() {
    ActivityLifecycleManager.resumeBegin(this);
    super.onResume();
    ActivityLifecycleManager.resumeEnd(this);
  }

  @Override
  public void onStart() {
    ActivityLifecycleManager.startBegin(this);
    super.onStart();
    ActivityLifecycleManager.startEnd(this);
  }

}
