package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * Writes its elements in parentheses, separated by " | ", followed by the suffix.
 */
public class PrintableGroup extends ElementList {
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof PrintableGroup) {
            return super.equals(other);
        } else {
            return false;
        }
    }

    @Override
    public void writeTo(PrintWriter stringWriter) throws IOException {
        stringWriter.print("(");
        // The separator goes only between elements, so an empty group prints "()" followed by the
        // suffix.
        boolean firstOne = true;
        Enumeration elements = getElements().elements();
        while (elements.hasMoreElements()) {
            if (!firstOne) {
                stringWriter.print(" | ");
            }
            firstOne = false;
            ((PrintableElement) elements.nextElement()).writeTo(stringWriter);
        }
        stringWriter.print(")");
        suffix.writeTo(stringWriter);
    }
}
