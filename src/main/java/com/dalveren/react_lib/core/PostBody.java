package com.dalveren.react_lib.core;

/** Body of a plain content post (e.g. the sign-certificate request): the content and an optional extra. */
public class PostBody {
    public String content;
    public String extra;
}
