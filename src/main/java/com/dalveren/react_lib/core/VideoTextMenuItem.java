/*
 * Bottom-bar menu entry that lets the user add a text sticker to a video in the media editor. It
 * is enabled only when the base presenter allows it and the entity's picture type starts with
 * video, and it shows the text icon and label. On click it rechecks the current entity and
 * requires an active edit layer. If that layer holds fewer text stickers than its plugin's limit,
 * it logs an analytics event, posts a mode change and opens the text editor at the entity's
 * position; otherwise it shows a toast.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickBottomMenuView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

public class VideoTextMenuItem extends EditBottomBarPresenter {

    public VideoTextMenuItem(Context context, MediaPickEditViewManager editor, EditMediaParams params) {
        super(context, editor, params);
    }

    @Override
    public int getMenuId() {
        // Fixed identifier, also sent in the analytics event on click.
        return 6;
    }

    @Override
    public boolean isMenuEnabled(MediaEditBottomBarEntity entity) {
        // A null entity yields false; the type test is a prefix match, so any type beginning with
        // video passes.
        return super.isMenuEnabled(entity) && entity != null && entity.getPictureType().startsWith("video");
    }

    @Override
    public void onPrepareItem(MediaPickEditBottomBarView.MenuItem2 item, MediaEditBottomBarEntity entity) {
        super.onPrepareItem(item, entity);
        item.view.setIconAndContent(R.drawable.media_sdk_ic_edit_text, R.string.media_sdk_btn_text);
    }

    @Override
    public void onMenuClick(MediaPickBottomMenuView menuView) {
        super.onMenuClick(menuView);
        MediaEditBottomBarEntity entity = editor.getCurrentEntity();
        // The current entity is read again at click time, and the edit layer is required here
        // because it is dereferenced several times below.
        if (entity == null || !entity.getPictureType().startsWith("video") || editor.getCurrentEditLayer() == null) {
            return;
        }

        FragmentActivity activity = (FragmentActivity) getContext();
        new TextEditInfo("", 0, 0, false, 28);

        int maxWordsConfig = editor.getCurrentEditLayer().getTextStickerPlugin().getIndex();

        int count = editor.getCurrentEditLayer().getStickerInstance().getStickers(StickerType.Text.code).size();
        // With a limit of 3, two existing text stickers open the editor, while three already
        // present show the toast.
        if (count < maxWordsConfig) {
            // Position is sent one-based, so the first clip reports 1.
            analytics.sendComplexEvent(params.getJobId(), "video", getMenuId(), true, hasMusic(entity), entity.getPosition() + 1);
            EventBus.getInstance().post(new ModeHolder(1));
            editor.getCurrentEditLayer().getTevEdit().show(null, entity.getPosition());
        } else {
            ToastUtils.showShortToast(getContext(), R.string.media_sdk_toast_max_texts_video);
        }
    }
}
