package com.dalveren.react_lib.core;

/**
 * Strategy request of a crash: the crash type and its description, sent by SafeModeManager to ask
 * the server for a recovery strategy.
 */
public class CrashStrategyRequest extends StrategyRequest {
}
