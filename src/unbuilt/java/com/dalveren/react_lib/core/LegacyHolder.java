/*
 * Subclass of ImageZoomMatrix that adds nothing and only inherits its behaviour.
 */
package com.dalveren.react_lib.core;

public class LegacyHolder extends ImageZoomMatrix {

}
