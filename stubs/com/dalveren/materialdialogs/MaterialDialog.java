// Stand-in for the project's copy of the material-dialogs library (not in the tree; the served 0.8 build lacks these members and needs the old support library): an AlertDialog with the Builder and button callbacks its callers use.
package com.dalveren.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

// The project's material-dialogs copy (its sources are not in the tree): the members its callers use.
public class MaterialDialog extends AlertDialog {
    protected final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.title != null) setTitle(builder.title);
        if (builder.customView != null) setView(builder.customView);
        else if (builder.content != null) setMessage(builder.content);
        if (builder.positiveText != null) setButton(BUTTON_POSITIVE, builder.positiveText, (d, w) -> {
            if (builder.callback != null) builder.callback.onPositive(this);
        });
        if (builder.negativeText != null) setButton(BUTTON_NEGATIVE, builder.negativeText, (d, w) -> {
            if (builder.callback != null) builder.callback.onNegative(this);
        });
        setCancelable(builder.cancelable);
        setOnCancelListener(builder.cancelListener);
        if (builder.buttonColor != null) setOnShowListener(d -> {
            for (int which : new int[]{BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
                Button b = getButton(which);
                if (b != null) b.setTextColor(builder.buttonColor);
            }
        });
    }

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {}

        public void onNegative(MaterialDialog dialog) {}
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title, content, positiveText, negativeText;
        protected View customView;
        protected Integer buttonColor;
        protected boolean cancelable = true;
        protected ButtonCallback callback;
        protected DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) { this.context = context; }

        public Builder title(CharSequence title) { this.title = title; return this; }

        public Builder content(CharSequence content) { this.content = content; return this; }

        public Builder positiveText(CharSequence text) { this.positiveText = text; return this; }

        public Builder negativeText(CharSequence text) { this.negativeText = text; return this; }

        public Builder buttonColor(int color) { this.buttonColor = color; return this; }

        public Builder cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public Builder callback(ButtonCallback callback) { this.callback = callback; return this; }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) { this.cancelListener = listener; return this; }

        public Builder customView(View view, boolean wrapInScrollView) {
            if (wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(view);
                view = scroll;
            }
            this.customView = view;
            return this;
        }

        public MaterialDialog build() { return new MaterialDialog(this); }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
