/*
 * A full-screen editor for text stickers. show() loads a TextEditInfo, or a blank one, and applies
 * its colors. For existing text, it animates the edit field from the sticker's stored position,
 * angle and scale into a centred pose, then raises the soft keyboard. Keyboard reports from
 * KeyboardHeightPopup resize the edit area and lift the color picker above the keyboard. A done
 * tap, or a tap on empty space, hides the keyboard and either finishes at once or plays the
 * reverse animation. finishEditing then builds the result, reports it through TextEditCallback and
 * logs an event. keyboardHeight is static, so every instance shares it.
 */
package com.dalveren.sz.mediasdk.ui.activity.textsticker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.devspark.robototextview.widget.RobotoTextView;
import com.google.gson.JsonObject;
import com.dalveren.react_lib.core.ColorPalette;
import com.dalveren.react_lib.core.ColorUtils2;
import com.dalveren.react_lib.core.KeyProvider;
import com.dalveren.react_lib.core.MediaUtils4;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.TaskExecutor;
import com.dalveren.react_lib.core.TextStickerLengthFilter;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.colorpicker.ColorPickerContainerView;
import com.dalveren.sz.mediasdk.widget.KeyboardLayout;
import com.dalveren.sz.mediasdk.widget.highlight.HighlightEditTextView;

@SuppressWarnings("FieldCanBeLocal")
public class TextEditView extends RelativeLayout {
  public static final String TAG = "TextEditView";
  public static final String EDIT_INFO_KEY = "edit_info";
  public static final long ANIMATION_DURATION = 350L;
  public FrameLayout colorPickerContainer;
  /**
   * Stays -1 until the first keyboard-open report. positionEditText and resizeEditContainer
   * subtract it from the container height.
   */
  public static float keyboardHeight = -1;
  /**
   * Passed to TextStickerLengthFilter in bindViews as the edit field's only input filter.
   */
  public static final int MAX_TEXT_LENGTH = 250;
  /**
   * Zero in plain-color mode and the chosen color in highlight mode. finishEditing stores it as
   * the sticker's background.
   */
  public int backgroundColorId;
  public int fontColorId;
  /**
   * Snapshot of colorId taken in applyEditInfoToViews. trackEditTextConfirm compares against it to
   * report is_color_changed.
   */
  public int initialColorId;
  /**
   * After show this is never null. It holds the text before this edit, and the live text is in
   * editText. Empty text here means a new sticker.
   */
  public TextEditInfo textEditInfo;//当前编辑的文本信息
  /**
   * In highlight mode this is the background color; otherwise it is the font color.
   */
  public int colorId;//正在编辑文本的颜色
  public TextEditCallback callback;
  public HighlightEditTextView editText;
  public RobotoTextView doneView;
  public ColorPickerContainerView colorPickerView;
  /**
   * Holds whichever animator started last, either the show animation or the exit animation.
   */
  public ValueAnimator animator;
  public NativeEventSink eventTracker;
  public RelativeLayout containerView;
  public boolean isLayoutPending = true;
  public RelativeLayout editContainer;
  public boolean isShowing = false;
  /**
   * A new popup is created on each show, and the final finishEditing pass dismisses and nulls it.
   */
  public KeyboardHeightPopup keyboardPopup;
  /**
   * Stored one-based and sent with every event.
   */
  public int editIndex;
  public String jobId;
  public KeyboardLayout keyboardLayout;
  /**
   * The result built by finishEditing. It is kept between the start-of-animation and
   * end-of-animation passes, so both callbacks get the same object.
   */
  public TextEditInfo pendingEditInfo;

  public static float getKeyboardHeight() {
    return keyboardHeight;
  }

  public static float setKeyboardHeight(float keyboardHeight) {
    return TextEditView.keyboardHeight = keyboardHeight;
  }

  /**
   * Height of the window's visible display frame as seen from editContainer, taken as bottom minus
   * top.
   */
  private int getDisplayHeight() {
    Rect rect = new Rect();
    editContainer.getWindowVisibleDisplayFrame(rect);
    return rect.bottom - rect.top;
  }

  public void setJobId(String jobId) {
    this.jobId = jobId;
  }

