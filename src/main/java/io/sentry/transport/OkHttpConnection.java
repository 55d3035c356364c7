/*
 * Sends one Sentry envelope as a gzip-compressed HTTP POST through an OkHttp client and turns the
 * response into a TransportResult. send builds the request from the stored URL and headers,
 * serializes the envelope into memory and wraps the bytes in a streaming gzip body. It then
 * executes the call and hands the response to readAndLog, which feeds the rate-limit headers to
 * the shared RateLimiter before it checks the status.
 */
package io.sentry.transport;

import okio.GzipSink;
import com.dalveren.react_lib.core.Nullable2;
import okio.Okio;
import okio.BufferedSink;

import io.sentry.RequestDetails;
import io.sentry.SentryEnvelope;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

final class OkHttpConnection {

  /** HTTP client used to send envelopes to the Sentry server. */
  private final @NotNull OkHttpClient client;

  /** Used to manage rate limiting state. */
  private final @NotNull RateLimiter rateLimiter;

  /** Used to read the options and logger for the transport. */
  private final @NotNull SentryOptions options;

  /** Structure that contains the Sentry URL and header. */
  private final @NotNull RequestDetails requestDetails;

  public OkHttpConnection(
      @NotNull OkHttpClient client,
      @NotNull SentryOptions options,
      @NotNull RequestDetails requestDetails,
      @NotNull RateLimiter rateLimiter) {
    this.client = client;
    this.requestDetails = requestDetails;
    this.options = options;
    this.rateLimiter = rateLimiter;
  }

  /**
   * The limiter is updated before the success check, so a failing response such as a 429 still
   * passes its Retry-After data on; any non-2xx code becomes an error result carrying that code.
   */
  private @NotNull TransportResult readAndLog(final @NotNull Response response) {
    final int statusCode = response.code();
    updateRetryAfterLimits(response, statusCode);

    if (!response.isSuccessful()) {
      options
          .getLogger()
          .log(SentryLevel.ERROR, "Request failed, API returned %s", statusCode);

      if (options.isDebug()) {
        final String message = response.message();
        options.getLogger().log(SentryLevel.ERROR, message);
      }

      return TransportResult.error(statusCode);
    }

    options
        .getLogger()
        .log(SentryLevel.DEBUG, "Envelope sent successfully.");
    return TransportResult.success();
  }

  @NotNull
  public TransportResult send(final @NotNull SentryEnvelope envelope) throws IOException {
    // Starts as an error without a code, so a failure before readAndLog returns leaves send
    // reporting an error.
    TransportResult result = TransportResult.error();
    final Request.Builder requestBuilder = new Request.Builder().url(requestDetails.getUrl());

    for (final Map.Entry<String, String> header : requestDetails.getHeaders().entrySet()) {
      requestBuilder.addHeader(header.getKey(), header.getValue());
    }

    // header replaces any value of the same name added from requestDetails, so these three values
    // override caller-supplied ones.
    requestBuilder
        .header("Content-Encoding", "gzip")
        .header("Content-Type", "application/x-sentry-envelope")
        .header("Accept", "application/json");

    // Declared outside the try so the finally block can close it whether or not readAndLog
    // completes.
    Response response = null;

    try {
      try (final ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
        options.getSerializer().serialize(envelope, stream);
        final Request request =
            requestBuilder.post(gzip(RequestBody.create(stream.toByteArray()))).build();
        response = client.newCall(request).execute();

        result = readAndLog(response);
      }
    } catch (Throwable throwable) {
      options
          .getLogger()
          .log(
              SentryLevel.ERROR,
              throwable, "An exception occurred while submitting the envelope to the Sentry server.");
    } finally {
      if (response != null) {
        response.close();
      }
    }

    return result;
  }

  /**
   * Update the rate limiter given a response.
   *
   * @param response An HTTP response.
   */
  public void updateRetryAfterLimits(@NotNull Response response, int statusCode) {
    final String retryAfterHeader = response.header("Retry-After");
    final String sentryRateLimitHeader = response.header("X-Sentry-Rate-Limits");
    rateLimiter.updateRetryAfterLimits(sentryRateLimitHeader, retryAfterHeader, statusCode);
  }

  /**
   * Wraps a body so its bytes are compressed as they are written, keeping the original content
   * type.
   */
  private RequestBody gzip(final RequestBody body) {
    return new RequestBody() {
      @Override
      @Nullable2
      public MediaType contentType() {
        return body.contentType();
      }

      // A length of -1 tells OkHttp the size is unknown, so the body is streamed without a fixed
      // Content-Length.
      @Override
      public long contentLength() {
        // We don't know the compressed length in advance!
        return -1;
      }

      @Override
      public void writeTo(@NotNull BufferedSink sink) throws IOException {
        // Closing the buffered gzip sink writes the gzip trailer, so without try-with-resources
        // the compressed stream would be truncated.
        try (BufferedSink gzipSink = Okio.buffer(new GzipSink(sink))) {
          body.writeTo(gzipSink);
        }
      }
    };
  }
}
