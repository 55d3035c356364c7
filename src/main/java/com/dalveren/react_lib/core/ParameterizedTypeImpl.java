/*
 * Hand-built reflection type representing a generic type such as a raw class with concrete type
 * arguments and an optional owner. The constructor fills in a missing owner and rejects a wrong
 * argument count. equals, hashCode and toString work over the same three parts: owner, raw class
 * and arguments. equals accepts any ParameterizedType implementation.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.MalformedParameterizedTypeException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {
    public Type ownerType;
    public Class<?> rawType;
    public Type[] typeArguments;

    public ParameterizedTypeImpl(Class<?> rawType, Type[] typeArguments, Type ownerType) {
        this.typeArguments = typeArguments;
        this.rawType = rawType;
        if (ownerType != null) {
            this.ownerType = ownerType;
        } else {
            // With no owner given, a nested class gets its enclosing class as owner, and a
            // top-level class gets null.
            this.ownerType = rawType.getDeclaringClass();
        }
        // Throws MalformedParameterizedTypeException when the argument count differs from the raw
        // type's type parameters, for example Map with one argument.
        validateArguments();
    }

    public boolean equals(Object object) {
        if (!(object instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType parameterizedType = (ParameterizedType) object;
        if (this == parameterizedType) {
            return true;
        }
        Type otherOwnerType = parameterizedType.getOwnerType();
        Type otherRawType = parameterizedType.getRawType();
        Type type = this.ownerType;
        // Owner and raw type are compared null-safely, and arguments element by element, so
        // instances built elsewhere can still be equal.
        if ((type == null ? otherOwnerType == null : type.equals(otherOwnerType)) && ((type = this.rawType) == null ? otherRawType == null : type.equals(otherRawType)) && Arrays.equals(this.typeArguments, ((ParameterizedType) object).getActualTypeArguments())) {
            return true;
        }
        return false;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        Type type = this.ownerType;
        if (type != null) {
            if (type instanceof Class) {
                sb.append(((Class) type).getName());
            } else {
                sb.append(type.toString());
            }
            sb.append(".");
            if (this.ownerType instanceof ParameterizedTypeImpl) {
                // When the owner is also this class, the owner's binary name plus "$" is stripped:
                // owner a.Outer and raw a.Outer$Inner print as a.Outer<...>.Inner.
                sb.append(this.rawType.getName().replace(((ParameterizedTypeImpl) this.ownerType).rawType.getName() + "$", ""));
            } else {
                sb.append(this.rawType.getName());
            }
        } else {
            sb.append(this.rawType.getName());
        }
        Type[] arguments = this.typeArguments;
        // A null or empty argument array prints no angle brackets at all.
        if (arguments != null && arguments.length > 0) {
            sb.append("<");
            for (Type parameterizedTypeArgument : this.typeArguments) {
                if (!first) {
                    sb.append(", ");
                }
                if (parameterizedTypeArgument instanceof Class) {
                    sb.append(((Class) parameterizedTypeArgument).getName());
                } else {
                    sb.append(parameterizedTypeArgument.toString());
                }
                first = false;
            }
            sb.append(">");
        }
        return sb.toString();
    }

    public final void validateArguments() {
        if (this.rawType.getTypeParameters().length != this.typeArguments.length) {
            throw new MalformedParameterizedTypeException();
        }
    }

    public Type[] getActualTypeArguments() {
        // Returns a copy so callers cannot alter this instance's arguments.
        return this.typeArguments.clone();
    }

    public Type getOwnerType() {
        return this.ownerType;
    }

    public int hashCode() {
        int result = Arrays.hashCode(this.typeArguments);
        Type type = this.ownerType;
        int i = 0;
        // XOR of the argument, owner and raw type hashes, with a null owner or raw type
        // contributing 0.
        int hashCode = result ^ (type == null ? 0 : type.hashCode());
        Class<?> cls = this.rawType;
        if (cls != null) {
            i = cls.hashCode();
        }
        return hashCode ^ i;
    }

    public Class<?> getRawType() {
        return this.rawType;
    }
}
