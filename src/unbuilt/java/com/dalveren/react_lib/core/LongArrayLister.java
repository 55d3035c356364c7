/*
 * Adapts long[] to the JAXB Lister contract. iterator walks the array element by element for
 * serialization. startPacking, addToPack and endPacking gather Long values into a growable
 * LongArrayBuilder, whose trimmed array is then passed to the accessor. reset passes an empty
 * array to the accessor instead of null.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.runtime.XMLSerializer;
import com.sun.xml.bind.v2.runtime.reflect.Accessor;
import com.sun.xml.bind.v2.runtime.reflect.Lister;

public final class LongArrayLister<BeanT> extends Lister<BeanT,long[],Long,LongArrayLister.LongArrayBuilder> {
    public static void register(){
        Lister.ˋ.put(long.class,new LongArrayLister<>());
    }

    @Override
    public void addToPack(LongArrayBuilder longArrayBuilder, Long aLong) {
        longArrayBuilder.add(aLong);
    }

    @Override
    public void endPacking(LongArrayBuilder longArrayBuilder, BeanT beanT, Accessor<BeanT, long[]> accessor) throws AccessorException {
        accessor.ˌ(beanT,longArrayBuilder.toArray());
    }

    @Override
    public JaxbIterator<Long> iterator(final long[] values, XMLSerializer serializer) {
        return new JaxbIterator<Long>() {

            public int idx = 0;

            @Override
            public boolean hasNext() {
                return idx < values.length;
            }

            // next has no bounds check: calling it after hasNext returns false throws
            // ArrayIndexOutOfBoundsException.
            @Override
            public Long next() {
                return values[idx++];
            }
        };
    }

    @Override
    public LongArrayBuilder startPacking(BeanT beanT, Accessor<BeanT, long[]> accessor) {
        return new LongArrayBuilder();
    }

    @Override
    public void reset(BeanT beanT, Accessor<BeanT, long[]> accessor) throws AccessorException {
        accessor.ˌ(beanT,new long[0]);
    }

    public static final class LongArrayBuilder {
        /**
         * Starts with 16 slots; size counts the stored values.
         */
        public long[] data = new long[16];
        public int size;

        public void add(Long b) {
            // Growth is checked before the null test, so a null arriving when the array is full
            // still doubles it, for example from 16 to 32, without storing anything.
            if(data.length==size) {
                // grow the buffer when it is full
                long[] n = new long[data.length*2];
                System.arraycopy(data,0,n,0,data.length);
                data = n;
            }
            // Null values are skipped, so they never appear in the resulting array.
            if (b!=null) {
                data[size++] = b;
            }
        }

        public long[] toArray() {
            // When exactly full, the internal array itself is returned without a copy. Otherwise a
            // trimmed copy is made; for example, 20 values in 32 slots give a new 20-element
            // array.
            if (data.length==size) return data;
            else {
                long[] r = new long[size];
                System.arraycopy(data,0,r,0,size);
                return r;
            }
        }
    }

}
