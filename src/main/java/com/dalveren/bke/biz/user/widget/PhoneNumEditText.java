/*
 * Edits a phone number and adjusts the allowed length to what has been typed. If ServiceLocator2
 * has an EditTextListener registered, focus loss and every text change pass the field to that
 * service instead of running the local logic. Without one, focus loss strips a two-character
 * prefix and each change rebuilds a LengthFilter from the leading characters. After each change,
 * the optional InputCallback receives the full text.
 */
package com.dalveren.bke.biz.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.react_lib.core.EditTextListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;

public class PhoneNumEditText extends AppCompatEditText {

    public final String tag = PhoneNumEditText.class.getSimpleName();

    public interface InputCallback {
        void callback(String phone);
    }

    /**
     * Looked up once per instance, before the constructor body runs. When it is null, both
     * stripPrefix and updateMaxLength fall back to their local logic.
     */
    @Nullable
    public final EditTextListener phoneService =
            ServiceLocator2.getInstance().getService(EditTextListener.class);

    public InputCallback listener = null;

    public PhoneNumEditText(Context context) {
        this(context, null);
    }

    public PhoneNumEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public PhoneNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners();
    }

    // Without a registered service, drops a known two-character prefix from the text
    public final void stripPrefix() {
        if (null != phoneService) {
            phoneService.onEditTextAttached(this);
        } else {
            String oldPhone = getText().toString();

            // Only the first two characters are removed, once per focus loss. setText fires the
            // text watcher, so the length limit is recomputed afterwards.
            if (oldPhone.startsWith(StringDecoder.applyKey("4144", "wvuvwuwvw"))) {
                setText(oldPhone.substring(2));
            }
        }
    }

    // Without a registered service, extends the maximum length depending on the leading characters
    public final void updateMaxLength() {
        if (null != phoneService) {
            phoneService.onEditTextDetached(this);
        } else {
            Editable inputPhone = getText();
            // The limit grows with the leading characters: one prefix adds 1, and another adds 2,
            // plus 1 more if characters three and four match a further pair. With a base of 12
            // this gives 13, 14 or 15.
            int maxLen = getResources().getInteger(R.integer.bke_phone_max_len);
            // Shorter text keeps the base limit. The 3 < length check further down keeps
            // subSequence(2, 4) in range.
            if (1 < inputPhone.length()) {
                if (TextUtils.equals(StringDecoder.applyKey("454E", "uvwvuwuwu"), inputPhone.subSequence(0, 2))) {
                    maxLen = maxLen + 1;
                } else if (TextUtils.equals(StringDecoder.applyKey("4144", "wvwwvwwwv"), inputPhone.subSequence(0, 2))) {
                    maxLen = maxLen + 2;
                    if (3 < inputPhone.length() && TextUtils.equals(StringDecoder.applyKey("454E", "uvwwuvwuu"), inputPhone.subSequence(2, 4))) {
                        maxLen = maxLen + 1;
                    }
                }
            }
            // This replaces the whole filter array, so any other filters set on the field are
            // dropped.
            setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLen) // Maximum length
            });
        }
    }

    public final void setupListeners() {
        // Applied once during construction, so the limit holds before anything is typed.
        updateMaxLength();
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    stripPrefix();
                }
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit because a prefix may just have been typed or deleted.
                // The callback then gets the whole current text.
                updateMaxLength();
                if (listener != null) {
                    listener.callback(s.toString());
                }
            }
        });

    }

    public void setListener(InputCallback listener) {
        this.listener = listener;
    }

}
