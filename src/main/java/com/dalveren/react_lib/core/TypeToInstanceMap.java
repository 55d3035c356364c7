package com.dalveren.react_lib.core;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.google.common.reflect.TypeToken;

import java.util.Map;

/**
 * A map from type tokens to instances of those types, with type-safe accessors by class and by
 * type token.
 */
@MemberAnnotation2
@com.google.errorprone.annotations.DoNotMock("Use ImmutableTypeToInstanceMap or MutableTypeToInstanceMap")
public interface TypeToInstanceMap<B> extends Map<TypeToken<? extends B>, B> {

    /** Returns the value the specified class is mapped to, or {@code null} if there is none. */
   @MaybeNull2
     <T extends B> T getInstance(Class<T> type);

    /** Maps the specified class to the specified value. */
   @MaybeNull2
    @CanIgnoreReturnValue
     <T extends B> T putInstance(Class<T> type, @UnknownNullness T value);

    /** Returns the value the specified type is mapped to, or {@code null} if there is none. */
   @MaybeNull2
     <T extends B> T getInstance(TypeToken<T> type);

    /** Maps the specified type to the specified value. */
   @MaybeNull2
    @CanIgnoreReturnValue
     <T extends B> T putInstance(TypeToken<T> type, @UnknownNullness T value);
}
