/*
 * JUnit theories parameter supplier that offers every constant of a given enum type as a candidate
 * value, each labelled by its toString.
 */
package com.dalveren.react_lib.core;
import org.junit.experimental.theories.ParameterSignature;
import org.junit.experimental.theories.ParameterSupplier;

import java.util.ArrayList;
import java.util.List;

import org.junit.experimental.theories.PotentialAssignment;

public class EnumParameterSupplier extends ParameterSupplier {
  public Class<?> enumType;

  public EnumParameterSupplier(Class<?> klass) {
    enumType = klass;
  }

  @Override
  public List<PotentialAssignment> getValueSources(ParameterSignature sig) {
    // enumType must be an enum class: for any other class getEnumConstants returns null and the
    // loop below throws NullPointerException. The signature argument is not consulted.
    Object[] enumValues = enumType.getEnumConstants();
    List<PotentialAssignment> assignments = new ArrayList<>();

    for (Object enumValue : enumValues) {
      assignments.add(PotentialAssignment.forValue(enumValue.toString(), enumValue));
    }

    return assignments;
  }
}
