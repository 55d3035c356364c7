/*
 * Hosts an on-screen keyboard built from five inflated key panels and a configurable toolbar, and
 * routes key presses from those panels into a bound input view. A KeyboardTheme is built from XML
 * attributes or from a supplied theme, merged, and applied by applyTheme. applyTheme styles the
 * toolbar and shows exactly one panel, chosen by keyboardType. Each panel's callback forwards adds
 * and deletes to an external listener, then edits targetView through insertText or deleteText;
 * some callbacks instead swap which text panel is visible. Views must be bound before theming or
 * listeners run, and showing and hiding go through onLayoutComplete and resetPopup with slide
 * animations.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.react_lib.core.CharSink;
import com.dalveren.react_lib.core.KeyboardInputActions;

/**
 * 键盘界面，封装所有键盘View，负责按键回调
 */
public class KeyboardView extends KeyboardBaseView {

  /**
   * Hide control in the separate bc_keyword title bar. The layout may lack it, so every use is
   * null-checked; a click runs resetPopup only when autoHide is set.
   */
  public ImageView hideIcon;
  /**
   * Title bar separate from the toolbar below. setTitleBarVisible and setTitleViewBg act on it,
   * while applyTheme never touches it.
   */
  public View titleBarView;
  public TextView keywordTitleText;

  /**
   * Slide-in and slide-out animations created by loadAnimations in the constructor. Show and hide
   * paths start them without null checks, so they must exist before onLayoutComplete, resetPopup
   * or the right-area click runs.
   */
  public Animation inAnimation, outAnimation;
  /**
   * Current input target shared by insertText and deleteText. bindInputView sets it and
   * clearInputView nulls it, and while it is null both edit methods return at once.
   */
  public View targetView;

  // Root view
  public LinearLayout rootLayout;
  //toolbar
  public RelativeLayout toolbar;
  //toolbar.content
  public LinearLayout titleLayout;
  public ImageView titleIcon;
  public TextView titleText;

  /**
   * Right side of the toolbar. Its default click listener from bindClickListeners hides the
   * keyboard; setRightOnclickListener replaces that listener, because a view holds a single click
   * listener.
   */
  public LinearLayout rightLayout;
  public ImageView rightIcon;
  public TextView rightText;

  /**
   * Divider whose color comes from toolbarStyle.disabledTextColor, which parseTheme fills from the
   * split-color attribute.
   */
  public View splitView;

  //内容区
  public KeyboardSpecialNumView specialNumView;
  /**
   * After applyTheme exactly one of these five panels is visible. The panel callbacks in
   * bindClickListeners may later switch among normalView, specialView and specialNumView.
   */
  public KeyboardNormalView normalView;
  public KeyboardSpecialView specialView;
  public KeyboardDigitalNumView digitalNumView;
  public KeyboardNumView numView;
  /**
   * Live theme built by parseTheme. The setters mutate it and call applyTheme, so it decides both
   * the visible panel and the toolbar styling.
   */
  public KeyboardTheme theme;

  public Context hostContext;

  @Override
  public void initKeys() {
    //ignore
  }

  /**
   * Chains to the attribute constructor with null attributes and animation on, so parseTheme uses
   * the default value passed to each of its get calls.
   */
  public KeyboardView(Context context) {
    this(context, null);
  }

  @Override
  public void setImeOptions(int imeoptions) {
    // Fans the option out to all five panels, so the setting holds whichever panel applyTheme or a
    // panel switch makes visible.
    normalView.setImeOptions(imeoptions);
    specialView.setImeOptions(imeoptions);
    specialNumView.setImeOptions(imeoptions);
    digitalNumView.setImeOptions(imeoptions);
    numView.setImeOptions(imeoptions);

  }

  @Override
  public void setImeOptions(String imeOptions) {
    // Same fan-out as the int overload.
    normalView.setImeOptions(imeOptions);
    specialView.setImeOptions(imeOptions);
    specialNumView.setImeOptions(imeOptions);
    digitalNumView.setImeOptions(imeOptions);
    numView.setImeOptions(imeOptions);
  }

  /**
   * No-op when the inflated layout has no hide icon.
   */
  public void setHideImageRes(int resId) {
    if (hideIcon != null) {
      hideIcon.setImageResource(resId);
    }
  }

  /**
   * 注入theme构造KeyBoardView，根据theme预初始化键盘
   */
  public KeyboardView(Context context, AttributeSet attrs, KeyboardTheme theme) {
    // Chains with null attributes, so this.theme starts from parseTheme's defaults and attrs is
    // not read. Views, listeners and the posted entry animation are already in place when the
    // theme below is applied.
    this(context, null);

    if (theme != null) {
      // Picks the base by themeType. THEME_LIGHT (1) gets the resource-filled defaults.
      // THEME_UNSET and THEME_DEFAULT are both 0 and take the empty case, and any other value
      // keeps this plain new theme, so only 1 yields a different base.
      KeyboardTheme baseTheme = new KeyboardTheme();
      switch (theme.themeType) {
        case KeyboardTheme.THEME_LIGHT:
          baseTheme = createDefaultTheme(context);
          break;
        case KeyboardTheme.THEME_UNSET:
          baseTheme = createEmptyTheme(context);
          break;
        default:
          break;
      }
      // Caller values override the base, then the result overrides this.theme. mergeWith copies
      // keyboardType unless it is 24, so a caller type of 24 leaves the base at 10, and that 10
      // then replaces this.theme's type; a caller type of 12 ends as 12.
      baseTheme.mergeWith(theme);
      this.theme.mergeWith(baseTheme);
      // Applied again because the chained constructor already applied the attribute-only theme.
      applyTheme();
    }
  }

