/*
 * Lets the JAXB runtime read and write boolean[] properties one element at a time. Unmarshalling
 * calls startPacking for a fresh builder, addToPack for each value and endPacking to store the
 * finished array through the accessor, while marshalling walks the array with iterator. register
 * installs one instance in Lister.primitiveArrayListers under boolean.class.
 */
package com.dalveren.react_lib.core;

import java.util.Arrays;

import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.runtime.XMLSerializer;
import com.sun.xml.bind.v2.runtime.reflect.Accessor;
import com.sun.xml.bind.v2.runtime.reflect.Lister;

/**
 * Pack to boolean[].
 */
public final class BooleanArrayLister<BeanT> extends Lister<BeanT, boolean[], Boolean, BooleanArrayLister.BooleanArrayBuilder> {

    /**
     * Registers this lister for boolean arrays.
     */
    public static void register() {
        Lister.primitiveArrayListers.put(boolean.class, new BooleanArrayLister());
    }

    @Override
    public void addToPack(BooleanArrayBuilder booleanArrayBuilder, Boolean b) {
        booleanArrayBuilder.add(b);
    }

    @Override
    public void endPacking(BooleanArrayBuilder booleanArrayBuilder, BeanT bean, Accessor<BeanT, boolean[]> accessor) throws AccessorException {
        accessor.set(bean, booleanArrayBuilder.toArray());
    }

    @Override
    public JaxbIterator<Boolean> iterator(final boolean[] list, XMLSerializer context) {
        return new JaxbIterator<Boolean>() {

            public int index = 0;

            @Override
            public boolean hasNext() {
                return index < list.length;
            }

            @Override
            public Boolean next() {
                // next has no bounds check of its own, so calling it after hasNext returns false
                // throws ArrayIndexOutOfBoundsException.
                return list[index++];
            }
        };
    }

    @Override
    public BooleanArrayBuilder startPacking(BeanT bean, Accessor<BeanT, boolean[]> accessor) {
        return new BooleanArrayBuilder();
    }

    @Override
    public void reset(BeanT bean, Accessor<BeanT, boolean[]> accessor) throws AccessorException {
        // reset leaves the property as an empty array rather than null.
        accessor.set(bean, new boolean[0]);
    }

    public static final class BooleanArrayBuilder {
        public boolean[] items = new boolean[16];
        public int size;

        public BooleanArrayBuilder() {
        }

        public void add(Boolean b) {
            // Capacity doubles whenever the array is full: 16, then 32, then 64. This check runs
            // before the null test, so a null can still grow the array without adding an element.
            if (this.items.length == this.size) {
                boolean[] newLen = new boolean[(this.items.length * 2)];
                System.arraycopy(this.items, 0, newLen, 0, this.items.length);
                this.items = newLen;
            }
            // Null values are dropped rather than stored as false, so the result can be shorter
            // than the number of add calls.
            if (b != null) {
                boolean[] zArr = this.items;
                int i = this.size;
                this.size = i + 1;
                zArr[i] = b;
            }
        }

        public boolean[] toArray() {
            // When the array is exactly full, the backing array itself is returned; otherwise a
            // trimmed copy is made. For example, 3 adds give a copy of length 3, while 16 adds
            // return items directly, so the builder and the result then share one array.
            return (boolean[]) (this.items.length == this.size ? this.items : Arrays.copyOf(this.items, this.size));
        }
    }
}
