/*
 * Predicate over letter-spacing spans that keeps a ReactEditText and passes it, with each tested
 * span, to a static ReactEditText method, returning that method's answer.
 */
package com.dalveren.react_lib.core;

import androidx.core.util.Predicate;

import com.facebook.react.views.text.CustomLetterSpacingSpan;
import com.facebook.react.views.textinput.ReactEditText;

public final class EditTextSpanPredicate implements Predicate<CustomLetterSpacingSpan>
{
	public final ReactEditText editText;

	public EditTextSpanPredicate(ReactEditText editText)
	{
		this.editText = editText;
	}
	
	@Override
	public final boolean test(CustomLetterSpacingSpan it)
	{
		return ReactEditText.ι(editText, it);
	}

}
