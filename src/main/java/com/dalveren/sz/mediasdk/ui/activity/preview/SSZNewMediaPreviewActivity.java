/*
 * Shows album media one page at a time, backed by two static lists that start fills before
 * launching the screen: every album item and the current selection. The base class reads these
 * through getPreviewMediaList and getSelectedMediaList. Tapping the check icon adds the current
 * item if canSelectMedia allows it. Tapping the number removes the item by path. Each change
 * updates the badge or Next button and sends an event through the presenter. Next makes sure at
 * least one item is selected, reports the selection and opens the edit screen.
 */
package com.dalveren.sz.mediasdk.ui.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaEditActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SSZNewMediaPreviewActivity extends BaseMediaPreviewActivity {
    
    public static String TAG = "SSZNewMediaPreviewActivity";
    
    /**
     * Static, so all instances share it. The getters return this same list object, which means
     * start must have filled it before the base class reads it.
     */
    public static ArrayList<SSZLocalMedia> allMedia = new ArrayList<>();
    
    public static ArrayList<SSZLocalMedia> selectedMedia = new ArrayList<>();

    public static void start(Activity context,
                             List<SSZLocalMedia> mediaList,
                             List<SSZLocalMedia> mSelectedMedia,
                             int defaultPosition,
                             SSZMediaGlobalConfig mediaGlobalConfig,
                             MusicInfo musicInfo) {
        // Store ALL album media globally
        allMedia.clear();
        allMedia.addAll(mediaList);
        selectedMedia.clear();
        selectedMedia.addAll(mSelectedMedia);
        
        Intent intent = new Intent(context, SSZNewMediaPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("config", mediaGlobalConfig);
        if (musicInfo != null)
            bundle.putParcelable("music_info", musicInfo);
        bundle.putInt("default_position", defaultPosition);
        intent.putExtra("SMediaPreview", bundle);
        
        // Request code 100 sends the result back to the calling activity's onActivityResult.
        context.startActivityForResult(intent, 100);
    }

    /**
     * Matches by path, not by object identity. Only the first matching entry is removed; if no
     * path matches, the list is left unchanged.
     */
    public final void removeSelectedMedia(SSZLocalMedia media) {
        for (int i = 0; i < selectedMedia.size(); i++) {
            SSZLocalMedia m = selectedMedia.get(i);
            if (m.getPath().equals(media.getPath())) {
                selectedMedia.remove(i);
                break;
            }
        }
    }

    @Override
    public List<SSZLocalMedia> getPreviewMediaList() {
        return allMedia;
    }

    @Override
    public List<SSZLocalMedia> getSelectedMediaList() {
        return selectedMedia;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getSelectedCount() {
        return selectedMedia.size();
    }

    // Drops selected media whose files no longer exist; returns whether any were removed.
    @Override
    public boolean syncSelection() {
        boolean isChanged = false;
        // Removes through the iterator, because removing from the list while iterating it would
        // throw ConcurrentModificationException.
        Iterator<SSZLocalMedia> it = selectedMedia.iterator();
        while (it.hasNext()) {
            SSZLocalMedia m = it.next();
            File file = new File(m.getPath());
            if (!file.exists()) {
                it.remove();
                isChanged = true;
            }
        }
        return isChanged;
    }

    @Override
    public void onPageChanged(int position) {
        updateCheckBadge(position);
    }

    @Override
    public void onCheckIconChanged(View v, SSZLocalMedia currentMedia) {
        // Looks up where the tapped path sits in the selection, and passes that position to
        // canSelectMedia to decide whether a new selection is allowed.
        int checkedNumber = indexOfSelectedPath(currentMedia.getPath());
        if (canSelectMedia(getCurrentMedia(), checkedNumber)) {
            selectedMedia.add(currentMedia);
            // The badge shows the new selection size. For example, adding a third item shows "3".
            showCheckNumber(String.valueOf(selectedMedia.size()));
            updateNextButtonText();
            getPresenter().sendQuadEvent(getMediaConfig().getJobId(), getMediaTypeName(currentMedia), "true", "");
        } else {
            // A refused selection changes no state and only reports "exceed_selection".
            getPresenter().sendQuadEvent(getMediaConfig().getJobId(), getMediaTypeName(currentMedia), "exceed_selection", "");
        }
    }

    @Override
    public void onCheckNumberChanged(View v, SSZLocalMedia currentMedia) {
        removeSelectedMedia(currentMedia);
        showUncheckedIcon();
        updateNextButtonText();
        getPresenter().sendQuadEvent(getMediaConfig().getJobId(), getMediaTypeName(currentMedia), "cancel_selection", "");
    }

    @Override
    public boolean validateNextClick(View view) {
        // With nothing selected, Next auto-selects the current page's item. It returns false
        // without opening the editor when there is no current item or when that item cannot be
        // selected.
        if (selectedMedia.isEmpty()) {
            SSZLocalMedia media = getCurrentMedia();
            if (media == null) return false;

            int checkedNumber = indexOfSelectedPath(media.getPath());
            if (canSelectMedia(media, checkedNumber)) {
                selectedMedia.add(media);
                showCheckNumber("" + selectedMedia.size());
            } else {
                return false;
            }
        }
        // The report uses the selection as it stands after any auto-select, and is sent before the
        // edit screen starts.
        getPresenter().emitArrayCode(getMediaConfig().getJobId(), getSelectedMediaList().size(), buildMediaJson(), "");
        SSZMediaEditActivity.startWithTrimAndMusic(this, selectedMedia, getMediaConfig(), null, musicInfo);
        return true;
    }

    @Override
    public void onRestart() {
        // The begin and end calls wrap the super call, so the tracked span covers the base class's
        // own work.
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }
}
