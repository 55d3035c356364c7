/*
 * Fluent builder whose with-methods each store a value and return this for chaining. build lets
 * the parent BaseRequest create the object and then copies the stored values into it. The fields
 * are written only when that object is an IdentityVerifyRequest; any other type is returned as the
 * parent built it.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class LivenessRequestBuilder extends BaseRequest<LivenessRequestBuilder> {
    public String token;
    public String extra;
    public String bizType;
    public String livenessType;
    public String livenessResult;
    public String sessionId;
    /**
     * Stored by reference, so later edits to the caller's array show up in the built request.
     */
    public String[] photoReferences;
    public String uuid;
    public String bizId, clientId, source, primaryPhoto;

    @Override
    public <T extends PinCheckData> T build(Class<T> clazz) {
        // The parent creates the instance of the requested class; this override only adds fields
        // on top of it.
        T result = super.build(clazz);

        // The copy crosses names: token goes to idNumber, sessionId to name, bizType to imgUrl and
        // extra to idType.
        if(result instanceof IdentityVerifyRequest){
            ((IdentityVerifyRequest) result).paramInfo.idNumber = token;
            ((IdentityVerifyRequest) result).paramInfo.name = sessionId;
            ((IdentityVerifyRequest) result).paramInfo.imgUrl = bizType;
            ((IdentityVerifyRequest) result).paramInfo.idType = extra;
            // rdVerifyInfo and its fvInfo are read without null checks, so both must already exist
            // on the built request.
            BaseRequestParam.FvInfo fvInfo = ((IdentityVerifyRequest) result).rdVerifyInfo.fvInfo;
            fvInfo.photoReference = photoReferences;
            fvInfo.livenessCheckResult = livenessResult;
            fvInfo.lcType = livenessType;
            fvInfo.uuid = uuid;
        }

        return result;
    }

    public LivenessRequestBuilder withToken(String token) {
        this.token = token;
        return this;
    }

    public LivenessRequestBuilder withExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public LivenessRequestBuilder withBizType(String bizType) {
        this.bizType = bizType;
        return this;
    }

    public LivenessRequestBuilder withLivenessType(String livenessType) {
        this.livenessType = livenessType;
        return this;
    }

    public LivenessRequestBuilder withLivenessResult(String livenessResult) {
        this.livenessResult = livenessResult;
        return this;
    }

    public LivenessRequestBuilder withSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public LivenessRequestBuilder withPhotoReference(String[] photos) {
        this.photoReferences = photos;
        return this;
    }

    public LivenessRequestBuilder withUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public LivenessRequestBuilder withBizId(String bizId) { this.bizId = bizId; return this; }
    public LivenessRequestBuilder withClientId(String clientId) { this.clientId = clientId; return this; }
    public LivenessRequestBuilder withSource(String source) { this.source = source; return this; }
    public LivenessRequestBuilder withPrimaryPhoto(String photo) { this.primaryPhoto = photo; return this; }
}
