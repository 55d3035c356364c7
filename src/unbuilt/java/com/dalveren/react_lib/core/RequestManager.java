/*
 * Manages image load requests for one lifecycle scope. Each load call creates a
 * GlideRequestBuilder bound to this manager, glide and the context; trackRequest records the
 * target in targetTracker and runs its request through requestTracker. Lifecycle callbacks resume
 * requests on start, pause them on stop and clear every tracked target on destroy, and a
 * connectivity callback restarts requests when it reports true. Methods ending in All also act on
 * each manager returned by treeNode, and methods that touch the trackers or the default options
 * are synchronized on the instance.
 */
package com.dalveren.react_lib.core;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestManager implements ComponentCallbacks2, LifecycleObservable, ImageRequest3<GlideRequestBuilder<Drawable>> {
    /**
     * Presets applied by asBitmap, asGif and downloadOnlyRequest; the download preset uses low
     * priority and skips the memory cache.
     */
    public static final ImageRequestOptions BITMAP_REQUEST = ImageRequestOptions.ofResourceType(Bitmap.class).lock();
    public static final ImageRequestOptions GIF_REQUEST = ImageRequestOptions.ofResourceType(BitmapHolderDrawable.class).lock();
    public static final ImageRequestOptions DOWNLOAD_ONLY_REQUEST = ImageRequestOptions.ofSignature(DiskCachePolicy.DATA).priority(Priority.LOW).skipMemoryCache(true);
    public final com.bumptech.glide.Glide glide;
    public final Context context;
    /**
     * This manager and its connectivity monitor register here through onStarted and leave through
     * onStopped in onDestroy.
     */
    public final ResultListener lifecycle;
    @GuardedBy("this")
    public final RequestTracker3 requestTracker;
    /**
     * Supplies the related managers that the All methods visit; each entry is cast to
     * RequestManager.
     */
    @GuardedBy("this")
    public final ListenerSetProvider treeNode;
    /**
     * Targets whose requests this manager started, so onDestroy can clear each one.
     */
    @GuardedBy("this")
    public final RequestTracker2 targetTracker = new RequestTracker2();
    /**
     * Kept as a field so onDestroy can remove it from the main-thread queue if it has not run yet.
     */
    public final Runnable addSelfToLifecycle = new Runnable() {
        @Override
        public void run() {
            RequestManager.this.lifecycle.onStarted(RequestManager.this);
        }
    };
    public final VisibilityObserver connectivityMonitor;
    public final CopyOnWriteArrayList<ResourceCallback<Object>> defaultRequestListeners;
    @GuardedBy("this")
    public ImageRequestOptions requestOptions;
    /**
     * When true, onTrimMemory at level 60 clears all requests; it starts false.
     */
    public boolean clearOnTrim;

    public RequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull ResultListener lifecycle, @NonNull ListenerSetProvider treeNode, @NonNull Context context) {
        // Uses a fresh RequestTracker3 and the connectivity monitor factory from glide.
        this(glide, lifecycle, treeNode, new RequestTracker3(), glide.getConnectivityMonitorFactory(), context);
    }

    public RequestManager(com.bumptech.glide.Glide glide, ResultListener lifecycle, ListenerSetProvider treeNode, RequestTracker3 requestTracker, ConnectivityMonitorFactory factory, Context context) {
        this.glide = glide;
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;
        this.requestTracker = requestTracker;
        this.context = context;
        // The monitor gets the application context rather than the given one, and reports to a
        // ConnectivityListener sharing this manager's request tracker.
        this.connectivityMonitor = factory.build(context.getApplicationContext(), new ConnectivityListener(requestTracker));
        // Lifecycle registration happens on the main thread: a background caller posts it, so this
        // manager only gets lifecycle callbacks once that post has run.
        if (CoreUtils2.isBackgroundThread()) {
            CoreUtils2.postToMainThread(this.addSelfToLifecycle);
        } else {
            lifecycle.onStarted(this);
        }

        // The connectivity monitor is registered directly, whatever the thread.
        lifecycle.onStarted(this.connectivityMonitor);
        // A CopyOnWriteArrayList lets listeners be added later while others iterate over the list.
        this.defaultRequestListeners = new CopyOnWriteArrayList(glide.getGlideContext().getDefaultRequestListeners());
        this.updateRequestOptions(glide.getGlideContext().getDefaultRequestOptions());
        glide.registerRequestManager(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public synchronized void onDestroy() {
        // Targets get their destroy callback first, then each tracked target's request is cleared,
        // then both trackers are emptied and the manager leaves the lifecycle, the main-thread
        // queue and glide.
        this.targetTracker.onDestroy();
        Iterator iterator = this.targetTracker.getRequests().iterator();

        while(iterator.hasNext()) {
            Target2<?> target = (Target2)iterator.next();
            this.clear(target);
        }

        this.targetTracker.clearRequests();
        this.requestTracker.clearRequests();
        this.lifecycle.onStopped(this);
        this.lifecycle.onStopped(this.connectivityMonitor);
        CoreUtils2.removeFromMainThread(this.addSelfToLifecycle);
        this.glide.unregisterRequestManager(this);
    }

    @Override
    public synchronized void onStart() {
        this.resumeRequests();
        this.targetTracker.onStart();
    }

    @Override
    public synchronized void onStop() {
        this.pauseRequests();
        this.targetTracker.onStop();
    }

    @Override
    public void onTrimMemory(int level) {
        // 60 is TRIM_MEMORY_MODERATE; any other level, or clearOnTrim false, leaves requests
        // alone.
        if (level == 60 && this.clearOnTrim) {
            this.clearAllRequests();
        }

    }

    @NonNull
    public synchronized RequestManager setDefaultRequestOptions(@NonNull ImageRequestOptions requestOptions) {
        // Replaces the defaults, whereas applyDefaultRequestOptions merges into them.
        this.updateRequestOptions(requestOptions);
        return this;
    }

    public synchronized void updateRequestOptions(@NonNull ImageRequestOptions toMerge) {
        // A clone is stored instead of the caller's object, so later edits the caller makes to it
        // are not seen here.
        this.requestOptions = toMerge.clone().autoClone();
    }

    public synchronized void trackRequest(@NonNull Target2<?> target, @NonNull Request4 request) {
        // The target is recorded for lifecycle callbacks and destroy, and the request goes to the
        // tracker to run.
        this.targetTracker.addRequest(target);
        this.requestTracker.runRequest(request);
    }

    @NonNull
    public synchronized RequestManager applyDefaultRequestOptions(@NonNull ImageRequestOptions requestOptions) {
        this.applyRequestOptions(requestOptions);
        return this;
    }

    public synchronized void clearRequests() {
        // Delegates to the tracker's pauseAllRequests; clearAllRequests calls this on this manager
        // and on each related one.
        this.requestTracker.pauseAllRequests();
    }

    public synchronized boolean untrackRequest(@NonNull Target2<?> target) {
        // A target with no request counts as handled here.
        Request4 request = target.getRequest();
        if (request == null) {
            return true;
        } else if (this.requestTracker.clearAndRemove(request)) {
            this.targetTracker.removeRequest(target);
            target.setRequest(null);
            return true;
        } else {
            return false;
        }
    }

    public synchronized void clearAllRequests() {
        this.clearRequests();
        Iterator iterator = this.treeNode.getListeners().iterator();

        while(iterator.hasNext()) {
            RequestManager requestManager = (RequestManager)iterator.next();
            requestManager.clearRequests();
        }

    }

    /**
     * Not synchronized itself, but untrackRequest takes the lock. If this manager did not own the
     * request and glide.removeFromManagers returns false, the request is detached from the target
     * and cleared here.
     */
    public final void clearRequest(@NonNull Target2<?> target) {
        boolean isOwnedByUs = this.untrackRequest(target);
        // Read after untrackRequest, which sets it to null when it removed the request.
        Request4 request = target.getRequest();
        if (!isOwnedByUs && !this.glide.removeFromManagers(target) && request != null) {
            target.setRequest(null);
            request.clear();
        }

    }

    public synchronized void pauseRequests() {
        this.requestTracker.pauseRequests();
    }

    public synchronized void pauseAllRequests() {
        // Pauses this manager first, then each manager from treeNode.
        this.pauseRequests();
        Iterator iterator = this.treeNode.getListeners().iterator();

        while(iterator.hasNext()) {
            RequestManager requestManager = (RequestManager)iterator.next();
            requestManager.pauseRequests();
        }

    }

    public final synchronized void applyRequestOptions(@NonNull ImageRequestOptions requestOptions) {
        // Merges the given options into the current defaults instead of replacing them.
        this.requestOptions = this.requestOptions.apply(requestOptions);
    }

    public synchronized void resumeRequests() {
        this.requestTracker.resumeRequests();
    }

    public synchronized void restartAllRequests() {
        // Must be called on the main thread; the check runs before any request resumes.
        CoreUtils2.assertMainThread();
        this.resumeRequests();
        Iterator iterator = this.treeNode.getListeners().iterator();

        while(iterator.hasNext()) {
            RequestManager requestManager = (RequestManager)iterator.next();
            requestManager.resumeRequests();
        }

    }

    public synchronized boolean isPaused() {
        return this.requestTracker.isPaused();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        // Every load overload builds a new Drawable builder and hands the model on unchanged.
        return this.asDrawable().load(string);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return this.asDrawable().load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return this.asDrawable().load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return this.asDrawable().load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable File file) {
        return this.asDrawable().load(file);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return this.asDrawable().load(resourceId);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable URL url) {
        return this.asDrawable().load(url);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return this.asDrawable().load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return this.asDrawable().load(model);
    }

    public void clear(@NonNull View view) {
        // Wraps the view in a ViewTarget whose callbacks do nothing and clears it through the
        // usual target path.
        this.clear(new ViewTarget(view));
    }

    public void clear(@Nullable Target2<?> target) {
        // A null target is ignored.
        if (target != null) {
            this.clearRequest(target);
        }

    }

    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Each call returns a new builder tied to this manager.
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return this.as(Bitmap.class).apply(BITMAP_REQUEST);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<BitmapHolderDrawable> asGif() {
        return this.as(BitmapHolderDrawable.class).apply(GIF_REQUEST);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable() {
        return this.as(Drawable.class);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<File> downloadAndCache() {
        // Keeps the downloaded file while skipping the memory cache.
        return this.as(File.class).apply(ImageRequestOptions.sharedSkipMemoryCache(true));
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<File> downloadOnly(@Nullable Object model) {
        return this.downloadOnlyRequest().load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> downloadOnlyRequest() {
        return this.as(File.class).apply(DOWNLOAD_ONLY_REQUEST);
    }

    public RequestManager addDefaultRequestListener(ResourceCallback<Object> requestListener) {
        this.defaultRequestListeners.add(requestListener);
        return this;
    }

    public List<ResourceCallback<Object>> getDefaultRequestListeners() {
        // Returns the live list rather than a copy, so callers see later additions and can add to
        // it.
        return this.defaultRequestListeners;
    }

    public synchronized ImageRequestOptions getDefaultRequestOptions() {
        return this.requestOptions;
    }

    @NonNull
    public <T> RequestOptions<?, T> getTranscoder(Class<T> transcodedClass) {
        // Looks up the default transition options registered in glide's context for that result
        // class.
        return this.glide.getGlideContext().getDefaultTransitionOptions(transcodedClass);
    }

    public void setClearOnTrim(boolean clearOnTrim) {
        this.clearOnTrim = clearOnTrim;
    }

    @Override
    public synchronized String toString() {
        return super.toString() + "{tracker=" + this.requestTracker + ", treeNode=" + this.treeNode + "}";
    }

    /**
     * Minimal target over a view, used by clear(View); every load callback is empty.
     */
    public static class ViewTarget extends BaseImageTarget<View, Object> {
        public ViewTarget(@NonNull View view) {
            super(view);
        }

        @Override
        public void onResourceCleared(@Nullable Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(@Nullable Drawable placeholder) {
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
        }
    }

    /**
     * Inner class so it can lock on the enclosing manager while restarting requests.
     */
    public class ConnectivityListener implements VisibilityObserver.VisibilityCallback {
        @GuardedBy("RequestManager.this")
        public final RequestTracker3 tracker;

        public ConnectivityListener(@NonNull RequestTracker3 tracker) {
            this.tracker = tracker;
        }

        @Override
        public void onVisibilityChanged(boolean isConnected) {
            // Only a report of true restarts requests; false does nothing.
            if (isConnected) {
                synchronized(RequestManager.this) {
                    this.tracker.restartRequests();
                }
            }

        }
    }
}
