/*
 * Supplies the path of one animated shape with EVEN_ODD fill. It applies the simultaneous trim
 * paths found among the contents before it, and passes the other path modifiers to the shape
 * animation. The result is cached in mergedPath and rebuilt only after pathValid is cleared. Shape
 * keyframe updates and trim changes both arrive at onValueChanged, which clears the cache and
 * invalidates the drawable so the next draw calls getPath again.
 */
package com.dalveren.react_lib.core;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并子 shape 的 Path,并按 EVEN_ODD 填充规则输出
 */
public class MergePathContent implements PathProvider, Animation2.KeyframeListener, KeyPathElement {

    public final Path mergedPath = new Path();
    public final PathOperationList pathMerger = new PathOperationList();
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final PathKeyframeAnimation shapeGroup;
    /**
     * False until getPath has built mergedPath, and reset on every keyframe or trim change.
     */
    public boolean pathValid;

    @Nullable
    public List<PathModifier> pathContents;

    public MergePathContent(
            LottieDrawable drawable,
            BaseLayer layer,
            ShapePath2 shapePath) {
        this.name = shapePath.getName();
        this.hidden = shapePath.isHidden();
        this.drawable = drawable;
        this.shapeGroup = shapePath.getShape().createAnimation();
        layer.ι(shapeGroup);
        // Lets keyframe changes invalidate the cached path.
        shapeGroup.addUpdateListener(this);
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only contentsBefore is scanned. Simultaneous trim paths go to pathMerger and skip the
        // modifier list through continue, so they are not applied twice. The modifier list stays
        // null when no modifier is found.
        List<PathModifier> pathContents = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    pathMerger.add(trimPath);
                    trimPath.addListener(this);
                    continue;
                }
            }
            if (content instanceof PathModifier) {
                if (pathContents == null) {
                    pathContents = new ArrayList<>();
                }
                pathContents.add((PathModifier) content);
            }
        }
        this.shapeGroup.setModifiers(pathContents);
    }

    @Override
    public Path getPath() {
        // The cache is reused unless shapeGroup.startPath() reports true.
        if (pathValid && !shapeGroup.startPath()) {
            return mergedPath;
        }
        mergedPath.reset();
        // A hidden shape yields an empty path, which is still cached as valid.
        if (hidden) {
            pathValid = true;
            return mergedPath;
        }

        final Path path = shapeGroup.getValue();
        // A null animation value leaves pathValid false, so the next call tries again.
        if (path == null) {
            return mergedPath;
        }
        mergedPath.set(path);
        mergedPath.setFillType(Path.FillType.EVEN_ODD);
        // Trims are applied after the fill type is set, on the copied path.
        pathMerger.applyTo(mergedPath);
        pathValid = true;
        return mergedPath;
    }

    public final void invalidatePath() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ObservableValue<T> callback) {
        // Only RenderConstants.PATH_EMPTY is handled; callbacks for other properties are ignored.
        if (property == RenderConstants.PATH_EMPTY) {
            this.shapeGroup.setValueCallback((ObservableValue<Path>) callback);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }
}
