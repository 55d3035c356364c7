package com.dalveren.bke.lib.net;

/**
 * A business error of the API envelope: the server answered, but with a code other than "0".
 * Thrown by the response transformers and delivered to BaseRespV2Observer as its code and message.
 */
public class ApiV2Error extends RuntimeException {

    private final String code;
    private final String msg;

    public ApiV2Error(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ApiV2Error{code=" + code + ", msg=" + msg + "}";
    }
}
