/*
 * Data binding adapter that loads a URL into an ImageView with Glide, showing the given
 * placeholder resource while the image loads.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.request.RequestOptions;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

public final class ImageBindingAdapters {
    @BindingAdapter(value = {"url", "placeholderRes"}, requireAll = false)
    public static void loadImage(ImageView result, String url, int placeholder) {
        // An empty or null url leaves the view as it is. Because requireAll is false, either
        // attribute may be set alone, and an unset placeholderRes arrives as 0.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(result.getContext()).load(url).apply(new RequestOptions().placeholder(placeholder)).into(result);
        }
    }
}
