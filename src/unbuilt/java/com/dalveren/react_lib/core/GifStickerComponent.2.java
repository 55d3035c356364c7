/*
 * Renders an image sticker as an auto-playing Fresco view plus a preview image loaded from the
 * same resolved URL. createView must run before bindData, since bindData uses the two views it
 * finds. bindData starts the animation, loads the preview with SSZMediaPicasso and then hides it.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.sticker.R;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;

public class GifStickerComponent extends BaseStickerView<ImageStickerVm> {

    public static final String TAG = "GifStickerComponent";

    public ImageView previewImageView;
    public SimpleDraweeView gifImageView;

    public GifStickerComponent(ViewContainer stickerLayout) {
        super(stickerLayout);
    }

    @Override
    public View createView() {

        // attachToRoot is false, so the parent only supplies layout params and the view is
        // returned unattached.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.meida_sticker_layout_editor_sticker_gif_item_view, getParentView(), false);
        previewImageView = contentView.findViewById(R.id.iv_image);
        gifImageView = contentView.findViewById(R.id.gif_image);

        return contentView;
    }

    @Override
    public void bindData(ImageStickerVm vm) {
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(RegionConfig.resolveUrl(vm.url))
                .setAutoPlayAnimations(true)
                .build();
        gifImageView.setController(controller);
        SSZMediaPicasso.with(getContext())
                .load(RegionConfig.resolveUrl(vm.url))
                .into(previewImageView);
        // INVISIBLE rather than GONE, so the preview still takes up its space in the layout.
        previewImageView.setVisibility(View.INVISIBLE);

        // The cast assumes a RelativeLayout parent; the same params object is then set on both
        // views, so both take the sticker's pixel size.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gifImageView.getLayoutParams();
        lp.width = vm.pixelWidth;
        lp.height = vm.pixelHeight;

        gifImageView.setLayoutParams(lp);
        previewImageView.setLayoutParams(lp);
    }
}
