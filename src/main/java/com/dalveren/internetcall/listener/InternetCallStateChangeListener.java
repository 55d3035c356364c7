package com.dalveren.internetcall.listener;

/**
 * Reports the SDK passing between biz users, identified by InternetCallBizId values.
 */
public interface InternetCallStateChangeListener {

    /**
     * 可用状态被其他 biz 获取
     *
     * @param bizId {@link com.dalveren.internetcall.InternetCallBizId}
     */
    void onInternetCallObtained(int bizId);

    /**
     * 可用状态被当前 biz 或其他 biz 释放
     *
     * @param bizId {@link com.dalveren.internetcall.InternetCallBizId}
     */
    void onInternetCallReleased(int bizId);

}
