/*
 * Lays out a four-row digits-and-punctuation keyboard page on top of KeyboardBaseView and defines
 * the listeners for its key presses. initKeys fills parallel label and id-name lists plus the
 * popup and edge sets, and resetKeyLayout derives key sizes from the screen width before calling
 * buildKeys. buildKeys places each key in keyContainer at computed margins, and applyStyle later
 * restyles those keys by child position. keyAddClickListener turns the switch keys into listener
 * callbacks and other keys into text, encrypted when cryptoInterface asks for it. The 30-key order
 * is shared state: the indexes used in initKeys, buildKeys and applyStyle all assume the same
 * sequence.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.R;

public class KeyboardSpecialNumView extends KeyboardBaseView {
    /**
     * Ten keys fill each of the top two rows; resetKeyLayout divides the usable width by it, and
     * the branch thresholds in buildKeys (10, 20, 27, 28, 29) are derived from it.
     */
    public static final int KEYS_PER_ROW = 10;

    public static final String KEYBOARD_TYPE_TAG = "specialnum";
    public static final String LABEL_NUMBERS = "?123";
    public static final String LABEL_LETTERS = "ABC";
    /**
     * initKeys adds these strings as literals too, so changing a constant here without the literal
     * puts them out of step with the click checks.
     */
    public static final String LABEL_SYMBOLS = "#+=";
    public static final String TAG_DELETE = "del";

    /**
     * Key height is keyWidth2 * 48 / 33 in integer math, e.g. 92 px wide gives 4416 / 33 = 133 px
     * tall; both fields are static and non-final, so a change reaches every instance at its next
     * resetKeyLayout.
     */
    public static int ASPECT_DIVISOR = 33;
    public static int ASPECT_MULTIPLIER = 48;
    // 内容布局信息
    public int keyHeight2 = 0;
    /**
     * Width of one standard key, set by resetKeyLayout; keyHeight2 is its height from the aspect
     * ratio.
     */
    public int keyWidth2 = 0;

    /**
     * Created by buildKeys for the delete key and kept so applyStyle can restyle it; null until
     * the first build.
     */
    public LinearLayout deleteContainer;
    public ImageView deleteIcon;

    public OnClickListener deleteClickListener;


    /**
     * Builds the view with no XML attribute set.
     */
    public KeyboardSpecialNumView(Context context, Context context1) {
        super(context, null);
    }


    /**
     * Only affects keys already built; with a null keyContainer it does nothing, and a null style
     * field leaves that property as it was. For children 20, 27 and 29, a null pressedBackground
     * makes them fall back to background.
     */
    public void applyStyle(SpecialKeyStyle style) {
        if (keyContainer != null) {
            for (int i = 0; i < keyContainer.getChildCount(); i++) {
                // Each key sits in a wrapper layout; its label view is the wrapper's first child.
                View child = keyContainer.getChildAt(i);
                // The delete wrapper holds a LinearLayout rather than a TextView, so child 26
                // fails this check and is handled through deleteContainer below.
                if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof TextView) {
                    TextView keyView = (TextView) ((ViewGroup) child).getChildAt(0);
                    if (style.textColor != null) {
                        keyView.setTextColor(style.textColor);
                    }

                    // Children 20 (#+=), 27 (ABC) and 29 (confirm) take pressedBackground and the rest take
                    // background.
                    // newDrawable() gives each view its own instance, so bounds and pressed state
                    // are not shared between keys.
                    if ((i == 20 || i == 27 || i == 29) && style.pressedBackground != null) {
                        keyView.setBackground(style.pressedBackground.getConstantState().newDrawable());
                    } else if (style.background != null) {
                        keyView.setBackground(style.background.getConstantState().newDrawable());
                    }
                }
            }
            // Unlike the keys above, the delete container and icon receive the style drawables
            // themselves, not new copies; the icon takes focusedBackground as its image.
            if (deleteContainer != null && style.pressedBackground != null) {
                deleteContainer.setBackground(style.pressedBackground);
            }
            if (deleteIcon != null && style.focusedBackground != null) {
                deleteIcon.setImageDrawable(style.focusedBackground);
            }

        }
    }

    /**
     * Fills firstRowKeys with all 30 labels in build order: 0-9 digits, 10-19 punctuation, 20-26
     * third row, then ABC, space and confirm. secondRowKeys gets view-id names for the first 27
     * only; the last three keys get fixed ids in buildKeys.
     */
    @Override
    public void initKeys() {
        firstRowKeys.add("1");
        firstRowKeys.add("2");
        firstRowKeys.add("3");
        firstRowKeys.add("4");
        firstRowKeys.add("5");
        firstRowKeys.add("6");
        firstRowKeys.add("7");
        firstRowKeys.add("8");
        firstRowKeys.add("9");
        firstRowKeys.add("0");

        // secondRowKeys mirrors firstRowKeys index for index, so each name must stay at the same
        // index as its label.
        secondRowKeys.add("1");
        secondRowKeys.add("2");
        secondRowKeys.add("3");
        secondRowKeys.add("4");
        secondRowKeys.add("5");
        secondRowKeys.add("6");
        secondRowKeys.add("7");
        secondRowKeys.add("8");
        secondRowKeys.add("9");
        secondRowKeys.add("0");

        firstRowKeys.add("-");
        firstRowKeys.add("/");
        firstRowKeys.add(":");
        firstRowKeys.add(";");
        firstRowKeys.add("(");
        firstRowKeys.add(")");
        firstRowKeys.add("$");
        firstRowKeys.add("&");
        firstRowKeys.add("@");
        firstRowKeys.add("\"");

        secondRowKeys.add("minus");
        secondRowKeys.add("slash");
        secondRowKeys.add("colon");
        secondRowKeys.add("scolon");
        secondRowKeys.add("op");
        secondRowKeys.add("cp");
        secondRowKeys.add("dollar");
        secondRowKeys.add("and");
        secondRowKeys.add("at");
        secondRowKeys.add("dqm");

        firstRowKeys.add("#+=");
        firstRowKeys.add(".");
        firstRowKeys.add(",");
        firstRowKeys.add("?");
        firstRowKeys.add("!");
        firstRowKeys.add("\'");
        firstRowKeys.add("del");

        secondRowKeys.add("symbol");
        secondRowKeys.add("dot");
        secondRowKeys.add("comma");
        secondRowKeys.add("qm");
        secondRowKeys.add("em");
        secondRowKeys.add("ap");
        secondRowKeys.add("del");

        firstRowKeys.add("ABC");
        // The click listener reads this same resource string to recognise the space key.
        String spaceText = context.getResources().getString(R.string.bke_bt_keyboard_space);
        firstRowKeys.add(spaceText);
        firstRowKeys.add(confirmKeyLabel);

        // The five keys that are not plain characters are listed here.
        excludedPopupKeys.add(LABEL_SYMBOLS);
        excludedPopupKeys.add(TAG_DELETE);
        excludedPopupKeys.add(LABEL_LETTERS);
        excludedPopupKeys.add(spaceText);
        excludedPopupKeys.add(confirmKeyLabel);

        // Indexes 0 and 9 are the ends of the digit row; 10 and 19 are the ends of the punctuation
        // row.
        leftEdgeKeys.add(firstRowKeys.get(0));
        rightEdgeKeys.add(firstRowKeys.get(9));
        leftEdgeKeys.add(firstRowKeys.get(10));
        rightEdgeKeys.add(firstRowKeys.get(19));

        // Indexes 21 to 25 are the five wide punctuation keys between the symbol and delete keys.
        middlePopupKeys.add(firstRowKeys.get(21));
        middlePopupKeys.add(firstRowKeys.get(22));
        middlePopupKeys.add(firstRowKeys.get(23));
        middlePopupKeys.add(firstRowKeys.get(24));
        middlePopupKeys.add(firstRowKeys.get(25));
    }

    @Override
    public String getBizPreKey() {
        return KEYBOARD_TYPE_TAG;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // 删除键
        deleteClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyClickListener != null) {
                    keyClickListener.onKeyDelete();
                }
            }
        };

        // Handles presses by tag: the symbol tag calls onPopupDismiss, the letters tag calls
        // onKeyboardShow, and any other tag is added as text. Nothing happens without a
        // keyClickListener.
        keyAddClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tagObj = v.getTag();
                // Views whose tag is not a String are ignored.
                if (!(tagObj instanceof String)) {
                    return;
                }
                String keyTag = (String) tagObj;
                if (keyClickListener != null) {
                    if (LABEL_SYMBOLS.equals(keyTag)) {
                        keyClickListener.onPopupDismiss();
                    } else if (LABEL_LETTERS.equals(keyTag)) {
                        keyClickListener.onKeyboardShow();
                    } else if (context.getResources().getString(R.string.bke_bt_keyboard_space).equals(keyTag)) {

                        // The space key sends a single space rather than its label text.
                        String temp = " ";
                        if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
                            temp = cryptoInterface.encrypt(temp);
                        }
                        keyClickListener.onKeyAdd(temp);
                    } else {
                        if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
                            keyTag = cryptoInterface.encrypt(keyTag);
                        }
                        // The comparison uses the encrypted form when encryption is on, so
                        // pendingKey must hold that form to match. A match swallows this one press
                        // and clears pendingKey, so the next press of the key is added normally.
                        if (TextUtils.equals(keyTag, pendingKey)) {
                            pendingKey = null;
                        } else {
                            keyClickListener.onKeyAdd(keyTag);
                        }
                    }
                }
            }
        };
    }


    @Override
    public void resetKeyLayout() {
        super.resetKeyLayout();
        // Detaches keyContainer, which buildKeys adds back at its end; adding a view that still
        // has a parent throws IllegalStateException.
        removeAllViews();

        itemIndex = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_spacing);
        rowSpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_vertical_spacing);

        // Ten keys plus eleven gaps share the width. Example: screenWidth 1080, keyMargin 10,
        // itemIndex 12 gives (1080 - 20 - 132) / 10 = 92 px, with 8 px lost to the division.
        keyWidth2 = (screenWidth - keyMargin * 2 - itemIndex * 11) / KEYS_PER_ROW;
        keyHeight2 = keyWidth2 * ASPECT_MULTIPLIER / ASPECT_DIVISOR;
        // keyWidth is the leftover width plus one gap: 1080 - (920 + 132 + 20) + 12 = 20. Half of
        // it is added to each row's left edge to centre the rows.
        keyWidth = screenWidth - (keyWidth2 * KEYS_PER_ROW + (itemIndex * 11) + (keyMargin * 2)) + itemIndex;

        buildKeys();
    }

    /**
     * Key i becomes child i of keyContainer, placed by leftMargin and topMargin. Each frame is one
     * gap wider and one rowSpacing taller than its key, and half of each goes into padding on
     * every side, leaving gaps between neighbours. tempX carries across iterations: the space and
     * confirm branches add to the value left by the key before them.
     */
    public final void buildKeys() {
        int firstKeysRowWidth = 0;
        int firstKeysRowHeight = 0;
        int tempX = 0;


        int totalCount = firstRowKeys.size();
        for (int i = 0; i < totalCount; i++) {
            if (i < KEYS_PER_ROW) {
                // first row
                TextView tv = createKeyView(firstRowKeys.get(i));
                styleNormalKey(tv);

                firstKeysRowWidth = keyWidth2;
                firstKeysRowHeight = keyHeight2;

                // In the example, key i starts at 20 + 104 * i, so the tenth key ends at 1060,
                // leaving 20 px on each side.
                tempX = keyMargin + keyWidth / 2 + ((firstKeysRowWidth + itemIndex) * i);
                int tmepY = paddingTop;

                View v = wrapKeyView(tv, firstKeysRowWidth, firstKeysRowHeight);
                setViewIdByName(v, firstRowKeys.get(i));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(firstKeysRowWidth + itemIndex, firstKeysRowHeight + rowSpacing);
                v.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                lp.leftMargin = tempX;
                lp.topMargin = tmepY;
                keyContainer.addView(v, lp);

            } else if (i < KEYS_PER_ROW * 2) {
                // second row
                tempX = keyMargin + keyWidth / 2 + (((keyWidth2 + itemIndex) * (i % KEYS_PER_ROW)));
                // Same columns as the first row, one key height and rowSpacing lower.
                int tempY2 = paddingTop + keyHeight2 + rowSpacing;

                TextView tv = createKeyView(firstRowKeys.get(i));
                styleNormalKey(tv);
                View vX = wrapKeyView(tv, keyWidth2, keyHeight2);
                // The label comes from firstRowKeys and the id name from secondRowKeys.
                setViewIdByName(vX, secondRowKeys.get(i));
                FrameLayout.LayoutParams lpX = new FrameLayout.LayoutParams(keyWidth2 + itemIndex, keyHeight2 + rowSpacing);
                vX.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                lpX.leftMargin = tempX;
                lpX.topMargin = tempY2;
                keyContainer.addView(vX, lpX);
            } else if (i < KEYS_PER_ROW * 2 + 7) {
                // third row
                int tempY3 = paddingTop + keyHeight2 * 2 + rowSpacing * 2;
                double widthTemp = 1.4;
                double kBigWidth = keyWidth2 * widthTemp;
                double bigKeysRowWidth = kBigWidth + itemIndex;
                double smallKeysRowWidth = (keyWidth2 + itemIndex);
                // Width left after five wide slots, three standard slots and both margins. In the
                // example, 1080 - 704 - 312 - 20 = 44, so blank1 is 22.
                double blank = screenWidth - bigKeysRowWidth * 5 - smallKeysRowWidth * 3 - keyMargin * 2;  // 第三行总剩余像素
                int blank1 = (int) (blank / 2);

                if (i == 20) {
                    // symbol switch key
                    TextView tv = createKeyView(firstRowKeys.get(i));
                    styleSpecialKey(tv);

                    // One and a half keys plus half a gap: 92 + 46 + 6 = 144 px inside a 156 px
                    // frame.
                    int width = keyWidth2 + keyWidth2 / 2 + itemIndex / 2;

                    View v = wrapKeyView(tv, width, keyHeight2);
                    v.setId(R.id.view_keyboard_specialnum_symbol);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((keyWidth2 + itemIndex) * 3 / 2, keyHeight2 + rowSpacing);
                    v.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                    lp.leftMargin = keyMargin + keyWidth / 2;
                    lp.topMargin = tempY3;
                    keyContainer.addView(v, lp);

                } else if (i == 26) {
                    // insert delete key
                    deleteContainer = new LinearLayout(context);
                    deleteContainer.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_special_btn);
                    deleteIcon = new ImageView(context);
                    deleteIcon.setImageResource(R.mipmap.bke_ic_new_delete);
                    deleteContainer.setGravity(Gravity.CENTER);
                    // The icon size comes from dimensions, independent of the computed key size.
                    int deleteWidth = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_with);
                    int deleteHeight = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_height);
                    deleteContainer.addView(deleteIcon, deleteWidth, deleteHeight);
                    int width = keyWidth2 + keyWidth2 / 2 + itemIndex / 2;
                    View deleteKey = wrapKeyView(deleteContainer, width, keyHeight2);
                    // Delete input arrives through deleteTouchListener on the wrapper rather than
                    // through a click listener.
                    deleteKey.setOnClickListener(null);
                    deleteKey.setOnTouchListener(deleteTouchListener);

                    deleteKey.setId(R.id.view_keyboard_specialnum_del);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((keyWidth2 + itemIndex) * 3 / 2, keyHeight2 + rowSpacing);
                    deleteKey.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                    // In the example: 138 + 18 + 624 + 20 + 104 = 904, which is 20 + 8.5 * 104.
                    // The 156 px frame then ends at 1060, in line with the rows above.
                    lp.leftMargin = (keyWidth2 / 2 + keyWidth2) + itemIndex + itemIndex / 2 + (keyWidth2 + itemIndex) * 6 + keyMargin + keyWidth / 2 + keyWidth2 + itemIndex;
                    lp.topMargin = tempY3;
                    keyContainer.addView(deleteKey, lp);


                } else {

                    // i % 21 numbers the five wide keys 0 to 4. In the example, the first starts
                    // at 156 + 10 + 22 = 188, and each next one is 140 px further (the truncated
                    // 128 px width plus a 12 px gap).
                    tempX = keyWidth2 + keyWidth2 / 2 + itemIndex + itemIndex / 2 + ((int) (keyWidth2 * widthTemp) + itemIndex) * (i % 21) + keyMargin + blank1;
                    TextView tv = createKeyView(firstRowKeys.get(i));
                    styleNormalKey(tv);
                    // Set after styleNormalKey, so this background takes precedence over any that
                    // call set.
                    tv.setBackgroundResource(R.mipmap.bke_bc_keyboard_big_key_normal);
                    View v = wrapKeyView(tv, (int) kBigWidth, keyHeight2);
                    setViewIdByName(v, secondRowKeys.get(i));
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) kBigWidth + itemIndex, keyHeight2 + rowSpacing);
                    v.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                    lp.leftMargin = tempX;
                    lp.topMargin = tempY3;
                    keyContainer.addView(v, lp);
                }
            } else if (i == KEYS_PER_ROW * 2 + 7) {
                // last row

                tempX = keyMargin + keyWidth / 2;
                // The bottom row starts three full rows below paddingTop.
                int tempY4 = keyHeight2 * 3 + rowSpacing * 3 + paddingTop;

                TextView tv = createKeyView(firstRowKeys.get(i));
                styleSpecialKey(tv);
                int width = keyWidth2 + keyWidth2 / 2 + itemIndex / 2;

                View v = wrapKeyView(tv, width, keyHeight2);
                v.setId(R.id.view_keyboard_specialnum_abc);
                // Bottom-row frames are half a rowSpacing taller than those above.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((keyWidth2 + itemIndex) * 3 / 2, keyHeight2 + rowSpacing * 3 / 2);
                v.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                lp.leftMargin = tempX;
                lp.topMargin = tempY4;
                keyContainer.addView(v, lp);
            } else if (i == KEYS_PER_ROW * 2 + 8) {
                // space key
                int width = keyWidth2 * 3 / 2 + itemIndex * 3 / 2;
                // tempX still holds the ABC key's start from the previous iteration; adding its
                // 156 px frame gives 176 in the example.
                tempX += width;
                int tempY4 = keyHeight2 * 3 + rowSpacing * 3 + paddingTop;

                TextView tv = createKeyView(firstRowKeys.get(i));
                styleSpecialKey(tv);
                tv.setBackgroundResource(R.drawable.bke_bc_selector_confirm_white_btn);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bke_bc_keyboard_key_other_size));

                // The space frame spans four slots, 416 px in the example, and the key itself is
                // one gap narrower.
                width = keyWidth2 * 4 + itemIndex * 4;
                View v = wrapKeyView(tv, width - itemIndex, keyHeight2);
                v.setId(R.id.view_keyboard_specialnum_space);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, keyHeight2 + rowSpacing * 3 / 2);
                v.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                lp.leftMargin = tempX;
                lp.topMargin = tempY4;
                keyContainer.addView(v, lp);
            } else if (i == KEYS_PER_ROW * 2 + 9) {
                // 确定键
                int width = keyWidth2 * 4 + itemIndex * 4;
                // Adding the space frame's 416 px to 176 gives the confirm key's start at 592.
                tempX += width;
                int tempY4 = keyHeight2 * 3 + rowSpacing * 3 + paddingTop;

                TextView tv = createKeyView(firstRowKeys.get(i));
                // Kept in confirmKey, and its click goes to keyOnClickListener instead of
                // keyAddClickListener.
                confirmKey = tv;
                styleConfirmKey(tv);
                // Four and a half slots less one gap: 414 + 54 - 12 = 456 px, framed at 468, so it
                // ends at 1060 like the rows above.
                int confirmKeyWidth = keyWidth2 * 9 / 2 + itemIndex * 9 / 2 - itemIndex;
                View v = wrapKeyView(tv, confirmKeyWidth, keyHeight2);
                v.setId(R.id.view_keyboard_specialnum_confirm);
                v.setOnClickListener(keyOnClickListener);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(confirmKeyWidth + itemIndex, keyHeight2 + rowSpacing * 3 / 2);
                v.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                lp.leftMargin = tempX;
                lp.topMargin = tempY4;
                keyContainer.addView(v, lp);
            }
        }

        // 布局容器
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The container spans the full screen width, and its height wraps the positioned keys.
        addView(keyContainer, params);
    }

    /**
     * Constructor used when the view is inflated from XML attributes.
     */
    public KeyboardSpecialNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
