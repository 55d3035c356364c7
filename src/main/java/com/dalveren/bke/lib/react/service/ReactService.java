/*
 * Empty subclass of RemoteService; it adds no members and inherits all behavior.
 */
package com.dalveren.bke.lib.react.service;

import com.dalveren.react_lib.core.RemoteService;

public class ReactService extends RemoteService {

}
