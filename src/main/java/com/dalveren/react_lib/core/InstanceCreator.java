/*
 * Builds an instance of a class from a given constructor; SQLException signals failure.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Constructor;
import java.sql.SQLException;

public interface InstanceCreator<T> {
    T createInstance(Constructor<T> constructor, Class<T> cls) throws SQLException;
}
