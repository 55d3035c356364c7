/*
 * Models one DTD element declaration as a name, a table of attributes keyed by name and a content
 * model. equals compares all three fields, allowing null in each. dump writes only the name and
 * content model as an element declaration line.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

import com.wutka.dtd.DTDItem;

public class ElementDecl implements Dumpable {

   /**
    * Raw Hashtable keyed by attribute name. putAttribute stores DtdAttribute values here, and
    * getAttribute casts them back on lookup. Both constructors set it to an empty table.
    */
   public Hashtable attributes;
   /**
    * Null means no content model, which dump prints as ANY.
    */
   public DTDItem contentModel;
   public String name;

   public ElementDecl() {
      this.attributes = new Hashtable();
   }

   public ElementDecl(String name) {
      this.name = name;
      this.attributes = new Hashtable();
   }

   public void setContentModel(DTDItem contentModel) {
      this.contentModel = contentModel;
   }

   public void setName(String name) {
      this.name = name;
   }

   /**
    * Two declarations are equal only when their name, attribute table and content model all match.
    * A null field equals only another null field, so two declarations built with the no-argument
    * constructor and left unchanged are equal.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof ElementDecl)) {
         return false;
      } else {
         ElementDecl rhs = (ElementDecl) o;
         if (this.name == null) {
            if (rhs.name != null) {
               return false;
            }
         } else if (!this.name.equals(rhs.name)) {
            return false;
         }

         if (this.attributes == null) {
            if (rhs.attributes != null) {
               return false;
            }
         } else if (!this.attributes.equals(rhs.attributes)) {
            return false;
         }

         if (this.contentModel == null) {
            if (rhs.contentModel != null) {
               return false;
            }
         } else if (!this.contentModel.equals(rhs.contentModel)) {
            return false;
         }

         return true;
      }
   }

   /**
    * Returns null when no attribute is stored under that name.
    */
   public DtdAttribute getAttribute(String name) {
      return (DtdAttribute) this.attributes.get(name);
   }

   public DTDItem getContentModel() {
      return this.contentModel;
   }

   public String getName() {
      return this.name;
   }

   public void putAttribute(String name, DtdAttribute a) {
      this.attributes.put(name, a);
   }

   /**
    * Writes, for example, name "book" with no content model as "<!ELEMENT book ANY>" and then an
    * empty line. The attribute table is not written.
    */
   @Override
   public void dump(PrintWriter out) throws IOException {
      out.print("<!ELEMENT ");
      out.print(this.name);
      out.print(" ");
      if (this.contentModel != null) {
         this.contentModel.write(out);
      } else {
         out.print("ANY");
      }

      out.println(">");
      out.println();
   }
}
