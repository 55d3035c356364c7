package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

public interface ActionHandler {


    /**
     * 执行行为
     * @param activity 行为所执行的视图
     * @param options 选项
     * @param callback 用于返回结果
     */
    void execute(@NonNull Activity activity, @NonNull ActionOptions options, @NonNull OnceCallback<Integer> callback);


    /**
     * 执行行为
     * @param activity 行为所执行的视图
     * @param options 选项
     * @param callback 用于返回结果数据
     */
    void executeWithJson(@NonNull Activity activity, @NonNull JsonActionOptions options, @NonNull OnceCallback<JsonObject> callback);

}
