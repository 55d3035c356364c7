package com.dalveren.react_lib.core;

import android.text.method.LinkMovementMethod;

/**
 * Makes the clickable spans of a TextView (links in a subtitle or message) react to taps.
 */
public class TextMovementMethod extends LinkMovementMethod {
}
