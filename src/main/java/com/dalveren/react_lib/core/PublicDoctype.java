/*
 * Doctype text item for the PUBLIC form, holding a public identifier next to the inherited text.
 * dump writes PUBLIC with the quoted id and, when text is set, the quoted text after it, as in
 * PUBLIC "id" "text".
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.PrintWriter;

public class PublicDoctype extends TextItem {
    public String publicId;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality also needs the inherited fields to match through super.equals; publicId values
        // compare null-safely.
        if (!(obj instanceof PublicDoctype) || !super.equals(obj)) {
            return false;
        }
        PublicDoctype other = (PublicDoctype) obj;
        return this.publicId == null ? other.publicId == null : this.publicId.equals(other.publicId);
    }

    @Override
    public void dump(PrintWriter writer) throws IOException {
        writer.print("PUBLIC \"");
        writer.print(this.publicId);
        writer.print("\"");
        if (this.text != null) {
            writer.print(" \"");
            writer.print(this.text);
            writer.print("\"");
        }
    }

    public String getPublicId() {
        return this.publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }
}
