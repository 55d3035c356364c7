/*
 * Declares show, hide, integer progress and reset operations for a displayable component.
 */
package com.dalveren.react_lib.core;

public interface ViewModelBase {
    void show();

    void hide();

    void setProgress(int p);

    void reset();
}
