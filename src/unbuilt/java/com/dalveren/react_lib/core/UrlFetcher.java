/*
 * Downloads a URL's body with a blocking HTTP GET through the Apache HttpClient, buffers it in
 * memory in 1024-byte reads, and hands the bytes to ByteDecoder2 to produce the string. The
 * client's connection manager is shut down whether the request succeeds or throws, and the content
 * stream is closed even if reading fails.
 */
package com.dalveren.react_lib.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UrlFetcher {
  public  UrlFetcher() {
  }

  public static String fetchString(String url) throws URISyntaxException, IOException {
    HttpClient client = new DefaultHttpClient();
    try {
      HttpGet gotRequest = new HttpGet();
      gotRequest.setURI(new URI(url));
      HttpResponse response = client.execute(gotRequest);
      HttpEntity entity = response.getEntity();
      ByteArrayOutputStream writer = new ByteArrayOutputStream();
      byte[] temp;
      // A response without an entity yields an empty byte array, which is still passed to the
      // decoder.
      if (entity != null) {
        InputStream inputStream = entity.getContent();
        try {
          temp = new byte[1024];

          int i;
          while((i = inputStream.read(temp)) != -1) {
            writer.write(temp, 0, i);
          }
        } finally {
          inputStream.close();
        }
      }

      temp = writer.toByteArray();
      return ByteDecoder2.decode(temp);
    } finally {
      client.getConnectionManager().shutdown();
    }
  }
}