  public KeyboardView(Context context, AttributeSet attrs) {
    this(context, attrs, true);
  }

  /**
   * Order matters: parseTheme fills theme before anything reads it. bindViews must run before
   * applyTheme and bindClickListeners, because both dereference the bound fields without null
   * checks.
   */
  public KeyboardView(Context context, AttributeSet attrs, boolean animFlag) {
    super(context, attrs);
    hostContext = context;

    this.theme = parseTheme(context, attrs);

    loadAnimations();
    // Inflated with no parent and then added, so the layout becomes a child of this view.
    View rootView = inflate(context, R.layout.bke_bc_keyboard, null);
    bindViews(rootView);
    addView(rootView);

    applyTheme();
    bindClickListeners();
    // The entry animation is posted rather than started inline, so it runs from the message queue
    // after construction. If animFlag is false or the view does not start VISIBLE, there is no
    // animation.
    if (getVisibility() == View.VISIBLE && animFlag) {
      post(new Runnable() {
        @Override
        public void run() {
          startAnimation(inAnimation);
        }
      });
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  /**
   * Uses GONE rather than INVISIBLE, so the bar's space is released.
   */
  public void setTitleBarVisible(boolean visible) {
    if (titleBarView != null) {
      titleBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  public void setHideIconVisible(boolean visible) {
    if (hideIcon != null) {
      hideIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  public void setRightOnclickListener(OnClickListener listener) {
    rightLayout.setOnClickListener(listener);
  }

  /**
   * Replaces any earlier listener on the title area; bindClickListeners installs none there.
   */
  public void setTitleOnclickListener(OnClickListener listener) {
    titleLayout.setOnClickListener(listener);
  }

  public void setTitle(String title) {
    if (keywordTitleText != null) {
      keywordTitleText.setText(title);
    }
  }

  /**
   * The int goes to setBackgroundColor, so it is read as a color value, not a drawable resource
   * id.
   */
  public void setTitleViewBg(int drawable) {
    if (titleBarView != null) {
      titleBarView.setBackgroundColor(drawable);
    }
  }

  /**
   * Re-runs applyTheme, which picks the visible panel: 10, 11 and 3 show normalView, 12 shows
   * specialView, 0 shows digitalNumView, and any other value shows numView.
   */
  @Override
  public void setKeyBoardType(int keyboardType) {
    if (theme != null) {
      theme.keyboardType = keyboardType;
      applyTheme();
    }
  }

  /**
   * Sets the flag directly, so unlike setKeyBoardTheme it can also turn password off.
   */
  public void setPassword(boolean password) {
    if (theme != null) {
      theme.password = password;
      applyTheme();
    }
  }

  /**
   * Merges rather than replaces. Null fields, themeType 0, keyboardType 24 and password false in
   * the argument keep the current values, so password cannot be cleared this way. A fresh
   * KeyboardTheme still carries keyboardType 10, so merging one resets the type to 10.
   */
  public void setKeyBoardTheme(KeyboardTheme theme) {
    if (this.theme != null) {
      this.theme.mergeWith(theme);
      applyTheme();
    }
  }

  /**
   * Marked final, so the constructor's call cannot be overridden. It loads through getContext(),
   * the context this view was constructed with.
   */
  public final void loadAnimations() {
    inAnimation = AnimationUtils
        .loadAnimation(getContext(), R.anim.bke_bc_keyborad_push_bottom_in);
    outAnimation = AnimationUtils
        .loadAnimation(getContext(), R.anim.bke_bc_keyborad_push_bottom_out);
  }


  /**
   * Holds the panel type, password flag, root background and three style groups. Fields in
   * toolbarStyle and the key styles are used as slots for values other than their names suggest;
   * parseTheme writes each slot and applyTheme reads it back.
   */
  public static class KeyboardTheme extends KeyStyle {

    /**
     * THEME_UNSET and THEME_DEFAULT share 0, so switches on these constants cannot tell them
     * apart; the switches list THEME_UNSET.
     */
    public final static int THEME_UNSET = 0;
    public final static int THEME_DEFAULT = 0;
    public final static int THEME_LIGHT = 1;

    /**
     * Sentinel, 24, that mergeWith treats as no keyboard type. It differs from the field default
     * of 10, so a default-built theme is not treated as unset.
     */
    public final static int UNSET_KEYBOARD_TYPE = 0x18;

    /**
     * Selects the visible panel in applyTheme and the height source in getKeyboardHeight; 10 is
     * one of the values that shows normalView.
     */
    public int keyboardType = 10;
    public int themeType = THEME_UNSET;
    public Drawable background = null;
    public boolean password = false;

    public ConfirmKeyStyle toolbarStyle = new ConfirmKeyStyle();

    public SpecialKeyStyle normalKeyStyle = new SpecialKeyStyle();

    public NormalKeyStyle numberKeyStyle = new NormalKeyStyle();

    /**
     * Copies each set field from anotherTheme onto this and returns this for chaining; a null
     * argument changes nothing. A field counts as set when keyboardType is not 24, themeType is
     * not 0, background is not null, or password is true. Example: this type 12 with other type 24
     * keeps 12, while other type 0 gives 0.
     */
    public KeyboardTheme mergeWith(KeyboardTheme anotherTheme) {
      if (anotherTheme == null) {
        return this;
      }

      if (anotherTheme.keyboardType != UNSET_KEYBOARD_TYPE) {
        this.keyboardType = anotherTheme.keyboardType;
      }

      if (anotherTheme.themeType != THEME_UNSET) {
        this.themeType = anotherTheme.themeType;
      }

      if (anotherTheme.background != null) {
        this.background = anotherTheme.background;
      }

      if (anotherTheme.password) {
        this.password = anotherTheme.password;
      }

      //合并toolbarStyle, normalStyle, numberStyle
      this.toolbarStyle = this.toolbarStyle.mergeFrom(anotherTheme.toolbarStyle);
      // Each style group is merged by its own mergeFrom and the returned object reassigned, so
      // these references may change after a merge.
      this.normalKeyStyle = this.normalKeyStyle.mergeFrom(anotherTheme.normalKeyStyle);
      this.numberKeyStyle = this.numberKeyStyle.mergeFrom(anotherTheme.numberKeyStyle);

      return this;
    }
  }

  /**
   * Returns a fresh theme (keyboardType 10, themeType 0, no background) without reading context.
   */
  public static KeyboardTheme createEmptyTheme(Context context) {
    return new KeyboardTheme();
  }

  /**
   * Builds the THEME_LIGHT base from resources into the same slots parseTheme uses. Root and
   * toolbar share one background color, toolbar title and right text get white, and both key
   * styles get white text plus background drawables. themeType stays 0 on the result.
   */
  public static KeyboardTheme createDefaultTheme(Context context) {
    KeyboardTheme theme = new KeyboardTheme();
    theme.background = context.getResources().getDrawable(R.color.bke_type_primary);
    theme.toolbarStyle.background = context.getResources().getDrawable(R.color.bke_type_primary);
    theme.toolbarStyle.textColor = ColorStateList.valueOf(context.getResources().getColor(R.color.bke_white));
    theme.toolbarStyle.iconTint = ColorStateList.valueOf(context.getResources().getColor(R.color.bke_white));
    //设置按键文字颜色
    theme.normalKeyStyle.textColor = ColorStateList.valueOf(context.getResources().getColor(R.color.bke_white));
    theme.normalKeyStyle.focusedBackground = context.getResources().getDrawable(R.drawable.bke_bc_selector_key_del_black);
    theme.normalKeyStyle.disabledBackground = context.getResources().getDrawable(R.mipmap.bke_ic_capital_normal_black);
    theme.normalKeyStyle.selectedBackground = context.getResources().getDrawable(R.mipmap.bke_ic_capital_press_black);
    theme.normalKeyStyle.background = context.getResources().getDrawable(R.drawable.bke_bc_selector_keyboard_btn_black);
    theme.normalKeyStyle.pressedBackground = context.getResources().getDrawable(R.drawable.bke_bc_selector_key_special_black);
    theme.numberKeyStyle.textColor = ColorStateList.valueOf(context.getResources().getColor(R.color.bke_white));
    theme.numberKeyStyle.pressedBackground = context.getResources().getDrawable(R.drawable.bke_bc_selector_key_del_black);
    theme.numberKeyStyle.background = context.getResources().getDrawable(R.drawable.bke_bc_selector_keyboard_btn_num_black);
    return theme;
  }

  /**
   * Reads the KeyboardTheme styleable from attrs into a new theme and recycles the TypedArray
   * before returning. Dimension slots default to -1, which applyTheme treats as not set. Most
   * drawable and color slots are written only when the attribute gives a value, so base values
   * from createDefaultTheme survive.
   */
  public static KeyboardTheme parseTheme(Context context, AttributeSet attrs) {
    KeyboardTheme theme = new KeyboardTheme();
    TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.KeyboardTheme);

    int themeType = attrArray.getInt(R.styleable.KeyboardTheme_bke_keyboardTheme, 0);
    // This write survives only for values other than 0 and 1. Those two cases replace theme with a
    // new object whose themeType is 0.
    theme.themeType = themeType;

    switch (themeType) {
      case KeyboardTheme.THEME_LIGHT:
        theme = createDefaultTheme(context);
        break;
      case KeyboardTheme.THEME_UNSET:
        theme = createEmptyTheme(context);
        break;
      default:
        break;
    }

    // Read after the switch, so attribute values apply on top of whichever base was chosen.
    theme.password = attrArray.getBoolean(R.styleable.KeyboardTheme_bke_kb_password, false);

    // An absent type attribute gives 10, a type that shows normalView.
    int keyboardType = attrArray.getInt(R.styleable.KeyboardTheme_bke_keyboardType, 10);
    theme.keyboardType = keyboardType;

    if (attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyboardBG) != null) {
      theme.background = attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyboardBG);
    }

    //toolbarStyle
    theme.toolbarStyle.textSize = attrArray.getDimensionPixelOffset(R.styleable.KeyboardTheme_bke_kb_toolbarHeight, -1);
    // Toolbar slots as applyTheme reads them: textSize is the toolbar height set just above, and
    // textStyle is the horizontal padding for both toolbar sides. pressedBackground and text are
    // the title icon and text, textColor the title color, and disabledTextColor the divider color.
    // gravity is the title size in pixels, enabled the align-left flag, disabledBackground and
    // contentDescription the right icon and text, iconTint the right color, and padding the right
    // text size.
    if (attrArray.getDrawable(R.styleable.KeyboardTheme_bke_kb_toolbarBG) != null) {
      theme.toolbarStyle.background = attrArray.getDrawable(R.styleable.KeyboardTheme_bke_kb_toolbarBG);
    }
    theme.toolbarStyle.textStyle = attrArray.getDimensionPixelOffset(R.styleable.KeyboardTheme_bke_kb_toolbarPaddingLeftRight, -1);

    // Assigned without a null guard, as are the title text, right icon and right text, so an
    // absent attribute clears any base value.
    theme.toolbarStyle.pressedBackground = attrArray.getDrawable(R.styleable.KeyboardTheme_bke_kb_titleIcon);
    theme.toolbarStyle.text = attrArray.getString(R.styleable.KeyboardTheme_bke_kb_titleText);
    if (attrArray.getColorStateList(R.styleable.KeyboardTheme_bke_kb_titleColor) != null) {
      theme.toolbarStyle.textColor = attrArray.getColorStateList(R.styleable.KeyboardTheme_bke_kb_titleColor);
    }
    if (attrArray.getColorStateList(R.styleable.KeyboardTheme_bke_kb_splitColor) != null) {
      theme.toolbarStyle.disabledTextColor = attrArray.getColorStateList(R.styleable.KeyboardTheme_bke_kb_splitColor);
    }
    theme.toolbarStyle.gravity = attrArray.getDimensionPixelSize(R.styleable.KeyboardTheme_bke_kb_titleSize, -1);
    theme.toolbarStyle.enabled = attrArray.getBoolean(R.styleable.KeyboardTheme_bke_kb_titleToLeft, false);
    theme.toolbarStyle.disabledBackground = attrArray.getDrawable(R.styleable.KeyboardTheme_bke_kb_rightIcon);
    theme.toolbarStyle.contentDescription = attrArray.getString(R.styleable.KeyboardTheme_bke_kb_rightText);

    if (attrArray.getColorStateList(R.styleable.KeyboardTheme_bke_kb_rightColor) != null) {
      theme.toolbarStyle.iconTint = attrArray.getColorStateList(R.styleable.KeyboardTheme_bke_kb_rightColor);
    }
    theme.toolbarStyle.padding = attrArray.getDimensionPixelSize(R.styleable.KeyboardTheme_bke_kb_rightSize, -1);

    //numberStyle
    if (attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyNumberItemBG) != null) {
      // Number key slots: background from the item attribute and pressedBackground from the
      // delete-icon attribute. visible is always overwritten with the random flag or false.
      theme.numberKeyStyle.background = attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyNumberItemBG);
    }
    if (attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyNumberDeleteIcon) != null) {
      theme.numberKeyStyle.pressedBackground = attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyNumberDeleteIcon);
    }
    theme.numberKeyStyle.visible = attrArray.getBoolean(R.styleable.KeyboardTheme_bke_keyNumberRandom, false);

