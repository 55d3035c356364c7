/*
 * Adds no members to RemoteService and gives this container its own subtype of it.
 */
package com.dalveren.bke.digitalbank.container.base.service;

import com.dalveren.react_lib.core.RemoteService;

public class WebService extends RemoteService {
}
