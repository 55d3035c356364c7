package com.dalveren.shpssdk.device.checks;

import android.text.TextUtils;

import com.dalveren.shpssdk.net.ResponseCallback;
import com.dalveren.shpssdk.net.http.request.TokenRequest;
import com.dalveren.shpssdk.network.util.HttpResponse;
import com.dalveren.shpssdk.net.HttpClient;
import com.dalveren.shpssdk.util.StringDecoder;
import com.dalveren.shpssdk.core.task.SdkTask;
import com.dalveren.shpssdk.core.session.SessionInfo;
import com.dalveren.shpssdk.core.SdkManager;
import com.dalveren.shpssdk.core.store.TokenStore;
import com.dalveren.shpssdk.core.Metrics;
import com.dalveren.shpssdk.core.SdkLogger;
import com.dalveren.shpssdk.SdkEnvironment;
import com.dalveren.shpssdk.listener.RiskTokenListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a risk token once per execute() and reports the outcome to the optional listener. The
 * result only ever arrives through the listener, never through the return value.
 */
public class RiskTokenTask implements SdkTask {
    private final RiskTokenListener listener;
    private int bizType;
    private long startTime;

    public RiskTokenTask(int bizType, RiskTokenListener listener) {
        this.listener = listener;
        this.bizType = bizType;
    }

    private void handleResponse(HttpResponse response) {
        String body = response.getBody();
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject data = new JSONObject(body).optJSONObject(StringDecoder.decode("12170214", "vvvuvvuvw"));
                String token = null;
                if (data != null) {
                    TokenStore.getInstance().saveInfo(data.optString(StringDecoder.decode("1413103C191318", "wuwuwuwvw")));
                    token = data.optString(StringDecoder.decode("051C051E22181E1219", "wuvuvwuww"));
                }
                // The token stays null when the data object is absent. A JSON parse error also
                // lands here. Both fall through to notifyFailure with the raw body.
                if (!TextUtils.isEmpty(token)) {
                    // The token is stored before SdkManager and the listener are told, so either
                    // of them can read it back from TokenStore.
                    TokenStore.getInstance().saveToken(false, token);
                    SdkManager.getInstance().onGetRiskTokenSuccess(token);
                    RiskTokenListener listener = this.listener;
                    if (listener != null) {
                        listener.onSuccess(token);
                        return;
                    }
                    return;
                }
            } catch (JSONException e) {
                SdkLogger.error(e);
                e.printStackTrace();
            }
        }
        // The failure code is the HTTP response code. An empty body is replaced with a fixed
        // message so the listener never gets an empty string.
        notifyFailure(response.getCode(), TextUtils.isEmpty(body) ? StringDecoder.decode("13171E1A", "uvwvuvuuu") : body);
    }

    private void notifyFailure(int i, String str) {
        SdkManager.getInstance().onGetRiskTokenFail(i, str);
        // A message containing this fixed marker is also reported as a certification failure, in
        // addition to the normal token failure.
        if (!TextUtils.isEmpty(str) && str.contains(StringDecoder.decode("263F38273332293D222127242824323C303521", "uwwwvwvuv"))) {
            SdkManager.getInstance().onVerifyCertificationFail(str);
        }
        SdkLogger.log(StringDecoder.decode("0412074C", "vwvvuuvvv") + i + StringDecoder.decode("5A56", "vvwwvwvwu") + str);
        RiskTokenListener listener = this.listener;
        if (listener != null) {
            listener.onFailure(i, str);
        }
    }

    @Override // com.dalveren.shpssdk.core.task.SdkTask
    public void stop() {
    }

    @Override // com.dalveren.shpssdk.core.task.SdkTask
    public String getName() {
        return StringDecoder.decode("2431", "vuwwwvwwv");
    }

    @Override // com.dalveren.shpssdk.core.task.SdkTask
    public void setParams(HashMap map) {
    }

    @Override // com.dalveren.shpssdk.core.task.SdkTask
    public Object execute() {
        return requestToken();
    }

    /**
     * Always returns null. onStart() fires before any check, so every failure below is delivered
     * after onStart().
     */
    public Void requestToken() {
        try {
            RiskTokenListener listener = this.listener;
            if (listener != null) {
                listener.onStart();
            }
            String requestData = SdkEnvironment.getRequestData();
            if (TextUtils.isEmpty(requestData)) {
                // No request data means nothing is sent. The failure is reported as -424.
                notifyFailure(-424, StringDecoder.decode("1958100407", "wuuvuwvvw"));
                return null;
            }
            // Set just before sending, so the durations recorded in both callbacks cover only the
            // network round trip.
            this.startTime = System.currentTimeMillis();
            HttpClient.getInstance().send(this.bizType, new TokenRequest(requestData), new ResponseCallback() { // from class: com.dalveren.shpssdk.device.checks.RiskTokenTask.1
                @Override // com.dalveren.shpssdk.net.ResponseCallback
                public void onStart() {
                }

                @Override // com.dalveren.shpssdk.net.ResponseCallback
                public void onSuccess(HttpResponse response) {
                    Metrics.recordDuration(StringDecoder.decode("0245", "vvwvuvvvu"), System.currentTimeMillis() - RiskTokenTask.this.startTime);
                    // The session info is refreshed on success and failure alike, before the
                    // response is handled.
                    TokenStore.getInstance().updateSessionInfo(SessionInfo.current());
                    RiskTokenTask.this.handleResponse(response);
                }

                @Override // com.dalveren.shpssdk.net.ResponseCallback
                public void onFailure(int i, String str) {
                    Metrics.recordDuration(StringDecoder.decode("0345", "wvuuvvuvv"), System.currentTimeMillis() - RiskTokenTask.this.startTime);
                    TokenStore.getInstance().updateSessionInfo(SessionInfo.current());
                    RiskTokenTask.this.notifyFailure(i, str);
                }
            });
            return null;
        } catch (Throwable th) {
            SdkLogger.error(th);
            th.printStackTrace();
            // Any throwable raised before the request is handed off, including one from the
            // listener's onStart(), is reported as code -425 with the throwable's text.
            notifyFailure(-425, th.toString());
            return null;
        }
    }
}
