/*
 * Renders an image sticker in a Fresco drawee view. createView inflates the item layout and keeps
 * its image view, then bindVm sizes that view from the view model and starts loading the model's
 * URL. When loading ends, the listener reports back through the host chain: a final image selects
 * the sticker, and a failure hands the view model to handleMessage. createView must run before
 * bindVm, because bindVm reads the imageView field that createView sets.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalveren.sz.mediasdk.sticker.R;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;

public class ImageStickerComponent extends BaseStickerView<ImageStickerVm> {
    public static final String TAG = "ImageStickerComponent";

    public SimpleDraweeView imageView;

    public ImageStickerComponent(ViewContainer host) {
        super(host);
    }

    @Override
    public View createView() {
        // attachToRoot is false, so the parent only supplies layout params for inflation and the
        // caller decides when to add the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.meida_sticker_layout_photo_editor_sticker_image_item_view, getParentView(), false);
        imageView = (SimpleDraweeView) view.findViewById(R.id.iv_image);
        return view;
    }

    @Override
    public void bindVm(ImageStickerVm imageVm) {
        // Width and height come straight from the view model in pixels and replace whatever the
        // layout XML declared.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = imageVm.pixelWidth;
        lp.height = imageVm.pixelHeight;
        imageView.setLayoutParams(lp);

        // Progressive rendering lets progressive JPEGs draw their scans as they arrive. Those
        // scans fire onIntermediateImageSet, which is empty here, so only the final image triggers
        // selection.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageVm.url))
                .setProgressiveRenderingEnabled(true)
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        host.host.host.onStickerSelected(imageVm);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // A failed load is passed to handleMessage with the same view model
                        // instead of selecting it. onFinalImageSet and onFailure are the only
                        // callbacks here that have any effect.
                        host.host.host.handleMessage(imageVm);
                        Log.e(TAG, "onError");
                    }

                    @Override
                    public void onRelease(String id) {

                    }
                }).build();
        imageView.setController(controller);
    }
}
