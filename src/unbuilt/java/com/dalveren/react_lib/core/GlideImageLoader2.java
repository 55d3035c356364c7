/*
 * Implements the image-loading interface on top of Glide, driven by a mutable ImageRequest2
 * carrying source, size, options, callbacks and a tag slot. Each load picks a RequestManager from
 * the request's fragment, context or view, picks a source from url, uri or resource id, and
 * applies options built from placeholders, priority, scale type and shape. loadDrawable blocks for
 * a result, loadInto delivers to a view target and preload fills a reusable target; the Future or
 * Target left in request.tag is what cancel later clears. The optional transformer receives start,
 * result, error and cancel callbacks.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoader2 implements ImageLoader {

    @Override
    public Drawable loadDrawable(ImageRequest2 request) {
        // A null request or one with no source returns null before any Glide work; isInvalid may
        // already have shown the placeholder.
        if (isInvalid(request)) return null;

        // create request
        RequestBuilder<Drawable> builder = loadSource(getRequestManager(request), request)
                .apply(buildRequestOptions(request));

        // A 0 dimension becomes Integer.MIN_VALUE, Glide's original-size value; this changes the
        // request itself and runs before submit so the future uses it.
        if (request.width == 0) request.width = Integer.MIN_VALUE;
        if (request.height == 0) request.height = Integer.MIN_VALUE;

        // set start
        if (request.transformer != null) request.transformer.onStart();

        // create future
        Future future =
                builder.submit(request.width, request.height);

        // set future
        if (request.tag == null) request.tag = future;

        // The future went into request.tag only if the tag was empty, so an earlier tag is kept
        // and cancel then acts on that tag instead.
        if (request.transformer != null)
            request.transformer.onFuture(future);

        // run future
        try {
            Drawable result;
            // A positive timestamp is the wait limit in milliseconds, for example 2000 waits up to
            // two seconds; zero or less blocks the calling thread until Glide finishes.
            if (request.timestamp > 0) {
                result = (Drawable) future.get(request.timestamp, TimeUnit.MILLISECONDS);
            } else {
                result = (Drawable) future.get();
            }

            // set result
            if (request.transformer != null)
                request.transformer.onResult(result);

            return result;
        } catch (Exception e) {
            // Any failure, including a timeout or interruption, is printed, reported through
            // onError and turned into a null return.
            e.printStackTrace();
            if (request.transformer != null) request.transformer.onError();
        }

        return null;
    }

    @Override
    public void cancel(ImageRequest2 request) {
        // Clears the view target first, then the tag; a tag that is both a Future and a Target
        // goes through both branches.
        RequestManager manager = getRequestManager(request);

        if (request.target != null) manager.clear(request.target);
        if (request.tag != null) {
            // set cancel
            if (request.tag instanceof Future<?>) {
                // The transformer hears onCancel before the future is cancelled without
                // interrupting a running load.
                if (request.transformer != null) request.transformer.onCancel();

                ((Future<?>) request.tag).cancel(false);
            }
            if (request.tag instanceof Target) manager.untrackOrDelete((Target) request.tag);
        }
    }

    public final RequestOptions buildRequestOptions(ImageRequest2 request) {
        RequestOptions opts = new RequestOptions();
        // For placeholder, error and fallback alike a nonzero resource id wins over a drawable;
        // with neither set, Glide's default stays.
        if (request.placeholderResId != 0)
            opts = opts.placeholder(request.placeholderResId);
        else if (request.placeholderDrawable != null)
            opts = opts.placeholder(request.placeholderDrawable);

        if (request.errorResId != 0)
            opts = opts.error(request.errorResId);
        else if (request.errorDrawable != null)
            opts = opts.error(request.errorDrawable);

        if (request.fallbackResId != 0)
            opts = opts.fallback(request.fallbackResId);
        else if (request.fallbackDrawable != null)
            opts = opts.fallback(request.fallbackDrawable);

        // Priority, scale type and shape are applied in that order.
        opts = applyPriority(request, opts);

        opts = applyScaleType(request, opts);

        applyTransform(opts, request);

        return opts;
    }

    @NonNull
    public final RequestBuilder<Drawable> buildRequest(
            @NonNull ImageRequest2 request
    ) {
        RequestManager manager = getRequestManager(request);

        RequestBuilder<Drawable> builder;
        // Same precedence as loadSource: a non-empty url, then a uri, then thumbnailResId.
        if (!TextUtils.isEmpty(request.url)) {
            builder = manager.load(request.url);
        } else if (request.uri != null) {
            builder = manager.load(request.uri);
        } else {
            builder = manager.load(request.thumbnailResId);
        }

        RequestOptions opts = buildRequestOptions(request);
        builder = builder.apply(opts);

        // A non-empty cacheKey is loaded as a separate thumbnail request alongside the main one.
        if (!TextUtils.isEmpty(request.cacheKey)) {
            RequestBuilder<Drawable> thumbnail = manager.load(request.cacheKey);
            builder = builder.thumbnail(thumbnail);
        }

        // A non-empty path becomes the error request, tried with the same options when the main
        // load fails.
        if (!TextUtils.isEmpty(request.path)) {
            RequestBuilder<Drawable> error = manager.load(request.path).apply(buildRequestOptions(request));

            builder = builder.error(error);
        }

        return builder;
    }

    @Override
    public void loadInto(ImageRequest2 request) {
        if (isInvalid(request)) return;

        RequestBuilder<Drawable> builder = buildRequest(request);

        if (request.transformer != null) request.transformer.onStart();

        // request.target takes precedence over a Target kept in the tag; with neither, onStart has
        // already fired, so onError follows before the throw.
        if (request.target != null) {
            loadFormatted(request, builder);
        } else if (request.tag instanceof Target) {
            builder.into(createExistingTarget(request));
        } else {
            if (request.transformer != null) request.transformer.onError();
            throw new IllegalStateException("glide: target is null");
        }
    }

    @Nullable
    @Override
    public Drawable createBlurDrawable(ImageRequest2 request) {
        int width = request.width;
        int height = request.height;
        Context context = request.context;

        // Missing size and context come from the view: width 0 with a measured width of 300
        // becomes 300, while a measured 0 leaves 0 and fails the size check below.
        if (request.view != null) {
            if (width <= 0 && request.view.getMeasuredWidth() != 0)
                width = request.view.getMeasuredWidth();
            if (height <= 0 && request.view.getMeasuredHeight() != 0)
                height = request.view.getMeasuredHeight();
            if (context == null) context = request.view.getContext();
        }

        if (context == null)
            throw new IllegalStateException("glide: context can not be null");
        if (width <= 0 || height <= 0)
            throw new IllegalStateException("glide: blur should has valid size larger than 0");

        Drawable drawable = request.overlayDrawable;
        // Anything but a BitmapDrawable is replaced by a wrapper around request.bitmap, which must
        // then be set.
        if (!(drawable instanceof BitmapDrawable)) {
            if (request.bitmap == null)
                throw new IllegalStateException("glide: blur should has toTransformDrawable or toTransformBitmap");
            else
                drawable = new BitmapDrawable(request.bitmap);
        }

        // The pool comes from the application context's Glide instance and backs the resource the
        // blur transformation works on.
        BitmapPool pool = Glide.get(context.getApplicationContext()).getBitmapPool();
        BitmapDrawableResource2 resource = new BitmapDrawableResource2((BitmapDrawable) drawable, pool);
        GlideBlurTransformation gt = new GlideBlurTransformation();
        return (Drawable) new BitmapDrawableTransformation(gt, false)
                .transform(context, (Resource<Drawable>) (Resource) resource, width, height).get();
    }

    public final RequestManager getRequestManager(ImageRequest2 request) {
        // Fragment wins over context and context over view; a request with none of them throws.
        if (request.fragment != null)
            return Glide.with(request.fragment);

        if (request.context != null)
            return Glide.with(request.context);

        if (request.view != null)
            return Glide.with(request.view);

        throw new IllegalStateException("glide: context or fragment is null");
    }

    public final void loadFormatted(ImageRequest2 request, RequestBuilder<Drawable> builder) {
        // WebP types get a target that applies request.sampleSize and the transformer callback to
        // each drawable; all other types use a plain DrawableImageTarget.
        switch (request.resourceType) {
            case STATIC_WEBP:
            case DYNAMIC_WEBP:
                builder.into(createDrawableTarget(request));
                return;
            default:
                builder.into(createImageViewTarget(request));
        }
    }

    @Override
    public void preload(ImageRequest2 request) {
        if (isInvalid(request)) return;

        final RequestManager manager = getRequestManager(request);
        // Same source choice as loadDrawable but at LOW priority.
        RequestBuilder<Drawable> builder = loadSource(manager, request)
                .apply(buildRequestOptions(request).priority(Priority.LOW));

        if (request.width == 0) request.width = Integer.MIN_VALUE;
        if (request.height == 0) request.height = Integer.MIN_VALUE;

        if (request.transformer != null) {
            request.transformer.onStart();
        }

        // reuse the target kept in the tag, otherwise create and keep a new one
        if (!(request.tag instanceof RequestTarget))
            request.tag = createTarget(request, manager);
        builder.into((RequestTarget) request.tag);
    }

    public final boolean isInvalid(ImageRequest2 request) {
        if (request == null) {
            ImageLog.warn("glide: no config");
            return true;
        }
        // With no url, no uri and a zero thumbnailResId there is nothing to load, so the
        // placeholder is shown and the request is rejected.
        if (request.thumbnailResId == 0 && TextUtils.isEmpty(request.url) && request.uri == null) {
            ImageLog.warn("glide: no url");
            setPlaceholder(request);
            return true;
        }
        return false;
    }

    private RequestBuilder<Drawable> loadSource(RequestManager manager, ImageRequest2 request) {
        if (!TextUtils.isEmpty(request.url)) return manager.load(request.url);
        if (request.uri != null) return manager.load(request.uri);
        return manager.load(request.thumbnailResId);
    }

    public final void setPlaceholder(ImageRequest2 request) {
        // Only an ImageView can show the placeholder; other views are left untouched.
        if (!(request.view instanceof ImageView)) return;
        if (request.placeholderResId != 0)
            ((ImageView) request.view).setImageResource(request.placeholderResId);
        else if (request.placeholderDrawable != null)
            ((ImageView) request.view).setImageDrawable(request.placeholderDrawable);
    }

    public final RequestOptions applyPriority(ImageRequest2 request, RequestOptions opts) {
        Priority priority;
        if (request.priority != null) {
            // Each of the four listed constants maps to the Glide Priority of the same name and
            // any other falls back to NORMAL; a null priority leaves the options unchanged.
            switch (request.priority) {
                case LOW:
                case NORMAL:
                case HIGH:
                case IMMEDIATE:
                    priority = Priority.valueOf(request.priority.name());
                    break;
                default:
                    priority = Priority.NORMAL;
            }
            opts = opts.priority(priority);
        }
        return opts;
    }

    public final RequestOptions applyScaleType(ImageRequest2 request, RequestOptions opts) {
        if (request.scaleType != null) {
            // Unsupported scale types are only logged and add no scale transform.
            switch (request.scaleType) {
                case CENTER_CROP:
                    opts = opts.centerCrop();
                    break;
                case CENTER_INSIDE:
                    opts = opts.centerInside();
                    break;
                case FIT_CENTER:
                    opts = opts.fitCenter();
                    break;
                default:
                    ImageLog.logFormat("no support for scaleType %s",
                            request.scaleType.name());
                    break;
            }
        }
        return opts;
    }

    public final void applyTransform(RequestOptions opts, ImageRequest2 request) {
        // request.shape must not be null, since switching on a null enum throws
        // NullPointerException; CORNER rounds by request.radius with a margin of 0.
        switch (request.shape) {
            case CIRCLE:
                opts.circleCrop();
                return;
            case CORNER:
                opts.transform(new RoundedCornersTransformation(request.radius, 0));
                return;
            case SQUARE:
                opts.transform(new CropSquareTransform());
                return;
            default:
                return;
        }
    }

    @Override
    public void release(Object tag) {

    }

    @NonNull
    public final RequestTarget createTarget(ImageRequest2 request, RequestManager manager) {
        // Sized by request.width and request.height, which preload may already have turned from 0
        // into Integer.MIN_VALUE.
        return new RequestTarget<>(TargetFactory.create(manager, request.width, request.height), request.transformer);
    }

    @NonNull
    public final RequestTarget<Drawable> createDrawableTarget(ImageRequest2 request) {
        // setResource is overridden so each delivered drawable gets the sample size and
        // transformer callback before the base class displays it.
        DrawableImageTarget target = new DrawableImageTarget(request.target) {
            @Override
            public void setResource(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                DrawableHelper.setSampleSize(resource, request.sampleSize);

                if (request.transformer != null) {
                    DrawableHelper.attachCallback(resource, request.transformer);
                }

                super.setResource(resource, transition);
            }
        };

        return new RequestTarget<>(target, request.transformer);
    }

    @Override
    public void clearMemory(ImageRequest2 request) {
        Glide.get(request.context).ˎ();
    }

    @NonNull
    public final RequestTarget<Drawable> createExistingTarget(ImageRequest2 request) {
        // Callers must first check that request.tag is a Target, as loadInto does, or the cast
        // throws.
        return new RequestTarget<>((Target) request.tag, request.transformer);
    }

    @NonNull
    public final RequestTarget<Drawable> createImageViewTarget(ImageRequest2 request) {
        DrawableImageTarget target = new DrawableImageTarget(request.target);

        return new RequestTarget<>(target, request.transformer);
    }

    @Override
    public void clearDiskCache(ImageRequest2 request) {
        Glide.get(request.context).ˋ();
    }
}
