package com.dalveren.internetcall;

import com.dalveren.react_lib.core.NotNull;

/**
 * 0: 初始化成功
 * -1:sdk 已被其他 biz 占用
 * <p>
 * 注意:
 * InternetCallModel 方法的返回只代表方法的调用的结果，没有包含方法执行后异步回调的结果
 * 如果 init 方法，下面的错误码是 init 方法调用的结果
 * 如果是 joinChannel 方法，需要参照 InternetCallListener#onEvent 回调的额 errorCode :
 * <p>
 * 0,                                                   表示正常进入 channel
 * INTERNET_CALL_ERROR_CHANNEL_NOT_EXIST,               表示 channel 不存在
 * INTERNET_CALL_ERROR_TOKEN_ERROR,                     表示 token 错误(类型错误，已经超时，机器时间不对等都会导致这个错误)
 * INTERNET_CALL_ERROR_BE_KICK,                         表示在通话过程中，被踢出 CHANNEL
 * INTERNET_CALL_ERROR_ILLEGAL_SDK,                     表示当前 SDK 不支持该功能
 * <p>
 * 目前 InternetCallModule 是支持单例模式的如果是其他的错误，请按照正确的流程去使用 InternetCallModule 的 api
 */
public final class ErrorCode {
    /**
     * The only success value. Every other code declared here is negative.
     */
    public static final int INTERNET_CALL_SUCCESS = 0;
    /**
     * sdk 已被其他 biz 占用
     */
    public static final int INTERNET_CALL_ERROR_SDK_USING_BY_OTHER = -1;
    /**
     * api 不支持
     */
    public static final int INTERNET_CALL_ERROR_API_NOT_SUPPORTED = -100;
    /**
     * 参数非法
     */
    public static final int INTERNET_CALL_ERROR_INVALID_PARAM = -101;
    /**
     * 连续调用 init 方法，非法调用
     */
    public static final int INTERNET_CALL_ERROR_ALREADY_INIT = -102;
    /**
     * 在未初始化的情况下调用 SDK 其他方法
     */
    public static final int INTERNET_CALL_ERROR_NOT_INIT = -103;
    /**
     * 多次调用 join channel 方法
     */
    public static final int INTERNET_CALL_ERROR_CHANNEL_EXIST = -104;
    /**
     * 没有进入 channel 时调用其他方法
     */
    public static final int INTERNET_CALL_ERROR_CHANNEL_NOT_EXIST = -105;
    /**
     * channel 已经满
     */
    public static final int INTERNET_CALL_ERROR_TOO_MANY_CHANNELS = -106;
    /**
     * token 错误
     */
    public static final int INTERNET_CALL_ERROR_TOKEN_ERROR = -107;
    /**
     * 当前用户不在 channel 里操作
     */
    public static final int INTERNET_CALL_ERROR_NOT_IN_CHANNEL = -108;
    /**
     * 被踢出 channel
     */
    public static final int INTERNET_CALL_ERROR_BE_KICK = -109;
    /**
     * 由于 init 时 token 传的和 INTERNETCALL_SDK_TYPE_TOKEN 不符合
     */
    public static final int INTERNET_CALL_ERROR_ILLEGAL_SDK = -110;
    /**
     * server 不合法
     */
    public static final int INTERNET_CALL_ERROR_SERVER_INVALID = -111;
    /**
     * 网络错误导致失败
     */
    public static final int INTERNET_CALL_ERROR_NETWORK_ERROR = -112;
    /**
     * 错误状态
     */
    public static final int INTERNET_CALL_ERROR_WRONG_STATE = -113;
    /**
     * Catch-all for failures outside the specific -100 to -113 codes.
     */
    public static final int INTERNET_CALL_ERROR_UNKNOWN = -1000;
    /**
     * Holds no state; the constants are meant to be read directly.
     */
    @NotNull
    public static final ErrorCode INSTANCE = new ErrorCode();


    private ErrorCode() {
    }
}
