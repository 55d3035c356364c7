/*
 * Describes an enum class as a leaf XML type. The constructor derives the type and element QNames
 * from the class and picks a base type: the class's TypeAnnotation4 "value" when present,
 * otherwise String. The constants are built lazily by computeConstants into a singly linked list
 * headed by firstConstant. The class itself is the Iterable over that list.
 */
package com.dalveren.react_lib.core;

import java.util.Iterator;

import javax.xml.namespace.QName;

/**
 * {@link EnumLeafInfo} implementation.
 */
public class EnumLeafInfoImpl<T,C,F,M> extends BaseQNameResolver<T,C,F,M> implements EnumLeafInfo<T,C>, XmlTypeRef<T,C>, Iterable<EnumConstantInfo<T,C,F,M>> {
    public final C clazz;
    public final T type;
    public QName typeName;
    public final QName elementName;
    /**
     * This is the head of the linked list of constants, and it stays null until computeConstants
     * runs.
     */
    public EnumConstantInfo<T,C,F,M> firstConstant;
    public TypeInfo<T,C> baseType;
    /**
     * computeConstants sets this when a String-typed field carries a PackageTag whose name is
     * "token".
     */
    public boolean tokenStringType;

    public EnumLeafInfoImpl(com.sun.xml.bind.v2.model.impl.g<T,C,F,M> builder, Nestable scope, C clazz, T type) {
        super(builder, scope);
        this.clazz = clazz;
        this.type = type;

        typeName = buildTypeQName(clazz);
        elementName = getElementQName(clazz);

       TypeAnnotation4 ta = builder.ˋ.ι(TypeAnnotation4.class,clazz,this);
       if(ta!=null) {
           baseType = builder.ˌ(builder.ˋ.ʻ(ta,"value"),this);
       } else {
           baseType = builder.ˌ(builder.ˎ.ᴸ(String.class),this);
       }
    }

    @Override
    public Iterable<? extends EnumConstantInfo<T,C,F,M>> getConstants() {
        // If the enum has no constants, firstConstant stays null, so every call runs
        // computeConstants again.
        if(firstConstant==null)
            computeConstants();
        return this;
    }

    @Override
    public void release() {
        // The constants are built before the superclass release runs, so they still exist
        // afterwards.
        getConstants(); // force the constants to be built
        super.release();
    }

    /**
     * Discover enumeration constants.
     */
    public void computeConstants() {
        // handle if there is any enum token property
        for (Object field : getNavigator().ᐡ(clazz)) {
            // Only String-typed fields are examined, and the loop stops at the first field tagged
            // "token".
            if( getNavigator().ۦ(getNavigator().ᵔ((F) field), getNavigator().ᴸ(String.class))) {
                PackageTag sta = builder.ˋ.ˋ(PackageTag.class, (F) field, this);
                if(sta != null && "token".equals(sta.name())) {
                    tokenStringType = true;
                    break;
                }
            }
        }
        
        EnumConstantInfo<T,C,F,M> next=null;
        F[] fields = getNavigator().ʴ(clazz);

        // Walking the fields backwards lets each new constant link to the one made before it,
        // which keeps field order. For fields A, B, C: C is made with next null, then B points to
        // C, then A points to B, and firstConstant becomes A.
        for (int i = fields.length-1; i >=0; i--) {
            F f = fields[i];
            String constantName = getNavigator().ﹶ(f);

            ValueAnnotation xa = builder.ˋ.ˋ(ValueAnnotation.class,f,this);
            // A ValueAnnotation overrides the lexical literal; without one, the Java constant name
            // is used.
            String literal = xa==null ? constantName : xa.value();
            next = createConstant(constantName, literal, f, next);
        }

        firstConstant = next;
    }

    /**
     * Creates a {@link EnumConstantInfo}. Subclasses can override this method
     * to create its own derived {@link EnumConstantInfo}.
     */
    public EnumConstantInfo<T,C,F,M> createConstant(String constantName,
            String literal, F f, EnumConstantInfo<T,C,F,M> next) {
        return new EnumConstantInfo<T,C,F,M>(this,constantName,literal,next);
    }

    @Override
    public T getType() {
        return type;
    }

    @Override
    public QName getTypeName() {
        return elementName;
    }

    /**
     * This reads the field directly without computing it, so an iterator made before getConstants
     * or release sees no constants.
     */
    public static EnumConstantInfo getFirstConstant(EnumLeafInfoImpl i ) {
        return i.firstConstant;
    }

    @Override
    public Iterator<EnumConstantInfo<T,C,F,M>> iterator() {

        return new Iterator<EnumConstantInfo<T,C,F,M>>() {
            // Each call to next() returns this cursor and moves it to the constant's own next
            // link; hasNext ends the walk at null.
            public EnumConstantInfo<T,C,F,M> next = getFirstConstant(EnumLeafInfoImpl.this);

            @Override
            public EnumConstantInfo<T,C,F,M> next() {
                EnumConstantInfo<T,C,F,M> r = next;
                next = next.next;
                return r;
            }

            @Override
            public boolean hasNext() {
                return next!=null;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public QName getQualifiedName() {
        return typeName;
    }

    @Override
    public StringDescribable getContent() {
        return getNavigator().ו(clazz);
    }

    @Override
    public C getDefaultValue() {
        return clazz;
    }

    @Override
    public boolean isNillable() {
        return typeName!=null;
    }

    @Override
    public final boolean isCollection() {
        return false;
    }

    @Override
    public TypeInfo<T,C> getValueType() {
        return baseType;
    }
    
    @Override
    public XmlTypeRef<T, C> normalized() {return null;}

    @Override
    public boolean isLeaf() {
        return true;
    }

    @Override
    public TypeDescriptor3<T,C> toTypeDescriptor() {
        return null;
    }

	@Override
	public XmlTypeRef<T, C> getTypeInfo() {
		// Returns this only when typeName is non-null, matching isNillable.
		return isNillable() ? this : null;
	}

    public boolean hasToken() {
        return tokenStringType;
    }

}
