package com.dalveren.react_lib.core

class VersionProvider : SourceProvider {
    override fun getSource(): AppVersionResponse {
        // Always returns a new response with the fixed values 1 and "0.0.1".
        return AppVersionResponse(1, "0.0.1")
    }
}