  /**
   * Of these methods, this class calls onEditConfirmed, onEditDismissed, onTextEmptyStateChanged,
   * onPageIndexChanged and onColorApplied.
   */
  public interface TextEditCallback extends KeyProvider {
    void onStart();

    void onStop();

    void onEditShown();

    void onEditConfirmed(TextEditInfo editInfo, boolean isHighlight, boolean isNew);

    void onEditDismissed(TextEditInfo editInfo, boolean isHighlight, boolean isNew);

    void onTextEmptyStateChanged(boolean isEmpty);

    void onEditReady();

    void onPageIndexChanged(int page);

    void onColorApplied();

    void onEditHidden();

    void onColorSelected(int colorId);
  }

  public TextEditView(Context context) {
    this(context, null);
  }

  public TextEditView(Context context,
      AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TextEditView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public void setTextEditViewCallback(TextEditCallback callback) {
    this.callback = callback;
  }

  /**
   * The context is cast to Activity, so this view must be inflated with an Activity context. State
   * 1 carries a keyboard height; state 0 closes the keyboard.
   */
  public final void initKeyboardListener() {
    keyboardPopup = new KeyboardHeightPopup((Activity) getContext())
        .show()
        .setKeyboardListener(new KeyboardHeightPopup.KeyboardListener() {
          @Override
          public void onKeyboardChanged(int height, int state) {
            Log.d(TAG, "onHeightChanged: height = " + height);
            // On open, the edit area shrinks to the space between the keyboard and the top, and
            // the picker is raised by the keyboard height. For example, 800 gives translationY
            // -800.
            if (state == 1) {
              editText.setAutoSizeEnabled(true);
              setKeyboardHeight(height);
              int displayHeight = keyboardLayout.getHeight();
              resizeEditContainer(getKeyboardHeight(), displayHeight);
              isLayoutPending = false;
              // Only a new or empty sticker is moved to the default spot. Existing text is placed
              // by the show animation, which this would override.
              if (textEditInfo == null || TextUtils.isEmpty(textEditInfo.getText())) {
                Log.d(TAG, "onGlobalLayout: 设置et初始位置");
                resetEditTextTransform(getKeyboardHeight(), displayHeight);
              }
              colorPickerContainer.setTranslationY(-getKeyboardHeight());
            } else if (state == 0) {
              // Auto-size is switched off while the keyboard is closed and turned back on when it
              // reopens.
              editText.setAutoSizeEnabled(false);
              colorPickerContainer.setTranslationY(0);
            }
          }
        });
  }

  /**
   * The caller's index is zero-based; for example, index 0 is tracked as 1.
   */
  public void show(TextEditInfo editInfo, int editIndex) {
    setVisibility(VISIBLE);
    this.editIndex = editIndex + 1;
    // The field is cleared first, so the selection set in applyEditInfoToViews lands at 0.
    // Existing text is only put back later, in positionEditText.
    editText.setText("");
    this.textEditInfo = editInfo;
    if (editInfo == null) {
      Log.d(TAG, "show: null = textEditInfo");
      textEditInfo = new TextEditInfo();
    }
    Log.d(TAG, "show: textEditInfo size = " + textEditInfo.getTextSize());
    applyEditInfoToViews();
    // Posted so keyboardLayout has been measured before its width and height are read. Only
    // existing text goes through the entry animation.
    if (!TextUtils.isEmpty(textEditInfo.getText())) {
      keyboardLayout.post(() -> {
        int containerWidth = keyboardLayout.getWidth();
        int containerHeight = keyboardLayout.getHeight();
        positionEditText(containerWidth, containerHeight);
      });
    }
    // The listener is registered here, and the keyboard request that follows only shows the input
    // after a further 100 ms delay.
    initKeyboardListener();
    setKeyboardVisible(true);
    trackEditTextShow();
  }

  private void setKeyboardVisible(boolean isVisible) {
    if (isVisible) {
      editText.setFocusable(true);
      editText.setFocusableInTouchMode(true);
      editText.requestFocus();
      TaskExecutor.getInstance().postDelayed(new Runnable() {
        @Override
        public void run() {
          MediaUtils4.showSoftInput((Activity) getContext(), editText);
        }
      }, 100);
    } else {
      MediaUtils4.hideSoftInput((Activity) getContext(), editText);
    }
    editContainer.requestFocus();
  }

  /**
   * The color resource id is resolved to an ARGB value and formatted as hex. is_edited compares
   * the live text with the text the editor opened with.
   */
  public final void trackEditTextConfirm(String text, boolean isHighlight, int textSize) {
    int realColorId = getContext().getResources().getColor(colorId);
    String hexColorStr = ColorUtils2.formatColor(realColorId);
    Log.d(TAG, "trackEditTextConfirm: hexColorStr = " + hexColorStr);
    boolean isTextChanged = !text.equals(textEditInfo.getText());
    boolean isColorChanged = initialColorId != colorId;
    Log.d(TAG,
        "trackEditTextConfirm: pickerInitColorId = " + initialColorId + " mColorId = " + colorId);
    JsonObject sampleObj = new JsonObject();
    sampleObj.addProperty("is_highlighted", isHighlight);
    sampleObj.addProperty("text_color", hexColorStr);
    sampleObj.addProperty("is_color_changed", isColorChanged);
    sampleObj.addProperty("is_edited", isTextChanged);
    eventTracker.emitObjectWithLabel(jobId, sampleObj, "video", text, editIndex);
  }

  /**
   * With true, this runs when the exit animation starts and reports onEditConfirmed. With false,
   * it runs at the end, or at once when there is no animation: it sends the confirm event, reports
   * onEditDismissed and tears the popup down. The info is rebuilt for new text, for cleared text or
   * on the true pass, so an existing sticker's animated false pass reuses the info built at
   * animation start.
   */
  public final void finishEditing(boolean isEmpty) {
    // Read from the stored info before any rebuild, so it still reflects whether the sticker was
    // new when the editor opened.
    boolean isNewText = TextUtils.isEmpty(textEditInfo.getText());
    String text = editText.getText().toString();
    boolean isHighlight = colorPickerView.isHighLightChecked();
    int textSize = editText.getIntTextSize();
    // Only the final pass sends the event, so each confirm is logged once.
    if (!isEmpty) {
      trackEditTextConfirm(text, isHighlight, textSize);
    }
    if (callback != null) {
      if (isNewText || isEmpty || TextUtils.isEmpty(text)) {
        // Built from the original info, then text, highlight flag, colors, text size and the
        // measured size of editText are overwritten. Measured size ignores view scale and
        // rotation, so this is the unscaled edit-pose size.
        TextEditInfo info = new TextEditInfo(textEditInfo);
        info.setText(text);
        info.setHighLight(isHighlight);
        info.setFontColorId(fontColorId);
        info.setBackgroundColorId(backgroundColorId);
        info.setTextSize(textSize);
        info.setUiWidth(editText.getMeasuredWidth());
        info.setUiHeight(editText.getMeasuredHeight());
        pendingEditInfo = info;
      }
      if (isEmpty) {
        callback.onEditConfirmed(pendingEditInfo, isHighlight, isNewText);
      } else {
        callback.onEditDismissed(pendingEditInfo, isHighlight, isNewText);
        // The popup is released here, so the next show must build a new one through
        // initKeyboardListener.
        keyboardPopup.dismiss();
        keyboardPopup.release();
        keyboardPopup = null;
        setVisibility(GONE);
      }
    }
  }

  /**
   * The event sink is created on first use and reused after that. Showing the editor sets the
   * named flag to true for this job and index.
   */
  public final void trackEditTextShow() {
    if (eventTracker == null) {
      eventTracker = NativeEventSinkFactory.create(getContext());
    }
    eventTracker.setNamedFlag(jobId, "video", true, editIndex);
  }

  /**
   * Flipping the highlight toggle reapplies the current colorId in the new mode. For example, a
   * red font becomes a red background with white text.
   */
  public final void applyColorMode(boolean isHighLight) {
    if (isHighLight) {
      setTextHighLight(colorId);
    } else {
      setTextColor(colorId);
    }
    if (callback != null) {
      callback.onColorApplied();
    }
  }

  /**
   * Inflation attaches to this view. bindViews must run before setListeners, because the listeners
   * use the bound views and the picker that bindViews creates.
   */
  public final void initView() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_fragment_text_edit, this, true);
    bindViews(view);
    setListeners();
  }

  public final void setListeners() {
    // The done button and the empty keyboard area both end editing through onDoneClick.
    doneView.setOnClickListener(new SeabankClickListener() {
      @Override
      public void onSeabankClick(View v) {
        onDoneClick();
      }
    });
    //空白区域也需要处理
    keyboardLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        onDoneClick();
      }
    });
    keyboardLayout.addOnLayoutChangeListener(
        new OnLayoutChangeListener() {
          @Override
          public void onLayoutChange(
              View v,
              int left,
              int top,
              int right,
              int bottom,
              int oldLeft,
              int oldTop,
              int oldRight,
              int oldBottom) {
            // Auto-size limits follow the edit container minus padding on both sides. For example,
            // an 800 px container with 20 px vertical padding allows 760 px of text height.
            int editTextPadding =
                ResourceUtils.getDimen(R.dimen.media_sdk_text_editor_text_padding_vertical) * 2;
            Log.d(TAG, "onLayoutChange: ");
            editText.setAutoSizeMaxHeight(editContainer.getMeasuredHeight() - editTextPadding);
            editText.setAutoSizeMaxWidth(editContainer.getMeasuredWidth() - ResourceUtils
                .getDimen(R.dimen.media_sdk_text_editor_text_padding_horizontal) * 2);
          }
        });
    colorPickerView.setColorPickerCallback(new ColorPickerContainerView.ColorPickerCallback() {
      @Override
      public void onColorChange(int colorId) {
        onColorSelected(colorId);
        if (callback != null) {
          callback.onPageIndexChanged(colorPickerView.getCurrentPageIndex());
        }
      }

      @Override
      public void onHighLightChange(boolean isHighLight) {
        applyColorMode(isHighLight);
      }

    });
    // Only state 3 enables auto-size; every other state disables it. initKeyboardListener also
    // toggles auto-size from the popup's reports.
    keyboardLayout.setOnKeyBoardStateListener(new KeyboardLayout.OnKeyboardStateListener() {
      @Override
      public void onKeyboardStateChanged(int state) {
        if (state == 3) {
          editText.setAutoSizeEnabled(true);
        } else {
          editText.setAutoSizeEnabled(false);
        }
      }
    });
    keyboardLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
      }
    });
  }

  /**
   * Keeps the current mode: the new color becomes the background when highlight is checked,
   * otherwise the font color.
   */
  public final void onColorSelected(int colorId) {
    this.colorId = colorId;
    if (colorPickerView.isHighLightChecked()) {
      TextEditView.this.setTextHighLight(colorId);
    } else {
      TextEditView.this.setTextColor(colorId);
    }
  }

  /**
   * The picker is built in code and added at full width to the container from the layout.
   */
  public final void initColorPicker() {
    // set up color  picker
    colorPickerView = new ColorPickerContainerView(getContext());
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT);
    colorPickerContainer.addView(colorPickerView, params);
  }

  public final void bindViews(View view) {
    containerView = view.findViewById(R.id.rl_container);
    editText = view.findViewById(R.id.et_add_text);
    colorPickerContainer = view.findViewById(R.id.rl_color_picker_container);
    keyboardLayout = view.findViewById(R.id.rl_edit_window_view);
    editContainer = view.findViewById(R.id.rl_edit_container);
    doneView = view.findViewById(R.id.tv_add_done);
    // setFilters replaces any filters from the layout, so the length cap is the only one.
    InputFilter inputFilter = new TextStickerLengthFilter(MAX_TEXT_LENGTH);
    InputFilter[] filters = {inputFilter};
    editText.setFilters(filters);
    editText.setAutoSizeEnabled(false);
    editText.setScrollContainer(false);
    initColorPicker();
  }

  /**
   * In highlight mode the background id wins. Otherwise the font id is used, with
   * ColorPalette.colorIds[0] when it is 0 or below, as for a blank new sticker.
   */
  public final void applyEditInfoToViews() {
    colorId = textEditInfo.isHighLight() ? textEditInfo.getBackgroundColorId()
        : textEditInfo.getFontColorId() <= 0 ? ColorPalette.colorIds[0]
            : textEditInfo.getFontColorId();
    initialColorId = colorId;
    colorPickerView.setHighLightCheckState(textEditInfo.isHighLight());
    colorPickerView.setColorItemSelect(colorId);
    if (textEditInfo.isHighLight()) {
      setTextHighLight(colorId);
    } else {
      setTextColor(colorId);
    }
    // editText was just cleared in show, so this is normally 0.
    int selectionOffset =
        editText.getText() != null ? editText.getText().toString().length() : 0;
    editText.setSelection(selectionOffset);
  }

  /**
   * The first argument receives the keyboard height. The formula reduces to -((kb + picker + done)
   * / 2 - done). For example, kb 800, picker 300 and done 100 give (1200 / 2) - 100 = 500, so
   * translationY -500.
   */
  public final void resetEditTextTransform(float initDisplayHeight, int displayH) {
    int colorFlH = colorPickerContainer.getHeight();
    int doneH = doneView.getHeight();
    float doneAndColorFlHeight = colorFlH + doneH;
    //设置et初始位置
    float yTranslationValue = -((displayH - (displayH - initDisplayHeight - doneAndColorFlHeight))
        / 2 - doneH);
    editText.setScaleY(1f);
    editText.setScaleX(1f);
    editText.setRotation(0);
    editText.setTranslationX(0);
    editText.setTranslationY(yTranslationValue);
    editText.setTextSize(28);
  }

  /**
   * The start offset is the sticker's stored point, measured against the centre of the current
   * container above the done bar. Example: pivot 0.25 and 0.5 on a stored 1000x2000 container,
   * with half sizes 100 and 50, give 350 and 1050. A 1080x2200 container with done 100 has its
   * centre at 540 and 1050, so the offsets are -190 and 0.
   */
  public final void positionEditText(int containerWidth, int containerHeight) {
    int colorFlH = colorPickerContainer.getHeight();
    int doneH = doneView.getHeight();
    float displayH = containerHeight;
    Log.d(TAG, "setEditTextDefaultPos: displayH = " + (displayH - keyboardHeight));
    float halfDisplayW = containerWidth / 2.0f;
    float midYPoi = (containerHeight - doneView.getHeight()) / 2.0f;
    float pivotX, pivotY;
    pivotX = textEditInfo.getPivotXPos();
    pivotY = textEditInfo.getPivotYPos();
    float editCenterYPoi = pivotY * textEditInfo.getContainerHeight();
    float editCenterXPoi = pivotX * textEditInfo.getContainerWidth();
    Log.d(TAG, "setEditTextState: etCenterY = " + editCenterYPoi);
    Log.d(TAG, "setEditTextState: etCenterX = " + editCenterXPoi);
    int halfUiH = textEditInfo.getHalfUiHeight();
    float etXPos = editCenterXPoi + textEditInfo.getHalfUiWidth();
    float etYPos = editCenterYPoi + halfUiH;
    Log.d(TAG, "setEditTextState: etXPos = " + etXPos);
    Log.d(TAG, "setEditTextState: etYPos = " + etYPos);
    float endYpoi = etYPos - midYPoi;
    float endXpoi = etXPos - halfDisplayW;
    // This equals (kb + picker + done) / 2 - done, the same value as resetEditTextTransform.
    // animateShow negates it, so new and existing stickers end at the same height.
    float displayHeight = displayH - keyboardHeight;
    float colorFlHheight = colorFlH;
    float doneHHeight = doneH;
    float visiblePartH = displayHeight - colorFlHheight - doneHHeight;
    // 允许为负数
    float endYPosition = (displayH - visiblePartH) / 2 - doneHHeight;
    Log.d(TAG, "setEditTextState: endTranslationY = " + endYPosition);
    // Size, scale and angle are applied before the text, then the caret is moved to the end of the
    // restored text.
    editText.setIntTextSize(textEditInfo.getTextSize());
    editText.setScaleY(textEditInfo.getScale());
    editText.setScaleX(textEditInfo.getScale());
    editText.setRotation(textEditInfo.getAngle());
    editText.setText(textEditInfo.getText());
    editText.setSelection(editText.getText().toString().length());
    Log.d(TAG, "setEditTextState: textSize = " + textEditInfo.getTextSize());
    animateShow(endXpoi, endYpoi, 0, endYPosition);
  }

  /**
   * Angles above 180 are taken as negative so rotation takes the short way. For example, 350
   * animates from -10 to 0, not from 350 to 0. X always ends at 0.
   */
  public final void animateShow(float initXPoi, float initYPoi, float endXPosition, float endYPosition) {
    //动画效果
    PropertyValuesHolder angleHolder = PropertyValuesHolder
        .ofFloat("rotation",
            textEditInfo.getAngle() > 180 ? textEditInfo.getAngle() - 360
                : textEditInfo.getAngle(),
            0f);

    PropertyValuesHolder scaleXHolder = PropertyValuesHolder
        .ofFloat("ScaleX", textEditInfo.getScale(), 1f);

    PropertyValuesHolder scaleYHolder = PropertyValuesHolder
        .ofFloat("ScaleY", textEditInfo.getScale(), 1f);

    PropertyValuesHolder translationXHolder = PropertyValuesHolder.ofFloat("translationX",
        initXPoi, 0f);
    PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofFloat("translationY",
        initYPoi, -endYPosition);

    animator = ObjectAnimator
        .ofPropertyValuesHolder(editText, angleHolder, scaleXHolder, scaleYHolder,
            translationXHolder, translationYHolder);
    animator.setDuration(ANIMATION_DURATION);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        //避免快速点击
        doneView.setClickable(false);
        keyboardLayout.setClickable(false);
        if (callback != null && textEditInfo != null) {
          callback.onTextEmptyStateChanged(TextUtils.isEmpty(textEditInfo.getText()));
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        doneView.setClickable(true);
        keyboardLayout.setClickable(true);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.start();
  }

  /**
   * Example: 2200 display, 800 keyboard, 300 picker and 100 done bar give an edit container of
   * 1000 px. The same value caps editText's max height.
   */
  public final void resizeEditContainer(float mSoftKeyboardHeight, int displayHeight) {
    // 设置edit container的大小
    float displayH = displayHeight - mSoftKeyboardHeight;
    LayoutParams layoutParams = (LayoutParams) editContainer
        .getLayoutParams();
    int colorFlH = colorPickerContainer.getHeight();
    int doneH = doneView.getHeight();
    int etContainerH = (int) (displayH - colorFlH - doneH);
    Log.d(TAG, "setEtContainerSize: displayH = " + (int) displayH);
    Log.d(TAG, "setEtContainerSize: colorFlH = " + colorFlH);
    Log.d(TAG, "setEtContainerSize: doneH = " + doneH);
    layoutParams.height = etContainerH;
    Log.d(TAG, "setEtContainerSize: etContainerH = " + etContainerH);
    editContainer.setLayoutParams(layoutParams);
    editText.setMaxHeight(etContainerH);
  }

  /**
   * The exit target uses the stored point against the plain centre of keyboardLayout, with no
   * done-bar adjustment. With the numbers from positionEditText, the centre Y is 1100, so yOffset
   * is 1050 - 1100 = -50. For a new sticker both offsets stay 0.
   */
  public final void onDoneClick() {
    float etCenterX, etCenterY;
    float etPivotX = textEditInfo.getPivotXPos();
    float etPivotY = textEditInfo.getPivotYPos();
    if (TextUtils.isEmpty(textEditInfo.getText())) {
      etPivotX = 0.5f;
      etPivotY = 0.5f;
    }
    Log.d(TAG, "exit: etPivotX = " + etPivotX);
    Log.d(TAG, "exit: etPivotY = " + etPivotY);
    etCenterY = etPivotY * textEditInfo.getContainerHeight();
    etCenterX = etPivotX * textEditInfo.getContainerWidth();
    Log.d(TAG, "exit: containerH = " + textEditInfo.getContainerHeight());
    Log.d(TAG, "exit: containerW = " + textEditInfo.getContainerWidth());
    Log.d(TAG, "exit: etCenterX = " + etCenterX);
    Log.d(TAG, "exit: etCenterY = " + etCenterY);
    float currentEtCenterXPos =
        keyboardLayout.getWidth() / 2.0f;
    float currentEtCenterYPos =
        keyboardLayout.getHeight() / 2.0f;
    Log.d(TAG, "exit: currentEtCenterXPos = " + currentEtCenterXPos);
    Log.d(TAG, "exit: currentEtCenterYPos = " + currentEtCenterYPos);
    float etXPos = etCenterX + textEditInfo.getHalfUiWidth();
    float etYPos = etCenterY + textEditInfo.getHalfUiHeight();
    Log.d(TAG, "exit: etXPos = " + etXPos);
    Log.d(TAG, "exit: etYPos = " + etYPos);
    float xPoiOffset = 0, yPoiOffset = 0;
    if (!TextUtils.isEmpty(textEditInfo.getText())) {
      xPoiOffset = etXPos - currentEtCenterXPos;
      yPoiOffset = etYPos - currentEtCenterYPos;
    }
    Log.d(TAG, "exit: xOffset = " + xPoiOffset);
    Log.d(TAG, "exit: yOffset = " + yPoiOffset);
    // 隐藏键盘
    setKeyboardVisible(false);
    // New stickers and cleared text skip the animation, so only the final finishEditing pass runs
    // and onEditConfirmed is not called.
    if (TextUtils.isEmpty(editText.getText().toString())
        || TextUtils.isEmpty(textEditInfo.getText())) {
      finishEditing(false);
      return;
    }
    animateExit(xPoiOffset, yPoiOffset);
  }

  /**
   * The reverse of animateShow: the field returns to the sticker's angle, scale and offset. Y
   * starts from the current translation, so there is no jump.
   */
  public final void animateExit(float xPoiOffset, float yPoiOffset) {
    editText.clearAnimation();
    PropertyValuesHolder holder5 = PropertyValuesHolder
        .ofFloat("rotation", 0f, textEditInfo.getAngle() > 180 ? textEditInfo.getAngle() - 360
            : textEditInfo.getAngle());
    PropertyValuesHolder holderScaleX = PropertyValuesHolder
        .ofFloat("ScaleX", 1f, textEditInfo.getScale());
    PropertyValuesHolder holderScaleY = PropertyValuesHolder
        .ofFloat("ScaleY", 1f, textEditInfo.getScale());
    PropertyValuesHolder holderX = PropertyValuesHolder
        .ofFloat("translationX", 0, xPoiOffset);
    PropertyValuesHolder holderY = PropertyValuesHolder
        .ofFloat("translationY", editText.getTranslationY(), yPoiOffset);
    animator = ObjectAnimator
        .ofPropertyValuesHolder(editText, holder5, holderScaleX, holderScaleY, holderX, holderY);
    animator.setDuration(ANIMATION_DURATION);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        //避免快速点击
        doneView.setClickable(false);
        keyboardLayout.setClickable(false);
        // At the start, finishEditing builds the result and calls onEditConfirmed. The end calls
        // it again to log the event, call onEditDismissed and hide the view.
        finishEditing(true);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        doneView.setClickable(true);
        keyboardLayout.setClickable(true);
        finishEditing(false);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.start();
  }

  /**
   * The text color is picked against the background: white gets black text, three light tints get
   * CC000000, and every other color gets white text.
   */
  private void setTextHighLight(int colorId) {
    if (colorId == R.color.white) {
      fontColorId = R.color.black;
    } else if (colorId == R.color.media_sdk_F8D5D5 || colorId == R.color.media_sdk_F9DCB8
        || colorId == R.color.media_sdk_EFEFEF) {
      fontColorId = R.color.media_sdk_CC000000;
    } else {
      fontColorId = R.color.white;
    }
    backgroundColorId = colorId;
    editText.setHighlightColors(
        ResourceUtils.getColor(fontColorId),
        ResourceUtils.getColor(backgroundColorId));
  }

  private void setTextColor(int colorId) {
    fontColorId = colorId;
    // Zero here marks "no background", and that value is what finishEditing saves.
    backgroundColorId = 0;
    editText.setHighlightColors(
        ResourceUtils.getColor(fontColorId),
        ResourceUtils.getColor(R.color.transparent)
    );
    editText.setCursorVisible(true);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Each move asks the parent not to intercept, so drags stay in this view. The event is still
    // dispatched as usual.
    if (ev.getAction() == MotionEvent.ACTION_MOVE) {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    return super.dispatchTouchEvent(ev);
  }
}
