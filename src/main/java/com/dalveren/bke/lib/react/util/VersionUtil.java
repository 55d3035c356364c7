/*
 * Compares dotted numeric version strings and picks the highest or lowest few versions from a set.
 * It also reads a bounded package reserve count from configuration. versionCompare answers "is v1
 * lower than v2" and versionCompareResult gives a three-way result. Both split on dots, compare
 * segment by segment as integers, and rank a version whose equal prefix is followed by more
 * segments as higher. getHighVersion keeps a min-heap ordered by versionCompareResult, while
 * getLowVersion sorts an array with the recursive insertionSort driven by versionCompare. A
 * non-numeric segment is logged and yields a default result instead of an exception.
 */
package com.dalveren.bke.lib.react.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.react_lib.core.AdapterCore;

import java.util.Arrays;
import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

/**
 * Description:版本对比工具类
 */
public class VersionUtil {
    private static final String TAG = "VersionUtil";

    /**
     * Results of versionCompareResult in Comparator convention, so a positive value means v1 sorts
     * after v2 and the heap in getHighVersion puts the lowest version at its top.
     */
    private static final int BIGGER = 1;
    private static final int SMALLER = -1;
    private static final int EQUAL = 0;

    /**
     * 获取版本号较高的几个版本
     */
    public static Set<String> getHighVersion(Set<String> versionList, int topCount) {
        Set<String> result = new HashSet<>();

        if (topCount <= 0)
            return result;

        // 按版本号排序的小顶堆，堆顶为当前保留的最低版本
        Queue<String> heap = new PriorityQueue<>(VersionUtil::versionCompareResult);
        for (String version : versionList) {
            // A version enters while the heap holds fewer than topCount entries, or when it is
            // above the current lowest; a version equal to the heap top is not offered once the
            // heap is full.
            if (heap.isEmpty() || heap.size() < topCount || versionCompare(heap.peek(), version)) {
                heap.offer(version);
            }
            // The heap can exceed topCount by at most one here, and polling drops its lowest
            // version; with topCount 2 and "1.0", "2.0", "1.5", the heap grows to three and "1.0"
            // is removed, leaving "1.5" and "2.0".
            if (heap.size() > topCount) {
                heap.poll();
            }
        }

        // The result is a HashSet, so the versions come back unordered.
        result.addAll(heap);
        return result;
    }

    /**
     * 获取版本号较低的几个版本
     */
    public static Set<String> getLowVersion(Set<String> versionList, int lowCount) {
        Set<String> result = new HashSet<>();

        if (lowCount <= 0 || versionList == null)
            return result;

        // When nothing has to be dropped, the same set instance passed in is returned rather than
        // a new one.
        if (versionList.size() <= lowCount)
            return versionList;

        // 转为数组
        String[] arrs = versionList.toArray(new String[0]);

        // 2.排序
        insertionSort(arrs, arrs.length);
        // After the ascending sort the first lowCount entries are the lowest, and lowCount is
        // below the array length here, so the sublist is in range.
        result.addAll(Arrays.asList(arrs).subList(0, lowCount));
        return result;
    }

    /**
     * 从配置中获取保存版本数
     */
    public static int getPackageReserveCount(ReactInterface reactInterface) {
        // A configured value from 2 to 5 is used as is, a larger one is cut to 5, and a smaller
        // one falls back to 2; for example 7 gives 5, 1 gives 2, and 3 gives 3. A null interface
        // also gives 2.
        final int DEFAULT_PACKAGE_RESERVE_COUNT = 2;
        final int MAX_COUNT = 5;
        int maxCount = DEFAULT_PACKAGE_RESERVE_COUNT;

        if (reactInterface != null) {
            int configMaxTmp = reactInterface.cacheMaxHotUpdatedVersionCount();
            if (configMaxTmp < DEFAULT_PACKAGE_RESERVE_COUNT || configMaxTmp > MAX_COUNT) {
                AdapterCore.getLogHandler().w(TAG, "ReactInterface.cacheMaxHotUpdatedVersionCount %d is invalid!", configMaxTmp);
            }

            if (configMaxTmp > MAX_COUNT) {
                maxCount = MAX_COUNT;
            } else if (configMaxTmp >= DEFAULT_PACKAGE_RESERVE_COUNT) {
                maxCount = configMaxTmp;
            }
        }

        return maxCount;
    }

