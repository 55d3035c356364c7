/*
 * Records React Native view operations into a per-root ReplayCollectData for session replay, using
 * maps and views held by SessionReplayApi. createView is the entry point: for a monitored root it
 * registers the view's tag under that root and adds the view to the root's data. The other
 * recording methods find the root through that tag map, except handleUpdateView, which reads it
 * from the shadow node, and they drop the event when the tag is unknown, the root is not
 * monitored, or the root has no collect data. Each operation stores its type, view tag, a text
 * value or name, parent tag, root tag, an optional native view id, the current wall-clock time and
 * a payload.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ViewAtIndex;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData;

/**
 * UI操作收集管理类
 * 
 * 核心职责：
 * 1. 将RN框架的UI操作收集到ReplayCollectData
 * 2. 记录视图创建、更新、子视图管理等操作
 * 3. 支持多实例管理（每个rootViewTag对应一个ReplayCollectData）
 */
@SuppressWarnings("ALL")
public class ReplayViewManager {

    private static final String TAG = "UIReplayManager063";
    

    private ReplayViewManager() {}

    /**
     * The holder class is initialized by the JVM once, on the first call, so the instance is
     * created lazily without explicit locking.
     */
    public static ReplayViewManager getInstance() {
        return SingletonHolder.getInstance();
    }

    @SuppressLint("ResourceType")
    public void manageChildren (
            int tag,
            int[] indicesToRemove,
            ViewAtIndex[] viewsToAdd,
            int[] indicesToMountAt
    ) {
        Integer rootTag = getRootTag(tag);
        if (rootTag == null) {
            return;
        }
        ReplayCollectData collectData = SessionReplayApi.getReplayCollectDataMap2().get(rootTag);
        if (collectData == null) {
            return;
        }
        // When indicesToMountAt is non-empty, one MANAGE_CHILDREN_REMOVE operation is recorded
        // with those indices as payload and viewsToAdd is not read; indicesToRemove is not read in
        // any branch.
        if (indicesToMountAt != null && indicesToMountAt.length > 0) {
            ReplayCollectData.Operation operation = new ReplayCollectData.Operation(
                    ReplayCollectData.OperationType.MANAGE_CHILDREN_REMOVE,
                    tag, null, tag, rootTag, null, System.currentTimeMillis(), indicesToMountAt
            );
            collectData.addOperation(operation);
        } else if (viewsToAdd != null && viewsToAdd.length > 0) {
            // Each added view becomes its own ADD operation, with the view id taken from the
            // native child at the target index when the parent is a ViewGroup.
            for (ViewAtIndex viewAtIndex : viewsToAdd) {
                // The map may be null before initNativeViewHierarchyManager has run; parent is
                // then null, the error is logged, and the operation is still recorded with no view
                // id.
                SparseArray<View> tagsToViews = SessionReplayApi.getTagsToViews2();
                View parent = tagsToViews == null ? null : tagsToViews.get(tag);
                Integer viewId = null;
                if (parent instanceof ViewGroup) {
                    // The child is read by index from the live native view, so it is whatever view
                    // occupies that slot now; an out-of-range index returns null.
                    View child = ((ViewGroup) parent).getChildAt(viewAtIndex.mIndex);
                    // Ids of zero or below, including View.NO_ID, count as absent.
                    if (child != null && child.getId() > 0) {
                        viewId = child.getId();
                    }
                } else {
                    Logger12.error(TAG, "error:" + parent);
                }
                ReplayCollectData.Operation operation = new ReplayCollectData.Operation(
                        ReplayCollectData.OperationType.MANAGE_CHILDREN_ADD,
                        viewAtIndex.mTag,
                        collectData.getTextValues().get(viewAtIndex.mTag),
                        tag,
                        rootTag,
                        viewId,
                        System.currentTimeMillis(),
                        null
                );
                collectData.addOperation(operation);
            }
        } else {
            // A call with neither mount indices nor added views only logs a warning.
            Logger12.warn(TAG, "manageChildren error");
        }
    }

    /**
     * 记录SET_CHILDREN操作
     */
    public void setChildren(int tag, ReadableArray childrenTags) {
        Integer rootTag = getRootTag(tag);
        if (rootTag == null) {
            return;
        }
        ReplayCollectData collectData = SessionReplayApi.getReplayCollectDataMap2().get(rootTag);
        if (collectData == null) {
            return;
        }

        // The parent slot is recorded as -1 here, and the children tag array is the payload.
        ReplayCollectData.Operation operation = new ReplayCollectData.Operation(
                ReplayCollectData.OperationType.SET_CHILDREN,
                tag, null, -1, rootTag, null, System.currentTimeMillis(), childrenTags
        );
        collectData.addOperation(operation);
    }

    public void updateLayout(
            int parentTag,
            int viewTag,
            int left,
            int top,
            int width,
            int height) {
        Integer rootTag = getRootTag(viewTag);
        if (rootTag == null) {
            return;
        }
        ReplayCollectData collectData = SessionReplayApi.getReplayCollectDataMap2().get(rootTag);
        if (collectData == null) {
            return;
        }
        // For left 10, top 20, width 100, height 50 this gives "left: 10px; top: 20px; width:
        // 100px; height: 50px; position: absolute;"; the root comes from viewTag, not parentTag.
        String info = "left: " + left + "px; top: " + top + "px; width: " + width + "px; height: " + height + "px; position: absolute;";

        ReplayCollectData.Operation operation = new ReplayCollectData.Operation(
                ReplayCollectData.OperationType.UPDATE_LAYOUT,
                viewTag, collectData.getTextValues().get(viewTag), parentTag, rootTag, null, System.currentTimeMillis(), info
        );
        collectData.addOperation(operation);
    }

