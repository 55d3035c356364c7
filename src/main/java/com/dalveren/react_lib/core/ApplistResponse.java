package com.dalveren.react_lib.core;

/** Risk API answer: data holds the secure-data token (empty when the server has none). */
public class ApplistResponse {
    public String data;
}
