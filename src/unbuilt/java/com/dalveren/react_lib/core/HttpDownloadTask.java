/*
 * Diagnostic task that downloads one URL with a timeout and reports the result under the HTTP
 * diagnosis key. load runs the download, logs the result, hands it to the inherited callback when
 * one is set, and returns it. Instances come from the Builder, which supplies a default timeout
 * and refuses to build without a URL.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;

public class HttpDownloadTask extends DataLoader<HttpDownloadInfo> {

  public final String url;
  public final int timeout;

  public HttpDownloadTask(String url, int timeout) {
    this.url = url;
    this.timeout = timeout;
  }

  @Override
  public String getKey() {
    return DiagnosisType.HTTP.getName();
  }

  @Override
  public HttpDownloadInfo load() {
    // Runs synchronously; load returns only after startDownload finishes.
    HttpDownloadInfo httpDownloadInfo = new FileDownloader(timeout).startDownload(url);
    DiagnosisLogger.log(httpDownloadInfo.toString());
    // Callback is optional, so the result is still returned when none is set.
    if (callback != null) {
      callback.accept(httpDownloadInfo);
    }

    return httpDownloadInfo;
  }

  public static Builder builder(String url) {
    return new Builder().setUrl(url);
  }

  public static class Builder {

    public String url;
    /**
     * Default used when setTimeout is never called.
     */
    public int timeout = 5000;

    public HttpDownloadTask build() {

      // Both null and empty URLs are rejected here, so a built task always has text in url.
      if (TextUtils.isEmpty(url)) {
        throw new IllegalArgumentException("Missing target download url.");
      }

      return new HttpDownloadTask(url, timeout);
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public Builder setTimeout(int timeout) {
      this.timeout = timeout;
      return this;
    }
  }
}
