package com.dalveren.react_lib.core;

/**
 * 用于取ViewModel
 */
public class SessionViewModelProvider extends SecureRequestBuilder {
  public String token;

  @SuppressWarnings("unchecked")
  @Override
  public <T extends SecureRequest> T getViewModel(Class<T> clazz) {
    SecureRequest viewModel = super.getViewModel(clazz);
    // Only SessionViewModel results get the token, copied on each fetch, so a later setToken does
    // not reach models already returned.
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
