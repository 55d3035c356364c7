/*
 * Rates a ScoreSubject within a ScoreContext as a float.
 */
package com.dalveren.react_lib.core;

public interface Scorer {
	float score(ScoreSubject subject, ScoreContext context);
}
