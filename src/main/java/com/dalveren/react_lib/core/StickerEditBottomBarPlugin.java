/*
 * Adds a sticker entry to the media editor's bottom bar, enabled only for video entities. A click
 * counts the image and GIF stickers already on the current edit layer. At the limit it shows a
 * toast and records a score on the layer's tracker. Below the limit it sends an analytics event
 * and opens the add-sticker dialog.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickBottomMenuView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

public class StickerEditBottomBarPlugin extends EditBottomBarPresenter {
    /**
     * Image and GIF stickers count together toward this limit; other sticker types do not count.
     */
    public int stickerLimit = 10;

    public StickerEditBottomBarPlugin(Context context, MediaPickEditViewManager mediaEditManager, EditMediaParams params) {
        super(context, mediaEditManager, params);
    }

    @Override
    public int getMenuId() {
        return 5;
    }

    @Override
    public void onMenuClick(MediaPickBottomMenuView d) {
        super.onMenuClick(d);
        MediaEditBottomBarEntity entity = this.editor.getCurrentEntity();
        if (entity != null && entity.getPictureType().startsWith("video")) {
            // Assumes the editor's context is a FragmentActivity; any other context makes this
            // cast throw ClassCastException.
            FragmentActivity activity = (FragmentActivity)this.getContext();
            final EditLayer layer = this.editor.getCurrentEditLayer();
            if (layer != null) {
                int stickerNum = this.stickerLimit;
                int stickerCount = this.editor.getCurrentEditLayer().getStickerInstance().countStickersOfType(StickerType.Image.code) + this.editor.getCurrentEditLayer().getStickerInstance().countStickersOfType(StickerType.Gif.code);
                if (stickerCount >= stickerNum) {
                    ToastUtils.showShortToast(this.getContext(), R.string.media_sdk_toast_stickers_limit);
                    // Positions are reported one-based, so position 0 is sent as 1, both here and
                    // in the analytics event.
                    this.editor.getCurrentEditLayer().getBiTrack()
                        .setScore(this.editor.getCurrentEditLayer().getJobId(), entity.getPosition() + 1);
                    return;
                }

                this.analytics.sendComplexEvent(this.params.getJobId(), "video", this.getMenuId(), true,
                    this.hasMusic(entity), entity.getPosition() + 1);
                layer.getStickerInstance().showAddStickerDialog(activity.getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public void onPrepareItem(MediaPickEditBottomBarView.MenuItem2 d, MediaEditBottomBarEntity data) {
        super.onPrepareItem(d, data);
        d.view.setIconAndContent(R.drawable.media_sdk_ic_edit_sticker, R.string.media_sdk_btn_name_stickers);
    }

    @Override
    public boolean isMenuEnabled(MediaEditBottomBarEntity data) {
        // The ternary binds looser than &&, so this reads as (super enabled && data not null) ? is
        // video : false. For example, super true with a video entity gives true, and null data
        // gives false.
        return super.isMenuEnabled(data) && data != null
            ? data.getPictureType().startsWith("video") : false;
    }
}
