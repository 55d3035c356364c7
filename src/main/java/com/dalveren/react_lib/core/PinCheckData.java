package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.base.param.BaseRequestParam;

/** Body of a user API request, filled by {@link BaseRequest#build(Class)}. */
public class PinCheckData extends BaseRequestParam {
    public String appId, bizCode, type, subType, uniqueId, uid, payload, timestamp, secretData, userId, code,
            username, requestSource, paramName, countryCode, encryptedData, deviceId, validateResult, sessionId;
}
