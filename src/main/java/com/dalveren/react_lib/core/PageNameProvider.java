/*
 * An Identifiable that can also report a page name.
 */
package com.dalveren.react_lib.core;

public interface PageNameProvider extends Identifiable {

    String getPageName();
}
