/*
 * Downloads one URL with the shared OkHttp client into a fixed cache file and records size, time
 * and speed in a HttpDownloadInfo. startDownload stores the URL, runs download, prints any
 * IOException and returns the same progress object every time, so a failed run leaves fields from
 * earlier runs in place.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

  public static final int BUFFER_SIZE = 1024;
  public final HttpDownloadInfo progress;
  public final int timeoutSeconds;

  public FileDownloader(int timeoutSeconds) {
    this.timeoutSeconds = timeoutSeconds;
    progress = new HttpDownloadInfo();
  }

  @SuppressLint("DefaultLocale")
  public final void download(String url) throws IOException {
    Response response;
    InputStream input = null;
    FileOutputStream output = null;
    BufferedInputStream bis = null;
    try {
      response =
          LibEnvironment.getInstance()
              .getNetworkHolder()
              .getOkHttpClient()
              .newCall(new Request.Builder().url(url).get().build())
              .execute();
      // Every run uses the same path, and opening the stream truncates the file, so each download
      // overwrites the last.
      File file = new File(getTempFilePath());
      if (!file.exists()) {
        file.createNewFile();
      }
      output = new FileOutputStream(file);
      // A failed status or a missing body closes the response and throws; the catch below wraps
      // that exception in another IOException.
      if (response.isSuccessful() && response.body() != null) {
        input = response.body().byteStream();
      } else {
        response.close();
        throw new IOException("Response msg: " + response.message());
      }
      long totalRead = 0;
      int cost = 0;
      bis = new BufferedInputStream(input);
      byte[] data = new byte[BUFFER_SIZE];
      long startTime = ElapsedClock.nowNanos();
      int count;
      // Stop reading once the elapsed time exceeds the limit
      while ((count = input.read(data)) != -1) {
        totalRead += count;
        output.write(data, 0, count);
        cost = ElapsedClock.elapsedMillisSince(startTime);
        if (cost > timeoutSeconds) {
          break;
        }
      }
      progress.setDownloadSize((float) totalRead);
      progress.setDownloadTime(cost);
      // Speed is bytes read divided by cost: 512,000 bytes with a cost of 1,000 gives 512.0, shown
      // as "512 kbs". A cost of zero leaves speed unset and avoids dividing by zero.
      if (cost > 0) {
        float downloadSpeed = totalRead * 1.0f / cost;
        progress.setSpeed(downloadSpeed);
        progress.setDownloadSpeed(String.format("%d kbs", (int) downloadSpeed));
      }
    } catch (Exception e) {
      throw new IOException(e);
    } finally {
      if (output != null) output.close();
      if (input != null) input.close();
      if (bis != null) bis.close();
    }
  }

  public final String getTempFilePath() {
    return LibEnvironment.getInstance().getContext().getCacheDir().getAbsolutePath()
        + File.separator
        + "download_temp";
  }

  public HttpDownloadInfo startDownload(String url) {
    progress.setDownloadUrl(url);
    try {
      download(url);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return progress;
  }
}
