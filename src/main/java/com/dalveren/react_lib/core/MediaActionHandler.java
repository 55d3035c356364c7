/*
 * Abstract base for handlers that bind local media items in a RecyclerView and react to clicks on
 * them. The constructor creates the NativeEventSink from the context. The rest is shared state and
 * helpers available to subclasses: the adapter, base path, mode, position, limits, callback and
 * media config, plus a double-click guard and file checks around the abstract bindItem,
 * onItemClick and onItemLongClick.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.io.File;

public abstract class MediaActionHandler<T extends RecyclerView.ViewHolder, K extends BaseListAdapter> {
    public K adapter;
    public NativeEventSink storage;
    public Context context;
    public String basePath = "";

    public MediaCallback callback;
    public SSZMediaGlobalConfig config;

    /**
     * Epoch time in ms of the last accepted click, or 0 before any click.
     */
    public long lastClickTime;
    public int mode = 1;
    public int position;

    public long intervalMillis = 3000;
    public long timeoutMillis = 60000;
    public int maxCount = 5;

    public MediaActionHandler(Context context) {
        this.context = context;
        initStorage(context);
    }

    /**
     * Because this is final, the call from the constructor always runs this body and never a
     * subclass override.
     */
    public final void initStorage(Context context) {
        this.storage = NativeEventSinkFactory.create(context);
    }

    /**
     * Returns true for a click less than 350 ms after the last accepted one; only accepted clicks
     * move lastClickTime. Clicks at 1000, 1200 and 1400 ms give false, true, false, since 1400 is
     * measured from 1000.
     */
    public boolean isDoubleClick() {
        long curTime = System.currentTimeMillis();
        long last = lastClickTime;
        // lastClickTime starts at 0, so the first click is never a double click.
        if (last != 0 && curTime - last < 350) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    public void showToast(String msg) {
        ToastUtils.showShortToast(context, msg);
    }


    public int countFiles(String basePath) {
        return MediaFileFilter.count(basePath);
    }

    public boolean isImage(SSZLocalMedia item) {
        // Expects a non-null picture type; any value starting with "image", such as image/jpeg,
        // counts.
        return item.getPictureType().startsWith("image");
    }

    public boolean isValidPath(String filePath) {
        return MediaFileFilter.isValid(filePath);
    }

    public abstract void bindItem(T holder, SSZLocalMedia item, int position);

    public abstract void onItemClick(T holder, SSZLocalMedia item, int position, View view);

    public abstract void onItemLongClick(T holder, SSZLocalMedia item, int position);

    /**
     * The mode is stored first, so onModeChanged, which does nothing unless overridden, sees the
     * new value.
     */
    public void setMode(int mode) {
        this.mode = mode;
        onModeChanged();
    }

    public void onModeChanged() {
    }

    public void onFilePicked(String filePath) {
    }


    public Context getContext() {
        return context;
    }

    public void setBasePath(String path) {
        this.basePath = path;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setAdapter(K adapter) {
        this.adapter = adapter;
    }

    public K getAdapter() {
        return adapter;
    }

    public void setMaxCount(int max) {
        this.maxCount = max;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMode() {
        return mode;
    }

    public void setTimeoutMillis(long millis) {
        this.timeoutMillis = millis;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setIntervalMillis(long millis) {
        this.intervalMillis = millis;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public void setCallback(MediaCallback callback) {
        this.callback = callback;
    }

    public MediaCallback getCallback() {
        return callback;
    }

    public void setConfig(SSZMediaGlobalConfig config) {
        this.config = config;
    }

    public SSZMediaGlobalConfig getConfig() {
        return config;
    }

    public boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * The fileType argument is not read; every type gets the same deleted-file string.
     */
    public String getDeletedMessage(int fileType) {
        return ResourceUtils.getString(R.string.media_sdk_toast_file_deleted);
    }

    public void setPosition(int pos) {
        this.position = pos;
    }

    public int getPosition() {
        return this.position;
    }

    public NativeEventSink getStorage() {
        return storage;
    }

    public abstract void release();

}
