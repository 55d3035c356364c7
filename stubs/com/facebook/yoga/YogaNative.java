// Stand-in for YogaNative (react-android 0.73.6): Yoga's layout engine is native and cannot load on a JVM.
// Called members only: configs and nodes get ids, nodes start dirty and turn dirty on style changes until a
// layout pass; no layout is computed (with no JS the root views hold no children to lay out).
package com.facebook.yoga;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class YogaNative {
    private static final AtomicLong sNextId = new AtomicLong(1);
    private static final Set<Long> sDirty = ConcurrentHashMap.newKeySet();

    static long jni_YGConfigNewJNI() {
        return sNextId.getAndIncrement();
    }

    static void jni_YGConfigFreeJNI(long config) {
    }

    static void jni_YGConfigSetPointScaleFactorJNI(long config, float factor) {
    }

    static void jni_YGConfigSetErrataJNI(long config, int errata) {
    }

    static long jni_YGNodeNewWithConfigJNI(long config) {
        long node = sNextId.getAndIncrement();
        sDirty.add(node);
        return node;
    }

    static void jni_YGNodeDeallocateJNI(long node) {
        sDirty.remove(node);
    }

    static void jni_YGNodeMarkDirtyJNI(long node) {
        sDirty.add(node);
    }

    static boolean jni_YGNodeIsDirtyJNI(long node) {
        return sDirty.contains(node);
    }

    static void jni_YGNodeCalculateLayoutJNI(long node, float width, float height, long[] nativePointers, YogaNodeJNIBase[] nodes) {
        for (long n : nativePointers) sDirty.remove(n);
    }

    static void jni_YGNodeStyleSetDirectionJNI(long node, int direction) {
        sDirty.add(node);
    }

    static void jni_YGNodeStyleSetWidthJNI(long node, float width) {
        sDirty.add(node);
    }

    static void jni_YGNodeStyleSetWidthAutoJNI(long node) {
        sDirty.add(node);
    }

    static void jni_YGNodeStyleSetHeightJNI(long node, float height) {
        sDirty.add(node);
    }

    static void jni_YGNodeStyleSetHeightAutoJNI(long node) {
        sDirty.add(node);
    }

    static void jni_YGNodeStyleSetMaxWidthJNI(long node, float maxWidth) {
        sDirty.add(node);
    }

    static void jni_YGNodeStyleSetMaxHeightJNI(long node, float maxHeight) {
        sDirty.add(node);
    }
}