    /**
     * Sorts the first n elements ascending by versionCompare, recursing on n - 1 before inserting
     * the last element, so the recursion goes n levels deep.
     */
    public static void insertionSort(String[] array, int n) {
        if (n <= 1) return;

        //先保证前n-1位排好序
        insertionSort(array, n - 1);

        //取最后一个元素
        String value = array[n - 1];
        //遍历已经排好序的，找到value的插入位置
        int i = n - 2;
        for (; i >= 0; --i) {
            // Elements shift right only while value is strictly lower, and an equal version stops
            // the scan, so equal versions keep their relative order.
            if (versionCompare(value, array[i])) {//array[i]>value
                //每个元素往后挪一位
                array[i + 1] = array[i];
            } else {
                break;
            }
        }
        // i + 1 is the slot just after the last element not above value, or 0 when every earlier
        // element is higher.
        array[i + 1] = value;
    }

    /**
     * v1是否小于v2
     *
     * @return v1是否小于v2
     */
    public static boolean versionCompare(String v1, String v2) {
        // v2 is checked first, so two empty strings give false.
        if (TextUtils.isEmpty(v2))
            return false;
        if (TextUtils.isEmpty(v1)) {
            return true;
        }

        String[] vals1 = v1.split("\\.");
        String[] vals2 = v2.split("\\.");
        int i = 0;
        // Only the segments present in both versions are compared pairwise.
        int count = vals2.length;
        if (vals2.length > vals1.length) {
            count = vals1.length;
        }
        try {
            for (; i < count; i++) {
                // The first differing segment decides, and the comparison is numeric: "1.10"
                // against "1.9" compares 9 with 10 and returns false.
                if (Integer.parseInt(vals2[i]) > Integer.parseInt(vals1[i])) {
                    return true;
                } else if (Integer.parseInt(vals2[i]) < Integer.parseInt(vals1[i])) {
                    return false;
                }
            }
            // With an equal shared prefix, v1 is lower only when v2 has more segments, so "1.0" is
            // lower than "1.0.1" but "1.0" is not lower than "1".
            if (vals2.length > vals1.length) {
                return true;
            }
        } catch (Exception e) {
            // A segment that fails to parse, such as in "1.a", is logged and the method returns
            // false.
            AdapterCore.getLogHandler().w(TAG, "versionCompare is throw: ", e);
        }
        return false;
    }

    /**
     * 版本比较
     *
     * @return 1：v1>v2; -1：v2>v1; 0:v2==v1
     */
    public static int versionCompareResult(String v1, String v2) {
        // An empty v2 ranks v1 higher even when v1 is also empty.
        if (TextUtils.isEmpty(v2))
            return BIGGER;
        if (TextUtils.isEmpty(v1)) {
            return SMALLER;
        }

        String[] vals1 = v1.split("\\.");
        String[] vals2 = v2.split("\\.");
        int i = 0;
        int count = vals2.length;
        if (vals2.length > vals1.length) {
            count = vals1.length;
        }
        try {
            for (; i < count; i++) {
                if (Integer.parseInt(vals2[i]) > Integer.parseInt(vals1[i])) {
                    return SMALLER;
                } else if (Integer.parseInt(vals2[i]) < Integer.parseInt(vals1[i])) {
                    return BIGGER;
                }
            }
            // With an equal shared prefix, more segments in v2 gives SMALLER and the same count
            // gives EQUAL; more segments in v1 falls through to BIGGER.
            if (vals2.length > vals1.length) {
                return SMALLER;
            } else if (vals2.length >= vals1.length) {
                return EQUAL;
            }
        } catch (Exception e) {
            // A parse failure is logged and also ends in BIGGER.
            AdapterCore.getLogHandler().w(TAG, "versionCompareResult is throw: ", e);
        }
        return BIGGER;
    }
}
