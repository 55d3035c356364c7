/*
 * Builds a one-time network status snapshot. load fills a NetStatusInfo with availability, Wi-Fi
 * state, the public IP read over HTTP and Wi-Fi details. Unless disableExtras was called before
 * load, it also adds network type, cell signal, local addresses, interface names and local hosts.
 * The result is logged, passed to the inherited callback if set, returned, and kept in result for
 * isCacheable.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.util.Log;

import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetStatusTask extends DataLoader<NetStatusInfo> {

	public static final String TAG = "NetStatusTask";
	public static final String PUBLIC_IP_URL = "https://api64.ipify.org/";
	public NetStatusInfo result;
	public boolean extrasDisabled;

	/**
	 * Blocking read of the first response line from PUBLIC_IP_URL. Any failure is logged and
	 * yields the initial empty string; an empty body yields null, because readLine returns null.
	 */
	public String getPublicIp() {
		String ip = "";
		InputStreamReader inputStreamReader = null;
		BufferedReader in = null;
		try {
			URL url = new URL(PUBLIC_IP_URL);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			inputStreamReader = new InputStreamReader(urlConnection.getInputStream());
			in = new BufferedReader(inputStreamReader);
			String publicIp = in.readLine();
			Log.d(TAG, "getPublicIp: " + publicIp);
			ip = publicIp;
		} catch (Exception e) {
			AdapterCore.getLogHandler().e(TAG, "getPublicIp failed~" + e);
		} finally {
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (Exception e) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return ip;
	}

	@Override
	public NetStatusInfo load() {

		// Runs the blocking public IP request on the calling thread, so load must not run on the
		// main thread.
		Context context = AppEnv2.getInstance().getContext().getApplicationContext();
		result = new NetStatusInfo();
		result.setNetAvailable(NetworkUtils3.isNetworkAvailable(context));
		result.setWifi(NetworkUtils3.isWifiConnected(context));
		result.setPublicIp(getPublicIp());
		NetInfoCollector.fillWifiInfo(context, result);
		// The extras step is skipped entirely once disableExtras has been called.
		if (!extrasDisabled) {
			NetInfoCollector.fillNetworkType(context, result);
			NetInfoCollector.fillCellSignal(context, result);
			result.setClientIp(NetInfoCollector.getLocalIpAddresses());
			result.setDnsServer(NetInfoCollector.getInterfaceNames(context));
			result.setLocalHosts(SystemInfo.getLocalHosts());
		}
		DiagnosisLogger.log(result.toString());

		if (callback != null) {
			callback.accept(result);
		}
		return result;
	}

	public static NetStatusTask create() {

		return new NetStatusTask();
	}

	// Disable Extras of this task
	public NetStatusTask disableExtras() {

		extrasDisabled = true;
		return this;
	}

	@Override
	public boolean isCacheable() {

		return result != null && result.isNetAvailable();
	}

	@Override
	public String getKey() {

		return DiagnosisType.NET.getName();
	}
}
