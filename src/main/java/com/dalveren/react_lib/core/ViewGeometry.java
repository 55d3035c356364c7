/*
 * Converts a descendant view's bounds into an ancestor's coordinates. transformMatrixToAncestor
 * builds the matrix by recursion, and offsetDescendantRect maps a Rect through it using a Matrix
 * and a RectF cached per thread.
 */
package com.dalveren.react_lib.core;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class ViewGeometry {
    // One scratch object per thread, reused after its first creation, so threads never share them.
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal();
    public static final ThreadLocal<RectF> rectCache = new ThreadLocal();

    public static void getDescendantRect(@NonNull ViewGroup parent, @NonNull View descendant, @NonNull Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        offsetDescendantRect(parent, descendant, out);
    }

    public static void transformMatrixToAncestor(ViewParent target, @NonNull View descendant, @NonNull Matrix m) {
        ViewParent parent = descendant.getParent();
        // Recursion stops at target or at a non-View parent; ancestors are applied first, then the
        // parent's scroll is undone.
        if (parent instanceof View && parent != target) {
            View vp = (View) parent;
            transformMatrixToAncestor(target, vp, m);
            m.preTranslate((float) (-vp.getScrollX()), (float) (-vp.getScrollY()));
        }

        // preTranslate puts the child's offset and its own matrix ahead of the parents' terms, so
        // they act on points first.
        m.preTranslate((float) descendant.getLeft(), (float) descendant.getTop());
        if (!descendant.getMatrix().isIdentity()) {
            m.preConcat(descendant.getMatrix());
        }

    }

    public static void offsetDescendantRect(@NonNull ViewGroup target, @NonNull View descendant, @NonNull Rect r) {
        Matrix m = matrixCache.get();
        if (m == null) {
            m = new Matrix();
            matrixCache.set(m);
        } else {
            m.reset();
        }

        transformMatrixToAncestor(target, descendant, m);
        RectF rect = rectCache.get();
        if (rect == null) {
            rect = new RectF();
            rectCache.set(rect);
        }

        rect.set(r);
        m.mapRect(rect);
        // Adds 0.5 before truncating, so a mapped left of 10.6 becomes 11.
        r.set((int) (rect.left + 0.5F), (int) (rect.top + 0.5F), (int) (rect.right + 0.5F), (int) (rect.bottom + 0.5F));
    }
}
