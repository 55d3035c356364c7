/*
 * Pairs a file name with the deferred result of its download.
 */
package com.dalveren.react_lib.core

data class DownloadJob(
  var fileName: String,
  var deferredResponse: kotlinx.coroutines.Deferred<DownloadResult>,
)
