package com.dalveren.react_lib.core

/**
 * Base of the URLConnection monitor module's API.
 */
interface UrlConnectionFactory
