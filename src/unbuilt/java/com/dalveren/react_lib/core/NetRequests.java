/*
 * Offers static shortcuts that pass a RequestSpec to the NetEngine singleton's observeRequest,
 * together with a request type and a builder type, and return a LiveConsumable of NetResult.
 * RequestBuilder collects a url, headers and a body of type t0. Each of its execute methods wraps
 * these in a TreeNode and sends it through the matching shortcut.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.google.protobuf.t0;
import com.dalveren.net.NetEngine;

import java.util.Map;

public class NetRequests {

  public static <T> RequestBuilder<T> builder(Class<T> responseType) {
    return new RequestBuilder<>(responseType);
  }

  /**
   * post, postForm and postMultipart all use the POST type and differ only in builder type; get,
   * pb and pb3 pass null for the builder type.
   */
  public static <T> LiveConsumable<NetResult<T>> post(
      RequestSpec spec, Class<T> responseType) {
    return NetEngine.getInstance()
        .observeRequest(
            NetEngine.RequestType.POST, NetEngine.BuilderType.DEFAULT, spec, responseType);
  }

  public static <T> LiveConsumable<NetResult<T>> postForm(
      RequestSpec spec, Class<T> responseType) {
    return NetEngine.getInstance()
        .observeRequest(
            NetEngine.RequestType.POST, NetEngine.BuilderType.POST_FORM, spec, responseType);
  }

  public static <T> LiveConsumable<NetResult<T>> get(
      RequestSpec spec, Class<T> responseType) {
    return NetEngine.getInstance()
        .observeRequest(NetEngine.RequestType.GET, null, spec, responseType);
  }

  public static <T> LiveConsumable<NetResult<T>> pb(
      RequestSpec spec, Class<T> responseType) {
    return NetEngine.getInstance()
        .observeRequest(NetEngine.RequestType.PB, null, spec, responseType);
  }

  public static <T> LiveConsumable<NetResult<T>> pb3(
      RequestSpec spec, Class<T> responseType) {
    return NetEngine.getInstance()
        .observeRequest(NetEngine.RequestType.PB3, null, spec, responseType);
  }

  public static <T> LiveConsumable<NetResult<T>> postMultipart(
      RequestSpec spec, Class<T> responseType) {
    return NetEngine.getInstance()
        .observeRequest(
            NetEngine.RequestType.POST, NetEngine.BuilderType.POST_MULTIPART, spec, responseType);
  }

  /**
   * Setters return this for chaining and check nothing, so a url or headers never set reaches
   * TreeNode as null.
   */
  public static class RequestBuilder<T> {

    public String url;
    public Map<String, String> headers;
    public t0 body;
    /**
     * Fixed at construction and passed to every execute call.
     */
    public final Class<T> responseType;

    public RequestBuilder(@NonNull Class<T> responseType) {
      this.responseType = responseType;
    }

    @NonNull
    public RequestBuilder<T> setUrl(@NonNull String url) {
      this.url = url;
      return this;
    }

    public RequestBuilder<T> setHeaders(Map<String, String> headers) {
      this.headers = headers;
      return this;
    }

    @NonNull
    public RequestBuilder<T> setBody(@NonNull t0 pb) {
      this.body = pb;
      return this;
    }

    @NonNull
    public LiveConsumable<NetResult<T>> executePost() {
      return post(new TreeNode(url, headers, body), responseType);
    }

    @NonNull
    public LiveConsumable<NetResult<T>> executeGet() {
      // The body field is passed for GET as well.
      return get(new TreeNode(url, headers, body), responseType);
    }

    @NonNull
    public LiveConsumable<NetResult<T>> executePb() {
      return pb(new TreeNode(url, headers, body), responseType);
    }

    @NonNull
    public LiveConsumable<NetResult<T>> executePb3() {
      return pb3(new TreeNode(url, headers, body), responseType);
    }
  }
}
