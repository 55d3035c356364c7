/*
 * Record of a parsed entry: a major and minor version plus parameter, input, output and error
 * lists. Each list is wrapped as an unmodifiable view, so it cannot be changed through this
 * object, but changes the caller makes to the original lists still show through.
 */
package com.dalveren.react_lib.core;

import java.util.Collections;
import java.util.List;

public class ParsedRecord {

    /**
     * Sentinel value -1, meaning a number was not set.
     */
    public static final int UNSET_VALUE = -1;

    public final int majorVersion;
    public final int minorVersion;
    public final List<Representation> parameters;
    public final List<Attribute> inputs;
    public final List<Attribute> outputs;
    public final List<Attribute> errors;

    public ParsedRecord(int majorVersion, int minorVersion, List<Representation> parameters, List<Attribute> inputs,
                        List<Attribute> outputs, List<Attribute> errors) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        // A null list makes Collections.unmodifiableList throw a NullPointerException, so every
        // list argument must be non-null.
        this.parameters = Collections.unmodifiableList(parameters);
        this.inputs = Collections.unmodifiableList(inputs);
        this.outputs = Collections.unmodifiableList(outputs);
        this.errors = Collections.unmodifiableList(errors);
    }

}
