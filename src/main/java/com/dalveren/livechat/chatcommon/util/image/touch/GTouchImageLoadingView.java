package com.dalveren.livechat.chatcommon.util.image.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/** Image page of the media browser: the image, with a loading spinner over it until a bitmap is set. */
public class GTouchImageLoadingView extends FrameLayout {
    private final ImageView imageView;
    private final ProgressBar loading;

    public GTouchImageLoadingView(Context context) {
        super(context);
        imageView = new ImageView(context);
        loading = new ProgressBar(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getActualImageView() {
        return imageView;
    }

    public void hideLoading() {
        loading.setVisibility(GONE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        if (bitmap != null) hideLoading();
    }
}
