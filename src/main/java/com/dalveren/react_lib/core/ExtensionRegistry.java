/*
 * Supplies bridge module lists: a lazily created shared registry appends a fixed set of default
 * modules, each built with a Context, into caller-owned lists. createProvider wraps that in a
 * ContentSource whose getItems rebuilds the defaults on every call, and collectProviders builds a
 * per-activity list.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the default bridge modules.
 */
public class ExtensionRegistry {

    public static volatile ExtensionRegistry instance;

    /** Lazily-initialises the thread-safe singleton. */
    public static ExtensionRegistry getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check under the lock keeps two racing threads from both
        // creating one.
        if (instance == null) {
            synchronized (ExtensionRegistry.class) {
                if (instance == null) {
                    instance = new ExtensionRegistry();
                }
            }
        }
        return instance;
    }

    /* ---------- default providers ---------- */

    public final void addDefaultProviders(@NonNull Context context,
                                          @NonNull List<BaseBridgeModule> out) {
        // Appends seven modules in this fixed order after whatever out already holds; nothing is
        // removed or deduplicated.
        out.add(new ShowActionSheetModule(context));
        out.add(new OpenExternalLinkHandler(context));
        out.add(new GetDeviceInfoModule(context));
        out.add(new WebTrackingModule(context));
        out.add(new HideLoadingBridgeHandler(context));
        out.add(new RequestBridgeModule(context));
        out.add(new ShowToastHandler(context));
    }

    /* ---------- activity providers ---------- */

    public final void addActivityProviders(@NonNull Activity activity,
                                           @NonNull List<BaseBridgeModule> out) {
    }

    /**
     * @return list of activity providers, or {@code null} when the activity is {@code null}
     */
    public final List<BaseBridgeModule> collectProviders(Activity activity) {
        if (activity == null) {
            return null;
        }
        ArrayList<BaseBridgeModule> out = new ArrayList<>();
        addActivityProviders(activity, out);
        return out;
    }

    /**
     * @return {@code ContentSource} or {@code null} when the
     *         caller-supplied {@link Context} is {@code null}
     */
    public ContentSource createProvider(Context context) {
        if (context == null) {
            return null;
        }
        return new ContentSource() {
            @Override
            public List<BaseBridgeModule> getItems() {
                // A new list each call, so callers may modify it; every module is constructed
                // afresh with the captured context.
                List<BaseBridgeModule> result = new ArrayList<>();
                ExtensionRegistry.this.addDefaultProviders(context, result);
                return result;
            }
        };
    }
}
