package com.dalveren.react_lib.core;

/**
 * Service endpoint URLs.
 */
public class UploadUrls {

  /**
   * These are public and not final, so any code can point them elsewhere at runtime.
   */
  public static String uploadUrl = "https://v.storefront.example/rup";

  public static String cvUrl = "http://cv.storefront.example";

  /** The video host (uploadUrl's): uploaded chat videos play from SERVER_ADDRESS + "/video/<id>?type=dash". */
  public static String SERVER_ADDRESS = "https://v.storefront.example";
}
