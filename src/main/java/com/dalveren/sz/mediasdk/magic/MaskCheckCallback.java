/*
 * Receives the result of the media cache check that MaskResourceTask starts for one effect. On
 * success it posts, through the helper, a state of 4 and the path localPath/maskvideo.mp4 to the
 * tab's listener at the task's index. On failure it deletes the cached resource of type 102 and
 * starts a new download for the same entity and index.
 */
package com.dalveren.sz.mediasdk.magic;

import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.mediautils.cache.callback.ISSZMediaCheckerCallback;

import java.io.File;

class MaskCheckCallback implements ISSZMediaCheckerCallback {
    private final MaskResourceTask maskResourceTask;

    public MaskCheckCallback(MaskResourceTask maskResourceTask) {
        this.maskResourceTask = maskResourceTask;
    }

    @Override
    public void onCheckedSuccess(final String localPath) {
        final MagicEffectHelper staticHelper = maskResourceTask.helper;
        final SSZMediaMagicEffectEntity entity = maskResourceTask.entity;
        final int location = maskResourceTask.index;
        MagicEffectHelper.postRunnable(staticHelper, () -> {
            onMaskVideoReady(entity, location, localPath);
        });
    }

    private void onMaskVideoReady(SSZMediaMagicEffectEntity entity, int location, String localPath) {
        // Nothing is reported if the helper was released or no listener is registered for the
        // entity's tab.
        if (MagicEffectHelper.getCallbacks(maskResourceTask.helper) == null || !MagicEffectHelper.getCallbacks(maskResourceTask.helper).containsKey(entity.getTabId())) {
            return;
        }
        ((MagicEffectHelper.MagicCallback) MagicEffectHelper.getCallbacks(maskResourceTask.helper).get(entity.getTabId())).onStateChanged(4,
                location);
        ((MagicEffectHelper.MagicCallback) MagicEffectHelper.getCallbacks(maskResourceTask.helper).get(entity.getTabId())).onEffectReady(localPath + File.separator + "maskvideo.mp4", location, entity);
    }

    /**
     * 加载失败，删除资源并重新下载
     */
    @Override
    public void onCheckedFailed() {
        SSZMediaCacheManager.getInstance(MagicEffectHelper.getContext(maskResourceTask.helper)).getController().removeResource(102, maskResourceTask.entity.getUuid());
        // startDownloadTask returns early when the entity's state is already 2.
        MagicEffectHelper.startDownload(maskResourceTask.helper, maskResourceTask.entity, maskResourceTask.index);
    }
}