    /**
     * 监听视图创建
     * 
     * 核心功能：
     * 1. 将视图及其初始属性加入ReplayCollectData
     * 2. 建立tag到rootViewTag的映射关系
     * 
     * 收集策略：
     * - 按rootViewTag分组管理（每个RN容器对应一个ReplayCollectData）
     * - 只收集已开启监控的rootViewTag下的视图
     * 
     * @param tag 视图的React Tag
     * @param className 视图的类名（RN框架的ViewManager名称）
     * @param tagRoot 根视图Tag（rootViewTag，标识RN容器）
     * @param props 视图的属性配置
     */
    public void createView(
            int tag,
            String className,
            int tagRoot,
            ReadableMap props) {
        // Views under roots that are not monitored are never registered, so later calls for their
        // tags are dropped by getRootTag.
        if(!SessionReplayApi.checkIsOpenMonitor2(tagRoot)) {
            return;
        }
        ReplayCollectData collectData = SessionReplayApi.getReplayCollectDataMap2().get(tagRoot);
        if (collectData == null) {
            Logger12.info(TAG, "error data should be not use");
            return;
        }
        // This entry is what lets manageChildren, setChildren, updateLayout and updateProperties
        // find the root later; a repeated tag overwrites its earlier root.
        SessionReplayApi.getTagToRootTagMap2().put(tag, tagRoot);
        collectData.addIfAbsent(tag, className, props);
    }
    
    /**
     * 根据tag获取rootViewTag
     * 
     * @param tag 视图的React Tag
     * @return 对应的rootViewTag，如果不存在或未开启监控则返回null
     */
    private Integer getRootTag(int tag) {
        // Monitoring is checked again on every lookup, so switching a root off stops recording
        // even for tags registered earlier.
        Integer tagRoot = SessionReplayApi.getTagToRootTagMap2().get(tag);
        if(tagRoot == null) {
            return null;
        }
        if(!SessionReplayApi.checkIsOpenMonitor2(tagRoot)) {
            return null;
        }
        return tagRoot;
    }

    /**
     * 监听属性更新
     * 
     * 核心功能：
     * 1. 记录HANDLE_UPDATE_VIEW操作
     * 2. 保存完整的属性Map
     * 
     * @param shadowNode React节点
     * @param JSBundleName 随操作记录的名称
     * @param newProps 新的属性Map
     */
    public void handleUpdateView(
            ReactShadowNode shadowNode,
            String JSBundleName,
            ReactStylesDiffMap newProps
    ) {
        if(shadowNode == null) {
            return;
        }
        // The root comes from the shadow node rather than the tag map, so this records updates
        // even for views whose tag was never registered by createView.
        int tagRoot = shadowNode.getRootTag();
        if(!SessionReplayApi.checkIsOpenMonitor2(tagRoot)) {
            return;
        }
        ReplayCollectData collectData = SessionReplayApi.getReplayCollectDataMap2().get(tagRoot);
        if (collectData == null) {
            return;
        }

        int tag = shadowNode.getReactTag();
        ReplayCollectData.Operation operation = new ReplayCollectData.Operation(
                ReplayCollectData.OperationType.HANDLE_UPDATE_VIEW,
                tag, JSBundleName, -1, tagRoot, null, System.currentTimeMillis(), newProps
        );
        collectData.addOperation(operation);
    }

    /**
     * 监听属性更新，记录UPDATE_PROPERTIES操作
     */
    public void updateProperties(final int tag, final ReactStylesDiffMap props) {
        Integer rootTag = getRootTag(tag);
        if (rootTag == null) {
            return;
        }
        ReplayCollectData collectData = SessionReplayApi.getReplayCollectDataMap2().get(rootTag);
        if (collectData == null) {
            return;
        }

        // Only the string form of props is stored, unlike handleUpdateView, which keeps the diff
        // map itself; props must be non-null for toString.
        ReplayCollectData.Operation operation = new ReplayCollectData.Operation(
                ReplayCollectData.OperationType.UPDATE_PROPERTIES,
                tag, collectData.getTextValues().get(tag), -1, rootTag, null, System.currentTimeMillis(), props.toString()
        );

        collectData.addOperation(operation);
    }

    /**
     * 保存tag到View的映射，用于查找新增的子视图
     */
    public void initNativeViewHierarchyManager(SparseArray<View> tagsToViews) {
        // Logs the full map contents, then passes the map to SessionReplayApi, from which
        // manageChildren later reads the mounted views.
        Logger12.warn(TAG, "initNativeViewHierarchyManager: " + tagsToViews.toString());
        SessionReplayApi.setTagsToViews2(tagsToViews);
    }

    private static class SingletonHolder {
        private final static ReplayViewManager INSTANCE = new ReplayViewManager();

        public static ReplayViewManager getInstance() {
            return INSTANCE;
        }
    }
}
