package com.dalveren.react_lib.core;

import androidx.lifecycle.LifecycleOwner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;

import java.io.Serializable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 
 * 贴纸编辑器插件钩子类
 * 
 * <p>提供StickerEditorView的各种生命周期回调和事件处理的具体实现
 */
public final class StickerPluginHooks {
    
    /**
     * 获取编辑器超时时间
     * 
     * @param editorView 编辑器实例
     * @return 超时时间
     */
    public static int getTimeout(StickerEditorView editorView) {
        // The editor argument is ignored, so every editor gets the same fixed 1000 whatever its
        // state.
        return 1000;
    }
    
    /**
     * 创建执行器回调
     * 
     * @param editorView 编辑器实例
     * @return 执行器实例
     */
    @NonNull
    public static Executor createExecutor(StickerEditorView editorView) {
        // Each call builds a new single-thread executor, so its tasks run one at a time in
        // submission order. The caller owns it, and nothing here shuts it down, so its thread
        // stays alive until the caller calls shutdown.
        return Executors.newSingleThreadExecutor();
    }
    
    /**
     * 视图依附到窗口时的回调
     * 
     * @param editorView 编辑器实例
     * @param context 上下文
     */
    public static void onAttachToWindow(StickerEditorView editorView, Context context) {
    }
    
    /**
     * 绑定ViewModel时的回调
     * 
     * @param editorView 编辑器实例
     * @param lifecycleOwner 生命周期所有者
     * @param viewModel 贴纸ViewModel
     */
    public static void onBindViewModel(StickerEditorView editorView, LifecycleOwner lifecycleOwner, StickerVm viewModel) {
    }
    
    /**
     * 创建ViewModel时的回调
     * 
     * @param editorView 编辑器实例
     * @param viewModel 贴纸ViewModel
     */
    public static void onCreateViewModel(StickerEditorView editorView, StickerVm viewModel) {
    }
    
    /**
     * 处理图片贴纸的回调
     * 
     * @param editorView 编辑器实例
     * @param imageVm 图片贴纸ViewModel
     * @return 贴纸对象，可为null
     */
    @Nullable
    public static Object onStickerImage(StickerEditorView editorView, ImageStickerVm imageVm) {
        // Always null for every image sticker, so callers must handle the case where no sticker
        // object is returned.
        return null;
    }
    
    /**
     * 状态变化事件回调
     * 
     * @param editorView 编辑器实例
     * @param data 状态变化的数据
     */
    public static void onStatusChanged(StickerEditorView editorView, Object data) {
    }
    
    /**
     * 从窗口分离时的回调
     * 
     * @param editorView 编辑器实例
     * @param lifecycleOwner 生命周期所有者
     * @param viewModel 贴纸ViewModel
     */
    public static void onDetachedFromWindow(StickerEditorView editorView, LifecycleOwner lifecycleOwner, StickerVm viewModel) {
    }
    
    /**
     * 编辑视图启动时的回调
     * 
     * @param editorView 编辑器实例
     */
    public static void onEditViewStart(StickerEditorView editorView) {
    }
    
    /**
     * 编辑视图接收消息时的回调
     * 
     * @param editorView 编辑器实例
     * @param message 消息内容
     */
    public static void onEditViewMessage(StickerEditorView editorView, String message) {
    }
    
    /**
     * 编辑视图暂停时的回调
     * 
     * @param editorView 编辑器实例
     */
    public static void onEditViewPause(StickerEditorView editorView) {
    }
    
    /**
     * 编辑视图恢复时的回调
     * 
     * @param editorView 编辑器实例
     */
    public static void onEditViewResume(StickerEditorView editorView) {
    }
    
    /**
     * 编辑视图停止时的回调
     * 
     * @param editorView 编辑器实例
     */
    public static void onEditViewStop(StickerEditorView editorView) {
    }
    
    /**
     * 编辑视图销毁时的回调
     * 
     * @param editorView 编辑器实例
     */
    public static void onEditViewDestroy(StickerEditorView editorView) {
    }
    
    /**
     * 编辑视图准备完成时的回调
     * 
     * @param editorView 编辑器实例
     */
    public static void onEditViewReady(StickerEditorView editorView) {
    }
    
    /**
     * 编辑视图显示时的回调
     * 
     * @param editorView 编辑器实例
     * @param context 上下文
     * @param viewType 视图类型
     */
    public static void onEditViewShow(StickerEditorView editorView, Context context, int viewType) {
    }
    
    /**
     * 编辑视图事件回调
     * 
     * @param editorView 编辑器实例
     * @param context 上下文
     * @param eventType 事件类型
     * @param eventData 事件数据
     */
    public static void onEditViewEvent(StickerEditorView editorView, Context context, int eventType, Serializable eventData) {
    }
    
    /**
     * 编辑视图错误回调
     * 
     * @param editorView 编辑器实例
     * @param errorMessage 错误消息
     */
    public static void onEditViewError(StickerEditorView editorView, String errorMessage) {
    }
    
    /**
     * 编辑视图警告回调
     * 
     * @param editorView 编辑器实例
     * @param warningMessage 警告消息
     */
    public static void onEditViewWarning(StickerEditorView editorView, String warningMessage) {
    }
    
    /**
     * 编辑视图关闭时的回调
     * 
     * @param editorView 编辑器实例
     */
    public static void onEditViewClose(StickerEditorView editorView) {
    }
    
    /**
     * 检查编辑视图是否启用
     * 
     * @param editorView 编辑器实例
     * @return 是否启用
     */
    public static boolean isEditViewEnabled(StickerEditorView editorView) {
        // Always false for every editor, so callers that check it treat the edit view as disabled.
        return false;
    }
    
    /**
     * 编辑视图日志回调
     * 
     * @param editorView 编辑器实例
     * @param logMessage 日志消息
     */
    public static void onEditViewLog(StickerEditorView editorView, String logMessage) {
    }
    
    /**
     * 编辑视图进度回调
     * 
     * @param editorView 编辑器实例
     * @param progressData 进度数据
     * @param progress 进度值
     */
    public static void onEditViewProgress(StickerEditorView editorView, String progressData, int progress) {
    }
    
    /**
     * 编辑视图状态回调
     * 
     * @param editorView 编辑器实例
     * @param statusData 状态数据
     * @param statusCode 状态码
     */
    public static void onEditViewStatus(StickerEditorView editorView, String statusData, int statusCode) {
    }
    
    /**
     * 编辑视图释放资源时的回调
     * 
     * @param editorView 编辑器实例
     */
    public static void onEditViewRelease(StickerEditorView editorView) {
    }
}
