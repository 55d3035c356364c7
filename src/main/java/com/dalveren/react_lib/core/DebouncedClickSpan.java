/*
 * Clickable text span that reports the clicked view's resource entry name to AdapterCore's trace
 * handler, draws blue non-underlined text, and offers a time-gap check for repeated clicks.
 */
package com.dalveren.react_lib.core;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class DebouncedClickSpan extends ClickableSpan {
    public long intervalMillis = 300;
    public long lastClickTime = 0;

    @Override
    public void onClick(@NonNull View widget) {
        int viewId = widget.getId();
        try {
            AdapterCore.getTraceIdHandler().recordEntry(widget.getResources().getResourceEntryName(viewId));
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("SeabankSpanClickListener", "onClick view cannot find its entry name");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        //custom link text color
        ds.setColor(Color.BLUE);
        //custom if link is underlined
        ds.setUnderlineText(false);
    }

    public boolean shouldHandleClick() {
        long currentTime = System.currentTimeMillis();
        // Each call resets lastClickTime, even an ignored one, so each gap is measured from the
        // previous click: with 300 ms, clicks at 1000, 1200 and 1450 give true, false, false.
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime;
            return true; // handle click
        }
        lastClickTime = currentTime;
        return false; // ignore
    }
}
