/*
 * Provides the shared behaviour of an on-screen keyboard built from FrameLayouts. Subclasses
 * supply the keys through initKeys, while this class styles key views and wraps them in touchable
 * containers. It also shows an enlarged preview popup above a pressed key and turns taps into
 * calls on a KeyClickListener. A bound EditText or ArrayEditText is watched so the confirm key's
 * enabled state follows a RegulationInterface, which by default asks whether the input holds any
 * text. Key labels may pass through a CryptoInterface before reaching the listener, and a Handler
 * repeats deletion while the delete key is held.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ArrayTextViewHelper;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.NullChecks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class KeyboardBaseView extends FrameLayout {
    public static final int KEY_TYPE_EXTRA = 3;
    public static final String TAG = "KeyboardBaseView";
    public static final int KEY_TYPE_NORMAL = 0;
    public static final int KEY_TYPE_NUMERIC = 1;
    public static final int KEY_TYPE_DECIMAL = 2;
    public static final int KEY_TYPE_PHONE = 3;
    public static final float DEFAULT_ITEM_HEIGHT = 55f;
    public static final float DEFAULT_ITEM_HEIGHT_LARGE = 56f;
    public static final float DEFAULT_POPUP_HEIGHT = 115f;
    public static final String CONTAINER_RES_NAME = "container";
    /**
     * Message code for the delete-repeat chain; every delete touch-down and release removes
     * pending copies, so an earlier chain cannot keep running beside a new one.
     */
    public static final int MSG_LONG_CLICK = 1000;
    /**
     * Codes accepted by setImeOptions(int), each picking a confirm-key label string; any other
     * value keeps the current label but still rebuilds the keys.
     */
    public static final int IME_ACTION_CONFIRM = 0;
    public static final int IME_ACTION_NEXT = 1;
    public static final int IME_ACTION_DONE = 2;
    public static final int IME_ACTION_SEND = 3;
    public static final int IME_ACTION_SEARCH = 4;
    /**
     * Rule consulted for the confirm key's enabled state on text changes, binding and visibility
     * changes; while it is null those events leave the key as it is.
     */
    public RegulationInterface regulationInterface;
    public Context context;
    public View popupView;
    public FrameLayout keyContainer;
    /**
     * Reset to 0 by resetKeyLayout; the two paddings are reloaded from dimensions there and feed
     * getKeyboardHeight.
     */
    public int keyMargin;
    public int paddingTop;
    public int paddingBottom;
    /**
     * Leading part of every name built by buildViewId.
     */
    public String ID_PREFIX = "view_keyboard_";
    public View.OnClickListener keyAddClickListener;
    public int itemIndex = 0;
    public View.OnClickListener keyOnClickListener;
    public View.OnTouchListener deleteTouchListener;
    public View.OnTouchListener keyTouchListener;
    public int rowSpacing = 0;
    /**
     * Both row lists are cleared before initKeys runs again in setImeOptions.
     */
    public List<String> firstRowKeys;
    public List<String> secondRowKeys;
    /**
     * Labels listed here get no touch listener in wrapKeyView, no preview in showPopup and the
     * selector background in styleNormalKey.
     */
    public List<String> excludedPopupKeys;
    /**
     * The left-edge, right-edge and middle lists pick the popup background and geometry in
     * showPopup; they are checked in that order, so a label in several lists takes the first
     * match.
     */
    public List<String> leftEdgeKeys;
    public List<String> rightEdgeKeys;
    public List<String> middlePopupKeys;

    public KeyClickListener keyClickListener;
    public CryptoInterface cryptoInterface;
    public TextView confirmKey;
    /**
     * Enabled state applied by styleConfirmKey; setConfirmKeyEnable updates it only while
     * confirmKey exists.
     */
    public boolean confirmKeyEnabled = false;
    public PopupWindow popupWindow;
    public String confirmKeyLabel;
    /**
     * Read once in the constructor from the default display.
     */
    public int screenWidth = 0;
    public int keyboardHeight = 0;
    public int keyHeight = 0;
    public int keyWidth = 0;
    /**
     * Touch-down position in the key's own coordinates, compared against each ACTION_MOVE in
     * onKeyTouch.
     */
    public float downX;
    public float downY;
    /**
     * Set once a drag has left the key's area; it stays set until the next ACTION_DOWN.
     */
    public boolean touchMoved = false;
    @Nullable
    public View inputView;
    /**
     * Key already sent to the listener on a new touch-down; the click that follows for it is skipped once.
     */
    public String pendingKey;
    public boolean autoHide = true;
    /**
     * Set by longClickHandler when the first repeated delete runs, so the release that follows
     * does not delete once more.
     */
    public boolean longClickFired = false;
    public LongPressHandler longClickHandler = new LongPressHandler(this);
    public TextWatcher textWatcher;

    public ArrayTextView.TextChangeListener arrayTextListener;

    public KeyboardBaseView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Listeners are created before initKeys runs, so key views built during construction can
        // already receive them.
        initListeners();
        this.context = context;
        confirmKeyLabel = context
                .getString(R.string.bke_bt_keyboard_confirm);
        keyContainer = new FrameLayout(context);

        keyContainer.setBackgroundResource(R.color.bke_grey_background_keyboard);
        // The base getBizPreKey returns an empty string, so the container only gets a resource id
        // when a subclass supplies a prefix.
        if (!TextUtils.isEmpty(getBizPreKey())) {
            setViewIdByName(keyContainer, CONTAINER_RES_NAME);
        }
        firstRowKeys = new ArrayList<>();
        secondRowKeys = new ArrayList<>();
        excludedPopupKeys = new ArrayList<>();
        leftEdgeKeys = new ArrayList<>();
        rightEdgeKeys = new ArrayList<>();
        middlePopupKeys = new ArrayList<>();
        screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        inflatePopupView();
        // initKeys runs inside this constructor, before any subclass field initializers have
        // executed, so subclass fields it reads still hold their default values.
        initKeys();
        resetKeyLayout();
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the confirm key after every edit of a bound EditText.
                if (confirmKey != null && regulationInterface != null) {
                    confirmKey.setEnabled(regulationInterface.isConfirmEnabled());
                }
            }
        };
        arrayTextListener = new ArrayTextView.TextChangeListener() {
            @Override
            public void onTextChanged(@NonNull CharSequence current) {
                // Same refresh as the TextWatcher, for ArrayEditText inputs.
                if (confirmKey != null && regulationInterface != null) {
                    confirmKey.setEnabled(regulationInterface.isConfirmEnabled());
                }
            }

            @Override
            public void onBeforeTextChanged() {
                ArrayTextViewHelper.clear(this);
            }
        };
        // Installed after initKeys, so a confirm key built during construction takes
        // confirmKeyEnabled (false by default) until a bind, text change or visibility change
        // consults this rule.
        regulationInterface = () -> hasInputText();
    }

    private void onConfirmKeyClick(View view) {
        // Clicks on a disabled confirm key are dropped, as are clicks made while no listener is
        // set.
        if (keyClickListener != null && confirmKey != null && confirmKey.isEnabled()) {
            keyClickListener.onKeyConfirm();
        }
    }

    /**
     * For example, with prefix "abc" and suffix "container" this yields
     * "view_keyboard_abc_container".
     */
    public final String buildViewId(String suffix) {
        String preKey = getBizPreKey();
        return ID_PREFIX + preKey + "_" + suffix;
    }

    public void setViewIdByName(View view, String name) {
        String viewId = buildViewId(name);
        // getIdentifier returns 0 when no id resource of that name exists in the package, and that
        // 0 is then set as the view id.
        view.setId(context.getResources()
            .getIdentifier(viewId, "id", context.getPackageName()));
    }

    public String getBizPreKey() {
        return "";
    }

    public FrameLayout getKeyContainer() {
        return keyContainer;
    }

    public void setKeyClickCallBack(KeyClickListener callback) {
        this.keyClickListener = callback;
    }

    public void setSecurityCryptoInterface(CryptoInterface cryptoInterface) {
        this.cryptoInterface = cryptoInterface;
    }

    public void setDefaultRegulationInterface(RegulationInterface regulationInterface) {
        this.regulationInterface = regulationInterface;
    }

    public void setConfirmKeyBackground(int resId) {
        if (confirmKey != null) {
            confirmKey.setBackgroundResource(resId);
        }
    }

    public void setConfirmKeyEnable(boolean isEnabled) {
        // Dropping the rule makes the manual state stick, because every automatic refresh checks
        // regulationInterface for null; setDefaultRegulationInterface turns automatic updates back
        // on.
        this.regulationInterface = null;
        if (confirmKey != null) {
            this.confirmKeyEnabled = isEnabled;
            confirmKey.setEnabled(isEnabled);
        }
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setConfirmKeyTextColor(ColorStateList colors) {
        if (confirmKey != null) {
            confirmKey.setTextColor(colors);
        }
    }

    public void setConfirmKeyTypeface(Typeface typeface) {
        if (confirmKey != null) {
            confirmKey.setTypeface(typeface);
        }
    }

    public void initListeners() {
        // Although named for generic keys, this listener is the confirm key's click handler,
        // attached in styleConfirmKey.
        keyOnClickListener = view -> onConfirmKeyClick(view);
        keyAddClickListener = view -> onKeyAddClick(view);
        // A tap deletes once on release; holding the key repeats deletion through longClickHandler
        deleteTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                AdapterCore.getLogHandler().d(TAG, "---onTouch---%s", event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        longClickFired = false;
                        longClickHandler.removeMessages(MSG_LONG_CLICK);
                        // The first repeat fires 200 ms after touch-down and then every 100 ms;
                        // holding for 450 ms deletes at 200, 300 and 400 ms, three times, with
                        // none added on release.
                        longClickHandler.sendEmptyMessageDelayed(MSG_LONG_CLICK, 200);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release before the first repeat counts as a single tap and deletes
                        // exactly once.
                        if (!longClickFired && keyClickListener != null) {
                            AdapterCore.getLogHandler().d(TAG, "---has message---MSG_LONG_CLICK");
                            keyClickListener.onKeyDelete();
                        }
                        longClickHandler.removeMessages(MSG_LONG_CLICK);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the view's own handling.
                return false;
            }
        };
        // Attached only to wrappers whose label allows a popup; see wrapKeyView.
        keyTouchListener = (view, event) -> onKeyTouch(view, event);
    }

    public void resetPopup() {
        dismissPopup();
    }

    public void dismissPopup() {
        dismissPopupIfMatches(null);
    }

    /**
     * A null key dismisses whatever preview is showing; otherwise the popup closes only when its
     * label text equals the given key.
     */
    public void dismissPopupIfMatches(String expectedKey) {
        if (popupWindow != null && popupWindow.isShowing()) {
            View container = popupWindow.getContentView();
            TextView tv = container.findViewById(R.id.tv_pop_keyboard_str);
            String popupKey = tv.getText()
                    .toString();

            if (expectedKey == null || TextUtils.equals(expectedKey, popupKey)) {
                popupWindow.dismiss();
            }
        }

    }

    public abstract void initKeys();

    /**
     * The tag holds the label; wrapKeyView copies it to the wrapper, where showPopup and
     * onKeyTouch read it back as the popup text.
     */
    public TextView createKeyView(String keyLabel) {
        TextView keyView = new TextView(context);
        keyView.setText(keyLabel);
        keyView.setTextColor(getResources().getColor(R.color.bke_black));
        keyView.setTypeface(Typeface.SANS_SERIF);
        keyView.setTag(keyLabel);
        keyView.setPadding(0, 0, 0, DisplayUtils.dpToPx(keyView.getContext(), 3f));
        return keyView;
    }

    /**
     * 当前按键是否允许popupwindow出现
     */
    public boolean isPopupAllowed(String key) {
        // A null label never gets a popup.
        return key != null && !excludedPopupKeys.contains(key);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onLayoutComplete() {

    }

    /**
     * Clicks route through keyOnClickListener to onConfirmKeyClick, and the enabled state comes
     * from confirmKeyEnabled.
     */
    public void styleConfirmKey(TextView confirmKey) {
        confirmKey.setGravity(Gravity.CENTER);
        confirmKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension(R.dimen.bke_bc_keyboard_key_other_size));
        confirmKey.setBackgroundResource(R.drawable.bke_bc_selector_confirm_btn);
        confirmKey.setTextColor(getResources().getColorStateList(R.color.bke_selector_keyboard_confirm_key_text_color));
        confirmKey.setOnClickListener(keyOnClickListener);
        confirmKey
                .setEnabled(confirmKeyEnabled);
    }

    /**
     * The click listener goes on the wrapper rather than the inner key view; onKeyAddClick and
     * showPopup unwrap the first child to reach the label.
     */
    public View wrapKeyView(View keyView, int width, int height) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams keyWrapLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keyWrapLayoutParams.gravity = Gravity.CENTER;
        keyWrapLayoutParams.width = width;
        keyWrapLayoutParams.height = height;
        layout.addView(keyView, keyWrapLayoutParams);

        layout.setOnClickListener(keyAddClickListener);
        layout.setTag(keyView.getTag());

        // Key views passed here must carry a String tag or none, as createKeyView sets; any other
        // tag type fails this cast.
        String tag = (String) keyView.getTag();
        if (isPopupAllowed(tag)) {
            layout.setOnTouchListener(keyTouchListener);
        }

        return layout;
    }

    public void clearInputView() {
        inputView = null;
    }

    /**
     * 绑定要接收数字输入的EditText
     */
    public void bindInputView(@Nullable View view) {
        this.inputView = view;
        if (inputView != null) {
            if (view instanceof EditText) {
                ((EditText) view).addTextChangedListener(textWatcher);
            }
            if (inputView instanceof ArrayEditText) {
                ((ArrayEditText) inputView).addTextChangeListener(arrayTextListener);
            }
            if (confirmKey != null && regulationInterface != null) {
                confirmKey.setEnabled(regulationInterface.isConfirmEnabled());
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Refreshes only while an input view is bound, so a keyboard shown again reflects text
        // that changed while it was hidden.
        if (inputView != null && confirmKey != null && regulationInterface != null) {
            confirmKey.setEnabled(regulationInterface.isConfirmEnabled());
        }
    }

    public void resetKeyLayout() {
        keyMargin = 0;
        paddingTop = (int) context.getResources()
                .getDimension(R.dimen.bke_bc_keyboard_padding_top_padding);
        paddingBottom = (int) context.getResources()
                .getDimension(R.dimen.bke_bc_keyboard_padding_bottom_padding);
        // Empties the key container, so the container holds no key views once a call that ends
        // with this method returns.
        keyContainer.removeAllViews();
    }

    /**
     * Chooses the background from the view's text rather than its tag; popup-capable keys get the
     * plain image, the others get a pressed-state selector.
     */
    public void styleNormalKey(TextView textView) {
        textView.setGravity(Gravity.CENTER);
        textView
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bke_bc_keyboard_key_normal_size));
        String tag = textView.getText().toString();
        if (isPopupAllowed(tag)) {
            textView.setBackgroundResource(R.mipmap.bke_bc_keyboard_key_normal);
        } else {
            textView.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_btn);
        }
    }

    public void styleSpecialKey(TextView textView) {
        textView.setGravity(Gravity.CENTER);
        textView
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bke_bc_keyboard_key_special_size));
        textView.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_special_btn);
    }

    /**
     * 默认popupwindow出现在按键的正上方
     */
    public final void showPopup(View keyBtn) {
        // The tag is read from the view passed in, which for wrapped keys is the wrapper carrying
        // the copied label.
        Object tag = keyBtn.getTag();
        if (!(tag instanceof String)) {
            return;
        }

        if (popupView == null) {
            return;
        }

        // Width and on-screen position are taken from the inner key view, not its wrapper.
        if (keyBtn instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) keyBtn;
            if (parent.getChildAt(0) != null) {
                keyBtn = parent.getChildAt(0);
            }
        }

        String content = (String) tag;
        if (!isPopupAllowed(content)) {
            return;
        }

        // Created once and reused; its content is popupView, so a missing popupView never reaches
        // this point.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getContext());
            NullChecks.checkNotNull(popupWindow);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setContentView(popupView);
        }

        int level = R.drawable.bke_ic_pop_keyboard_bg;
        int shadowXOffset = (int) getResources()
                .getDimension(R.dimen.bke_bc_keyboard_popup_x_offset);
        int btnShadowX = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_popup_shadow_x_offset);
        // x is how far the popup is shifted left of the key's left edge: the shadow inset plus
        // half the extra width.
        int x = (btnShadowX + (shadowXOffset / 2));

        float defaultWidth = Math.max(getResources()
                                              .getDimension(R.dimen.bke_bc_keyboard_popup_min_bottom_width),
                                              keyBtn.getWidth())
                + shadowXOffset + (2 * btnShadowX);
        int width = (int) defaultWidth;
        // For example, with a minimum width of 60, a key 70 wide, shadowXOffset 20 and btnShadowX
        // 5, the width is 70+20+10 = 100, x is 5+10 = 15 and the height is (int) 209.09 = 209.
        int height = (int) (2.090909F * width);
        // Edge popups add shadow on one side only; with a middle shadow value of 4 the left case
        // gives x = 4 and width 70+20+4 = 94, while height keeps the 209 computed from the default
        // width.
        if (leftEdgeKeys.contains(content)) {

            btnShadowX = (int) (getResources()
                    .getDimension(R.dimen.bke_bc_keyboard_popup_shadow_x_offset_middle));
            x = btnShadowX;
            defaultWidth = Math.max(
                    getResources().getDimension(R.dimen.bke_bc_keyboard_popup_min_bottom_width),
                    keyBtn.getWidth())
                    + shadowXOffset + btnShadowX;

            width = (int) defaultWidth;
            level = R.drawable.bke_ic_pop_keyboard_left_bg;

        } else if (rightEdgeKeys.contains(content)) {
            btnShadowX = (int) (getResources()
                    .getDimension(R.dimen.bke_bc_keyboard_popup_shadow_x_offset_middle));
            // For the right edge with the same numbers, x = 20-4 = 16, so the popup extends
            // further to the left of the key.
            x = shadowXOffset - btnShadowX;
            defaultWidth = Math.max(
                    getResources().getDimension(R.dimen.bke_bc_keyboard_popup_min_bottom_width),
                    keyBtn.getWidth())
                    + shadowXOffset + btnShadowX;

            width = (int) defaultWidth;
            level = R.drawable.bke_ic_pop_keyboard_right_bg;
        } else if (middlePopupKeys.contains(content)) {
            level = R.drawable.bke_ic_pop_keyboard_middile_bg;
            // override default height
            height = (int) (width * 2.0535715F);
        }
        popupWindow.setWidth(width);
        popupWindow.getContentView()
                .setBackgroundResource(level);
        popupWindow.setHeight(height);

        View childView = popupWindow.getContentView();
        TextView tv = childView.findViewById(R.id.tv_pop_keyboard_str);
        tv.setText(content);
        final int[] viewLocation = new int[2];
        keyBtn.getLocationInWindow(viewLocation);
        int childX = viewLocation[0] - x;
        // The popup's bottom sits one item height plus a shadow offset below the key's top; a key
        // at y = 800 with height 209, item height 55 and offset 4 gives 800-209+55+4 = 650.
        int childY = (int) (viewLocation[1] - height + getResources()
                .getDimension(R.dimen.bke_bc_keyboard_normal_item_height)
                + getResources().getDimension(R.dimen.bke_bc_keyboard_popup_shadow_offset));
        // Coordinates come from getLocationInWindow, and NO_GRAVITY places them directly as window
        // coordinates.
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, childX, childY);
    }

    /**
     * Always returns false, so the wrapper's click listener still fires and onKeyAddClick enters
     * the key on release.
     */
    private boolean onKeyTouch(View keyView, MotionEvent event) {
        AdapterCore.getLogHandler().d(TAG, "---onTouch---%s", event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //检查之前长按的popup是否被消除，只处理1个。当前操作为按下一定已无popup
                if (popupWindow != null && popupWindow.isShowing()) {
                    String existContent = ((TextView) popupWindow.getContentView()
                            .findViewById(R.id.tv_pop_keyboard_str)).getText().toString();
                    String newContent = (String) keyView.getTag();
                    // A preview still showing here belongs to an earlier key whose release has not
                    // arrived yet, as with a second finger; that key is sent now and remembered in
                    // pendingKey.
                    addKeyIfChanged(existContent, newContent);
                }
                dismissPopup();
                // Dismissing first means at most one preview is visible at a time.
                showPopup(keyView);
                downX = event.getX();
                downY = event.getY();
                touchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchMoved) {
                    // The drag must exceed a full key size on either axis; on a key 80 wide,
                    // moving 81 px sideways closes the popup.
                    if (Math.abs(event.getX() - downX) > keyView.getWidth() || Math
                            .abs(event.getY() - downY) > keyView.getHeight()) {
                        dismissPopup();
                        touchMoved = true; // 滑动了自动消失后，置为true，直到新的ACTION_DOWN才能再次显示弹框
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                String newContent = (String) keyView.getTag();
                // Only this key's own preview is closed, so a popup that another key's touch-down
                // has since replaced stays up.
                dismissPopupIfMatches(newContent);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Types other than these two, and no binding at all, count as empty.
     */
    private boolean hasInputText() {
        if (inputView == null) {
            return false;
        }
        if (inputView instanceof EditText) {
            return ((EditText) inputView).length() > 0;
        }

        if (inputView instanceof ArrayEditText) {
            return ((ArrayEditText) inputView).getCharCount() > 0;
        }
        return false;
    }

    private void onKeyAddClick(View keyView) {
        // Clicks arrive on the wrapper; the first child holds the label text.
        if (keyView instanceof ViewGroup && ((ViewGroup) keyView).getChildAt(0) != null) {
            keyView = ((ViewGroup) keyView).getChildAt(0);
        }
        if (!(keyView instanceof TextView) || keyClickListener == null) {
            return;
        }

        TextView key = (TextView) keyView;
        if (key.getText() == null) {
            return;
        }
        String keyLabel = key.getText().toString();

        // Encryption happens before the pendingKey check because addKeyIfChanged stores the
        // encrypted form too.
        if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
            keyLabel = cryptoInterface.encrypt(keyLabel);
        }

        // already sent by addKeyIfChanged
        if (TextUtils.equals(keyLabel, pendingKey)) {
            // Cleared so only one click is skipped; the next tap on the same key is sent normally.
            pendingKey = null;
            return;
        }
        keyClickListener.onKeyAdd(keyLabel);
    }

    /**
     * For example, if the popup shows "a" when "b" is pressed, "a" is sent at once and pendingKey
     * becomes "a", so the later click for "a" is ignored; the same key pressed again, or an empty
     * label, sends nothing here.
     */
    public final void addKeyIfChanged(String existContent, String newContent) {
        if (TextUtils.isEmpty(existContent) || TextUtils.isEmpty(newContent)) {
            return;
        }
        if (!TextUtils.equals(existContent, newContent)) {
            if (keyClickListener != null) {
                if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
                    existContent = cryptoInterface.encrypt(existContent);
                }
                pendingKey = existContent;
                keyClickListener.onKeyAdd(existContent);
            }
        }
    }

    /**
     * Rebuilds the keys with the given confirm label: row lists and container are cleared,
     * initKeys repopulates, then resetKeyLayout reloads paddings and empties the container.
     */
    public void setImeOptions(String label) {
        confirmKeyLabel = label;
        if (firstRowKeys != null) {
            firstRowKeys.clear();
        }
        if (secondRowKeys != null) {
            secondRowKeys.clear();
        }
        if (keyContainer != null) {
            keyContainer.removeAllViews();
        }
        initKeys();
        resetKeyLayout();
    }

    /**
     * Same rebuild as setImeOptions(String), with the label chosen from a code.
     */
    public void setImeOptions(int imeOptions) {
        switch (imeOptions) {
            case IME_ACTION_CONFIRM:
                confirmKeyLabel = context
                        .getString(R.string.bke_bt_keyboard_confirm);
                break;
            case IME_ACTION_NEXT:
                confirmKeyLabel = context
                        .getString(R.string.bke_bt_keyboard_next);
                break;
            case IME_ACTION_DONE:
                confirmKeyLabel = context
                        .getString(R.string.bke_bt_keyboard_done);
                break;
            case IME_ACTION_SEND:
                confirmKeyLabel = context
                        .getString(R.string.bke_bt_keyboard_send);
                break;
            case IME_ACTION_SEARCH:
                confirmKeyLabel = context
                        .getString(R.string.bke_bt_keyboard_search);
                break;
            default:
                break;
        }
        if (firstRowKeys != null) {
            firstRowKeys.clear();
        }
        if (secondRowKeys != null) {
            secondRowKeys.clear();
        }
        if (keyContainer != null) {
            keyContainer.removeAllViews();
        }
        initKeys();
        resetKeyLayout();
    }

    /**
     * Empty here; subclasses may override it.
     */
    public void setKeyBoardType(int keyType) {
        //For sub class
    }

    /**
     * Tries the main popup layout, then a backup layout; if both fail popupView stays null and
     * showPopup returns without showing anything.
     */
    public final void inflatePopupView() {
        if (popupView == null) {
            try {
                popupView = LayoutInflater.from(getContext())
                        .inflate(R.layout.bke_pop_keyboard_str, null, false);
            } catch (Resources.NotFoundException e) {
                AdapterCore.getLogHandler()
                        .e(TAG, "inflate popupWindow layout failed!:" + e);
            } catch (Exception e) {
                AdapterCore.getLogHandler()
                        .e(TAG, "inflate popupWindow layout failed!:" + e);
            }

            if (popupView == null) {
                try {
                    popupView = LayoutInflater.from(getContext())
                            .inflate(R.layout.bke_pop_keyboard_str_backup, null, false);
                } catch (Resources.NotFoundException e) {
                    AdapterCore.getLogHandler().e(TAG,
                            "inflate popupWindow backup layout failed!not show popupwindow:"
                                    + e);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG,
                            "inflate popupWindow backup layout failed!not show popupwindow:"
                                    + e);
                }
            }
        }

    }

    /**
     * Four rows with three gaps between them; keyHeight 100, rowSpacing 10 and paddings 20 and 30
     * give 400+30+50 = 480.
     */
    public int getKeyboardHeight() {
        return keyHeight * 4 + rowSpacing * 3 + paddingTop + paddingBottom;
    }


    /**
     * Each MSG_LONG_CLICK deletes once and re-posts itself 100 ms later, a chain that ends only
     * when deleteTouchListener removes the message on release or cancel.
     */
    @SuppressLint("HandlerLeak")
    public class LongPressHandler extends Handler {

        /**
         * Held weakly, so pending messages do not keep the view reachable.
         */
        public WeakReference<KeyboardBaseView> viewRef;

        public LongPressHandler(KeyboardBaseView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            KeyboardBaseView view = viewRef.get();
            if (msg.what == MSG_LONG_CLICK) {
                if (view == null || view.keyClickListener == null) {
                    return;
                }
                AdapterCore.getLogHandler().d(TAG, "---handleMessage---MSG_LONG_CLICK");
                // Writes the enclosing keyboard's flag, which deleteTouchListener reads on
                // release.
                longClickFired = true;
                view.keyClickListener.onKeyDelete();
                sendEmptyMessageDelayed(MSG_LONG_CLICK, 100);
            }
        }
    }

    /**
     * Override set for normal keys; mergeFrom treats the defaults (API level 21, nulls, false) as
     * unset.
     */
    public static class NormalKeyStyle extends KeyStyle {
        public static final int API_LEVEL_21 = Build.VERSION_CODES.LOLLIPOP;
        public static final int API_LEVEL_22 = Build.VERSION_CODES.LOLLIPOP_MR1;
        public static final int API_LEVEL_21_ALT = Build.VERSION_CODES.LOLLIPOP;
        public static final int API_LEVEL_23 = Build.VERSION_CODES.M;
        public static final int API_LEVEL_24 = Build.VERSION_CODES.N;

        public int minApiLevel = API_LEVEL_21;
        public ColorStateList textColor = null;
        public Drawable background = null;
        public Drawable pressedBackground = null;
        public boolean visible = false;

        /**
         * Copies only the set fields of other into this and returns this for chaining; a default
         * value in other can never reset a field here.
         */
        public NormalKeyStyle mergeFrom(NormalKeyStyle other) {
            if (other == null) {
                return this;
            }
            if (other.minApiLevel != API_LEVEL_21) {
                minApiLevel = other.minApiLevel;
            }
            if (other.textColor != null) {
                textColor = other.textColor;
            }
            if (other.background != null) {
                background = other.background;
            }
            if (other.pressedBackground != null) {
                pressedBackground = other.pressedBackground;
            }
            // visible can only be turned on by a merge, never back off.
            if (other.visible) {
                visible = other.visible;
            }
            return this;
        }

    }

    /**
     * For the int fields, NO_VALUE (-1) means unset, so a real value of -1 cannot be carried
     * across by mergeFrom.
     */
    public static class ConfirmKeyStyle extends KeyStyle {
        public int textSize = KeyStyle.NO_VALUE;
        public int textStyle = KeyStyle.NO_VALUE;
        public Drawable background = null;
        public Drawable pressedBackground = null;
        public String text = null;
        public ColorStateList textColor = null;
        public int gravity = KeyStyle.NO_VALUE;
        public boolean enabled = false;
        public ColorStateList disabledTextColor = null;
        public Drawable disabledBackground = null;
        public String contentDescription = null;
        public ColorStateList iconTint = null;
        public int padding = KeyStyle.NO_VALUE;

        public ConfirmKeyStyle mergeFrom(ConfirmKeyStyle other) {
            if (other == null) {
                return this;
            }
            if (other.textSize != KeyStyle.NO_VALUE) {
                textSize = other.textSize;
            }

            if (other.textStyle != KeyStyle.NO_VALUE) {
                textStyle = other.textStyle;
            }

            if (other.background != null) {
                background = other.background;
            }

            if (other.pressedBackground != null) {
                pressedBackground = other.pressedBackground;
            }

            if (other.textColor != null) {
                textColor = other.textColor;
            }

            if (other.text != null) {
                text = other.text;
            }

            if (other.gravity != KeyStyle.NO_VALUE) {
                gravity = other.gravity;
            }
            // As with visible above, a merge can enable but never disable.
            if (other.enabled) {
                enabled = other.enabled;
            }

            if (other.disabledTextColor != null) {
                disabledTextColor = other.disabledTextColor;
            }

            if (other.disabledBackground != null) {
                disabledBackground = other.disabledBackground;
            }

            if (other.contentDescription != null) {
                contentDescription = other.contentDescription;
            }

            if (other.iconTint != null) {
                iconTint = other.iconTint;
            }
            if (other.padding != KeyStyle.NO_VALUE) {
                padding = other.padding;
            }
            return this;
        }
    }

    public static class SpecialKeyStyle extends KeyStyle {
        public static final int BUTTON_TYPE_10 = 10;
        public static final int BUTTON_TYPE_11 = 11;

        public ColorStateList textColor = null;
        public Drawable background = null;
        public Drawable pressedBackground = null;
        public Drawable focusedBackground = null;
        public Drawable disabledBackground = null;
        public Drawable selectedBackground = null;
        public static final int BUTTON_TYPE_12 = 12;

        /**
         * Copies only the non-null colour and drawables; the BUTTON_TYPE constants are static and
         * untouched.
         */
        public SpecialKeyStyle mergeFrom(SpecialKeyStyle other) {
            if (other == null) {
                return this;
            }
            if (other.textColor != null) {
                textColor = other.textColor;
            }

            if (other.background != null) {
                background = other.background;
            }

            if (other.pressedBackground != null) {
                pressedBackground = other.pressedBackground;
            }

            if (other.focusedBackground != null) {
                focusedBackground = other.focusedBackground;
            }

            if (other.disabledBackground != null) {
                disabledBackground = other.disabledBackground;
            }

            if (other.selectedBackground != null) {
                selectedBackground = other.selectedBackground;
            }
            return this;
        }
    }

    public static class KeyStyle {
        /**
         * Marker for an unset int field in the style merges.
         */
        public static final int NO_VALUE = -1;
    }

    /**
     * This class calls onKeyAdd, onKeyDelete and onKeyConfirm.
     */
    public interface KeyClickListener {
        void onKeyAdd(String key);

        void onKeyDelete();

        void onPopupDismiss();

        void onKeyConfirm();

        void onKeyboardShow();

        void onKeyboardHide();
    }

    /**
     * When needEncrypt is true, each label passes through encrypt before onKeyAdd and before the
     * pendingKey comparison.
     */
    public interface CryptoInterface {
        String encrypt(String str);

        boolean needEncrypt();
    }

    /**
     * Returning false disables the confirm key on the next refresh; the default rule checks for
     * non-empty input.
     */
    public interface RegulationInterface {
        boolean isConfirmEnabled();
    }
}
