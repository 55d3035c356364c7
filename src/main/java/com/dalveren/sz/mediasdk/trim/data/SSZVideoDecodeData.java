package com.dalveren.sz.mediasdk.trim.data;

import java.util.List;

/** The remote video decode config (Gson): the device models that decode video in software. */
public class SSZVideoDecodeData {
    public List<String> whiteList;
}
