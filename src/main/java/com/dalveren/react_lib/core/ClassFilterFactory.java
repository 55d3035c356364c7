/*
 * Builds a JUnit filter from a comma-separated list of class names: createFilter resolves each
 * name to a Class and hands the list to the subclass's buildFilter, turning a failed lookup into
 * FilterNotCreatedException.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.FilterFactory;
import org.junit.runner.FilterFactoryParams;
import org.junit.runner.manipulation.Filter;

public abstract class ClassFilterFactory implements FilterFactory {
  @Override
  public Filter createFilter(FilterFactoryParams params) throws FilterNotCreatedException {
    try {
      return buildFilter(parseClassNames(params.getArgs()));
    } catch (ClassNotFoundException e) {
      throw new FilterNotCreatedException(e);
    }
  }

  public final List<Class<?>> parseClassNames(String classNames) throws ClassNotFoundException {
    List<Class<?>> classList = new ArrayList<>();
    // Names are not trimmed, so any space after a comma stays part of the name that gets looked
    // up.
    String[] classNameArray = classNames.split(",");
    for (String className : classNameArray) {
      classList.add(org.junit.internal.Classes.getClass(className, getClass()));
    }
    return classList;
  }

  public abstract Filter buildFilter(List<Class<?>> classList);
}
