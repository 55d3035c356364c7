package com.dalveren.bke.digitalbank.container.user.risk;

import com.dalveren.bke.biz.user.risk.bean.MalwareData;
import com.dalveren.bke.biz.user.risk.bean.ScreenShareData;
import com.dalveren.shpssdk.SPSExtType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The risks the security SDK last reported (type 100: malware apps, 101: screen sharing apps), as lists of apps. */
public class RiskDataManager {
    private static final RiskDataManager INSTANCE = new RiskDataManager();
    private volatile List<MalwareData> malwareDataList;
    private volatile List<ScreenShareData> screenShareDataList;

    public static RiskDataManager getInstance() {
        return INSTANCE;
    }

    public void updateData(int type, SPSExtType data) {
        String value = data == null ? null : data.getValue();
        if (type == 100) {
            malwareDataList = parse(value, new TypeToken<List<MalwareData>>() {});
        } else if (type == 101) {
            screenShareDataList = parse(value, new TypeToken<List<ScreenShareData>>() {});
        }
    }

    private static <T> List<T> parse(String value, TypeToken<List<T>> type) {
        if (value == null || value.isEmpty()) return null;
        try {
            return new Gson().fromJson(value, type.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public List<MalwareData> getMalwareDataList() {
        return malwareDataList;
    }

    public List<ScreenShareData> getScreenShareDataList() {
        return screenShareDataList;
    }
}
