package com.dalveren.react_lib.core;

/**
 * The caller picks T. A wrong type is not caught here and fails only where the result is used as
 * T.
 */
public interface DataProvider {

  /**
   * Return data from data provider.
   *
   * @return object
   */
  <T> T data();

}
