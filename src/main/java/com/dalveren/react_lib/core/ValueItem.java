/*
 * Abstract base for an item with a weight, an optional icon Drawable and an arbitrary tag object.
 * Each constructor sets a different combination of the three, and anything it leaves out stays
 * null, or 0 for weight. The fields are public and can also be reached through plain getters and
 * setters.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;

public abstract class ValueItem {
    public Object tag = null;
    public Drawable icon = null;
    public float weight = 0;

    public ValueItem() {

    }

    public ValueItem(float weight) {
        this.weight = weight;
    }

    public ValueItem(float weight, Object tag) {
        this.weight = weight;
        this.tag = tag;
    }

    public ValueItem(float weight, Drawable icon) {
        this.weight = weight;
        this.icon = icon;
    }

    public ValueItem(float weight, Drawable icon, Object tag) {
        this.weight = weight;
        this.icon = icon;
        this.tag = tag;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public Object getTag() {
        return tag;
    }

    public Drawable getIcon() {
        return icon;
    }

    public float getWeight() {
        return weight;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
