/*
 * Draws a text range as a colored link without underline and opens its url through an intent when
 * the range is clicked.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.user_extra.R;

/**
 * Clickable span that starts an activity for the given url in a new task.
 */
public class ExternalLinkSpan extends ClickableSpan {

    public static final String TAG = ExternalLinkSpan.class.getSimpleName();

    public Context context;
    public String url;

    /**
     * Constructor of {@link ExternalLinkSpan}
     *
     * @param context context
     * @param url     url
     */
    public ExternalLinkSpan(@NonNull Context context, @NonNull String url) {
        this.context = context;
        this.url = url;
    }

    @Override public void onClick(@NonNull View widget) {
        try {
            Intent myIntent = new Intent();
            // The action string is produced at run time by NativeCipher.applyKey from the two
            // constant arguments.
            myIntent.setAction(NativeCipher.applyKey(
                    "161911041A1F12581C1903101801581715011E181B58233F3321",
                    "wwuvuvvvu"));
            myIntent.setData(Uri.parse(url));
            // Needed because context may not be an activity, and starting an activity from another
            // context without this flag throws.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myIntent);
        } catch (Exception e) {
            AdapterCore.getLogHandler()
                    .e(TAG, NativeCipher.applyKey("001B17151B1357011955060216050257",
                            "uuvwwvwuv") + url,
                            e);
        }
    }

    /**
     * super is not called, so none of the default link styling applies.
     */
    @Override public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(R.color.bke_blue));
        ds.setUnderlineText(false);
    }
}
