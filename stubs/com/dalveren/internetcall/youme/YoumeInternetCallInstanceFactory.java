package com.dalveren.internetcall.youme;

import android.content.Context;

import com.dalveren.internetcall.Event;
import com.dalveren.internetcall.InternetCallInstanceFactory;
import com.dalveren.internetcall.listener.InternetCallListener;
import com.dalveren.internetcall.model.InternetCallApi;
import com.dalveren.internetcall.model.ResultCode;
import com.dalveren.internetcall.model.param.DetectNetworkQualityParam;
import com.dalveren.internetcall.model.param.GetChannelUserListParam;
import com.dalveren.internetcall.model.param.InitParam;
import com.dalveren.internetcall.model.param.JoinChannelSingleModeParam;
import com.dalveren.internetcall.model.param.MemberChange;
import com.dalveren.internetcall.model.param.SetConfigParam;
import com.dalveren.internetcall.model.param.SetEncryParams;
import com.dalveren.internetcall.model.param.SetTokenParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the third-party voice engine's factory (its native library cannot load on the JVM).
 * The engine it makes carries no audio: it keeps the engine's state (initialized, channels,
 * mute/speaker, volume) and reports the state changes the callers listen for (init, join, leave,
 * pause/resume, member list, network probe) to the registered listeners. Calls made in the wrong
 * state answer with a non-zero code as the engine would.
 */
public final class YoumeInternetCallInstanceFactory implements InternetCallInstanceFactory {

    @Override
    public InternetCallApi newInstance(Context context) {
        return new Engine();
    }

    static final class Engine implements InternetCallApi {
        static final int NOT_INITIALIZED = -1;
        static final int NOT_IN_CHANNEL = -2;
        static final int NOT_DETECTING = -3;

        private final List<InternetCallListener> listeners = new CopyOnWriteArrayList<>();
        private final List<String> channels = new ArrayList<>();
        private boolean initialized;
        private boolean paused;
        private boolean detecting;
        private boolean speakerMute;
        private boolean microphoneMute;
        private boolean outputToSpeaker;
        private boolean useMobileNetwork;
        private boolean autoSendStatus;
        private int volume = 100;
        private String userId;
        private String traceId = "";
        private SetTokenParam token;

        private ResultCode ok() {
            return new ResultCode(0, null);
        }

        private void emit(Event event, int code, String channelId) {
            for (InternetCallListener l : listeners) {
                l.onEvent(event, new ResultCode(code, null), channelId, null);
            }
        }

        @Override
        public synchronized ResultCode init(InitParam param) {
            if (param.getAppKey().isEmpty()) {
                emit(Event.INIT_FAILED, NOT_INITIALIZED, null);
                return new ResultCode(NOT_INITIALIZED, "empty app key");
            }
            initialized = true;
            emit(Event.INIT_OK, 0, null);
            return ok();
        }

        @Override
        public synchronized ResultCode unInit() {
            channels.clear();
            initialized = false;
            detecting = false;
            return ok();
        }

        @Override
        public synchronized ResultCode setToken(SetTokenParam param) {
            token = param;
            return ok();
        }

        @Override
        public ResultCode setEncryptParams(SetEncryParams params) {
            return initialized ? ok() : new ResultCode(NOT_INITIALIZED, null);
        }

        @Override
        public synchronized ResultCode joinChannelSingleMode(JoinChannelSingleModeParam param) {
            if (!initialized || token == null) {
                emit(Event.JOIN_FAILED, NOT_INITIALIZED, param.getChannelId());
                return new ResultCode(NOT_INITIALIZED, null);
            }
            userId = param.getUserId();
            if (!channels.contains(param.getChannelId())) {
                channels.add(param.getChannelId());
            }
            emit(Event.JOIN_OK, 0, param.getChannelId());
            return ok();
        }

        @Override
        public synchronized ResultCode pauseChannel() {
            if (channels.isEmpty()) return new ResultCode(NOT_IN_CHANNEL, null);
            paused = true;
            emit(Event.PAUSED, 0, channels.get(0));
            return ok();
        }

        @Override
        public synchronized ResultCode leaveChannelAll() {
            if (!initialized) return new ResultCode(NOT_INITIALIZED, null);
            channels.clear();
            paused = false;
            emit(Event.LEAVED_ALL, 0, null);
            return ok();
        }

        @Override
        public synchronized ResultCode resumeChannel() {
            if (!paused) return new ResultCode(NOT_IN_CHANNEL, null);
            paused = false;
            emit(Event.RESUMED, 0, channels.isEmpty() ? null : channels.get(0));
            return ok();
        }

        @Override
        public ResultCode setConfig(SetConfigParam param) {
            return ok();
        }

        @Override
        public synchronized ResultCode detectNetworkQuality(DetectNetworkQualityParam param) {
            if (!initialized) return new ResultCode(NOT_INITIALIZED, null);
            detecting = true;
            for (InternetCallListener l : listeners) {
                l.onDetectNetWorkComplete(true, null);
            }
            return ok();
        }

        @Override
        public synchronized ResultCode stopDetectNetworkQuality() {
            if (!detecting) return new ResultCode(NOT_DETECTING, null);
            detecting = false;
            return ok();
        }

        @Override
        public ResultCode setTraceId(String traceId) {
            this.traceId = traceId;
            return ok();
        }

        @Override
        public ResultCode setAutoSendStatus(boolean active) {
            autoSendStatus = active;
            return ok();
        }

        @Override
        public synchronized ResultCode getChannelUserList(GetChannelUserListParam param) {
            if (!channels.contains(param.getChannelId())) return new ResultCode(NOT_IN_CHANNEL, null);
            List<MemberChange> members = Collections.singletonList(new MemberChange(userId, true));
            for (InternetCallListener l : listeners) {
                l.onMemberChange(param.getChannelId(), members);
            }
            return ok();
        }

        @Override
        public void addListener(InternetCallListener listener) {
            if (!listeners.contains(listener)) listeners.add(listener);
        }

        @Override
        public void removeListener(InternetCallListener listener) {
            listeners.remove(listener);
        }

        @Override
        public ResultCode setOutputToSpeaker(boolean value) {
            outputToSpeaker = value;
            return ok();
        }

        @Override
        public ResultCode setUseMobileNetworkEnabled(boolean enabled) {
            useMobileNetwork = enabled;
            return ok();
        }

        @Override
        public String getSdkInfo() {
            return "stand-in voice engine, initialized=" + initialized + ", channels=" + channels + ", trace=" + traceId;
        }

        @Override
        public boolean isInitialized() {
            return initialized;
        }

        @Override
        public ResultCode setSpeakerMute(boolean mute) {
            speakerMute = mute;
            emit(mute ? Event.LOCAL_SPEAKER_OFF : Event.LOCAL_SPEAKER_ON, 0, null);
            return ok();
        }

        @Override
        public boolean isSpeakerMute() {
            return speakerMute;
        }

        @Override
        public ResultCode setMicrophoneMute(boolean mute) {
            microphoneMute = mute;
            emit(mute ? Event.LOCAL_MIC_OFF : Event.LOCAL_MIC_ON, 0, null);
            return ok();
        }

        @Override
        public boolean isMicrophoneMute() {
            return microphoneMute;
        }

        @Override
        public synchronized boolean isInChannel(String channelId) {
            return channels.contains(channelId);
        }

        @Override
        public ResultCode setVolume(int volume) {
            this.volume = volume;
            return ok();
        }

        @Override
        public int getVolume() {
            return volume;
        }

        @Override
        public boolean isUseMobileNetworkEnabled() {
            return useMobileNetwork;
        }
    }
}
