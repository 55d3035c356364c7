package com.dalveren.react_lib.core;

/**
 * Body of a strategy request; the scene-specific requests extend it with their own fields.
 */
public class StrategyRequest {
}
