/*
 * Represents a single-value bean property for the JAXB runtime: getKind reports VALUE, and
 * describeSchema registers an UnmarshallerPair built around the accessor under
 * ElementHandler.TEXT. The constructor builds the accessor from the context and property info and
 * takes the injector from the property info's getAccessor. applyValue, isValueSet, writeTo and
 * getValueString all call the accessor, while resetValue passes null through the injector.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.model.core.PropertyKind;
import com.sun.xml.bind.v2.runtime.unmarshaller.w;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

public final class ValueProperty<BeanT> extends Property4<BeanT> {
  public final com.sun.xml.bind.v2.runtime.reflect.b<BeanT> accessor;
  public final com.sun.xml.bind.v2.runtime.reflect.a<BeanT, ?> injector;

  public ValueProperty(com.sun.xml.bind.v2.runtime.g context, ValuePropertyInfo prop) {
    super(context, prop);
    accessor = com.sun.xml.bind.v2.runtime.reflect.b.ˋ(context, prop);
    this.injector = prop.getAccessor();
  }

  @Override
  public final void applyValue(BeanT bean, com.sun.xml.bind.v2.runtime.l state, Object o)
      throws SAXException, AccessorException, IOException, XMLStreamException {
    // fieldName is inherited and is passed on only when this accessor call returns true for the
    // bean.
    if (accessor.ˎ(bean)) {
      accessor.ʽ(state, bean, fieldName);
    }
  }

  @Override
  public PropertyKind getKind() {
    return PropertyKind.VALUE;
  }

  @Override
  public boolean isValueSet() {
    return accessor.ʻ();
  }

  @Override
  public void writeTo(BeanT o, com.sun.xml.bind.v2.runtime.l target)
      throws SAXException, AccessorException {
    accessor.ˊ(o, target);
  }

  @Override
  public void resetValue(BeanT o) throws AccessorException {
    injector.ˌ(o, null);
  }

  @Override
  public String getValueString(BeanT o) throws AccessorException, SAXException {
    // The accessor's result is converted with toString, so a null result throws
    // NullPointerException.
    return accessor.ᐝ(o).toString();
  }

  @Override
  public void describeSchema(
      SequenceCounter counter, QNameMap<UnmarshallerPair> handlers) {
    handlers.put(ElementHandler.TEXT, new UnmarshallerPair(new w(accessor), null));
  }
}
