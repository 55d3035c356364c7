/*
 * Adds a bottom-bar menu entry, id 3, that opens the editing layer for the currently selected
 * video item and reports the tap to analytics. Both its enabled state and its click action require
 * the current entity's picture type to begin with "video". Image items therefore neither enable it
 * nor trigger the edit or the event. The editor, analytics and params fields used here come from
 * the base presenter.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickBottomMenuView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

public class MagicEditMenu extends EditBottomBarPresenter {

    public MagicEditMenu(Context context, MediaPickEditViewManager viewManager,
        EditMediaParams pickParams) {
        super(context, viewManager, pickParams);
    }

    @Override
    public int getMenuId() {
        return 3;
    }

    @Override
    public void onMenuClick(MediaPickBottomMenuView v) {
        // The base handler runs first; the video work below runs only for a non-null video entity.
        super.onMenuClick(v);
        MediaEditBottomBarEntity entity = editor.getCurrentEntity();
        if (entity != null && entity.getPictureType().startsWith("video")) {
            editor.handleEditLayer(editor.getCurrentPosition(), entity);
            // The last argument makes the entity's position one-based, so position 0 is reported
            // as 1.
            analytics.sendComplexEvent(
                    params.getJobId(),
                    "video",
                    getMenuId(),
                    true,
                    hasMusic(entity),
                    entity.getPosition() + 1
            );
        }
    }

    @Override
    public boolean isMenuEnabled(MediaEditBottomBarEntity entity) {
        return super.isMenuEnabled(entity) && entity != null && entity.getPictureType()
                .startsWith("video");
    }

    @Override
    public void onPrepareItem(MediaPickEditBottomBarView.MenuItem2 item,
                              MediaEditBottomBarEntity entity) {
        super.onPrepareItem(item, entity);
        item.view.setIconAndContent(R.drawable.media_sdk_ic_edit_magic, R.string.media_sdk_btn_name_magic);
    }
}
