package com.dalveren.lib.integrate.config;

/**
 * Stand-in for the Cronet integration library's host config (the library is not in the tree or
 * served): one host the Cronet transport may serve.
 */
public class HostConfig {
    public String host;
    public int port;
}
