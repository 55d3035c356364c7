/*
 * A TextItem for a document type's system identifier, printed in the SYSTEM "text" form; equality
 * only holds between instances of this class.
 */
package com.dalveren.react_lib.core;

import java.io.PrintWriter;

public class SystemDoctypeIdentifier extends TextItem 
{    
    @Override
    public boolean
    equals (
        Object obj
    )
    {
        if ( obj == this ) {
            return true;
        }
        if ( obj instanceof SystemDoctypeIdentifier ) {
            return super.equals ( obj );
        }
        return false;
    }
    
    @Override
    public void
    dump (
        PrintWriter w
    )
    {
        // A null text prints nothing.
        if ( this.text != null ) {
            w.print("SYSTEM \""); w.print(this.text); w.print("\"");
        }
    }    

}
