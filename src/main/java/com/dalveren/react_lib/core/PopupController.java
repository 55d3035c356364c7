package com.dalveren.react_lib.core;

/**
 * Controller for presenting and dismissing popups.
 */
public interface PopupController {

  void initialize();

  void show();

  void hide();

  void invalidate();
}
