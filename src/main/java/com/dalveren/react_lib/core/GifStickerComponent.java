/*
 * Shows an animated GIF sticker for a GifStickerVm. bindVm looks for the GIF as a file in a
 * sticker folder under the app cache directory. If the file is missing, it copies the image
 * pipeline's disk cache entry for the URL, and failing that it starts a background download. The
 * download's callback posts back to the view and calls showGif. showGif sizes the image view from
 * the view model's pixel dimensions and seeks the animation to match the editor's current time.
 * createView must run before bindVm, because showGif uses the image view that createView finds.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;
import com.dalveren.sz.mediasdk.ui.view.edit.gif.GifStickerVm;
import com.dalveren.sz.mediasdk.ui.view.edit.gif.SSZMediaGifImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class GifStickerComponent extends BaseStickerView<GifStickerVm> {

    public static final String TAG = "GifStickerComponent";
    public SSZMediaGifImageView mGifImageView;
    /**
     * View model from the last bindVm call; the download callback reads it back through getVm when
     * the file arrives.
     */
    public GifStickerVm mVm;

    public GifStickerComponent(ViewContainer host) {
        super(host);
    }

    @Override
    public View createView() {
        // Passing false inflates against the parent's layout params without attaching, so only the
        // returned view is handed back.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.media_sdk_editor_sticker_gif_item_view, getParentView(), false);
        // showGif needs this set before any GIF can be shown.
        mGifImageView = (SSZMediaGifImageView) view.findViewById(R.id.gif_image);
        return view;
    }

    @Override
    public void bindVm(GifStickerVm vm) {
        mVm = vm;
        // String.valueOf on the File yields its path.
        String cacheDirPath = String.valueOf(MediaSDKSupportLibrary.get()
                .getApplicationContext()
                .getCacheDir());
        String stickerDirPath = cacheDirPath + File.separator + "meddia_sticker";
        File dir = new File(stickerDirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }

        final String url = vm.url;
        // Everything after the last slash becomes the name, e.g. a URL ending in "/img/abc" gives
        // "abc"; with no slash, lastIndexOf is -1 and the whole URL is used.
        final String gifName = url.substring(url.lastIndexOf("/") + 1);
        // The local file is named with realName, while the download below is passed gifName and
        // the folder.
        final String realName = FileUtils5.appendSuffix(gifName, ".gif");
        String gifPath = stickerDirPath + File.separator + realName;
        File gifFile = new File(gifPath);
        // First fallback is to reuse the copy the image pipeline already holds on disk, found
        // under the same encoded cache key the pipeline builds for this URL.
        if (!gifFile.exists()) {
            ImageRequest imageRequest = ImageRequest.fromUri(url);
            CacheKeyFactory factory = DefaultCacheKeyFactory.getInstance();
            CacheKey key = factory.getEncodedCacheKey(imageRequest, null);
            FileCache fileCache = ImagePipelineFactory.getInstance().getMainFileCache();
            BinaryResource resource = fileCache.getResource(key);
            // Only file-backed cache entries can be copied; any other result leaves gifFile
            // missing, so control falls through to the download.
            if (resource != null && resource instanceof FileBinaryResource) {
                File src = ((FileBinaryResource) resource).getFile();
                FileUtils5.copyFile(src, gifFile);
            }
        }

        // Checked again because the copy above may have created the file.
        if (!gifFile.exists()) {
            // The callback holds the component only weakly, so a pending download does not keep a
            // discarded sticker reachable.
            GifDownloadCallback callback = new GifDownloadCallback(this);
            // The download runs off the calling thread, and its result reaches the view only
            // through the callback.
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    GifDownloader.downloadGif(MediaSDKSupportLibrary.get()
                            .getApplicationContext(),url, gifName, stickerDirPath, callback);
                    return null;
                }
            });
        }else{
            showGif(vm, gifFile);
        }
    }

    /**
     * Does nothing if the file is missing. Otherwise it stores the path in the view model, points
     * the image view at it, applies the model's pixel size to the layout params and to the view,
     * and then aligns the playback time.
     */
    public void showGif(GifStickerVm vm, File file) {
        if (file.exists()) {
            vm.gifFilePath = file.getPath();
            mGifImageView.setGifPath(file.getPath());
            // The cast needs the image view's params to be RelativeLayout params; any other type
            // throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGifImageView.getLayoutParams();
            params.width = vm.pixelWidth;
            params.height = vm.pixelHeight;
            mGifImageView.setPixelWidth(params.width);
            mGifImageView.setPixelHeight(vm.pixelHeight);
            mGifImageView.setLayoutParams(params);

            int duration = mGifImageView.getDuration();
            View currentView = host.host.getHost().getPresenter().getStickerView();
            if (currentView instanceof EditLayer) {
                int currentDuration = ((EditLayer) currentView).getCurrentDuration();
                // Seeks only when both times are positive; the modulo wraps editor time into the
                // loop, e.g. editor at 2500 ms with a 1000 ms GIF starts the GIF at 500 ms.
                if (currentDuration > 0 && duration > 0) {
                    int startTime = currentDuration % duration;
                    mGifImageView.seekTo(startTime);
                }
            }
        }
    }

    public GifStickerVm getVm() {
        return mVm;
    }

    public static class GifDownloadCallback implements DownloadCallback2 {

        public WeakReference<GifStickerComponent> componentRef;

        public GifDownloadCallback(GifStickerComponent cpt) {
            this.componentRef = new WeakReference<>(cpt);
        }

        /**
         * Ignores a failed download, a result that is not a File, and a component that has already
         * been collected. Otherwise it posts to the component's view so that showGif runs on the
         * UI thread, not the download thread.
         */
        @Override
        public void onComplete(boolean done, Object obj) {
            if (done) {
                if (obj instanceof File) {
                    final GifStickerComponent component = componentRef.get();
                    if (component != null) {
                        final File file = (File) obj;
                        component.getView().post(new Runnable() {
                            @Override
                            public void run() {
                                component.showGif(component.getVm(), file);
                            }
                        });
                    }
                }
            }
        }
    }
}
