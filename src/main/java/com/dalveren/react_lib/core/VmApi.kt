package com.dalveren.react_lib.core

/**
 * The VM memory module.
 */
interface VmApi
