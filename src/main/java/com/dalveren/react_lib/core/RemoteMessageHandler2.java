package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.toolkit.rpc.RemoteMessage;

/**
 * onMessage is final and empty, so subclasses act only through accepts.
 */
public abstract class RemoteMessageHandler2 implements MessageListener {

  /**
   * Ignores the received message.
   *
   * @param data the message received.
   */
  @Override
  public final void onMessage(RemoteMessage data) {
  }

  /**
   * Returns whether the given message is accepted.
   *
   * @param data the message received.
   */
  public abstract boolean accepts(RemoteMessage data);
}
