package com.dalveren.react_lib.core;

import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDItem;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * represents a subclass of ElementList where the output is parenthesised.
 */

public class ParenthesizedList extends DTDContainer {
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
    public void write(PrintWriter out)
            throws IOException {
        // Prints the elements comma-separated inside parentheses, then the suffix; an empty list
        // prints "()" before the suffix. Each element must be a PrintableElement, or the cast
        // throws.
        out.print("(");
        Enumeration e = getItemsVec().elements();
        boolean first = true;
        while (e.hasMoreElements()) {
            if (!first) {
                out.print(",");
            }
            first = false;
            DTDItem printableElement = (DTDItem) e.nextElement();
            printableElement.write(out);
        }
        out.print(")");
        cardinal.write(out);
    }
}
