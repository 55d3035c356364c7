/*
 * Pairs each named outcome with an integer status, banded by operation, such as cleaning in the
 * 250s, retrieving in the 260s, and failures from 300.
 */
package com.dalveren.library.dsmodeldownloader

enum class Code(val status: Int) {
    success(200),
    checkSuccessDownloadNeeded(201),
    downloadAlreadyInProgress(202),
    cleanSuccess(250),
    cleanSuccessFileEmpty(251),
    retrieveSuccessDownloadComplete(260),
    retrieveSuccessDownloadPending(261),
    failure(300),
    initFailure(301),
    downloadFailure(310),
    checksumFailure(311),
    loadFailure(320),
    configJSONFailure(330),
    configJSONParseFailure(332),
    kycCacheCreateFailure(340),
    cleanFailure(350),
    retrieveSuccessDownloadFailure(360)
}
