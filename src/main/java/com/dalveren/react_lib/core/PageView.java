/*
 * Contract for one page: its view and position, detaching it, and its event and state listeners.
 */
package com.dalveren.react_lib.core;

import android.view.View;

public interface PageView {

  View getView();

  int getPosition();

  void detach();

  void setEventListener(ViewEventListener listener);

  void setStateListener(ValueListener stateListener);

}
