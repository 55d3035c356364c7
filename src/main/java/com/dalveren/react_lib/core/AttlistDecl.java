/*
 * Holds one attribute-list declaration: an element name and an ordered Vector of DtdAttribute
 * definitions. Equality compares the name and the definitions in order, and dump writes the
 * declaration in <!ATTLIST ...> form.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Vector;

public class AttlistDecl implements Dumpable {

	public AttlistDecl() {
		attributeDefs = new Vector();
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public void setAttributeDefs(DtdAttribute[] attrs) {
		attributeDefs = new Vector(attrs.length);
		for (int i=0; i<attrs.length; ++i) {
			attributeDefs.addElement(attrs[i]);
		}
	}

	/**
	 * Replaces an existing slot only; Vector.setElementAt throws when i is not below the current
	 * size.
	 */
	public void setAttributeDef(DtdAttribute att, int i) {
		attributeDefs.setElementAt(att, i);
	}

	public String getElementName() {
		return elementName;
	}

	public DtdAttribute getAttributeDef(int i) {
		return(DtdAttribute)attributeDefs.elementAt(i);
	}

	/**
	 * Returns a new array on each call, so changing it leaves the stored Vector as it was.
	 */
	public DtdAttribute[] getAttributeDefArray() {
		DtdAttribute[] jaf = new DtdAttribute[attributeDefs.size()];
		attributeDefs.copyInto(jaf);
		return jaf;
	}

	@Override
	public void dump(PrintWriter prn) throws IOException {
		prn.print("<!ATTLIST ");
		prn.println(elementName);
		// Each definition goes on its own indented line, and the last one ends with '>'. With no
		// definitions only the header line is printed, and no '>' is written.
		for (Iterator i=attributeDefs.iterator(); i.hasNext(); ) {
			prn.print("           ");
			((DtdAttribute)i.next()).dump(prn);
			if (i.hasNext()) prn.println();
			else prn.println(">");
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof AttlistDecl)) return false;
		AttlistDecl attlist = (AttlistDecl)other;
		// A null name matches only a null name.
		if ((elementName == null) && (attlist.elementName != null)) {
			return false;
		}
		if ((elementName != null) && !(elementName.equals(attlist.elementName))) {
			return false;
		}
		return attributeDefs.equals(attlist.attributeDefs);
	}

	public AttlistDecl(String elementName) {
		this.elementName = elementName;
		attributeDefs = new Vector();
	}

	public String elementName;
	public Vector attributeDefs; // Vector<DtdAttribute>
}
