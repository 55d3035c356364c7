/*
 * Extends DataFlavor with public copies of the MIME string, display name and representation class,
 * set by each constructor next to the values DataFlavor itself keeps. isSameFlavor combines
 * DataFlavor's MIME comparison with an identity check of the representation class. matchesMimeType
 * parses the stored MIME string on first use and reuses the parsed MimeType afterwards.
 */
package com.dalveren.react_lib.core;

import java.awt.datatransfer.DataFlavor;

import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;

public class MimeDataFlavor extends DataFlavor {

	public String mimeString = null;

	public MimeType mimeType = null;

	public String humanName = null;

	public Class representationClass = null;


	public MimeDataFlavor(Class c, String msType, String msHumanString) {
		super(msType, msHumanString);

		this.mimeString = msType;
		this.humanName = msHumanString;
		this.representationClass = c;

	}

	public MimeDataFlavor(String msType, String msHumanString) {
		super(msType, msHumanString);
		this.mimeString = msType;
		try {
			// A flavor built from a MIME string alone records InputStream as its representation
			// class.
			representationClass = Class.forName("java.io.InputStream");
		} catch (ClassNotFoundException ex) {
		}
		this.humanName = msHumanString;
	}

	public MimeDataFlavor(Class c, String msHumanString) {
		super(c, msHumanString);
		// Uses the MIME string DataFlavor derives from the class, so mimeString is filled even
		// though no type string was passed.
		this.mimeString = super.getMimeType();
		this.representationClass = c;
		this.humanName = msHumanString;
	}


	public String toHumanName(String mimeType) {

		return mimeType;
	}

	public String pickHumanName(String mimeType, String humanName) {
		return humanName;
	}

	public void setHumanName(String humanName) {
		this.humanName = humanName;
	}

	public boolean isSameFlavor(DataFlavor dfother) {
		return isMimeTypeEqual(dfother) && dfother.getRepresentationClass() == representationClass;
	}


	public String getHumanName() {
		return humanName;
	}

	public String getMimeString() {
		return mimeString;
	}

	public Class getRepresentationType() {
		return representationClass;
	}

	/**
	 * Matches the given MIME type against this flavor's MIME type; falls back to a
	 * case-insensitive string comparison when either cannot be parsed.
	 */
	public boolean matchesMimeType(String mimeTypeStr) {
		try {
			if(mimeType==null)
			mimeType = new MimeType(mimeString);
			MimeType other = new MimeType(mimeTypeStr);
			return mimeType.match(other);
		}catch(MimeTypeParseException e) {
			
		}
		return mimeString.equalsIgnoreCase(mimeTypeStr);
	}
}
