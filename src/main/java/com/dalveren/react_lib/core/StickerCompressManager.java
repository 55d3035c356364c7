package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Renders a placed sticker's view into a PNG (cache/sticker/<job>/<sticker>.png) for export and keeps
 * the file's entity in the layer's sticker map; a new render replaces the previous file.
 */
public class StickerCompressManager {
    public void compressSticker(StickerVm sticker, EditLayer layer) {
        createEntity(sticker, layer);
    }

    public StickerCompressEntity createEntity(StickerVm sticker, EditLayer layer) {
        View view = sticker.getStickerView();
        String path = null;
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            File dir = new File(layer.getContext().getCacheDir(), "sticker" + File.separator + layer.getJobId());
            File file = new File(dir, sticker.objectId + "_" + System.currentTimeMillis() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            if (dir.exists() || dir.mkdirs()) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    path = file.getPath();
                } catch (Exception e) {
                    Logger5.error(e, "#compressSticker");
                }
            }
            bitmap.recycle();
        }
        StickerCompressEntity entity = new StickerCompressEntity(path);
        StickerCompressEntity old = layer.getStickerCompressEntitys().put(sticker, entity);
        if (old != null && old.getPath() != null && !old.getPath().equals(path)) {
            FileUtils6.deleteFileByPath(old.getPath());
        }
        return entity;
    }
}
