package com.dalveren.react_lib.core;

import android.view.View;

/**
 * 调用该接口可以设置每行的高度
 *
 * @param <T> 设置行的元素，通常是 View
 */
public interface RowHeightSetter<T extends View> {

    /**
     * 方法用来设置行的高度
     *
     * @param shadowView 设置行的元素，通常是 View
     * @param rowHeight  每行的高度
     */
    void setRowHeight(T shadowView, double rowHeight);

}
