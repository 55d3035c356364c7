package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Builds the text of a secure text view from what RN sends: HTML markup (links become
 * {@link StringHolder2} spans carrying the link), a JSON list of text parts, or an indexed JSON
 * list ([[text, link], ...]) whose parts with a link are clickable.
 */
public final class RichTextParser {

    private RichTextParser() {
    }

    public static RichText parse(Context context, String markup) {
        RichText out = new RichText();
        if (markup == null) {
            return out;
        }
        Spanned html = Html.fromHtml(markup, Html.FROM_HTML_MODE_LEGACY);
        out.append(html);
        for (URLSpan span : out.getSpans(0, out.length(), URLSpan.class)) {
            int start = out.getSpanStart(span);
            int end = out.getSpanEnd(span);
            out.removeSpan(span);
            out.setSpan(new StringHolder2(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }

    public static CharSequence parseList(String text) {
        RichText out = new RichText();
        if (text == null) {
            return out;
        }
        try {
            JSONArray parts = new JSONArray(text);
            for (int i = 0; i < parts.length(); i++) {
                out.append(parts.optString(i));
            }
        } catch (JSONException e) {
            out.append(text);
        }
        return out;
    }

    public static CharSequence parseIndexed(Context context, String text) {
        RichText out = new RichText();
        if (text == null) {
            return out;
        }
        try {
            JSONArray parts = new JSONArray(text);
            for (int i = 0; i < parts.length(); i++) {
                JSONArray part = parts.optJSONArray(i);
                if (part == null) {
                    out.append(parts.optString(i));
                    continue;
                }
                int start = out.length();
                out.append(part.optString(0));
                String link = part.optString(1, "");
                if (!link.isEmpty()) {
                    out.setSpan(new StringHolder2(link), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (JSONException e) {
            out.append(text);
        }
        return out;
    }
}
