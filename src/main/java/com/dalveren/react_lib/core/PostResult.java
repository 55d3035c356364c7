package com.dalveren.react_lib.core;

/** Answer to a content post: the content the server returns (the signed certificate for a sign-certificate request). */
public class PostResult {
    public String content;
}
