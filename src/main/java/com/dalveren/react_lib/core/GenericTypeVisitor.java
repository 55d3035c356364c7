/*
 * Dispatches a java.lang.reflect.Type to one of five abstract handlers by its runtime kind,
 * passing an extra argument of type P through unchanged and returning the handler's T result.
 * Subclasses supply the handlers; visit is final, so dispatch order and the rejection of unknown
 * kinds stay fixed.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public abstract class GenericTypeVisitor<T, P> {
  public abstract T visitClass(Class paramClass, P paramP);
  
  public abstract T visitGenericArray(GenericArrayType paramGenericArrayType, P paramP);
  
  public abstract T visitParameterized(ParameterizedType paramParameterizedType, P paramP);
  
  public abstract T visitTypeVariable(TypeVariable paramTypeVariable, P paramP);
  
  public abstract T visitWildcard(WildcardType paramWildcardType, P paramP);
  
  /**
   * Class is tested first, then parameterized, array, wildcard and type variable; null or any
   * other Type implementation matches none and ends in IllegalArgumentException.
   */
  public final T visit(Type paramType, P paramP) {
    if (paramType instanceof Class)
      return visitClass((Class)paramType, paramP); 
    if (paramType instanceof ParameterizedType)
      return visitParameterized((ParameterizedType)paramType, paramP); 
    if (paramType instanceof GenericArrayType)
      return visitGenericArray((GenericArrayType)paramType, paramP); 
    if (paramType instanceof WildcardType)
      return visitWildcard((WildcardType)paramType, paramP); 
    if (paramType instanceof TypeVariable)
      return visitTypeVariable((TypeVariable)paramType, paramP); 
    throw new IllegalArgumentException();
  }
}
