/*
 * Downloads a JSON list of sticker icons and turns it into Icon objects, then adapts the sticker
 * framework's editor and view-host interfaces to one EditLayer. StickerCallback builds the
 * recent-icon list from the network result or from StickerCache. It forwards editing and lifecycle
 * events either to StickerPluginHooks or to the layer's BiTrack. EditLayerAdapter places sticker
 * views in the layer's item container and toggles clipping and guide lines. A StickerCallback must
 * be built around an EditLayerAdapter first, and then handed to the MediaStickerInstance
 * constructor, which passes it to the superclass as its config.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.sticker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalveren.react_lib.core.StickerPluginHooks;
import com.dalveren.react_lib.core.FeatureFlags;
import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.StickerEditorView;
import com.dalveren.react_lib.core.StickerComponent;
import com.dalveren.react_lib.core.StickerViewHost;
import com.dalveren.react_lib.core.StickerInstance;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.ModeHolder;
import com.dalveren.react_lib.core.AttachableStickerComponent;
import com.dalveren.react_lib.core.StickerCache;
import com.dalveren.react_lib.core.StickerEditorDefaults;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.sz.mediasdk.config.SSZMediaEditConfig;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerIcon;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sticker instance configured by a StickerCallback; the superclass also receives a new empty
 * HashMap as its third argument.
 */
public class MediaStickerInstance extends StickerInstance {


    /**
     * Icon type value that parseStickerType maps to StickerType.Gif; every other value, null
     * included, maps to Image.
     */
    public static final String GIF_TYPE_CODE = "2";
    /**
     * Cache max-age in seconds for the icon request when FeatureFlags.enabled is false; 7200 s is
     * two hours.
     */
    public static final int CACHE_MAX_AGE_SECONDS = 7200;

    public MediaStickerInstance(Context context, StickerCallback callback) {
        super(context, callback, new HashMap<>());
    }

    public final StickerCallback callback;

    {
        // Instance initializers run after the superclass constructor returns, so this casts
        // whatever getConfig() yields at that point; a value that is not a StickerCallback throws
        // ClassCastException during construction.
        callback = (StickerCallback) getConfig();
    }

    @Override
    public boolean isSelectable() {
        return super.isSelectable();
    }

    /**
     * Blocking GET of the icon list, since execute() is synchronous. It returns null for a null or
     * empty URL and the parsed list on success. It returns loadLocalStickerIcons' result when the
     * parsed list is empty or the host cannot be resolved, and an empty list for any other
     * Throwable.
     */
    public static ArrayList<Icon> fetchStickerIcons(String imagesUrl) {
        if (android.text.TextUtils.isEmpty(imagesUrl)) {
            return null;
        }
        ArrayList<Icon> stickerIcons;
        try {
            OkHttpClient baseClient = RuntimeRegistry.getConfig().getHttpClientFactory().getOkHttpClient();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(imagesUrl);
            CacheControl.Builder cacheBuilder = new CacheControl.Builder();
            // With the flag on, a cached response older than 10 seconds is not used; with it off,
            // one up to 7200 seconds old may be served.
            if (FeatureFlags.enabled) {
                cacheBuilder.maxAge(10, TimeUnit.SECONDS);
            } else {
                cacheBuilder.maxAge(CACHE_MAX_AGE_SECONDS, TimeUnit.SECONDS);
            }
            requestBuilder.cacheControl(cacheBuilder.build());
            Response client = baseClient.newCall(requestBuilder.build()).execute();
            stickerIcons = parseIconList(client);
            // A null result (non-zero code, missing data or list) or an empty list leads to a
            // second request.
            if (stickerIcons == null || stickerIcons.size() <= 0) {
                stickerIcons = loadLocalStickerIcons(imagesUrl);
            }
        } catch (UnknownHostException e) {
            // Only an unresolved host gets the second attempt; every other failure falls to the
            // next catch and yields an empty list, never null.
            stickerIcons = loadLocalStickerIcons(imagesUrl);
        } catch (Throwable e) {
            Log.e("StickerInstance",
                    "getImageStickerFromNet error " + Log.getStackTraceString(e));
            return new ArrayList<>();
        }
        return stickerIcons;
    }

