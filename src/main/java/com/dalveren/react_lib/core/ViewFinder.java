/*
 * Looks up a view by id, typed as the caller expects.
 */
package com.dalveren.react_lib.core;

import android.view.View;

public interface ViewFinder {

  <T extends View> T findViewById(int id);
}
