/*
 * Immutable value object holding a view's new and previous layout bounds in final fields exposed
 * through the LayoutChangeEvent getters. The constructor rejects a null view, so the view-based
 * equals and hashCode never meet null. equals accepts any LayoutChangeEvent and compares through
 * its getters. hashCode mixes every field in a fixed order.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewLayoutChangeEvent extends LayoutChangeEvent {
    public final View view;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int oldLeft;
    public final int oldTop;
    public final int oldRight;
    public final int oldBottom;

    public ViewLayoutChangeEvent(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        // Throws before any field is set, so no instance ever has a null view.
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.oldLeft = oldLeft;
        this.oldTop = oldTop;
        this.oldRight = oldRight;
        this.oldBottom = oldBottom;
    }

    @Override
    @NonNull
    public View getView() {
        return view;
    }

    @Override
    public int getLeft() {
        return left;
    }

    @Override
    public int getTop() {
        return top;
    }

    @Override
    public int getRight() {
        return right;
    }

    @Override
    public int getBottom() {
        return bottom;
    }

    @Override
    public int getOldLeft() {
        return oldLeft;
    }

    @Override
    public int getOldTop() {
        return oldTop;
    }

    @Override
    public int getOldRight() {
        return oldRight;
    }

    @Override
    public int getOldBottom() {
        return oldBottom;
    }

    @Override
    public String toString() {
        return "ViewLayoutChangeEvent{"
                + "view=" + view
                + ", left=" + left
                + ", top=" + top
                + ", right=" + right
                + ", bottom=" + bottom
                + ", oldLeft=" + oldLeft
                + ", oldTop=" + oldTop
                + ", oldRight=" + oldRight
                + ", oldBottom=" + oldBottom
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LayoutChangeEvent implementation with an equal view and the same eight coordinates
        // compares equal. The view is compared with its own equals.
        if (o instanceof LayoutChangeEvent) {
            LayoutChangeEvent that = (LayoutChangeEvent) o;
            return this.view.equals(that.getView())
                    && this.left == that.getLeft()
                    && this.top == that.getTop()
                    && this.right == that.getRight()
                    && this.bottom == that.getBottom()
                    && this.oldLeft == that.getOldLeft()
                    && this.oldTop == that.getOldTop()
                    && this.oldRight == that.getOldRight()
                    && this.oldBottom == that.getOldBottom();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // h starts at 1 and, for the view hash and then each coordinate in declaration order, is
        // multiplied by 1000003 and xored with that value. int overflow wraps, and swapping two
        // coordinates usually changes the result.
        int h = 1;
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        h ^= left;
        h *= 1000003;
        h ^= top;
        h *= 1000003;
        h ^= right;
        h *= 1000003;
        h ^= bottom;
        h *= 1000003;
        h ^= oldLeft;
        h *= 1000003;
        h ^= oldTop;
        h *= 1000003;
        h ^= oldRight;
        h *= 1000003;
        h ^= oldBottom;
        return h;
    }
}
