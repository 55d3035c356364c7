package com.dalveren.react_lib.core

/**
 * Base of the TCP monitor module's API.
 */
interface OkTcpBaseConfigurator
