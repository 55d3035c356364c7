/*
 * JUnit class validator that reports one error when the test class is not public.
 */
package com.dalveren.react_lib.core;
import org.junit.runners.model.TestClass;
import org.junit.validator.TestClassValidator;

import java.util.Collections;
import java.util.List;

public class PublicClassValidator implements TestClassValidator {
    /**
     * Shared immutable empty list, returned for every valid class, so callers must not add to it.
     */
    public static final List<Exception> NO_ERRORS = Collections.emptyList();

    @Override
    public List<Exception> validateTestClass(TestClass runner) {
        // For a class that is not public, the error message names the class with getName().
        return runner.isPublic() ? NO_ERRORS : Collections.singletonList(new Exception("The class " + runner.getName() + " is not public."));
    }
}
