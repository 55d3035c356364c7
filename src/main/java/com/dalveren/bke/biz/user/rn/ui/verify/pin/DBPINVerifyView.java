/*
 * Runs a PIN entry screen built from one inflated PinVerifyBinding: a code field driven by an
 * on-screen keyboard, a title, a description, warning text, an optional banner and a forgot link.
 * At construction an optional IDBPinVerifyView from ServiceLocator2 may adjust the layout, and
 * later it may take over the banner when the create-PIN flag changes. The host must call
 * setCallback to wire input completion, keyboard binding and the forgot link. Completed input then
 * reaches Callback.onNext as plain or encrypted text, depending on the flag at that moment, and
 * forgot-link taps reach Callback.onTransform.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.pin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.arraytextview.DBBaseView;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.LogManager;
import com.dalveren.react_lib.core.PinVerifyBinding;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.TextViewStyler;
import com.dalveren.react_lib.core.ViewMeasurer;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBPINVerifyView extends DBBaseView implements SeabankClickListener {
    private static final String TAG = StringDecoder.decode("3235273F392012071C100E211F1201", "vwwvwvwuu");
    private boolean isCreatePIN = false;
    private boolean isUseEncryptText = false;
    private PinVerifyBinding binding;
    /**
     * Stored only so the host can read it back through getPan; nothing in this view reads it, and
     * it starts as an empty string rather than null.
     */
    private String pan = "";
    /**
     * Read when each event fires, not when it is set, so it can be replaced or cleared later;
     * while it is null, events are dropped silently.
     */
    private Callback mCallback;
    /**
     * Null when no implementation is registered; each use checks for null and falls back to the
     * default UI.
     */
    private IDBPinVerifyView dbPinVerifyViewImpl;
    /**
     * Receives this view's events from the host side; each method gets the view itself, so one
     * callback can serve several instances.
     */
    public interface Callback {
        void onNext(DBPINVerifyView dbpinVerifyView, String text);
        void onTransform(DBPINVerifyView dbpinVerifyView);
        void onHalfHeight(DBPINVerifyView dbpinVerifyView, int h);
    }
    public DBPINVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DBPINVerifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dbPinVerifyViewImpl = ServiceLocator2.getInstance().getService(IDBPinVerifyView.class);

        // Inflated without a parent and then attached with addView; the binding must exist before
        // initUi and before any setter touches its views.
        binding = PinVerifyBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);

        if (dbPinVerifyViewImpl != null) {
            dbPinVerifyViewImpl.initUi(binding);
        }

        // Gives the forgot link its press feedback before setCallback runs; setCallback installs
        // another PressTouchListener on the same view.
        binding.tvForgot.setOnTouchListener(new PressTouchListener());
    }

    /**
     * 清空输入的内容
     */
    public void clearInput() {
        binding.verifyCodeView.setText("");
    }

    public boolean isCreatePIN() {
        return isCreatePIN;
    }

    public String getPan() {
        return pan;
    }

    public boolean isUseEncryptText() {
        return isUseEncryptText;
    }

    /**
     * Turns params into a JSON array through the native bridge and scans it for string elements
     * that parse as JSON objects. The first element whose decoded key holds Boolean true triggers
     * the animated clear and returns. A false or non-Boolean value moves on to the next element.
     * Null params, a null array, no match, or any exception end in the plain clearInput.
     * Exceptions include unparsable JSON and a missing key, which JSONObject.get throws on.
     */
    public void clearInputWithParams(@Nullable Object params) {
        try {
            if (params != null) {
                JSONArray args = ReactApi.getInstance().getNativeBridge().toJsonArray(params);
                for (int i = 0; null != args && i < args.length(); i++) {
                    Object obj = args.get(i);
                    if (obj instanceof String) {
                        JSONObject json = new JSONObject((String) obj);
                        Object flag = json.get(StringDecoder.decode("16181F1817011C1A1B", "wvvuvuuuu"));
                        if (flag instanceof Boolean) {
                            if ((boolean) flag) {
                                LogManager.getLogHandler().d("DBPINVerifyView", "[clearInputWithParams] use clearInputWithAnimation");
                                binding.verifyCodeView.clearInputWithAnimation();
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogManager.getLogHandler().e("DBPINVerifyView",
                    StringDecoder.decode("2C14191017053F1B070203221C021F261405161A062856320E161207031C1A18571F0657", "wwuuvwvuw")
                    + e.getMessage(), e);
        }
        // 默认或是参数错误使用该方式
        clearInput();
    }

    /**
     * Hides the guideline before measuring, so the reported height leaves out its space. The
     * guideline stays hidden afterwards even when no callback is set to receive the height.
     */
    public void measureHalfScreenHeight() {
        binding.guideline.setVisibility(View.GONE);
        int h = ViewMeasurer.measureHeight(binding.getRoot());
        if (null != mCallback) {
            mCallback.onHalfHeight(this, h);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;

        binding.verifyCodeView.setOnCompleteInputListener(text -> {
            String val;
            // Checked at completion time, so setIsUseEncryptText can be called before or after
            // setCallback.
            if (isUseEncryptText) {
                val = text.getEncryptText();
            } else {
                val = text.getText();
            }
            // Copied into a local so the null check and the call use the same reference.
            Callback callback = this.mCallback;
            if (null != callback) {
                callback.onNext(this, val);
            }
        });
        binding.verifyCodeView.bindWithKeyboardView(binding.keyboardView);

        binding.tvForgot.setOnClickListener(this);
        binding.tvForgot.setOnTouchListener(new PressTouchListener());
        TextViewStyler.applyStyle(binding.tvForgot);
    }

    @Override
    public void onClick(View v) {
        // Passes the click and this listener to ClickDebouncer.dispatchClick instead of acting on
        // it directly.
        ClickDebouncer.dispatchClick(this, v);
    }

    @Override
    public void onSeabankClick(View v) {
        int id = v.getId();
        // Only the forgot link is handled; clicks from other views are ignored, and so is the link
        // while no callback is set.
        if (R.id.tv_forgot == id) {
            if (null != mCallback) {
                mCallback.onTransform(this);
            }
        }
    }

    public void setIsCreatePIN(boolean isCreatePIN) {
        // Stored before the hook is consulted, so isCreatePIN() reflects the new value even when
        // the implementation handles the display.
        this.isCreatePIN = isCreatePIN;
        if (dbPinVerifyViewImpl != null) {
            // A true result means the implementation has dealt with the change, and the default
            // banner toggle below is skipped.
            if (dbPinVerifyViewImpl.updateIsCreatePIN(binding, this, isCreatePIN)) {
                return;
            }
        }
        if (isCreatePIN) {
            binding.banner.setVisibility(View.VISIBLE);
        } else {
            binding.banner.setVisibility(View.GONE);
        }
    }

    public void setIsUseEncryptText(boolean isUseEncryptText) {
        this.isUseEncryptText = isUseEncryptText;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setTitle(CharSequence title) {
        binding.tvVerifycodeTitle.setText(title);
        // A null or empty title hides the title view; any other text shows it.
        binding.tvVerifycodeTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setMessage(CharSequence message) {
        // Unlike the title, the description keeps its visibility whatever text is set.
        binding.tvVerifycodeDes.setText(message);
    }

    public void setWarningTips(CharSequence warningTips) {
        binding.warningTips.setText(warningTips);
    }

    public void setForgotContent(CharSequence title) {
        binding.tvForgot.setText(title);
        // Hides the forgot link for null or empty text, so a host can drop the forgot path by
        // passing an empty value.
        binding.tvForgot.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
