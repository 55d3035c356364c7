/*
 * Contract for the risk-detected screen, extending ICustomComponent directly rather than
 * IPortalActivity. It provides tracking for screen-share and malware cases, the data list for each
 * case, and a learn-more URL.
 */
package com.dalveren.bke.biz.user.ui;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.risk.bean.MalwareData;
import com.dalveren.bke.biz.user.risk.bean.ScreenShareData;
import com.dalveren.react_lib.core.ICustomComponent;

import java.util.List;

public interface IRiskDetectedActivity extends ICustomComponent{
    /**
     * 埋点
     */
    void trackingScreenShare();

    void trackingMalware();

    /**
     * 屏幕录制...
     *
     * @return
     */
    @Nullable
    List<ScreenShareData> getScreenShareDataList();

    /**
     * 有毒app列表...
     *
     * @return
     */
    List<MalwareData> getMalwareDataList();

    /**
     * 了解更多..
     *
     * @return
     */
    String getLearnMoreUrl();
}
