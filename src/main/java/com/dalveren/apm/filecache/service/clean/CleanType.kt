package com.dalveren.apm.filecache.service.clean

/**
 * Whether a clean removes single files or first-level folders.
 */
enum class CleanType {
    FILE,
    DIRECTORY
}
