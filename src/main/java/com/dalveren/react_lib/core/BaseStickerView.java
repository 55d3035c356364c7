/*
 * Base for sticker item views bound to a StickerVm subtype, holding the owning container and its
 * context. bindItem stores the view model and calls the subclass's bindVm, while updateItem stores
 * it and rebuilds the view through createView without calling bindVm. getView returns null until
 * updateItem has run once.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

public abstract class BaseStickerView<T extends StickerVm> implements ItemView<T> {
    public final ViewContainer host;
    public final Context context;
    public T vm;
    public View view;

    public BaseStickerView(ViewContainer carContainer) {
        this.context = carContainer.context;
        this.host = carContainer;
    }

    public abstract View createView();
    public abstract void bindVm(T vm);
    public ViewGroup getParentView() {
        return host.getContainer();
    }

    @Override
    public void bindItem(T vm) {
        this.vm = vm;
        bindVm(vm);
    }

    @Override
    public void updateItem(@Nullable T vm) {
        this.vm = vm;
        view = createView();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public View getView() {
        return view;
    }
}
