/*
 * A full-screen dialog fragment for editing the text of a sticker, with a color picker for font
 * and highlight colors and a layout that reacts to the soft keyboard. showDialog sets the page
 * name, starts tracking, puts the TextEditInfo into the arguments and adds the fragment.
 * onCreateView then builds the picker, loads the info and binds the listeners. When the info
 * already has text, the edit text is placed at the sticker's spot and animated into the editor. A
 * global layout listener measures the keyboard into the static keyboardHeight, shared by all
 * instances, and moves the picker above the keyboard. Done or a tap on the background saves to the
 * listener, tracks the edit and dismisses.
 */
package com.dalveren.sz.mediasdk.ui.activity.textsticker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.devspark.robototextview.widget.RobotoTextView;
import com.google.gson.JsonObject;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.ColorUtils2;
import com.dalveren.react_lib.core.ColorPalette;
import com.dalveren.react_lib.core.KeyProvider;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.TaskExecutor;
import com.dalveren.react_lib.core.TextStickerLengthFilter;
import com.dalveren.react_lib.core.MediaUtils4;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.callbackframework.BaseDialogFragment;
import com.dalveren.sz.mediasdk.ui.view.colorpicker.ColorPickerContainerView;
import com.dalveren.sz.mediasdk.widget.KeyboardLayout;
import com.dalveren.sz.mediasdk.widget.highlight.HighlightEditTextView;

/**
 * Host callbacks are fetched through getListener(TextEditDialogListener.class) each time they are
 * needed, and every call site null-checks the result, so the dialog works without a registered
 * listener.
 */
public class TextEditDialogFragment extends BaseDialogFragment {
    /**
     * Equals the literal duration given to the enter animator in startEnterAnimation.
     */
    public static final long ANIMATION_DURATION = 350L;
    public static final String EXTRA_EDIT_INFO = "edit_info";
    /**
     * Equals the literal limit passed to TextStickerLengthFilter in onCreateView.
     */
    public static final int MAX_TEXT_LENGTH = 250;
    public static final String TAG = "TextEditDialogFragment";
    /**
     * Kept so that onDestroyView can cancel a running enter animation.
     */
    public ValueAnimator animator;
    public FrameLayout colorPickerContainer;
    public ColorPickerContainerView colorPickerView;
    public HighlightEditTextView editText;
    /**
     * Loaded from the arguments by initEditInfo and never null afterwards; its text stays the
     * original, which trackEdit uses to detect edits.
     */
    public TextEditInfo editInfo;
    public RelativeLayout editWindowView;
    /**
     * Resource id of the text color, written by applyBackground and applyNoBackground.
     */
    public int fontColorId;
    /**
     * Color chosen when the info was first applied; trackEdit compares it with selectedColorId to
     * report is_color_changed.
     */
    public int initialColorId;
    public KeyboardLayout keyboardLayout;
    public RelativeLayout containerLayout;
    public RobotoTextView doneView;
    public String pageName;
    /**
     * Last color picked; it is the background color in highlight mode and the font color
     * otherwise, so toggling highlight reuses it in the other role.
     */
    public int selectedColorId;
    /**
     * Stays 0 while highlight is off.
     */
    public int backgroundColorId;
    public NativeEventSink tracker;
    /**
     * Cleared after the first layout in which the visible frame is shorter than the window, so the
     * container is sized once.
     */
    public boolean needsInitialPosition = true;
    /**
     * Static, so a later dialog can reuse the last measured height when its own layout shows no
     * covered area; -1 until a keyboard has been measured, and positionEditText also reads it.
     */
    public static float keyboardHeight = -1.0f;
    /**
     * Tracks the last state so the picker is moved only when the keyboard appears or hides, not on
     * every layout pass.
     */
    public boolean keyboardVisible = false;

    /**
     * Callbacks delivered to the host registered through {@link #setListenerClass}.
     */
    public interface TextEditDialogListener extends KeyProvider {
        void onStart();

        void onStop();

        void onDialogShown();

