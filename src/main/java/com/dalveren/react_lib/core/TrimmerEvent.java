package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;

/** A trim chosen for the page being edited. */
public class TrimmerEvent {
    public SSZTrimmerEntity trimmerEntity;
}
