/*
 * Holds typed references to the ImageView and two TextViews inside a LinearLayout-rooted page
 * layout. inflate builds that layout and passes the root to bind. bind looks up each child by id
 * in a fixed order and fails on the first one it cannot find. getRoot returns the root so a caller
 * can place or attach it.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.zennevik.digitalbank.R;

public final class CarouselItemPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView carouselImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public CarouselItemPageBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.carouselImage = imageView;
        this.subtitleText = textView;
        this.titleText = textView2;
    }

    @NonNull
    public static CarouselItemPageBinding bind(@NonNull View view) {
        // viewId is reassigned before each lookup, so when a lookup fails it still holds the id
        // that failed, and the exception below can name it.
        int viewId = R.id.iv_carousel;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (imageView != null) {
            viewId = R.id.tv_carousel_subtitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (textView != null) {
                viewId = R.id.tv_carousel_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (textView2 != null) {
                    // The root is cast to LinearLayout; a root of any other type throws
                    // ClassCastException here instead of the NullPointerException below.
                    return new CarouselItemPageBinding((LinearLayout) view, imageView, textView, textView2);
                }
            }
        }
        // The message is a decoded prefix followed by the full resource name of the missing id.
        throw new NullPointerException(StringDecoder.decode("381C05051E181055041004031F05131355001C100156001F031D563C314C56", "uuvvwvwuv").concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CarouselItemPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated with attach false, so the parent only supplies layout params;
        // attaching is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.layout_carousel_item_page, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static CarouselItemPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no container layout params and stays unattached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

}