    /**
     * Expects a body shaped like {"code":0,"data":{"list":[...]}} and lets Gson map each list
     * element onto Icon's id, type and url. It returns null when the body is absent or empty, code
     * is missing or non-zero, data or list is missing, or list has no elements. Malformed JSON or
     * a non-numeric code throws to the caller.
     */
    public static ArrayList<Icon> parseIconList(Response client) throws Exception {
        ResponseBody body = client.body();
        if (body != null) {
            // string() reads the whole body into memory and consumes it, so the response cannot be
            // read again afterwards.
            String data = body.string();
            if (data != null) {
                if (!TextUtils.isEmpty(data)) {
                    JSONObject result = new JSONObject(data);
                    final String CODE = "code";
                    if (result.has(CODE)) {
                        int code = result.getInt(CODE);
                        if (code == 0) {
                            final String DATA = "data";
                            JSONObject obj = result.optJSONObject(DATA);
                            if (obj != null) {
                                final String LIST = "list";
                                JSONArray arr = obj.optJSONArray(LIST);
                                if (arr != null) {
                                    int size = arr.length();
                                    if (size > 0) {
                                        // The array is turned back into text so Gson can parse it;
                                        // the anonymous TypeToken subclass keeps the generic
                                        // ArrayList<Icon> type at runtime.
                                        ArrayList<Icon> iconList = new Gson()
                                                .fromJson(
                                                        arr.toString(),
                                                        new TypeToken<ArrayList<Icon>>() {
                                                        }.getType()
                                                );
                                        return iconList;
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        return null;
    }

    /**
     * Sends the same GET as fetchStickerIcons but without a cache-control header, so the client's
     * default caching applies. It never returns null: an empty parse or any Throwable gives an
     * empty list.
     */
    public static ArrayList<Icon> loadLocalStickerIcons(String imagesUrl) {
        try {
            ArrayList<Icon> iconList;
            OkHttpClient baseClient = RuntimeRegistry.getConfig().getHttpClientFactory().getOkHttpClient();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(imagesUrl);
            Response client = baseClient.newCall(requestBuilder.build()).execute();
            iconList = parseIconList(client);
            if (iconList != null && iconList.size() > 0) {
                return iconList;
            } else {
                return new ArrayList<>();
            }
        } catch (Throwable e) {
            Log.e("StickerInstance",
                    "getLocalData error " + Log.getStackTraceString(e));
            return new ArrayList<>();
        }
    }

    @Keep
    public static class Icon {
        public String id;
        public String type;
        public String url;
    }


    /**
     * Editor callbacks for one EditLayer reached through layerHolder. Tracking calls pass the
     * layer's job id and the entity position plus one, so position 0 is reported as 1. Most UI
     * events go straight to StickerPluginHooks with this callback as their argument.
     */
    public static class StickerCallback implements StickerEditorView {

        public final EditLayerAdapter layerHolder;
        /**
         * Cached result of getRecentStickerIcons; once it is non-empty, later calls return it
         * without touching network or cache.
         */
        public List<StickerIcon> stickerIcons = new ArrayList<>();

        @Override
        public void finishEditing() {
            layerHolder.getEditLayer().getBiTrack().setTop(layerHolder.getEditLayer().getJobId(), layerHolder.getEditLayer().getEntity().getPosition() + 1);
        }

        @Override
        public void refresh() {
            layerHolder.getEditLayer().getBiTrack().setTimeout(layerHolder.getEditLayer().getJobId(), layerHolder.getEditLayer().getEntity().getPosition() + 1);
        }

        @Override
        public boolean isEditing() {
            return StickerPluginHooks.isEditViewEnabled(this);
        }

        @Override
        public boolean isReady() {
            return StickerEditorDefaults.isReady(this);
        }

        @Override
        public void hideTag(String tagName) {
            StickerPluginHooks.onEditViewWarning(this, tagName);
        }

        @Override
        public void showMessage(String message) {
            StickerPluginHooks.onEditViewMessage(this, message);
        }

        @Override
        public void clearStickers() {
            StickerPluginHooks.onEditViewStop(this);
        }

        public StickerCallback(EditLayerAdapter layerHolder) {
            this.layerHolder = layerHolder;
        }

        @Override
        public void onStickerAttached(StickerComponent<?, ?, ?> stickerComponent, StickerVm sticker) {
            // Only attachable components make the layer open the sticker for editing; other
            // components are ignored.
            if (stickerComponent instanceof AttachableStickerComponent) {
                layerHolder.getEditLayer().editSticker(sticker);
            }
        }

        @Override
        public void onStickerSelected(StickerVm vm) {
            // Compression is posted 300 ms later on the sticker view's message queue; without a
            // view model or view nothing is scheduled.
            if (vm != null && vm.getStickerView() != null) {
                vm.getStickerView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLayerHolder(StickerCallback.this).getEditLayer().getStickerCompressManager().compressSticker(vm, getLayerHolder(StickerCallback.this).getEditLayer());
                    }
                }, 300);
            }
        }

        @Override
        public List getStickerIcons() {
            return StickerEditorDefaults.getStickerIcons(this);
        }

        /**
         * Fetches only while the cached list is null or empty, and blocks on the network call. A
         * non-empty network list wins. Each Icon becomes a StickerIcon whose URL is the icon base
         * URL, a slash and the icon's url; for example, base B and url a.png give B/a.png. Icons
         * no longer present are evicted, and the new list is stored per job id and config URL.
         * Otherwise a non-empty cached list is used, and failing both the field keeps its current
         * value.
         */
        @Override
        public List<StickerIcon> getRecentStickerIcons() {
            if (stickerIcons == null || stickerIcons.size() <= 0) {
                SSZMediaEditConfig config = AuthorizationRegistry.getEditConfig(layerHolder.getEditLayer().getJobId());
                ArrayList<Icon> data = fetchStickerIcons(config.getStickerConfigUrl());
                // Read before putStickers, so evictRemovedIcons compares the previous cache
                // entries with the new list.
                List<StickerIcon> localStickerIcons = StickerCache.getInstance().getStickers(layerHolder.getEditLayer().getJobId(), config.getStickerConfigUrl());
                if (data != null && data.size() > 0) {
                    ArrayList<StickerIcon> stickerIconList = new ArrayList<>();
                    for (Icon iconConfig : data) {
                        StickerIcon icon = new StickerIcon();
                        icon.stickerType = parseStickerType(iconConfig.type);
                        icon.imageId = iconConfig.id;
                        icon.stickIconUrl = config.getStickerIconUrl() + "/" + iconConfig.url;
                        stickerIconList.add(icon);
                    }
                    StickerCache.getInstance().evictRemovedIcons(localStickerIcons, stickerIconList);
                    StickerCache.getInstance().putStickers(layerHolder.getEditLayer().getJobId(), config.getStickerConfigUrl(), stickerIconList);
                    this.stickerIcons = stickerIconList;
                } else {
                    if (!(localStickerIcons == null || localStickerIcons.size() <= 0)) {
                        this.stickerIcons = localStickerIcons;
                    }
                }
            }
            return stickerIcons;
        }

        @Override
        public void openPage(Context context, int code) {
            StickerPluginHooks.onEditViewShow(this, context, code);
        }

        @Override
        public void launchEditor(Context context, int i, Serializable serializable) {
            StickerPluginHooks.onEditViewEvent(this, context, i, serializable);
        }

        @Override
        public void dismissDialog() {
            StickerPluginHooks.onEditViewClose(this);
        }

        @Override
        public <U> U getImageSticker(ImageStickerVm imageStickerVm) {
            return null;
        }

        @Override
        public ViewGroup getContainer() {
            return layerHolder.getEditLayer().getSourceView();
        }

        @Override
        public Executor getExecutor() {
            return Executors.newSingleThreadExecutor();
        }

        @NonNull
        @Override
        public StickerViewHost getPresenter() {
            // The presenter is the same EditLayerAdapter that every layer call in this class goes
            // through.
            return layerHolder;
        }

        @Override
        public int getStickerCount() {
            return StickerPluginHooks.getTimeout(this);
        }

        @Override
        public void prepareView() {
            StickerPluginHooks.onEditViewStart(this);
        }

        @Override
        public void initView(Context context) {
            StickerPluginHooks.onAttachToWindow(this, context);
        }

        @Override
        public void setCurrentTab(String s) {
            StickerPluginHooks.onEditViewError(this, s);
        }

        @Override
        public void onResume() {
            // Resume and pause are tracked through setMode and setCountValue, each with the job id
            // and one-based position.
            layerHolder.getEditLayer().getBiTrack().setMode(layerHolder.getEditLayer().getJobId(), layerHolder.getEditLayer().getEntity().getPosition() + 1);
        }

        @Override
        public void onPause() {
            layerHolder.getEditLayer().getBiTrack().setCountValue(layerHolder.getEditLayer().getJobId(), layerHolder.getEditLayer().getEntity().getPosition() + 1);
        }

        @Override
        public void handleMessage(Object o) {

        }

        @Override
        public void hideLoading() {
            StickerPluginHooks.onEditViewReady(this);
        }

        @Override
        public void onStickerRemoved(StickerComponent<?, ?, ?> stickerComponent, StickerVm sticker) {

        }

        @Override
        public void reportProgress(String s, int i) {
            // Forwards the given name and value to BiTrack together with the job id and one-based
            // position, as reportEvent does through setStringRange.
            layerHolder.getEditLayer().getBiTrack().trackMetric(layerHolder.getEditLayer().getJobId(), s, i, layerHolder.getEditLayer().getEntity().getPosition() + 1);
        }

        @Override
        public void reportEvent(String s, int i) {
            layerHolder.getEditLayer().getBiTrack().setStringRange(layerHolder.getEditLayer().getJobId(), s, i, layerHolder.getEditLayer().getEntity().getPosition() + 1);
        }

        @Override
        public void navigateTo(String s) {
            StickerPluginHooks.onEditViewLog(this, s);
        }

        /**
         * Calling equals on the constant means a null type gives Image rather than throwing; for
         * example, "2" gives Gif and "1" gives Image.
         */
        public final StickerType parseStickerType(String type) {
            if (GIF_TYPE_CODE.equals(type)) {
                return StickerType.Gif;
            } else {
                return StickerType.Image;
            }
        }

        /**
         * Static accessor that the delayed Runnable in onStickerSelected uses to reach the
         * enclosing callback's layerHolder.
         */
        public static EditLayerAdapter getLayerHolder(StickerCallback stickerCallback) {
            return stickerCallback.layerHolder;
        }
    }

    /**
     * View-host side backed by one EditLayer: sticker views live in its item container, the layer
     * itself is the host view, and the scale, drag and touch toggles drive the layer's clipping
     * and guide lines.
     */
    public static class EditLayerAdapter implements StickerViewHost {

        public EditLayer layer;

        public EditLayer getEditLayer() {
            return layer;
        }

        public EditLayerAdapter(EditLayer layer) {
            this.layer = layer;
        }

        @Override
        public void addStickerView(View stickerView) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                 ViewGroup.LayoutParams.WRAP_CONTENT);
            // Adds each sticker view at wrap-content size to the item container, the same
            // container getRootView returns.
            layer.getItemContainer().addView(stickerView, params);
        }

        @Override
        public View getStickerView() {
            return layer;
        }

        @Override
        public int[] getStickerLocation() {
            return layer.getCenterLocation();
        }

        @NonNull
        @Override
        public ViewGroup getRootView() {
            return layer.getItemContainer();
        }

        @Override
        public ViewGroup getDeleteContainer() {
            return layer.getDeleteView();
        }

        @Override
        public void setScaleEnabled(boolean scaleEnabled) {
            // Turning scaling on posts ModeHolder(1) and lets children draw outside the layer.
            // Turning it off posts ModeHolder(2), restores clipping and hides both guide lines.
            if (scaleEnabled) {
                EventBus2.getDefault().post(new ModeHolder(1));
                layer.setEditLayerClipChildren(false);
            } else {
                EventBus2.getDefault().post(new ModeHolder(2));
                layer.setEditLayerClipChildren(true);
                layer.setHorizontalLineVisible(false);
                layer.setVerticalLineVisible(false);
            }
        }

        @Override
        public void setDragEnabled(boolean dragEnabled) {
            // Drag shows or hides only the horizontal line and touch only the vertical one;
            // setScaleEnabled(false) hides both.
            layer.setHorizontalLineVisible(dragEnabled);
        }

        @Override
        public void setTouchable(boolean touchable) {
            layer.setVerticalLineVisible(touchable);
        }

        @Override
        public void clearSelection() {

        }

        @Override
        public void bindSticker(View stickerView, StickerVm selectedSticker, boolean isListUpdated) {
            // The view is always removed from the container. Only when isListUpdated is true and a
            // sticker is given is that sticker reported to the layer under "delete" as a
            // one-element list.
            layer.getItemContainer().removeView(stickerView);
            if (isListUpdated && selectedSticker != null) {
                List<StickerVm> data = new ArrayList<>();
                data.add(selectedSticker);
                layer.reportStickers("delete", data);
            }
        }
    }

}
