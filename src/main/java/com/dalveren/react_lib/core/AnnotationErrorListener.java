/*
 * Callback contract that receives an IllegalAnnotationException reported to a listener.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.runtime.IllegalAnnotationException;

public interface AnnotationErrorListener
{
	void onAnnotationError(IllegalAnnotationException ex);
}
