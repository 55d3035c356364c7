/*
 * Wraps a RequestHandler with an optional AsyncRequestHandler hook. The hook runs after the
 * delegate in handle and before it in createResult.
 */
package com.dalveren.react_lib.core;

import java.util.Map;

public class HookedHandler implements RequestHandler {

  public final RequestHandler delegate;
  public final AsyncRequestHandler hook;

  /**
   * The one-argument form delegates to a new DefaultRequestHandler.
   */
  public HookedHandler(AsyncRequestHandler hook) {
    this(hook, new DefaultRequestHandler());
  }

  public HookedHandler(AsyncRequestHandler hook, RequestHandler handler) {
    this.delegate = handler;
    this.hook = hook;
  }

  @Override
  public boolean handle(cfa target, Object value, AnnotationList<fw6> nodes,
      Map map) throws Exception {
    // The delegate's result is returned unchanged. If the delegate throws, the hook is not called,
    // and a null hook is skipped.
    boolean handle = delegate.handle(target, value, nodes, map);
    AsyncRequestHandler asyncRequestHandler = hook;
    if (asyncRequestHandler != null) {
      asyncRequestHandler.execute(target, nodes);
    }
    return handle;
  }

  @Override
  public InputElement createResult(cfa target, AnnotationList<XmlNode> nodes,
      Map map) throws Exception {
    // The hook is queried before the delegate builds the result, so it sees the request first.
    AsyncRequestHandler asyncRequestHandler = hook;
    if (asyncRequestHandler != null) {
      asyncRequestHandler.query(target, nodes);
    }
    return delegate.createResult(target, nodes, map);
  }
}
