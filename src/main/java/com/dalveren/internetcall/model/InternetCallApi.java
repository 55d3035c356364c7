package com.dalveren.internetcall.model;

import com.dalveren.internetcall.listener.InternetCallListener;
import com.dalveren.internetcall.model.param.DetectNetworkQualityParam;
import com.dalveren.internetcall.model.param.GetChannelUserListParam;
import com.dalveren.internetcall.model.param.InitParam;
import com.dalveren.internetcall.model.param.JoinChannelSingleModeParam;
import com.dalveren.internetcall.model.param.SetConfigParam;
import com.dalveren.internetcall.model.param.SetEncryParams;
import com.dalveren.internetcall.model.param.SetTokenParam;
import com.dalveren.react_lib.core.NotNull;

/**
 * InternetCall API:
 * step.1 {@link #init(InitParam)}，需要保证此方法在调用 {@link #joinChannelSingleMode(JoinChannelSingleModeParam)} 之前
 * step.2 {@link #setConfig(SetConfigParam)} 可以设置进入 channel 之后的参数，比如静音等等
 * step.3 {@link #joinChannelSingleMode(JoinChannelSingleModeParam)},加入channel
 * step.4 {@link #pauseChannel()} 和 {@link #resumeChannel()}
 * <p>
 * 注意:{@link #getSdkInfo()} 这个方法可以随时调用，方便 debug 的使用
 */
public interface InternetCallApi {

  /**
   * 初始化
   *
   * @param param param
   * @return ResultCode
   */
  @NotNull
  ResultCode init(@NotNull InitParam param);

  /**
   * 去初始化
   *
   * @return ResultCode
   */
  @NotNull
  ResultCode unInit();

  /**
   * 设置唯一鉴权凭证 token
   *
   * @param param param
   * @return ResultCode
   */
  @NotNull
  ResultCode setToken(@NotNull SetTokenParam param);

  /**
   * 设置内部数据加密参数
   *
   * @param params params
   * @return ResultCode
   */
  @NotNull
  ResultCode setEncryptParams(@NotNull SetEncryParams params);

  /**
   * 加入频道
   *
   * @param param param
   * @return ResultCode
   */
  @NotNull
  ResultCode joinChannelSingleMode(@NotNull JoinChannelSingleModeParam param);

  /**
   * 暂停频道
   *
   * @return ResultCode
   */
  @NotNull
  ResultCode pauseChannel();

  /**
   * 退出channel
   *
   * @return ResultCode
   */
  @NotNull
  ResultCode leaveChannelAll();

  /**
   * 恢复频道
   *
   * @return ResultCode
   */
  @NotNull
  ResultCode resumeChannel();

  /**
   * 设置配置参数
   *
   * @param param param
   * @return ResultCode
   */
  @NotNull
  ResultCode setConfig(@NotNull SetConfigParam param);

  /**
   * 网络质量检测
   *
   * @param param param
   * @return ResultCode
   */
  @NotNull
  ResultCode detectNetworkQuality(@NotNull DetectNetworkQualityParam param);

  /**
   * 中止网络质量检测
   *
   * @return ResultCode
   */
  @NotNull
  ResultCode stopDetectNetworkQuality();


  /**
   * 设置 Trace Id
   *
   * @param traceId 一次 request 的唯一id
   * @return ResultCode
   */
  @NotNull
  ResultCode setTraceId(@NotNull String traceId);

  /**
   * 设置是否自动 send channel member status
   *
   * @param active active
   * @return ResultCode
   */
  @NotNull
  ResultCode setAutoSendStatus(boolean active);

  /**
   * 获取 channel user list
   *
   * @param param param
   * @return ResultCode
   */
  @NotNull
  ResultCode getChannelUserList(@NotNull GetChannelUserListParam param);

  /**
   * 添加 InternetCallListener
   *
   * @param listener listener
   */
  void addListener(@NotNull InternetCallListener listener);

  /**
   * 移除InternetCallListener
   *
   * @param listener listener
   */
  void removeListener(@NotNull InternetCallListener listener);


  /**
   * 切换扬声器与听筒
   *
   * @param value true，切换到扬声器播放对方音频 false 切换到听筒
   * @return ResultCode
   */
  @NotNull
  ResultCode setOutputToSpeaker(boolean value);

  /**
   * 设置是否使用移动网络
   *
   * @param enabled enabled
   * @return ResultCode
   */
  @NotNull
  ResultCode setUseMobileNetworkEnabled(boolean enabled);

  /**
   * 获取sdk 内部信息
   *
   * @return sdk 信息
   */
  @NotNull
  String getSdkInfo();

  /**
   * sdk 是否初始化
   *
   * @return true or false
   */
  boolean isInitialized();


  /**
   * 设置 speaker mute
   */
  @NotNull
  ResultCode setSpeakerMute(boolean mute);

  /**
   * 获取 speaker mute
   */
  boolean isSpeakerMute();

  /**
   * 设置 microphone mute
   *
   * @return ResultCode
   */
  @NotNull
  ResultCode setMicrophoneMute(boolean mute);


  /**
   * 获取 microphone mute
   */
  boolean isMicrophoneMute();

  /**
   * 判断是否在指定 channel 中
   *
   * @return boolean
   */
  boolean isInChannel(@NotNull String channelId);

  /**
   * 设置音量
   *
   * @param volume volume
   * @return ResultCode
   */
  @NotNull
  ResultCode setVolume(int volume);

  /**
   * 获取当前设置音量
   *
   * @return 音量值
   */
  int getVolume();

  /**
   * 是否使用移动网络
   */
  boolean isUseMobileNetworkEnabled();
}
