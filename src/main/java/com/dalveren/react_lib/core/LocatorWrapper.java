/*
 * Adapts a SAX Locator to the LocatorEx interface by delegating the four position getters to the
 * wrapped locator. The locator must be non-null, since every method dereferences it.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.runtime.unmarshaller.LocatorEx;

import javax.xml.bind.ValidationEventLocator;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.Locator;

public class LocatorWrapper implements LocatorEx {
  public final Locator locator;
  
  public LocatorWrapper(Locator paramLocator) {
    this.locator = paramLocator;
  }
  
  @Override
  public int getColumnNumber() {
    return this.locator.getColumnNumber();
  }
  
  @Override
  public int getLineNumber() {
    return this.locator.getLineNumber();
  }
  
  @Override
  public String getPublicId() {
    return this.locator.getPublicId();
  }
  
  @Override
  public String getSystemId() {
    return this.locator.getSystemId();
  }
  
  @Override
  public ValidationEventLocator getLocation() {
    // Builds a new ValidationEventLocatorImpl from the wrapped locator on each call.
    return new ValidationEventLocatorImpl(this.locator);
  }
}
