/*
 * Runnable that asks the media cache for one effect's resource path by uuid and md5. The outcome
 * goes to a MaskCheckCallback that holds this task's helper, entity and index.
 */
package com.dalveren.sz.mediasdk.magic;

import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;

class MaskResourceTask implements Runnable {
    final MagicEffectHelper helper;
    final SSZMediaMagicEffectEntity entity;
    final int index;

    public MaskResourceTask(MagicEffectHelper helper, SSZMediaMagicEffectEntity entity, int index) {
        this.helper = helper;
        this.entity = entity;
        this.index = index;
    }

    @Override
    public void run() {
        SSZMediaCacheManager.getInstance(MagicEffectHelper.getContext(helper)).getController().useResourcePath(102, entity.getUuid(), entity.getZipMd5(), new MaskCheckCallback(this));
    }
}
