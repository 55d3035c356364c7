package com.dalveren.react_lib.core;

import java.io.IOException;

import javax.xml.transform.Result;

/** Resolves an href relative to a base URI into a {@link Result}. */
public abstract class ResultResolver {

  /**
   * Resolves an URI.
   *
   * @param href An href attribute
   * @param base The base URI that the href attribute is relative to.
   * @return A Result object
   * @throws IOException if an IO error occurs
   */
  public abstract Result resolve(String href, String base) throws IOException;
}
