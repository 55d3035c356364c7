package com.dalveren.react_lib.core;

/** The platform entry of the chat SDK's ConfigSnapshot (LiveChatSdk2.initSdk sets it). */
public class DefaultPlatform {
}
