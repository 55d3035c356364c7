package com.dalveren.react.sdk.bridge.protocol;

import com.dalveren.react_lib.core.Jsonable;

/**
 * The page's dimTabBar params; the tab helper reads them.
 */
public class DimActionBarRequest extends Jsonable {
}
