/*
 * Shows one picked media item in an editing screen. onCreateView reads a MediaEditBottomBarEntity
 * and the UI size from the arguments, then sets up a MediaPickEditView with that media, its mute,
 * duration and trim settings, the sticker manager and the edit layer. The sticker manager and edit
 * layer come from setters, so those setters must run before the view is created. Between onResume
 * and onPause the fragment is registered on EventBus2 and receives music and mute events. The
 * `released` flag makes sure the editor is released only once.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.react_lib.core.BoolHolder;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.TrimmerEvent;
import com.dalveren.react_lib.core.MusicInfoHolder;
import com.dalveren.react_lib.core.EditLayerEntity;
import com.dalveren.react_lib.core.StickerCompressManager;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.JobIdHolder;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

import org.greenrobot.eventbus.ThreadMode;

public class MediaPickEditFragment extends Fragment {

    public static String TAG = "MediaPickEditFragment";

    /**
     * Keys into the fragment arguments, read in onCreateView; a missing key yields 0 from getInt.
     */
    public static final String KEY_UI_WIDTH = "key_uiWidth";
    public static final String KEY_UI_HEIGHT = "key_uiHeight";

    public MediaPickEditView editView;
    public EditLayer editLayer;
    public MediaEditBottomBarEntity bottomBarEntity;

    /**
     * Stays false until the first onResume with a view, which is how onResume tells the first
     * resume apart from later ones.
     */
    public boolean resumed;
    /**
     * Set by markPendingPlay; the next onResume passes it to resumePlayback and clears it.
     */
    public boolean pendingPlay;
    public StickerCompressManager stickerCompressManager;
    public int uiWidth;
    public int uiHeight;
    /**
     * Guard for releaseEditorOnce, because both onPause (when finishing) and onDestroyView can
     * reach it.
     */
    public boolean released = false;
    public JobIdHolder jobIdHolder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments or an entity, no layout is inflated and editView stays null, so the
        // editView null checks elsewhere skip their work.
        if (getArguments() != null) {
            bottomBarEntity = getArguments().getParcelable("EditBottomBarEntity");
            uiWidth = getArguments().getInt(KEY_UI_WIDTH);
            uiHeight = getArguments().getInt(KEY_UI_HEIGHT);
            if (bottomBarEntity != null) {
                View root = inflater.inflate(R.layout.media_sdk_fragment_editpage, container, false);

                editView = root.findViewById(R.id.view_edit);
                editView.setUiWidth(uiWidth);
                editView.setUiHeight(uiHeight);
                editView.setJobId(bottomBarEntity.getJobId());
                editView.loadMedia(bottomBarEntity.getPath(), bottomBarEntity.getCoverPath(), bottomBarEntity.getPictureType(), false);
                editView.setMute(bottomBarEntity.isMute());
                editView.setDuration(bottomBarEntity.getDuration());
                editView.setTrimmerEntity(bottomBarEntity.getTrimmerEntity());
                editView.setEntity(bottomBarEntity);
                // These fields are read only here, so a later setStickerCompressManager or
                // setEditLayer call does not reach the view.
                editView.setStickerCompressManager(stickerCompressManager);
                editView.initEditLayer(editLayer);
                return root;
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // If onPause already released the editor while the activity was finishing, this call does
        // nothing.
        releaseEditorOnce();
        super.onDestroyView();
    }

    /**
     * Empty hooks for subclasses; onEditChanged is called after onResume's first-resume branch,
     * setMagicEffect and setTrimmer.
     */
    public void onMusicInfoUpdated(MusicInfo musicInfo) {
    }

    public void onEditorReady() {
    }

    public void onEditChanged() {
    }

    public void markPendingPlay() {
        pendingPlay = true;
    }

    public void playAfterResume() {
        editView.resumePlayback(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDownloadMusicResultEvent(MusicInfoHolder event) {
        if (editLayer != null) {
            MusicInfo musicInfo = event.musicInfo;
            editLayer.applyMusicInfo(musicInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the register call at the end of onResume, so the @Subscribe handlers only get
        // events while the fragment is resumed.
        EventBus2.getDefault().unregister(this);
        if (editView != null) {
            // resumeVideo stops the player (the edit view's pauseVideo is the one that plays).
            editView.resumeVideo();
            editView.cancelTimer();
        }
        // Releasing here when the activity is finishing frees the editor earlier than waiting for
        // onDestroyView.
        if (getActivity().isFinishing()) {
            releaseEditorOnce();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (editView != null) {
            // Trace: first resume has resumed=false and takes the else branch. A later plain
            // resume has resumed=true and pendingPlay=false and only re-seeks and restarts the
            // timer. A resume after markPendingPlay takes the else branch with true.
            if (resumed && !pendingPlay) {
                editView.prepareVideoSeek();
                editView.cancelTimer();
                editView.startProgressTimer();
            } else {
                resumed = true;
                editView.resumePlayback(pendingPlay);
                pendingPlay = false;
                onEditChanged();
            }
        }
        EventBus2.getDefault().register(this);
    }

    public final void releaseEditorOnce() {
        if (!released) {
            if (editView != null) {
                editView.releaseEditor();
            }
            released = true;
        }
    }

    /**
     * Returns null until a view exists.
     */
    public EditLayer getEditLayer() {
        if (editView != null) {
            return editView.getEditLayer();
        } else {
            return null;
        }
    }

    /**
     * 设置特效
     */
    public void setMagicEffect(SSZMediaMagicEffectEntity entity) {
        if (editView != null) {
            // The effect is stored on the view's entity, then playback restarts so it becomes
            // visible.
            editView.getEntity().setMagicEffectEntity(entity);
            editView.play();
            onEditChanged();
        }
    }

    /**
     * 设置剪辑
     */
    public void setTrimmer(TrimmerEvent trimmerEvent) {
        // Events with no trimmer entity are ignored.
        if (trimmerEvent != null && trimmerEvent.trimmerEntity != null) {
            if (editView != null) {
                editView.setTrimmerEntity(trimmerEvent.trimmerEntity);
                editView.prepareForPause();
                onEditChanged();
            }
        }
    }

    /**
     * 分离编辑layer
     */
    public EditLayerEntity detachEditLayer() {
        // A layer is detached only when it has children; otherwise the result is null. It is
        // removed from its parent so another view can adopt it, and the result carries the
        // original media path.
        if (editView != null && editView.getEditLayer() != null) {
            EditLayer editLayer = editView.getEditLayer();
            if (editLayer.getChildCount() > 0) {
                EditLayerEntity mediaEntity = new EditLayerEntity();
                mediaEntity.setPath(bottomBarEntity.getPath());
                ((ViewGroup)editLayer.getParent()).removeView(editLayer);
                mediaEntity.setEditLayer(editLayer);
                return mediaEntity;
            }
        }
        return null;
    }

    /**
     * 设置静音状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteChangeMessage(BoolHolder event) {
        if (editView != null) {
            editView.setMute(event.enabled);
        }
    }

    public void setStickerCompressManager(StickerCompressManager stickerCompressManager) {
        this.stickerCompressManager = stickerCompressManager;
    }

    public void setJobIdHolder(JobIdHolder jobIdHolder) {
        this.jobIdHolder = jobIdHolder;
    }

    /**
     * Forwards to the edit view and does nothing before the view is created.
     */
    public void pauseEdit() {
        if (editView != null) {
            editView.pauseVideo();
        }
    }

    public void setEditLayer(EditLayer editLayer) {
        this.editLayer = editLayer;
    }

    public MediaEditBottomBarEntity getBottomBarEntity() {
        return bottomBarEntity;
    }

}
