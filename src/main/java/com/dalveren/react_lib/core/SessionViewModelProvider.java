/*
 * Builds through the parent builder and, when the result is a SessionViewModel, copies in the
 * token from setToken, so setToken must be called before build.
 */
package com.dalveren.react_lib.core;

/**
 * 用于取ViewModel
 */
public class SessionViewModelProvider extends BaseRequest<SessionViewModelProvider> {
  public String token;

  @SuppressWarnings("unchecked")
  @Override
  public <T extends PinCheckData> T build(Class<T> clazz) {
    PinCheckData viewModel = super.build(clazz);
    if (viewModel instanceof SessionViewModel) {
      ((SessionViewModel) viewModel).token = token;
    }
    return (T) viewModel;
  }

  public SessionViewModelProvider setToken(String token) {
    this.token = token;
    return this;
  }
}
