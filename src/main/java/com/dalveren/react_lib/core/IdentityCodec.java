/*
 * NameFormat whose wrap and unwrap return their input unchanged.
 */
package com.dalveren.react_lib.core;

public class IdentityCodec implements NameFormat {

  @Override
  public String wrap(String str) {
    return str;
  }

  @Override
  public String unwrap(String str) {
    return str;
  }
}
