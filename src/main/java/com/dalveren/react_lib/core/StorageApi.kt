package com.dalveren.react_lib.core

/**
 * The storage usage module.
 */
interface StorageApi
