package com.dalveren.react_lib.core;

/** Bus event: a media edit step finished, so an idle edit page hides its progress wheel. */
public class ProgressEvent {
}
