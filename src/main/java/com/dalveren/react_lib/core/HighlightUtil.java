/*
 * Static helpers for Android views. One bolds and colors the first case-insensitive match of a
 * term inside a TextView's text. Another resolves the theme accent color once and keeps it in a
 * static cache until resetAccentColor clears it. Others read completely visible positions and
 * orientation from a RecyclerView layout manager, and walk a Context's wrapper chain to its
 * Activity.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Locale;

public final class HighlightUtil {

	public static final int UNSET = -1;

	/**
	 * Every caller in the process shares this value, so the first context and fallback passed to
	 * getAccentColor decide it for all later calls. Opaque white is -1 as an int, so a resolved
	 * white reads as UNSET and is looked up again on the next call.
	 */
	public static int cachedAccentColor = UNSET;

	public static void highlightText(@NonNull Context context, @NonNull TextView textView, String mainString, String searchTerm, @ColorInt int normalThemeColor) {
		mainString = mainString != null ? mainString : "";
		searchTerm = searchTerm != null ? searchTerm : "";
		// Characters are compared ignoring case, so the index refers to the original string.
		int startPos = indexOfIgnoreCase(mainString, searchTerm);
		// Example: "Hello World" with "wor" matches at 6, so both spans cover 6 to 9, the letters
		// "Wor". An empty term matches at 0 and gives zero-width spans.
		if (startPos != -1) {
			Spannable spannable = Spannable.Factory.getInstance().newSpannable(mainString);
			spannable.setSpan(new ForegroundColorSpan(getAccentColor(context, normalThemeColor)), startPos, startPos + searchTerm.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startPos, startPos + searchTerm.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(spannable, TextView.BufferType.SPANNABLE);
		} else {
			textView.setText(mainString, TextView.BufferType.NORMAL);
		}
	}

	private static int indexOfIgnoreCase(String text, String term) {
		// The bound stops the last window at text.length() - term.length(), so a term longer than
		// the text returns -1 without calling regionMatches.
		for (int i = 0; i + term.length() <= text.length(); i++) {
			if (text.regionMatches(true, i, term, 0, term.length())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Retrieves the theme's accent color once and caches it, falling back to the given color.
	 *
	 * @param context Context to use.
	 */
	@TargetApi(21)
	public static int getAccentColor(Context context, @ColorInt int normalThemeColor) {
		if (cachedAccentColor == UNSET) {
			if (supportsThemeAttrs()) {
				final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
				// Recycling returns the TypedArray to the framework's pool, so it must not be read
				// after this line.
				cachedAccentColor = a.getColor(0, normalThemeColor);
				a.recycle();
			} else {
				cachedAccentColor = normalThemeColor;
			}
		}
		return cachedAccentColor;
	}

	public static boolean isAtLeastLollipop() {
		return true;
	}

	public static boolean supportsThemeAttrs() {
		return true;
	}

	public static void resetAccentColor() {
		cachedAccentColor = UNSET;
	}

	public static int getFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
		if (layoutManager instanceof StaggeredGridLayoutManager) {
			// Passing null lets the manager allocate an array with one entry per span, and only
			// span 0 is used. A layout manager that is neither staggered nor linear fails the cast
			// below with ClassCastException.
			final int[] firstPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null);
			return firstPositions[0];
		}
		return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
	}

	public static int getLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
		if (layoutManager instanceof StaggeredGridLayoutManager) {
			final int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
			return lastPositions[0];
		}
		return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
	}

	public static int getOrientation(RecyclerView.LayoutManager layoutManager) {
		if (layoutManager instanceof LinearLayoutManager) {
			final LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
			return llm.getOrientation();
		}
		if (layoutManager instanceof StaggeredGridLayoutManager) {
			final StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;
			return sglm.getOrientation();
		}
		return 0;
	}

	/**
	 * @see #getOrientation(RecyclerView.LayoutManager)
	 */
	@Deprecated
	public static int getOrientationOf(RecyclerView recyclerView) {
		return getOrientation(recyclerView.getLayoutManager());
	}

	public static Activity unwrapActivity(Context context) {
		if (context instanceof Activity) {
			return (Activity) context;
		} else if (context instanceof ContextWrapper) {
			// Recurses through base contexts until an Activity is found. Returns null when the
			// chain ends in a context that is not a wrapper.
			return unwrapActivity(((ContextWrapper) context).getBaseContext());
		}

		return null;
	}
}
