package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * represents a subclass of ElementList where the output is parenthesised.
 */

public class ParenthesizedList extends ElementList {
    /**
     * Compares the specified object with this list.
     *
     * @param obj the Object to compare with.
     * @return true if obj is a ParenthesizedList which is equivalent to this ParenthesizedList.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another ParenthesizedList can be equal; element comparison is left to ElementList.
        if (!(obj instanceof ParenthesizedList)) {
            return false;
        }
        return super.equals(obj);
    }

    /**
     * Prints the token to the specified PrintWriter.
     *
     * @param out the PrintWriter.
     * @exception IOException on an IO error.
     */
    @Override
    public void printTo(PrintWriter out)
            throws IOException {
        // Prints the elements comma-separated inside parentheses, then the suffix; an empty list
        // prints "()" before the suffix. Each element must be a PrintableElement, or the cast
        // throws.
        out.print("(");
        Enumeration e = getElements().elements();
        boolean first = true;
        while (e.hasMoreElements()) {
            if (!first) {
                out.print(",");
            }
            first = false;
            PrintableElement printableElement = (PrintableElement) e.nextElement();
            printableElement.printTo(out);
        }
        out.print(")");
        suffix.printTo(out);
    }
}
