/*
 * Collects per-phase timings and connection details of an OkHttp call into a MonitorData object
 * and logs them as JSON when the call ends. Each start hook stamps System.currentTimeMillis() into
 * a field, and the matching end hook stores the difference in monitorData. Both callEnd and
 * callFailed route into finishMonitoring, which derives totals, fills a fallback DNS result, reads
 * the VPN state and logs. Nothing resets these fields, so an instance keeps values from every call
 * it observes.
 */
package com.dalveren.react_lib.core;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dalveren.bke.lib.net.monitor.MonitorData;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkMonitorListener extends EventListener {

    public static final String TAG = "NetMonitor";

    /**
     * Shared result object: every hook writes straight into it and finishMonitoring reads it at
     * the end.
     */
    public MonitorData monitorData = new MonitorData();

    /**
     * Start stamps in epoch milliseconds, where 0 means the phase never started; connectEnd tests
     * tlsStartTime and finishMonitoring tests dnsStartTime for that 0.
     */
    public long callStartTime = 0L;
    public long dnsStartTime = 0L;
    public long connectStartTime = 0L;
    public long tlsStartTime = 0L;
    public long requestHeadersStartTime = 0L;
    public long requestBodyStartTime = 0L;
    public long responseHeadersStartTime = 0L;
    public long responseBodyStartTime = 0L;
    public long callEndTime = 0L;

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        callEndTime = System.currentTimeMillis();
        // Passing false keeps the response code written by responseHeadersEnd.
        finishMonitoring(false);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        callEndTime = System.currentTimeMillis();
        // Passing true makes finishMonitoring overwrite the response code with -1, so its 200
        // branches are skipped.
        finishMonitoring(true);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        callStartTime = System.currentTimeMillis();
        Request request = call.request();
        monitorData.url = request.url().toString();
        monitorData.requestMethod = request.method();
        // Network type is captured at call start; finishMonitoring refreshes it only for a 200
        // response whose netType is 0 or below.
        monitorData.netType = NetManager.getInstance().getNetType();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress socketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, socketAddress, proxy, protocol);
        // Address fields are filled only if connectStart left the IP empty.
        fillConnectionInfo(socketAddress, proxy);
        if (protocol != null) {
            monitorData.protocol = protocol.toString();
        }
        // finishMonitoring later overwrites this value with tcpCost + tlsCost.
        long conectTotalCost = System.currentTimeMillis() - connectStartTime;
        monitorData.conectTotalCost = conectTotalCost;
        // When no TLS phase started, the whole connect counts as TCP: connectStart at 1000 and
        // connectEnd at 1040 give tcpCost 40.
        if (tlsStartTime == 0L) {
            monitorData.tcpCost = conectTotalCost;
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress socketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, socketAddress, proxy, protocol, ioe);
        // A failed connect may be retried on another route; callEnd or callFailed ends monitoring.
        callEndTime = System.currentTimeMillis();
        fillConnectionInfo(socketAddress, proxy);
        if (protocol != null) {
            monitorData.protocol = protocol.toString();
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        connectStartTime = System.currentTimeMillis();
        // Overwrites any earlier IP, so after a retry on another route the last attempted address
        // is kept.
        monitorData.ip = inetSocketAddress.getAddress().getHostAddress();
        monitorData.port = String.valueOf(inetSocketAddress.getPort());
        // Any proxy type other than DIRECT, such as HTTP or SOCKS, marks the call as proxied.
        monitorData.isProxy = !Proxy.Type.DIRECT.equals(proxy.type());
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        long dnsCost = System.currentTimeMillis() - dnsStartTime;
        monitorData.dnsCost = dnsCost;
        // The list's string form is never empty (an empty list prints as "[]"), so the DNS
        // fallback in finishMonitoring applies only when dnsEnd never ran.
        monitorData.dnsResult = inetAddressList.toString();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        dnsStartTime = System.currentTimeMillis();
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        monitorData.requestBodyByteCount = byteCount;
        long requestBodyCost = System.currentTimeMillis() - requestBodyStartTime;
        monitorData.requestBodyCost = requestBodyCost;
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        requestBodyStartTime = System.currentTimeMillis();
    }

    @Override
    public void requestFailed(Call call, IOException ioe) {
        super.requestFailed(call, ioe);
        // Only the end time is stamped here; finishMonitoring runs only from callEnd or
        // callFailed.
        callEndTime = System.currentTimeMillis();
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        long requestHeaderCost = System.currentTimeMillis() - requestHeadersStartTime;
        monitorData.requestHeaderCost = requestHeaderCost;
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        requestHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        monitorData.responseBodyByteCount = byteCount;
        long responseBodyCost = System.currentTimeMillis() - responseBodyStartTime;
        monitorData.responseBodyCost = responseBodyCost;
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        responseBodyStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseFailed(Call call, IOException ioe) {
        super.responseFailed(call, ioe);
        callEndTime = System.currentTimeMillis();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        // finishMonitoring compares this code with 200 both for its netType refresh and for its
        // DNS fallback.
        monitorData.responseCode = response.code();
        long responseHeaderCost = System.currentTimeMillis() - responseHeadersStartTime;
        monitorData.responseHeaderCost = responseHeaderCost;
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        responseHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        long tlsCost = System.currentTimeMillis() - tlsStartTime;
        monitorData.tlsCost = tlsCost;
        // A null handshake is stored as an empty string.
        monitorData.tlsHandshakeInfo = (handshake == null ? "" : handshake.toString());
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        tlsStartTime = System.currentTimeMillis();
        // TCP time runs from connectStart up to TLS start. Without TLS this hook never runs and
        // connectEnd sets tcpCost.
        long tcpCost = tlsStartTime - connectStartTime;
        monitorData.tcpCost = tcpCost;
    }

    /**
     * Derives totals from the per-phase costs, so it must run after the phase hooks; any phase
     * that never ran contributes 0.
     */
    public final void finishMonitoring(boolean isException) {
        // Example: tcpCost 30 and tlsCost 50 give 80, replacing the value that connectEnd
        // measured.
        monitorData.conectTotalCost = monitorData.tcpCost + monitorData.tlsCost;
        monitorData.requestTotalCost = monitorData.requestHeaderCost + monitorData.requestBodyCost;
        monitorData.responseTotalCost = monitorData.responseHeaderCost + monitorData.responseBodyCost;
        // Whole call duration from callStart to the last stamped end, e.g. 1000 to 1350 gives 350.
        monitorData.callCoat = (callEndTime - callStartTime);

        if (isException) {
            monitorData.responseCode = -1;
        }

        /**
         * Get netType
         */
        if (200 == monitorData.responseCode && monitorData.netType <= 0){
            // A 200 response with netType 0 or below means the captured type is stale, so it is
            // read again from NetManager.
            AdapterCore.getLogHandler().w(TAG, "netType is old, will call updateNetType");
            monitorData.netType = NetManager.getInstance().updateNetType();
        }

        /**
         * Get dns result
         */
        if (0L == monitorData.dnsCost && TextUtils.isEmpty(monitorData.dnsResult)) {
            // Reached only when dnsEnd never ran. A 200 response without a DNS phase is labelled
            // "reuse"; otherwise the label depends on netType and on whether dnsStart was stamped.
            if (200 == monitorData.responseCode) {
                monitorData.dnsResult = "reuse";
            } else if (-1 == monitorData.netType) {
                monitorData.dnsResult = "No network";
            } else {
                // dnsStart ran but dnsEnd did not: netType 0 gives "Network Unavailable" and any
                // other value gives "parsing failed".
                if (0L != dnsStartTime) {
                    monitorData.dnsResult = monitorData.netType != 0 ? "parsing failed" : "Network Unavailable";
                } else {
                    // Neither DNS hook ran: netType 0 gives "Network Unavailable" and any other
                    // value gives "network anomaly" (-1 was already handled above).
                    monitorData.dnsResult = monitorData.netType == 0 ? "Network Unavailable" : "network anomaly";
                    AdapterCore.getLogHandler().d(TAG, "");
                }

            }
        }

        /**
         * Get if vpn
         */
        monitorData.isVpn = VpnDetector.isVpnActive();

        // Logging comes after the VPN flag is set, so the JSON includes it.
        logMonitorData(monitorData);
    }

    public final void fillConnectionInfo(InetSocketAddress socketAddress, Proxy proxy) {
        // Fills only when the IP is empty, so values set by connectStart take precedence.
        if (TextUtils.isEmpty(monitorData.ip)) {
            monitorData.ip = socketAddress.getAddress().getHostAddress();
            monitorData.port = String.valueOf(socketAddress.getPort());
            monitorData.isProxy = !Proxy.Type.DIRECT.equals(proxy.type());
        }
    }

    public boolean isIgnoredUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Substring match, so any URL containing this path is skipped whatever its host or
            // query; a null or empty URL is never ignored.
            if (url.contains("/msgCenter/v1/getArFolder")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overridable switch; in this class logging is always on.
     */
    public boolean isLogEnabled() {
        return true;
    }

    public void logMonitorData(MonitorData data) {
        // Serialises the monitorData field to JSON through GsonUtils and logs it at debug level,
        // unless its URL is ignored.
        if (!isIgnoredUrl(monitorData.url)) {
            if (isLogEnabled()){
                AdapterCore.getLogHandler().d(TAG, "MonitorData is " + GsonUtils.toJsonString(monitorData));
            }
        }
    }

}
