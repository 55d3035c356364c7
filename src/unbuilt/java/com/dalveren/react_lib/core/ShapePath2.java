/*
 * Named, indexed Lottie shape model that wraps ShapeData together with a hidden flag.
 * createContent turns it into drawable content by passing the drawable, the layer and this model
 * to MergePathContent, and leaves the composition argument unused. toString reports only the name
 * and index.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapePath2 implements ContentFactory {
    public final String name;
    public final ShapeData shape;
    public final int index;
    public final boolean hidden;

    public ShapePath2(String str, int i, ShapeData shapeData, boolean z) {
        this.name = str;
        this.index = i;
        this.shape = shapeData;
        this.hidden = z;
    }

    public String getName() {
        return this.name;
    }

    public ShapeData getShape() {
        return this.shape;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override // com.dalveren.react_lib.core.ContentFactory
    public DrawableContent createContent(LottieDrawable lottieDrawable, LottieComposition lottieComposition, BaseLayer layer) {
        return new MergePathContent(lottieDrawable, layer, this);
    }

    @Override
    public String toString() {
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }
}
