/*
 * Callback that receives the previous and the current page names when the page changes.
 */
package com.dalveren.react_lib.core

interface PageChangeListener {
  fun onPageChanged(previousPageName: String, currentPageName: String)
}
