/*
 * Passes a numeric version and an app version string straight to VersionResponse.
 */
package com.dalveren.react_lib.core

import com.dalveren.web.sdk.bridge.protocol.version.VersionResponse

class VersionInfo (version: Int, appver: String) : VersionResponse(version, appver) {}
