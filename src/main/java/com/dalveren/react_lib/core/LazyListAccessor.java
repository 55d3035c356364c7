/*
 * Wraps a JAXB accessor so that reading a null list property first lets the lister install an
 * empty value, while writes pass straight through to the wrapped accessor.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.runtime.reflect.Accessor;
import com.sun.xml.bind.v2.runtime.reflect.Lister;

public class LazyListAccessor<B, V, P> extends Accessor<B, V> {
    public final Accessor<B, V> accessor;
    public final Lister<B, V, ?, P> lister;

    public LazyListAccessor(Accessor<B, V> accessor, Lister<B, V, ?, P> lister) {
        super(accessor.getValueType());
        this.accessor = accessor;
        this.lister = lister;
    }

    /**
     * Lets the lister create an empty value on first access when it is still null.
     */
    @Override
    public V get(B bean) throws AccessorException {
        V v = accessor.get(bean);
        if (v == null) {
            // Starting and ending a pack with no items in between has the lister store an empty
            // collection on the bean, which the second get then returns instead of null.
            P pack = lister.startPacking(bean, accessor);
            lister.endPacking(pack, bean, accessor);
            v = accessor.get(bean);
        }
        return v;
    }

    @Override
    public void set(B bean, V value) throws AccessorException {
        accessor.set(bean, value);
    }
}
