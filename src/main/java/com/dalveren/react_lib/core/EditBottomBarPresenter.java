/*
 * Base behaviour for one edit bottom bar menu item: the item is shown only when its menu id
 * appears in the media job's menu list for the entity's kind, video or image. onBindItem and
 * refreshItem both recompute visibility, but only refreshItem sends an exposure event through the
 * NativeEventSink, and only for a visible item. params and editor come from the constructor and
 * can be swapped through updateEditor.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickBottomMenuView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

public class EditBottomBarPresenter extends MediaPickEditBottomBarView.MenuItem2 {
    public EditMediaParams params;
    public MediaPickEditViewManager editor = null;
    public NativeEventSink analytics = null;
    public Context context = null;

    /**
     * Always 0 here; isMenuEnabled and the exposure event both use this id.
     */
    public int getMenuId() {
        return 0;
    }

    public EditBottomBarPresenter(Context context, MediaPickEditViewManager editor, EditMediaParams params) {
        this.editor = editor;
        this.analytics = NativeEventSinkFactory.create(context);
        this.params = params;
        this.context = context;
    }

    public boolean shouldShowMenu() {
        return true;
    }

    /**
     * Returns false when the entity, params or job is missing, or when the job config has no menu
     * list. A picture type starting with "video" selects the video menus; anything else, such as
     * "image/jpeg", selects the image menus.
     */
    public boolean isMenuEnabled(MediaEditBottomBarEntity entity) {
        int[] menuIds;
        if (entity == null || this.params == null) {
            return false;
        }
        SSZMediaJob job = SSZMediaManager.getInstance().getJob(this.params.getJobId());
        if (job == null) {
            return false;
        }
        if (entity.getPictureType().startsWith("video")) {
            menuIds = job.getGlobalConfig().getEditConfig().getVideoMenus();
        } else {
            menuIds = job.getGlobalConfig().getEditConfig().getImageMenus();
        }
        if (menuIds == null) {
            return false;
        }
        for (int id : menuIds) {
            if (id == getMenuId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty hook; onBindItem calls it before visibility is set, refreshItem only after the item is
     * found enabled.
     */
    public void onPrepareItem(MediaPickEditBottomBarView.MenuItem2 item, MediaEditBottomBarEntity entity) {
    }

    public boolean hasMusic(@NonNull MediaEditBottomBarEntity entity) {
        return entity.getMusicInfo() != null;
    }

    public void updateEditor(MediaPickEditViewManager editor, EditMediaParams params) {
        this.editor = editor;
        this.params = params;
    }

    public void reportExposure(MediaPickEditBottomBarView.MenuItem2 item, MediaEditBottomBarEntity entity) {
        // Sends nothing when the editor has no pages. The position sent is entity.getPosition() +
        // 1, so the first entity, at position 0, is reported as 1; editor and params must be
        // non-null here.
        if (this.editor.getPageCount() > 0) {
            String type = entity.getPictureType().startsWith("video") ? "video" : "image";
            this.analytics.sendTrackedEvent(this.params.getJobId(), type, getMenuId(), shouldShowMenu(), this.params.getTemplateId(), entity.getPosition() + 1);
        }
    }

    @Override
    public void onBindItem(MediaPickEditBottomBarView.MenuItem2 item, MediaEditBottomBarEntity entity) {
        onPrepareItem(item, entity);
        if (!isMenuEnabled(entity)) {
            item.view.setVisibility(View.GONE);
        } else {
            item.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshItem(MediaPickEditBottomBarView.MenuItem2 item, MediaEditBottomBarEntity entity) {
        if (!isMenuEnabled(entity)) {
            item.view.setVisibility(View.GONE);
            return;
        }
        item.view.setVisibility(View.VISIBLE);
        onPrepareItem(item, entity);
        reportExposure(item, entity);
    }

    @Override
    public void onMenuClick(MediaPickBottomMenuView menuView) {
        this.editor.getPageCount();
    }

    public Context getContext() {
        return this.context;
    }
}
