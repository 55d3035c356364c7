package com.dalveren.react_lib.core;

/**
 * The element's text must match the pattern and it must be a legal java identifier. Note that this
 * does not check for any java keywords.
 */
@javax.annotation.MatchesPattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface JavaIdentifier {
}
