/*
 * Contract for a reporter that takes a ScanBundle and exposes an optional name.
 */
package com.dalveren.react_lib.core

interface PageInfoProvider {
  fun report(info: ScanBundle)
  val reporterName: String?
}
