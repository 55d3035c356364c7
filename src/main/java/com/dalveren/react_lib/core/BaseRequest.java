package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;

/** Builder of a user API request body: build copies the values set here into the body type. */
@SuppressWarnings("unchecked")
public class BaseRequest<B extends BaseRequest<B>> {
    private static final Gson GSON = new Gson();
    public String appId, bizCode, scene, type, subType, uniqueId, uid, entryPointId, payload, action, timestamp, secretData, ek,
            softToken, softToken2, userId, code, baseUrl, deviceId, channel, password;

    public B setAppId(String v) { appId = v; return (B) this; }
    public B setBizCode(String v) { bizCode = v; return (B) this; }
    public B setScene(String v) { scene = v; return (B) this; }
    public B setType(String v) { type = v; return (B) this; }
    public B setSubType(String v) { subType = v; return (B) this; }
    public B setUniqueId(String v) { uniqueId = v; return (B) this; }
    public String phone;
    public B setPhone(String v) { phone = v; return (B) this; }
    public B setUid(String v) { uid = v; return (B) this; }
    public B setEntryPointId(String v) { entryPointId = v; return (B) this; }
    public B setPayload(String v) { payload = v; return (B) this; }
    public B setAction(String v) { action = v; return (B) this; }
    public B setTimestamp(String v) { timestamp = v; return (B) this; }
    public B setSecretData(String v) { secretData = v; return (B) this; }
    public B setEk(String v) { ek = v; return (B) this; }
    public B setSoftToken(String v) { softToken = v; return (B) this; }
    public B setSoftToken2(String v) { softToken2 = v; return (B) this; }
    public B setUserId(String v) { userId = v; return (B) this; }
    public B setCode(String v) { code = v; return (B) this; }
    public B setDeviceId(String v) { deviceId = v; return (B) this; }
    public B setChannel(String v) { channel = v; return (B) this; }
    public B setPassword(String v) { password = v; return (B) this; }
    public String validateResult;
    public B setValidateResult(String v) { validateResult = v; return (B) this; }

    /** The set values go to the body's field of the same name; those of the risk-verify block go into its rdVerifyInfo. */
    public <T extends PinCheckData> T build(Class<T> type) {
        JsonObject o = GSON.toJsonTree(this).getAsJsonObject(), rd = new JsonObject();
        for (Field f : BaseRequestParam.RdVerifyInfo.class.getFields()) {
            if (o.has(f.getName())) rd.add(f.getName(), o.remove(f.getName()));
        }
        o.add("rdVerifyInfo", rd);
        T t = GSON.fromJson(o, type);
        if (t.rdVerifyInfo.channel == null) t.rdVerifyInfo.channel = new BaseRequestParam().rdVerifyInfo.channel;
        return t;
    }
}
