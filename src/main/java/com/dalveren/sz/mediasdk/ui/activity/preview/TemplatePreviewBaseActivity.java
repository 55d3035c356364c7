package com.dalveren.sz.mediasdk.ui.activity.preview;

import android.content.Intent;
import android.view.View;

import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.List;

/**
 * Base of the template's full-screen preview: the SDK's media preview screen (pager, check badge, Next,
 * result back to the album) with the template screen's hooks. Each hook of the preview base is answered
 * by the template hook of the same job.
 */
public abstract class TemplatePreviewBaseActivity extends BaseMediaPreviewActivity {

    public abstract void readIntentExtras();

    public abstract List<SSZLocalMedia> getMediaList();

    public abstract List<SSZLocalMedia> getSelectedList();

    public abstract String getTemplateId();

    public abstract boolean removeMissingFiles();

    public abstract boolean onSubmit(View view);

    public abstract void showUploadLimitToast(int templateSize);

    public abstract void trackMediaType();

    public abstract void onDataRefresh();

    public abstract void putResult(Intent intent);

    public abstract void onSelectionRefresh();

    public abstract void onSelectionChanged(boolean selected, int position);

    public abstract void onItemClick(View view, SSZLocalMedia media);

    public abstract void onItemUnselected(View view, SSZLocalMedia media);

    public abstract boolean checkMediaAllowed(SSZLocalMedia media, int pos);

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        readIntentExtras();
        onSelectionRefresh();
    }

    @Override
    public List<SSZLocalMedia> getPreviewMediaList() {
        return getMediaList();
    }

    @Override
    public List<SSZLocalMedia> getSelectedMediaList() {
        return getSelectedList();
    }

    @Override
    public String getTrackingExtra() {
        return getTemplateId();
    }

    @Override
    public boolean syncSelection() {
        return removeMissingFiles();
    }

    @Override
    public boolean validateNextClick(View v) {
        return onSubmit(v);
    }

    @Override
    public void showMediaLimitToast(int maxSelectNum) {
        showUploadLimitToast(maxSelectNum);
    }

    /** A new page: its badge, then the media type is reported. */
    @Override
    public void onPageChanged(int position) {
        updateCheckBadge(position);
        trackMediaType();
    }

    @Override
    public void refreshOnResume() {
        onDataRefresh();
    }

    @Override
    public void addResultExtras(Intent intent) {
        putResult(intent);
    }

    @Override
    public void updateNextButtonText() {
        super.updateNextButtonText();
        onSelectionRefresh();
    }

    @Override
    public void trackCheckChanged(boolean selected, int currentItem) {
        onSelectionChanged(selected, currentItem);
    }

    @Override
    public void onCheckIconChanged(View v, SSZLocalMedia currentMedia) {
        onItemClick(v, currentMedia);
    }

    @Override
    public void onCheckNumberChanged(View v, SSZLocalMedia currentMedia) {
        onItemUnselected(v, currentMedia);
    }

    @Override
    public boolean canSelectMedia(SSZLocalMedia media, int selectedIndex) {
        return checkMediaAllowed(media, selectedIndex);
    }

    public SSZMediaGlobalConfig getGlobalConfig() {
        return getMediaConfig();
    }

    public NativeEventSink getTracker() {
        return getPresenter();
    }

    public void setSubmitEnabled(boolean enabled) {
        setNextButtonEnabled(enabled);
    }

    /** The selection changed: the current page's badge follows it. */
    public void notifyDataChanged() {
        updateCheckBadge(getCurrentPosition());
    }

    public void updateSelectedIndex(String number) {
        showCheckNumber(number);
    }

    public void refreshSelectedList() {
        showUncheckedIcon();
    }

    public int findSelectedIndex(String path) {
        return indexOfSelectedPath(path);
    }

    public String getMediaTrackingKey(SSZLocalMedia media) {
        return getMediaTypeName(media);
    }

    public void showInvalidMedia(String path) {
        checkVideoFormat(path);
    }
}
