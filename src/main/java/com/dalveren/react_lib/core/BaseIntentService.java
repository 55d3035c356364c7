/*
 * Abstract IntentService base whose onHandleIntent does nothing; subclasses override it to handle
 * each intent.
 */
package com.dalveren.react_lib.core;

import android.app.IntentService;
import android.content.Intent;

public abstract class BaseIntentService extends IntentService {
  public BaseIntentService(String name) {
    super(name);
  }

  @Override
  public void onHandleIntent(Intent intent) {
  }
}