        void onDialogDismissed();

        /**
         * Receives the color picker's current page index after a color change.
         */
        void onPageChanged(int i);

        void onHighLightChanged();

        void onEditStarted();

        /**
         * saveAndDismiss is the only caller here and always passes true.
         */
        void onTextSaved(TextEditInfo textEditInfo, boolean z);

        void onEnterAnimationStart();

        void onColorSelected(int i);
    }

    /**
     * onDialogDismissed fires only through this method. A dismissal routed through onDismiss alone does
     * not notify the listener.
     */
    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        TextEditDialogListener listener = getListener(TextEditDialogListener.class);
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL; the full-screen theme with no title bar lets the
        // editor cover the whole screen.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent, so any layout params on the root are not resolved against a
        // container.
        View root = layoutInflater.inflate(R.layout.media_sdk_fragment_text_edit, (ViewGroup) null, false);
        this.containerLayout = (RelativeLayout) root.findViewById(R.id.rl_container);
        this.editText = (HighlightEditTextView) root.findViewById(R.id.et_add_text);
        this.colorPickerContainer = (FrameLayout) root.findViewById(R.id.rl_color_picker_container);
        this.editWindowView = (RelativeLayout) root.findViewById(R.id.rl_edit_window_view);
        this.keyboardLayout = (KeyboardLayout) root.findViewById(R.id.rl_edit_container);
        this.doneView = (RobotoTextView) root.findViewById(R.id.tv_add_done);
        // Caps the text at 250 characters.
        this.editText.setFilters(new InputFilter[]{new TextStickerLengthFilter(250)});
        // Auto-size starts off and is switched on only by the keyboard state listener bound below.
        this.editText.setAutoSizeEnabled(false);
        this.editText.setScrollContainer(false);
        // Order matters: the picker must exist before initEditInfo, because applyEditInfo sets the
        // picker's highlight and color selection, and before bindListeners, which registers the
        // picker callback.
        addColorPicker();
        initEditInfo();
        bindListeners();
        // Only an existing sticker is animated from its position. The post waits for a layout pass
        // so the window and edit text have real sizes; a new, empty sticker is placed by
        // setEditTextDefaultPos when the keyboard appears.
        if (!TextUtils.isEmpty(this.editInfo.getText())) {
            this.editWindowView.post(new Runnable() {
                public void run() {
                    TextEditDialogFragment.this.positionEditText(TextEditDialogFragment.this.editWindowView.getWidth(), TextEditDialogFragment.this.editWindowView.getHeight());
                }
            });
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onDestroyView() {
        // A running animator is cancelled so it stops driving the edit text after the view is
        // gone, and the reference is cleared.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                this.animator.cancel();
            }
            this.animator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // The keyboard is hidden before the dialog goes away so it does not stay open over the
        // host screen.
        setKeyboardFocus(false);
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Focus and keyboard follow the pause/resume cycle: hidden on pause, requested again on
        // resume.
        setKeyboardFocus(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setKeyboardFocus(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A ColorDrawable with color 0 is fully transparent, so only the fragment's own layout is
        // drawn; this assumes the dialog exists by onStart.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setKeyboardFocus(true);
        TextEditDialogListener listener = getListener(TextEditDialogListener.class);
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        setKeyboardFocus(false);
        TextEditDialogListener listener = getListener(TextEditDialogListener.class);
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * The keyboard is hidden first. Tracking always runs, and creates the tracker if trackShow
     * has not. Without a listener nothing is saved, but the dialog is still
     * dismissed.
     */
    public final void saveAndDismiss() {
        setKeyboardFocus(false);
        // The values are read before trackEdit and the save, so both see the same text, highlight
        // flag and size.
        String textContent = this.editText.getText().toString();
        boolean isHighLightChecked = this.colorPickerView.isHighLightChecked();
        int fontSize = this.editText.getIntTextSize();
        // Tracking runs before the save, while editInfo still holds the original text that
        // trackEdit compares against.
        trackEdit(textContent, isHighLightChecked, fontSize);
        if (getListener(TextEditDialogListener.class) != null) {
            // The result is a new object built from editInfo and then overwritten with the edited
            // fields; editInfo itself is not changed here.
            TextEditInfo textEditInfo = new TextEditInfo(this.editInfo);
            textEditInfo.setText(textContent);
            textEditInfo.setHighLight(isHighLightChecked);
            textEditInfo.setFontColorId(this.fontColorId);
            textEditInfo.setBackgroundColorId(this.backgroundColorId);
            textEditInfo.setTextSize(fontSize);
            // Measured size of the edit text, so the host can size the sticker to what was shown.
            textEditInfo.setUiWidth(this.editText.getMeasuredWidth());
            textEditInfo.setUiHeight(this.editText.getMeasuredHeight());
            getListener(TextEditDialogListener.class).onTextSaved(textEditInfo, true);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Reuses selectedColorId: turning highlight on makes it the background, turning it off makes
     * it the font color again.
     */
    public final void setHighLightState(boolean isHighLight) {
        if (isHighLight) {
            applyBackground(this.selectedColorId);
        } else {
            applyNoBackground(this.selectedColorId);
        }
        TextEditDialogListener listener = getListener(TextEditDialogListener.class);
        if (listener != null) {
            listener.onHighLightChanged();
        }
    }

    /**
     * Falls back to a new TextEditInfo when the arguments are missing, lack the key or hold null,
     * so later code can read editInfo without null checks.
     */
    public final void initEditInfo() {
        if (getArguments() != null && getArguments().containsKey(EXTRA_EDIT_INFO)) {
            this.editInfo = (TextEditInfo) getArguments().getSerializable(EXTRA_EDIT_INFO);
        }
        if (this.editInfo == null) {
            this.editInfo = new TextEditInfo();
        }
        applyEditInfo();
    }

    public final void bindListeners() {
        // Both the done button and a tap on the area around the editor save and close.
        this.doneView.setOnClickListener(new SeabankClickListener() {
            @Override
            public void onSeabankClick(View v) {
                TextEditDialogFragment.this.saveAndDismiss();
            }
        });
        this.editWindowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextEditDialogFragment.this.saveAndDismiss();
            }
        });
        this.editWindowView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // On every layout change the auto-size limits become the keyboard layout's
                // measured size minus the text padding on both sides.
                TextEditDialogFragment.this.editText.setAutoSizeMaxHeight(TextEditDialogFragment.this.keyboardLayout.getMeasuredHeight() - ResourceUtils.getDimension(R.dimen.media_sdk_text_editor_text_padding_vertical) * 2);
                TextEditDialogFragment.this.editText.setAutoSizeMaxWidth(TextEditDialogFragment.this.keyboardLayout.getMeasuredWidth() - ResourceUtils.getDimension(R.dimen.media_sdk_text_editor_text_padding_horizontal) * 2);
            }
        });
        this.colorPickerView.setColorPickerCallback(new ColorPickerContainerView.ColorPickerCallback() {
            @Override
            public void onHighLightChange(boolean isHighLightChecked) {
                TextEditDialogFragment.this.setHighLightState(isHighLightChecked);
            }

            @Override
            public void onColorChange(int colorId) {
                // The color is applied first, then the host is told which picker page is showing.
                TextEditDialogFragment.this.selectColor(colorId);
                TextEditDialogListener listener = TextEditDialogFragment.this.getListener(TextEditDialogListener.class);
                if (listener != null) {
                    listener.onPageChanged(TextEditDialogFragment.this.colorPickerView.getCurrentPageIndex());
                }
            }
        });
        this.keyboardLayout.setOnKeyBoardStateListener(new KeyboardLayout.OnKeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // Auto-size is enabled only for state 3 and disabled for every other state.
                if (state == 3) {
                    TextEditDialogFragment.this.editText.setAutoSizeEnabled(true);
                } else {
                    TextEditDialogFragment.this.editText.setAutoSizeEnabled(false);
                }
            }
        });
        this.editWindowView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                float currentKeyboardHeight;
                // The visible frame shrinks when the keyboard covers the window, so parentH -
                // displayH is the covered height; e.g. parentH 2000 and displayH 1200 give 800.
                int displayH = TextEditDialogFragment.this.getDisplayHeight();
                Log.v(TextEditDialogFragment.TAG, "displayHeight:" + displayH);
                int parentH = TextEditDialogFragment.this.editWindowView.getHeight();
                Log.v(TextEditDialogFragment.TAG, "parentHeight:" + parentH);
                int diffHeight = parentH - displayH;
                // With no positive difference the last stored value is reused, which is -1 if no
                // keyboard has been measured yet.
                if (diffHeight <= 0) {
                    // fall back to the last known keyboard height
                    currentKeyboardHeight = TextEditDialogFragment.keyboardHeight;
                } else {
                    currentKeyboardHeight = (float) diffHeight;
                }
                Log.d(TextEditDialogFragment.TAG, "onGlobalLayout: keyboardHeight = " + currentKeyboardHeight);
                // The container is sized only once, and only while part of the window is covered.
                if (TextEditDialogFragment.this.needsInitialPosition && displayH < parentH) {
                    TextEditDialogFragment.this.setEtContainerSize(currentKeyboardHeight, parentH);
                    TextEditDialogFragment.this.needsInitialPosition = false;
                }
                Rect rect = new Rect();
                TextEditDialogFragment.this.editWindowView.getWindowVisibleDisplayFrame(rect);
                // more than 100px hidden below the visible frame means the keyboard is shown
                int heightDiff = TextEditDialogFragment.this.editWindowView.getRootView().getHeight() - rect.bottom;
                // Runs only on the transition to visible: a new, empty sticker gets its default
                // position, and the color picker is lifted by the keyboard height to sit just
                // above it.
                if (heightDiff > 100 && !TextEditDialogFragment.this.keyboardVisible) {
                    TextEditDialogFragment.this.keyboardVisible = true;
                    Log.d(TextEditDialogFragment.TAG, "onGlobalLayout: 键盘弹出");
                    if (TextUtils.isEmpty(TextEditDialogFragment.this.editInfo.getText())) {
                        Log.d(TextEditDialogFragment.TAG, "onGlobalLayout: 设置et初始位置");
                        TextEditDialogFragment.this.setEditTextDefaultPos(currentKeyboardHeight, parentH);
                    }
                    TextEditDialogFragment.this.colorPickerContainer.setTranslationY(-currentKeyboardHeight);
                }
                // Runs only on the transition to hidden and puts the picker back; a difference of
                // exactly 100 matches neither branch and keeps the current state.
                if (heightDiff < 100 && TextEditDialogFragment.this.keyboardVisible) {
                    TextEditDialogFragment.this.keyboardVisible = false;
                    Log.d(TextEditDialogFragment.TAG, "onGlobalLayout: 键盘隐藏");
                    TextEditDialogFragment.this.colorPickerContainer.setTranslationY(0.0f);
                }
                // Stored on every pass so the next pass, or a later dialog, can fall back to it.
                TextEditDialogFragment.keyboardHeight = currentKeyboardHeight;
            }
        });
    }

    public final void addColorPicker() {
        // The picker is built in code and fills the container's width at its own height.
        this.colorPickerView = new ColorPickerContainerView(getContext());
        this.colorPickerContainer.addView(this.colorPickerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Animates the edit text from the sticker's on-screen pose into the editor: rotation to 0,
     * scale to 1, X translation from fromX to 0 and Y translation from fromY to -toY, over 350 ms.
     */
    public final void startEnterAnimation(float fromX, float fromY, float toX, float toY) {
        PropertyValuesHolder rotation;
        float rotationAngle = this.editInfo.getAngle();
        // Angles above 180 are shifted by -360 so the turn takes the short way; e.g. 270 starts at
        // -90 and turns 90 degrees to 0.
        if (rotationAngle > 180) {
            rotation = PropertyValuesHolder.ofFloat("rotation", rotationAngle - 360, 0.0f);
        } else {
            rotation = PropertyValuesHolder.ofFloat("rotation", rotationAngle, 0.0f);
        }
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("ScaleX", this.editInfo.getScale(), 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("ScaleY", this.editInfo.getScale(), 1.0f);
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", fromX, 0.0f);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", fromY, -toY);
        this.animator = ObjectAnimator.ofPropertyValuesHolder(this.editText, rotation, scaleX, scaleY, translationX, translationY);
        this.animator.setDuration(350L);
        this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Only the start event is used, to tell the host the enter animation began.
        this.animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (TextEditDialogFragment.this.getListener(TextEditDialogListener.class) != null) {
                    TextEditDialogFragment.this.getListener(TextEditDialogListener.class).onEnterAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.animator.start();
    }

    /**
     * Centers a new sticker in the space above the keyboard. With displayH 1200, done height 100,
     * root 2000 and keyboard 800: (1200-100)/2 = 550, 2000/2-800 = 200, so 350 and a translation
     * of -350 moves the text up by 350 pixels.
     */
    public final void setEditTextDefaultPos(float keyboardH, int rootViewHeight) {
        Log.d(TAG, "setEditTextDefaultPos: done height = " + this.doneView.getHeight());
        Log.d(TAG, "setEditTextDefaultPos: keyboardH = " + keyboardH);
        Log.d(TAG, "setEditTextDefaultPos: rootH = " + rootViewHeight);
        Log.d(TAG, "setEditTextDefaultPos: displayH = " + getDisplayHeight());
        float etTranslationY = (((float) (getDisplayHeight() - this.doneView.getHeight())) / 2.0f) - ((((float) rootViewHeight) / 2.0f) - keyboardH);
        Log.d(TAG, "setEditTextDefaultPos: etTranslationY = " + etTranslationY);
        this.editText.setTranslationY(-etTranslationY);
    }

    /**
     * Showing focuses the edit text first and opens the keyboard 100 ms later through
     * TaskExecutor, which gives the focus request time to apply; hiding happens at once.
     */
    public final void setKeyboardFocus(boolean hasFocus) {
        if (hasFocus) {
            this.editText.setFocusable(true);
            this.editText.setFocusableInTouchMode(true);
            this.editText.requestFocus();
            TaskExecutor.getInstance().postDelayed(new Runnable() {
                public void run() {
                    MediaUtils4.showSoftInput(TextEditDialogFragment.this.getActivity(), TextEditDialogFragment.this.editText);
                }
            }, 100);
            return;
        }
        MediaUtils4.hideSoftInput(getActivity(), this.editText);
    }

    /**
     * Finds where the sticker sits relative to the editor and starts the enter animation from
     * there; it relies on editInfo having a sticker view.
     */
    public final void positionEditText(int windowWidth, int windowHeight) {
        int height = this.editInfo.getUiHeight();
        int width = this.editInfo.getUiWidth();
        int stickerWidth = this.editInfo.getContainerWidth();
        int stickerHeight = this.editInfo.getContainerHeight();
        // Centers the sticker container inside the stored UI size and adds the sticker view's
        // translation; e.g. UI width 600, container 400 and translation 50 give 100 + 50 = 150.
        int parentLeft = (width - stickerWidth) / 2;
        int translationX = (int) (((float) parentLeft) + this.editInfo.getStickerView().getTranslationX());
        int translationY = (int) (((float) ((height - stickerHeight) / 2)) + this.editInfo.getStickerView().getTranslationY());
        Log.d(TAG, "setEditTextState: translationX = " + translationX + " translationY = " + translationY);
        this.editText.getLeft();
        float startY = (float) this.editText.getTop();
        // Turns the sticker's left/top offset into a translation from the editor's center; e.g.
        // 150 - 1080/2 + 400/2 = -190 for a 1080-wide window and a 400-wide edit text.
        float endX = (((float) translationX) - (((float) this.editWindowView.getWidth()) / 2.0f)) + (((float) this.editText.getWidth()) / 2.0f);
        float endY = (((float) translationY) - (((float) this.editWindowView.getHeight()) / 2.0f)) + (((float) this.editText.getHeight()) / 2.0f);
        // Pose and text are applied at once so the first frame already matches the sticker before
        // the animator takes over.
        this.editText.setTranslationY(endY);
        this.editText.setScaleY(this.editInfo.getScale());
        this.editText.setScaleX(this.editInfo.getScale());
        this.editText.setRotation((float) this.editInfo.getAngle());
        this.editText.setText(this.editInfo.getText());
        // Puts the cursor after the last character.
        this.editText.setSelection(this.editText.getText().toString().length());
        int editTextWidth = this.editText.getWidth();
        this.editText.getHeight();
        float toX = ((float) (windowWidth - editTextWidth)) / 2.0f;
        // space left above the keyboard and the color picker
        float availableHeight = (((float) this.editWindowView.getHeight()) - keyboardHeight) - ((float) this.colorPickerContainer.getHeight());
        // With a window of 2000, keyboard 800 and picker 200, the free height is 1000; a top of
        // 300 gives 500 - 700 = -200, so the animation ends at a Y translation of 200.
        float toY = (availableHeight / 2.0f) - (availableHeight - startY);
        Log.d(TAG, "run: endX = " + toX + " endY = " + toY);
        startEnterAnimation(endX, endY, toX, toY);
    }

    /**
     * Sets the keyboard layout's height and the edit text's maximum height to the visible display
     * height; keyboardH and rootViewHeight only feed the logged value.
     */
    public final void setEtContainerSize(float keyboardH, int rootViewHeight) {
        int displayH = getDisplayHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.keyboardLayout.getLayoutParams();
        int colorFlH = this.colorPickerContainer.getHeight();
        int doneH = this.doneView.getHeight();
        Log.d(TAG, "setEtContainerSize: displayH = " + displayH);
        Log.d(TAG, "setEtContainerSize: colorFlH = " + colorFlH);
        Log.d(TAG, "setEtContainerSize: doneH = " + doneH);
        params.height = displayH;
        Log.d(TAG, "setEtContainerSize: etContainerH = " + ((int) (((((float) rootViewHeight) - ((float) colorFlH)) - keyboardH) - ((float) doneH))));
        this.keyboardLayout.setLayoutParams(params);
        this.editText.setMaxHeight(displayH);
    }

    /**
     * Stores the pick, then applies it as background or font color based on the picker's current
     * highlight state.
     */
    public final void selectColor(int colorId) {
        this.selectedColorId = colorId;
        if (this.colorPickerView.isHighLightChecked()) {
            applyBackground(colorId);
        } else {
            applyNoBackground(colorId);
        }
    }

    /**
     * Height of the window area not covered by system UI or the keyboard, read from the visible
     * display frame.
     */
    public final int getDisplayHeight() {
        Rect rect = new Rect();
        this.editWindowView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    /**
     * Plain mode: the color is the font, the highlight is transparent, backgroundColorId is reset
     * to 0 and the cursor is shown.
     */
    public final void applyNoBackground(int colorId) {
        this.fontColorId = colorId;
        this.backgroundColorId = 0;
        this.editText.setHighlightColors(ResourceUtils.getColor(colorId), ResourceUtils.getColor(R.color.transparent));
        this.editText.setCursorVisible(true);
    }

    /**
     * Highlight mode: a white background gets black text, the three listed light backgrounds get
     * media_sdk_CC000000 text, and every other background gets white text. Cursor visibility is
     * left as it is.
     */
    public final void applyBackground(int colorId) {
        int white = R.color.white;
        if (colorId == white) {
            this.fontColorId = R.color.black;
        } else if (colorId != R.color.media_sdk_F8D5D5 && colorId != R.color.media_sdk_F9DCB8 && colorId != R.color.media_sdk_EFEFEF) {
            this.fontColorId = white;
        } else {
            this.fontColorId = R.color.media_sdk_CC000000;
        }
        this.backgroundColorId = colorId;
        this.editText.setHighlightColors(ResourceUtils.getColor(this.fontColorId), ResourceUtils.getColor(this.backgroundColorId));
    }

    /**
     * Used as the page name for all tracking events, so it must be set before trackShow, as
     * showDialog does.
     */
    public final void setPageName(String page) {
        this.pageName = page;
    }

    /**
     * The tracker is created lazily here or in trackEdit, whichever runs first, and then reused.
     */
    public final void trackShow() {
        if (this.tracker == null) {
            this.tracker = NativeEventSinkFactory.create(getContext());
        }
        this.tracker.setNamedFlag(this.pageName, "video", true, 0);
    }

    /**
     * In highlight mode the background color is the selected color; otherwise the font color is
     * used, falling back to the first palette entry when it is 0 or less. Both selectedColorId and
     * initialColorId start from it.
     */
    public final void applyEditInfo() {
        int colorId;
        if (this.editInfo.isHighLight()) {
            colorId = this.editInfo.getBackgroundColorId();
        } else {
            colorId = this.editInfo.getFontColorId() <= 0 ? ColorPalette.colorIds[0] : this.editInfo.getFontColorId();
        }
        this.selectedColorId = colorId;
        this.initialColorId = colorId;
        this.colorPickerView.setHighLightCheckState(this.editInfo.isHighLight());
        this.colorPickerView.setColorItemSelect(this.selectedColorId);
        if (this.editInfo.isHighLight()) {
            applyBackground(this.selectedColorId);
        } else {
            applyNoBackground(this.selectedColorId);
        }
        // Puts the cursor at the end, or at 0 when the text is null.
        this.editText.setSelection(this.editText.getText() != null ? this.editText.getText().toString().length() : 0);
    }

    /**
     * Reports the final highlight flag, the formatted selected color, whether the color differs
     * from the starting one and whether the text differs from the original, with the text itself
     * as the label.
     */
    public final void trackEdit(String text, boolean isHighLight, int fontSize) {
        String color = ColorUtils2.formatColor(this.selectedColorId);
        boolean isEdited = !text.equals(this.editInfo.getText());
        boolean isColorChanged = this.initialColorId != this.selectedColorId;
        JsonObject data = new JsonObject();
        data.addProperty("is_highlighted", Boolean.valueOf(isHighLight));
        data.addProperty("text_color", color);
        data.addProperty("is_color_changed", Boolean.valueOf(isColorChanged));
        data.addProperty("is_edited", Boolean.valueOf(isEdited));
        if (this.tracker == null) {
            this.tracker = NativeEventSinkFactory.create(getContext());
        }
        this.tracker.emitObjectWithLabel(this.pageName, data, "video", text, 0);
    }

    /**
     * Creates a new fragment and hands it to showDialog.
     */
    public static TextEditDialogFragment newInstanceAndShow(@NonNull FragmentActivity context, @NonNull TextEditInfo info, Class<?> listenerClazz, String listenerMethodName, String page) {
        return showDialog(context, info, new TextEditDialogFragment(), listenerClazz, listenerMethodName, page);
    }

    /**
     * Order matters: the page name is set before trackShow, and the arguments and listener are set
     * before the fragment is added. commitAllowingStateLoss lets the add go through even after the
     * activity has saved its state.
     */
    public static TextEditDialogFragment showDialog(@NonNull FragmentActivity context, @NonNull TextEditInfo info, @NonNull TextEditDialogFragment fragment, Class<?> listenerClazz, String listenerMethodName, String page) {
        fragment.setPageName(page);
        fragment.trackShow();
        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_EDIT_INFO, info);
        fragment.setArguments(bundle);
        fragment.setListenerClass(listenerClazz, listenerMethodName);
        transaction.add(fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        return fragment;
    }
}