    //normalStyle
    if (attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalItemBG) != null) {
      // Normal key slots: background, focusedBackground from the delete icon, disabledBackground
      // from the shift icon, and pressedBackground from the special-key background. applyTheme
      // hands this style to both normalView and specialView.
      theme.normalKeyStyle.background = attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalItemBG);
    }
    if (attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalDeleteIcon) != null) {
      theme.normalKeyStyle.focusedBackground = attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalDeleteIcon);
    }
    if (attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalShiftIcon) != null) {
      theme.normalKeyStyle.disabledBackground = attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalShiftIcon);
    }
    if (attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalSpecialBG) != null) {
      theme.normalKeyStyle.pressedBackground = attrArray.getDrawable(R.styleable.KeyboardTheme_bke_keyNormalSpecialBG);
    }


    // One item text color is written to both key styles.
    if (attrArray.getColorStateList(R.styleable.KeyboardTheme_bke_kb_itemTextColor) != null) {
      theme.numberKeyStyle.textColor = attrArray.getColorStateList(R.styleable.KeyboardTheme_bke_kb_itemTextColor);
      theme.normalKeyStyle.textColor = attrArray.getColorStateList(R.styleable.KeyboardTheme_bke_kb_itemTextColor);
    }
    // Recycled after the last read; a TypedArray must not be read after recycle.
    attrArray.recycle();
    return theme;
  }

  /**
   * Hides only from VISIBLE: resets popups on the three text panels, plays the out animation and
   * becomes INVISIBLE rather than GONE, so toggle and onLayoutComplete can show it again.
   */
  @Override
  public void resetPopup() {
    if (getVisibility() == View.VISIBLE) {
      normalView.resetPopup();
      specialView.resetPopup();
      specialNumView.resetPopup();
      startAnimation(outAnimation);
      setVisibility(View.INVISIBLE);
    }
  }

  /**
   * INVISIBLE shows the keyboard; any other state hides it only when autoHide is set. A GONE
   * keyboard is neither shown nor hidden, because it fails the first test and resetPopup then
   * ignores anything not VISIBLE.
   */
  public void toggle() {
    if (getVisibility() == View.INVISIBLE) {
      onLayoutComplete();
    } else if (autoHide) {
      resetPopup();
    }
  }

  /**
   * Shows only from INVISIBLE, first making the view focusable so it can take focus, then
   * animating in and requesting layout.
   */
  @Override
  public void onLayoutComplete() {
    if (getVisibility() == View.INVISIBLE) {
      setFocusable(true);
      setFocusableInTouchMode(true);
      startAnimation(inAnimation);
      setVisibility(View.VISIBLE);

      requestLayout();
    }
  }

  /**
   * Every panel gets the same target, and targetView is kept here for insertText and deleteText.
   * null is accepted and makes those methods return early.
   */
  @Override
  public void bindInputView(@Nullable View targetView) {
    this.targetView = targetView;
    normalView.bindInputView(targetView);
    specialView.bindInputView(targetView);
    specialNumView.bindInputView(targetView);
    digitalNumView.bindInputView(targetView);
    numView.bindInputView(targetView);
  }

  /**
   * Looks up children by id in the inflated layout. Only hideIcon is null-checked; applyTheme and
   * bindClickListeners later dereference the rest, so the layout must contain them.
   */
  public final void bindViews(View keyboardLayout) {
    titleBarView = keyboardLayout.findViewById(R.id.bc_keyword_title_rv);
    keywordTitleText = keyboardLayout.findViewById(R.id.bc_keyword_title_tv);
    hideIcon = keyboardLayout.findViewById(R.id.bc_keyword_hide_rv);
    if (hideIcon != null) {
      hideIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (autoHide) {
            resetPopup();
          }
        }
      });
    }

    rootLayout = keyboardLayout.findViewById(R.id.bc_keyboard_root);
    toolbar = keyboardLayout.findViewById(R.id.bc_keyboard_toolbar);
    titleLayout = keyboardLayout.findViewById(R.id.bc_keyboard_title_ll);
    titleIcon = keyboardLayout.findViewById(R.id.bc_keyboard_title_iv);
    titleText = keyboardLayout.findViewById(R.id.bc_keyboard_title_tv);

    rightLayout = keyboardLayout.findViewById(R.id.bc_keyboard_right_ll);
    rightIcon = keyboardLayout.findViewById(R.id.bc_keyboard_right_iv);
    rightText = keyboardLayout.findViewById(R.id.bc_keyboard_right_tv);

    splitView = keyboardLayout.findViewById(R.id.bc_keyboard_split);

    specialNumView = keyboardLayout.findViewById(R.id.bc_keyboard_kb_special_num_view);
    normalView = keyboardLayout.findViewById(R.id.bc_keyboard_kb_normal_view);
    specialView = keyboardLayout.findViewById(R.id.bc_keyboard_kb_special_view);
    digitalNumView = keyboardLayout.findViewById(R.id.bc_keyboard_kb_digital_num_view);
    numView = keyboardLayout.findViewById(R.id.bc_keyboard_kb_num_view);
  }

  /**
   * Styles the toolbar from toolbarStyle, hands the normal key style to normalView and
   * specialView, and shows one panel by keyboardType. The toolbar is VISIBLE only when a height, a
   * title icon or text, or a right icon or text is set. Example: a theme with only a title text
   * shows titleLayout and the toolbar.
   */
  public final void applyTheme() {
    if (theme == null) {
      return;
    }

    if (theme.background != null) {
      rootLayout.setBackground(theme.background);
    }

    boolean isToolbarVisible = false;
    // -1 is parseTheme's not-set value; a set height also forces the toolbar visible.
    if (theme.toolbarStyle.textSize  != -1) {
      isToolbarVisible = true;
      ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
      layoutParams.height = theme.toolbarStyle.textSize;
      toolbar.setLayoutParams(layoutParams);
    }

    if (theme.toolbarStyle.background != null) {
      toolbar.setBackground(theme.toolbarStyle.background);
    }

    // One padding value goes on the left and right of both the title and right areas.
    if (theme.toolbarStyle.textStyle != -1) {
      titleLayout
          .setPadding(theme.toolbarStyle.textStyle, 0, theme.toolbarStyle.textStyle, 0);
      rightLayout
          .setPadding(theme.toolbarStyle.textStyle, 0, theme.toolbarStyle.textStyle, 0);
    }

    if (theme.toolbarStyle.pressedBackground != null) {
      titleIcon.setImageDrawable(theme.toolbarStyle.pressedBackground);
      titleLayout.setVisibility(VISIBLE);
      isToolbarVisible = true;
    }

    if (!TextUtils.isEmpty(theme.toolbarStyle.text)) {
      titleText.setText(theme.toolbarStyle.text);
      titleLayout.setVisibility(VISIBLE);
      isToolbarVisible = true;
    }

    if (theme.toolbarStyle.textColor != null) {
      titleText.setTextColor(theme.toolbarStyle.textColor);
    }

    // Size is in raw pixels, matching the getDimensionPixelSize read.
    if (theme.toolbarStyle.gravity != -1) {
      titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.toolbarStyle.gravity);
    }

    // Adds the left-align rule; a later theme with the flag false does not remove it.
    if (theme.toolbarStyle.enabled) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout
          .getLayoutParams();
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      titleLayout.setLayoutParams(layoutParams);
    }

    if (theme.toolbarStyle.disabledBackground != null) {
      rightIcon.setImageDrawable(theme.toolbarStyle.disabledBackground);
      rightLayout.setVisibility(VISIBLE);
      isToolbarVisible = true;
    }

    if (!TextUtils.isEmpty(theme.toolbarStyle.contentDescription)) {
      rightText.setText(theme.toolbarStyle.contentDescription);
      rightLayout.setVisibility(VISIBLE);
      isToolbarVisible = true;
    }

    if (theme.toolbarStyle.iconTint != null) {
      rightText.setTextColor(theme.toolbarStyle.iconTint);
    }

    if (theme.toolbarStyle.padding != -1) {
      rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.toolbarStyle.padding);
    }

    if (theme.toolbarStyle.disabledTextColor != null) {
      // Only the default color of the state list is used.
      splitView.setBackgroundColor(theme.toolbarStyle.disabledTextColor.getDefaultColor());
    }

    // Recomputed on each call, so a theme with no toolbar content hides a toolbar that was shown
    // earlier.
    if (isToolbarVisible) {
      toolbar.setVisibility(View.VISIBLE);
    } else {
      toolbar.setVisibility(View.GONE);
    }

    normalView.applyKeyStyle(theme.normalKeyStyle);
    specialView.applyTheme(theme.normalKeyStyle);
    // Records the current type in the number style's minApiLevel slot.
    theme.numberKeyStyle.minApiLevel = theme.keyboardType;
    // Panel choice: 10, 11 and 3 give normalView in lower case; 12 gives specialView; 0 gives
    // digitalNumView; every other value, including 1, 2 and 24, gives numView.
    if (theme.keyboardType == 10
        || theme.keyboardType == 11
        || theme.keyboardType == 3) {
      normalView.setVisibility(View.VISIBLE);
      specialView.setVisibility(View.GONE);
      specialNumView.setVisibility(View.GONE);
      digitalNumView.setVisibility(View.GONE);
      numView.setVisibility(View.GONE);
      // Upper-case mode is cleared each time one of these types is applied.
      normalView.setUpperCase(false);
    } else if (theme.keyboardType == 12) {
      specialView.setVisibility(View.VISIBLE);
      normalView.setVisibility(View.GONE);
      specialNumView.setVisibility(View.GONE);
      digitalNumView.setVisibility(View.GONE);
      numView.setVisibility(View.GONE);
    } else if (theme.keyboardType == 0) {
      specialView.setVisibility(View.GONE);
      normalView.setVisibility(View.GONE);
      specialNumView.setVisibility(View.GONE);
      digitalNumView.setVisibility(View.VISIBLE);
      numView.setVisibility(View.GONE);
    } else {
      specialView.setVisibility(View.GONE);
      normalView.setVisibility(View.GONE);
      specialNumView.setVisibility(View.GONE);
      digitalNumView.setVisibility(View.GONE);
      numView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Installs the right-area hide action and one KeyClickListener per panel. Every panel forwards
   * onKeyAdd and onKeyDelete to keyClickListener first and then edits targetView. The first three
   * panels also use some of onPopupDismiss, onKeyboardShow and onKeyboardHide to swap among
   * normalView, specialView and specialNumView.
   */
  public void bindClickListeners() {
    this.rightLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Hides without checking autoHide or resetting panel popups, unlike resetPopup, and it
        // runs even when the keyboard is already INVISIBLE.
        startAnimation(outAnimation);
        setVisibility(View.INVISIBLE);
      }
    });

    this.normalView.setKeyClickCallBack(new KeyClickListener() {
      @Override
      public void onPopupDismiss() {
        // From normalView, onPopupDismiss switches to specialView; the two numeric panels are left
        // alone.
        specialView.setVisibility(VISIBLE);
        normalView.setVisibility(GONE);
        specialNumView.setVisibility(GONE);
      }

      @Override
      public void onKeyboardShow() {
        // Passes this listener to KeyboardInputActions; no panel switch happens here.
        KeyboardInputActions.cancelInput(this);
      }

      @Override
      public void onKeyboardHide() {
        // From normalView, onKeyboardHide switches to specialNumView.
        specialNumView.setVisibility(VISIBLE);
        normalView.setVisibility(GONE);
        specialView.setVisibility(GONE);
      }

      @Override
      public void onKeyAdd(String key) {
        // The external listener sees the key before it is written into targetView.
        if (keyClickListener != null) {
          keyClickListener.onKeyAdd(key);
        }
        insertText(key);
      }

      @Override
      public void onKeyConfirm() {
        // Auto-hide is skipped when this panel's confirm label equals the bke_bt_keyboard_next
        // string; otherwise the keyboard hides if autoHide is set. The external onKeyConfirm runs
        // in both cases, after any hide.
        String keyConfirmText = context.getString(R.string.bke_bt_keyboard_next);
        if (!keyConfirmText.equals(normalView.confirmKeyLabel)) {
          if (autoHide) {
            resetPopup();
          }
        }

        if (keyClickListener != null) {
          keyClickListener.onKeyConfirm();
        }
      }

      @Override
      public void onKeyDelete() {
        // Listener first, then one deletion through deleteText.
        if (keyClickListener != null) {
          keyClickListener.onKeyDelete();
        }
        deleteText();
      }
    });

    this.specialView.setKeyClickCallBack(new KeyClickListener() {
      @Override
      public void onPopupDismiss() {
        KeyboardInputActions.clearInput(this);
      }

      @Override
      public void onKeyboardShow() {
        // From specialView, onKeyboardShow switches to normalView.
        normalView.setVisibility(VISIBLE);
        specialView.setVisibility(GONE);
        specialNumView.setVisibility(GONE);

      }

      @Override
      public void onKeyboardHide() {
        // From specialView, onKeyboardHide switches to specialNumView.
        specialNumView.setVisibility(VISIBLE);
        specialView.setVisibility(GONE);
        normalView.setVisibility(GONE);

      }

      @Override
      public void onKeyAdd(String key) {
        if (keyClickListener != null) {
          keyClickListener.onKeyAdd(key);
        }
        insertText(key);
      }

      @Override
      public void onKeyConfirm() {
        String keyConfirmText = context.getString(R.string.bke_bt_keyboard_next);
        if (!keyConfirmText.equals(specialView.confirmKeyLabel)) {
          if (autoHide) {
            resetPopup();
          }
        }

        if (keyClickListener != null) {
          keyClickListener.onKeyConfirm();
        }
      }

      @Override
      public void onKeyDelete() {
        if (keyClickListener != null) {
          keyClickListener.onKeyDelete();
        }
        deleteText();
      }
    });

    this.specialNumView.setKeyClickCallBack(new KeyClickListener() {
      @Override
      public void onPopupDismiss() {
        // From specialNumView, onPopupDismiss switches to specialView.
        specialView.setVisibility(VISIBLE);
        normalView.setVisibility(GONE);
        specialNumView.setVisibility(GONE);
      }

      @Override
      public void onKeyboardShow() {
        // From specialNumView, onKeyboardShow switches to normalView.
        normalView.setVisibility(VISIBLE);
        specialNumView.setVisibility(GONE);
        specialView.setVisibility(GONE);
      }

      @Override
      public void onKeyboardHide() {
        KeyboardInputActions.resetInput(this);
      }

      @Override
      public void onKeyAdd(String key) {
        if (keyClickListener != null) {
          keyClickListener.onKeyAdd(key);
        }
        insertText(key);
      }

      @Override
      public void onKeyConfirm() {
        String keyConfirmText = context.getString(R.string.bke_bt_keyboard_next);
        if (!keyConfirmText.equals(specialNumView.confirmKeyLabel)) {
          if (autoHide) {
            resetPopup();
          }
        }

        if (keyClickListener != null) {
          keyClickListener.onKeyConfirm();
        }
      }

      @Override
      public void onKeyDelete() {
        if (keyClickListener != null) {
          keyClickListener.onKeyDelete();
        }
        deleteText();
      }
    });

    this.digitalNumView.setKeyClickCallBack(new KeyClickListener() {
      @Override
      public void onPopupDismiss() {
        KeyboardInputActions.clearInput(this);
      }

      @Override
      public void onKeyboardShow() {
        KeyboardInputActions.cancelInput(this);
      }

      @Override
      public void onKeyboardHide() {
        KeyboardInputActions.resetInput(this);
      }

      @Override
      public void onKeyAdd(String key) {
        if (keyClickListener != null) {
          keyClickListener.onKeyAdd(key);
        }
        insertText(key);
      }

      @Override
      public void onKeyConfirm() {
        String keyConfirmText = context.getString(R.string.bke_bt_keyboard_next);
        // The label compared here is specialView's, so this panel's auto-hide follows
        // specialView's confirm label.
        if (!keyConfirmText.equals(specialView.confirmKeyLabel)) {
          if (autoHide) {
            resetPopup();
          }
        }

        if (keyClickListener != null) {
          keyClickListener.onKeyConfirm();
        }
      }

      @Override
      public void onKeyDelete() {
        if (keyClickListener != null) {
          keyClickListener.onKeyDelete();
        }
        deleteText();
      }
    });

    this.numView.setKeyClickCallBack(new KeyClickListener() {
      @Override
      public void onPopupDismiss() {
        KeyboardInputActions.clearInput(this);
      }

      @Override
      public void onKeyboardShow() {
        KeyboardInputActions.cancelInput(this);
      }

      @Override
      public void onKeyboardHide() {
        KeyboardInputActions.resetInput(this);
      }

      @Override
      public void onKeyAdd(String key) {
        if (keyClickListener != null) {
          keyClickListener.onKeyAdd(key);
        }
        insertText(key);
      }

      @Override
      public void onKeyConfirm() {
        String keyConfirmText = context.getString(R.string.bke_bt_keyboard_next);
        // As for digitalNumView, specialView's confirm label decides auto-hide.
        if (!keyConfirmText.equals(specialView.confirmKeyLabel)) {
          if (autoHide) {
            resetPopup();
          }
        }

        if (keyClickListener != null) {
          keyClickListener.onKeyConfirm();
        }
      }

      @Override
      public void onKeyDelete() {
        if (keyClickListener != null) {
          keyClickListener.onKeyDelete();
        }
        deleteText();
      }
    });
  }

  @Override
  public void setConfirmKeyEnable(boolean enabled) {
    // Applied to all five panels, so the state holds after any panel switch.
    specialNumView.setConfirmKeyEnable(enabled);
    specialView.setConfirmKeyEnable(enabled);
    normalView.setConfirmKeyEnable(enabled);
    digitalNumView.setConfirmKeyEnable(enabled);
    numView.setConfirmKeyEnable(enabled);
  }

  @Override
  public void setConfirmKeyBackground(int background) {
    normalView.setConfirmKeyBackground(background);
    specialNumView.setConfirmKeyBackground(background);
    specialView.setConfirmKeyBackground(background);
    digitalNumView.setConfirmKeyBackground(background);
    numView.setConfirmKeyBackground(background);
  }

  @Override
  public void setConfirmKeyTextColor(ColorStateList color) {
    normalView.setConfirmKeyTextColor(color);
    specialNumView.setConfirmKeyTextColor(color);
    specialView.setConfirmKeyTextColor(color);
    digitalNumView.setConfirmKeyTextColor(color);
    numView.setConfirmKeyTextColor(color);
  }

  @Override
  public void setConfirmKeyTypeface(Typeface typeface) {
    normalView.setConfirmKeyTypeface(typeface);
    specialNumView.setConfirmKeyTypeface(typeface);
    specialView.setConfirmKeyTypeface(typeface);
    digitalNumView.setConfirmKeyTypeface(typeface);
    numView.setConfirmKeyTypeface(typeface);
  }

  @Override
  public void setSecurityCryptoInterface(CryptoInterface securityCryptoInterface) {
    // Stored in the base class and passed to the three text panels; digitalNumView and numView are
    // not given it here.
    super.setSecurityCryptoInterface(securityCryptoInterface);
    normalView.setSecurityCryptoInterface(securityCryptoInterface);
    specialView.setSecurityCryptoInterface(securityCryptoInterface);
    specialNumView.setSecurityCryptoInterface(securityCryptoInterface);
  }

  @Override
  public void setDefaultRegulationInterface(RegulationInterface regulationInterface) {
    // Passed to the same three text panels only; this view does not store it.
    normalView.setDefaultRegulationInterface(regulationInterface);
    specialView.setDefaultRegulationInterface(regulationInterface);
    specialNumView.setDefaultRegulationInterface(regulationInterface);
  }

  /**
   * 清除键盘中的input view
   */
  @Override
  public void clearInputView() {
    // Clears the local target first, which turns insertText and deleteText into no-ops, then each
    // panel's own reference.
    targetView = null;
    normalView.clearInputView();
    specialView.clearInputView();
    specialNumView.clearInputView();
    digitalNumView.clearInputView();
    numView.clearInputView();
  }

  /**
   * 获取键盘高度
   *
   * @return 键盘高度
   */
  @Override
  public int getKeyboardHeight() {
    // Types 0, 1 and 2 take their height from numView; all other types, and a null theme, use the
    // base measurement.
    if (theme != null && (theme.keyboardType == 0
        || theme.keyboardType == 1
        || theme.keyboardType == 2)) {
      return numView.getKeyboardHeight();
    } else {
      return super.getKeyboardHeight();
    }
  }

  public void setNumberText(String numText) {
    // Sets the text of numView's end key only.
    numView.setEndKeyText(numText);
  }

  /**
   * A different interface from the KeyClickListener the panels receive in bindClickListeners.
   */
  public interface KeyClickCallback {
    void onKeyAdd(String key);

    void onKeyDelete();

    void onKeyboardSwitch();

  }

  /**
   * Writes text at the cursor of a DBTextInputEditText within its max length, and appends it char
   * by char to a CharSink. Example with max length 6: "1234" with the cursor at 4 plus "567" is
   * one over, so only "56" is inserted and the cursor moves to 6.
   */
  public final void insertText(@Nullable String text) {
    if (TextUtils.isEmpty(text) || text == null) {
      return;
    }

    if (targetView == null) {
      return;
    }

    if (targetView instanceof DBTextInputEditText) {
      DBTextInputEditText editText = (DBTextInputEditText) targetView;
      int mStart = editText.getSelectionStart();
      int mEnd = editText.getSelectionEnd();
      // Rejects input only when the field is full and nothing is selected, since a selection will
      // be replaced. Returning here also skips the CharSink branch.
      if (editText.getMaxLength() > 0 && editText.getText() != null
          && editText.getText().length() >= editText.getMaxLength() && mStart == mEnd) {
        return;
      }
      if (editText.getText() != null) {
        if (mStart > -1 && mEnd > -1) {
          if (mStart != mEnd) {
            // Selected text is removed before inserting, so the key replaces the selection.
            editText.getText().replace(mStart, mEnd, "");
          }
        }
        // Truncates to the remaining room. Example: "123456" with max 6 and "34" selected becomes
        // "1256"; inserting "789" then keeps only "78", giving "127856" with the cursor at 4.
        if (editText.getMaxLength() != -1 &&
            text.length() + editText.getText().length() > editText.getMaxLength()) {
          text = text.substring(0, editText.getMaxLength() - editText.getText().length());
        }
        // With no cursor (start of -1) nothing is inserted into the field.
        if (mStart > -1) {
          editText.getEditableText().insert(mStart, text);
          editText.setSelection(mStart + text.length());
        }
      }
    }
    // Checked separately rather than as an else, so a target of both types gets both writes, and
    // the sink receives the possibly truncated text.
    if (targetView instanceof CharSink) {
      CharSink sink = (CharSink) targetView;
      for (char c : text.toCharArray()) {
        sink.append(c);
      }
    }
  }

  /**
   * Removes the selection, or the one character before the cursor, from a DBTextInputEditText, and
   * resets a CharSink.
   */
  public final void deleteText() {
    if (targetView == null) {
      return;
    }

    if (targetView instanceof DBTextInputEditText) {
      DBTextInputEditText editText = (DBTextInputEditText) targetView;
      int mStart = editText.getSelectionStart();
      int mEnd = editText.getSelectionEnd();

      if (editText.getText() != null) {
        // Non-empty selection: "abcdef" with 2..4 selected becomes "abef" with the cursor at 2.
        // The field is rebuilt by setText from a String rather than edited in place.
        if (mEnd > mStart) {
          editText.setText(editText.getText().subSequence(0, mStart)
              + "" + editText.getText().subSequence(mEnd, editText.getText().length()));
          editText.setSelection(mStart);
        } else if (mStart > 0) {
          editText.getText().delete(mStart - 1, mStart);
          editText.setSelection(mStart - 1);
        }
      }
    }

    // A CharSink gets reset() on every delete, not a single-character removal.
    if (targetView instanceof CharSink) {
      ((CharSink) targetView).reset();
    }
  }

  /**
   * Asks the input method service to hide the system soft keyboard for the field's window. With
   * HIDE_NOT_ALWAYS the request does not hide a keyboard that was shown with SHOW_FORCED.
   */
  public void hideSoftInput(EditText editText) {
    InputMethodManager im = (InputMethodManager) getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    im.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }

}
