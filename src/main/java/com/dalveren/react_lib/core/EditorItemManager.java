/*
 * Keeps an ordered list of ItemInfo entries looked up by their tag, plus a separate string map of
 * key-value settings. Add, find, update and remove match entries by tag with String.equals, and
 * applyTransform writes a view's position, scale and angle into the matching entry. The public
 * items field may be set to null, so each method checks it and addItem recreates the list.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.editor.ItemInfo;
import com.dalveren.sz.mediasdk.photoedit.editor.ViewType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class EditorItemManager {
    public ArrayList<ItemInfo> items = new ArrayList<>();
    public static final String ON_VALUE = "1";
    public static final String OFF_VALUE = "0";
    public HashMap<String, String> values = new HashMap<>();
    public Context context;

    public EditorItemManager(Context context) {
        this.context = context;
    }

    public void removeItem(String tag) {
        if (tag == null || items == null) {
            return;
        }
        // Removes only the first entry with the tag; breaking right after the removal ends the
        // for-each before its iterator can throw ConcurrentModificationException.
        for (ItemInfo i :
                items) {
            if (tag.equals(i.getTag())) {
                items.remove(i);
                break;
            }
        }
    }

    public void updateItem(ItemInfo info) {
        if (items == null || items.size() <= 0)
            return;
        // Unlike removeItem this does not stop, so every entry sharing the tag is replaced by the
        // same object.
        for (int i = 0; i < items.size(); i++) {
            if (info.getTag() != null && info.getTag().equals(items.get(i).getTag())) {
                items.set(i, info);
            }
        }
    }

    public void addItem(ItemInfo item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    public ItemInfo findItem(String tag) {
        if (tag == null || items == null) {
            return null;
        }
        for (ItemInfo i : items) {
            if (tag.equals(i.getTag())) {
                return i;
            }
        }
        return null;
    }

    public ArrayList<ItemInfo> getItems() {
        // A non-null list is returned as is, so changes to it change this manager's items.
        return items == null ? new ArrayList<ItemInfo>() : items;
    }

    public void applyTransform(Context context, int x, int y, float scale, float rotateAngle, String tag, ViewType viewType, int baseDimen, int canvasW, int canvasH) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        ItemInfo itemInfo = findItem(tag);
        if (itemInfo != null) {
            // Stores the pivot as a fraction of the canvas: x 540 on a 1080-wide canvas gives 0.5.
            itemInfo.setPivotXpos((float) x / canvasW);
            itemInfo.setPivotYpos((float) y / canvasH);
            itemInfo.setScale(scale);
            itemInfo.setFix_scale(ScaleUtils.fixScale(context, scale));
            // The cast truncates toward zero, so 45.9 degrees becomes 45 and -45.9 becomes -45.
            itemInfo.setAngle((int) rotateAngle);
        }
    }

    public void removeValue(@NonNull String key) {
        values.remove(key);
    }

    @Nullable
    public String getValue(@NonNull String key) {
        return values.get(key);
    }

    public void putValue(@NonNull String key, @NonNull String value) {
        values.put(key, value);
    }
}
