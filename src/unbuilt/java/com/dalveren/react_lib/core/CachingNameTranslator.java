/*
 * Wraps a TextTransformer and keeps its results in two ConcurrentCache instances, one for wrap and
 * one for unwrap, so each name is translated once. Null results are not cached and are recomputed
 * on every call. cacheElement and cacheAttribute preload entries, which are then returned instead
 * of asking the translator.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.util.ConcurrentCache;

public class CachingNameTranslator implements TextTransformer {

  public final ObjectCache<String> elementCache;

  public final ObjectCache<String> attributeCache;

  public final TextTransformer translator;

  public CachingNameTranslator(TextTransformer translator) {
    this.elementCache = new ConcurrentCache<String>();
    this.attributeCache = new ConcurrentCache<String>();
    this.translator = translator;
  }

  @Override
  public String wrap(String name) {
    // wrap reads only elementCache and unwrap only attributeCache, so the same name can map
    // differently in each direction.
    String local = elementCache.fetch(name);

    if (local != null) {
      return local;
    }
    local = translator.wrap(name);

    if (local != null) {
      elementCache.cache(name, local);
    }
    return local;
  }

  @Override
  public String unwrap(String name) {
    String local = attributeCache.fetch(name);

    if (local != null) {
      return local;
    }
    local = translator.unwrap(name);

    if (local != null) {
      attributeCache.cache(name, local);
    }
    return local;
  }

  public void cacheElement(String name, String value) {
    elementCache.cache(name, value);
  }

  public void cacheAttribute(String name, String value) {
    attributeCache.cache(name, value);
  }

}
