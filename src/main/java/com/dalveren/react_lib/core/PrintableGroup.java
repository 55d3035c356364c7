/*
 * A DTD container printed as a choice group; for example items a and b with a star cardinal print
 * as (a | b)*.
 */
package com.dalveren.react_lib.core;

import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDItem;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * Writes its elements in parentheses, separated by " | ", followed by the suffix.
 */
public class PrintableGroup extends DTDContainer {
    @Override
    public boolean equals(Object other) {
        // Only another PrintableGroup can be equal, after which DTDContainer.equals decides.
        if (other == this) {
            return true;
        } else if (other instanceof PrintableGroup) {
            return super.equals(other);
        } else {
            return false;
        }
    }

    @Override
    public void write(PrintWriter stringWriter) throws IOException {
        stringWriter.print("(");
        // The flag suppresses the separator before the first item, so an empty group prints ()
        // followed by its cardinal.
        boolean firstOne = true;
        Enumeration elements = getItemsVec().elements();
        while (elements.hasMoreElements()) {
            if (!firstOne) {
                stringWriter.print(" | ");
            }
            firstOne = false;
            ((DTDItem) elements.nextElement()).write(stringWriter);
        }
        stringWriter.print(")");
        cardinal.write(stringWriter);
    }
}
