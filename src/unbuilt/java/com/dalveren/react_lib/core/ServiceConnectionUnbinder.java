/*
 * Task that unbinds the owner's service connection and then releases the owner's resources through
 * StateUtils accessors.
 */
package com.dalveren.react_lib.core;

public final class ServiceConnectionUnbinder extends TaskRunnable {
  public final com.dalveren.react_lib.core.StateUtils owner;

  public ServiceConnectionUnbinder(com.dalveren.react_lib.core.StateUtils owner) {
    this.owner = owner;
  }

  /**
   * Unbinds, and clears the bound flag, the service and the connection, only when a service is
   * set. clearResources runs in both cases, so a repeated run skips the unbind.
   */
  @Override
  public final void doWork() {
    if (com.dalveren.react_lib.core.StateUtils.getService(owner) != null) {
      com.dalveren.react_lib.core.StateUtils.getLogger(owner).info("Unbind from service.");
      com.dalveren.react_lib.core.StateUtils.getContext(owner).unbindService(com.dalveren.react_lib.core.StateUtils.getServiceConnection(owner));
      com.dalveren.react_lib.core.StateUtils.setBound(owner, false);
      com.dalveren.react_lib.core.StateUtils.setService(owner, null);
      com.dalveren.react_lib.core.StateUtils.setServiceConnection(owner, null);
    }
    com.dalveren.react_lib.core.StateUtils.clearResources(owner);
  }
}
