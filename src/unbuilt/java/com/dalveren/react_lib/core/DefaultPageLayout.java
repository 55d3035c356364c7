/*
 * A final subclass of PageLayout that adds and overrides nothing.
 */
package com.dalveren.react_lib.core;

public final class DefaultPageLayout extends PageLayout {

}
