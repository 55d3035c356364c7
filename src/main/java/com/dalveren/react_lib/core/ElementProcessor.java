package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.ParserException;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Processor of elements.
 */
public interface ElementProcessor {

	/**
	 * Types of element.
	 */
	@Documented
	@Retention(RetentionPolicy.SOURCE)
	@Target(ElementType.TYPE_USE)
	@interface TypeUseMarker {
	}

	/**
	 * Elements that master other elements.
	 */
	int TYPE_MASTER = 0;

	/**
	 * Elements contains integer value.
	 */
	int TYPE_INTEGER = 1;

	/**
	 * Elements contains float value.
	 */
	int TYPE_FLOAT = 2;

	/**
	 * Elements contains String value.
	 */
	int TYPE_STRING = 3;

	/**
	 * Elements contains binary value.
	 */
	int TYPE_BINARY = 4;

	/**
	 * Element type unknown.
	 */
	int TYPE_UNKNOWN = 5;

	/**
	 * Callbacks for each parsed element, keyed by element id.
	 */
	void startMasterElement(int id) throws ParserException;

	void integerElement(int id, long value) throws ParserException;

	void floatElement(int id, double value) throws ParserException;

	void stringElement(int id, String value) throws ParserException;

	/**
	 * Binary content arrives as position and size in the input, not as bytes.
	 */
	void binaryElement(int id, long contentPosition, long contentSize) throws ParserException;

	void handleElement(@TypeUseMarker int type, int id, ExtractorInput input) throws IOException;

	/**
	 * Returns one of the TYPE_ constants. TypeUseMarker has source retention only, so nothing
	 * checks the range at runtime.
	 */
	@TypeUseMarker
	int getElementType(int id);

	boolean isLevel1Element(int id);
}
