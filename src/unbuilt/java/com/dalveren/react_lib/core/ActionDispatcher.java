/*
 * Picks one of three blur effect handlers whose name matches an action entity and configures it
 * with start and end times, an animation flag and the entity. The singleton owns the handler list,
 * so the same handler objects are reconfigured on every matching dispatch.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.sz.mediasdk.template.entity.ActionEntity;

import java.util.ArrayList;
import java.util.List;

public class ActionDispatcher {

  public volatile static ActionDispatcher instance;
  public List<BaseBlurEffect> handlers;

  public ActionDispatcher() {
    handlers = new ArrayList<>();
    handlers.add(new GaussBlurEffect());
    handlers.add(new BoxBlurEffect());
    handlers.add(new MotionBlurEffect());
  }

  /**
   * Double-checked locking on the volatile field, so the handler list is built only once.
   */
  public static ActionDispatcher getInstance() {
    if (null == instance) {
      synchronized (ActionDispatcher.class) {
        if (null == instance) {
          instance = new ActionDispatcher();
        }
      }
    }
    return instance;
  }

  /**
   * Returns null when no handler name equals the entity name. Handlers with empty names are
   * skipped. Because handlers are shared, a later dispatch to the same name overwrites the
   * settings of the object returned earlier.
   */
  public BaseBlurEffect dispatch(ActionEntity actionEntity, long startTime, long endTime,
      boolean needAnimation) {
    BaseBlurEffect handler = null;
    for (BaseBlurEffect item : handlers) {
      if (TextUtils.isEmpty(item.getName())) {
        continue;
      }
      if (item.getName().equals(actionEntity.getName())) {
        handler = item;
        handler.setStartTime(startTime);
        handler.setEndTime(endTime);
        handler.setAnimated(needAnimation);
        handler.setEntity(actionEntity);
        break;
      }
    }
    return handler;
  }
}
