/*
 * Builds a QWERTY letter keyboard on top of KeyboardBaseView. initKeys lists 31 labels in a fixed
 * order, and resetKeyLayout derives key sizes from screenWidth and then calls layoutKeys, which
 * places each key by index with absolute margins inside keyContainer. Shift state lives in
 * isUpperCase, isCapsLocked and the tap-timing fields: the shift listener toggles one-shot
 * uppercase or locks caps on a quick double tap. upperCaseKeys and lowerCaseKeys rewrite each
 * letter's text and tag, and keyAddClickListener reads that tag to decide what to send.
 * applyKeyStyle restyles the built keys, and the case switches later consult the stored style's
 * shift icons.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.R;

public class KeyboardNormalView extends KeyboardBaseView {

    public static final String TAG = "KeyboardNormalView";

    /**
     * True while letters are shown and sent in uppercase, either for one key after a single shift
     * tap or while locked; keyAddClickListener clears it after each letter or space unless
     * isCapsLocked is set.
     */
    public boolean isUpperCase = false;
    /**
     * Labels of the special keys; keyAddClickListener compares clicked tags against these strings.
     */
    public static final String SYMBOL_SWITCH_KEY = "123";
    public static final String DELETE_KEY = "del";
    public static final String SHIFT_KEY = "shift";
    public static final String MORE_SYMBOL_KEY = "#+=";
    /**
     * Time of the previous shift tap in milliseconds. The value 0 means there is no usable earlier
     * tap, because now minus 0 is far above DOUBLE_TAP_INTERVAL_MS, so the first tap after
     * setUpperCase can never lock caps.
     */
    public long lastShiftClickTime = 0L;
    /**
     * Shift taps counted toward a double tap; set back to 1 after a slow tap and to 0 once caps
     * lock engages.
     */
    public int shiftClickCount = 0;
    public boolean isCapsLocked = false;
    /**
     * Two shift taps at most this many milliseconds apart lock caps. For example, taps at 1000 and
     * 1150 lock, while taps at 1000 and 1400 turn uppercase on and then off again.
     */
    public static final int DOUBLE_TAP_INTERVAL_MS = 200;

    public KeyboardNormalView(Context context) {
        super(context, null);
    }

    public KeyboardNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void resetPopup() {
        super.resetPopup();
        // Going through setUpperCase also clears caps lock and the double-tap timing, so a reset
        // keyboard starts from plain lowercase.
        setUpperCase(false);
    }

    @Override
    public void initKeys() {
        // The list order is the layout contract: layoutKeys places keys by index, so 0-9 are row
        // one, 10-18 row two, 19 shift, 20-26 the third-row letters, 27 delete, 28 the symbol
        // switch, 29 space and 30 confirm. Inserting or removing an entry moves every later key.
        firstRowKeys.add("q");
        firstRowKeys.add("w");
        firstRowKeys.add("e");
        firstRowKeys.add("r");
        firstRowKeys.add("t");
        firstRowKeys.add("y");
        firstRowKeys.add("u");
        firstRowKeys.add("i");
        firstRowKeys.add("o");
        firstRowKeys.add("p");

        firstRowKeys.add("a");
        firstRowKeys.add("s");
        firstRowKeys.add("d");
        firstRowKeys.add("f");
        firstRowKeys.add("g");
        firstRowKeys.add("h");
        firstRowKeys.add("j");
        firstRowKeys.add("k");
        firstRowKeys.add("l");

        firstRowKeys.add(SHIFT_KEY);

        firstRowKeys.add("z");
        firstRowKeys.add("x");
        firstRowKeys.add("c");
        firstRowKeys.add("v");
        firstRowKeys.add("b");
        firstRowKeys.add("n");
        firstRowKeys.add("m");
        firstRowKeys.add(DELETE_KEY);

        firstRowKeys.add(SYMBOL_SWITCH_KEY);

        // The space label comes from a string resource, and keyAddClickListener and the case
        // switches compare against the same resource text.
        String spaceString = context.getResources().getString(R.string.bke_bt_keyboard_space);
        firstRowKeys.add(spaceString);

        firstRowKeys.add(confirmKeyLabel);

        // Every non-letter key goes into excludedPopupKeys, so the 26 letters are the only keys
        // left outside this set.
        excludedPopupKeys.add(SHIFT_KEY);
        excludedPopupKeys.add(DELETE_KEY);
        excludedPopupKeys.add(SYMBOL_SWITCH_KEY);
        excludedPopupKeys.add(spaceString);
        excludedPopupKeys.add(confirmKeyLabel);

        // Indices 0 and 9 are the ends of the top row, q and p.
        leftEdgeKeys.add(firstRowKeys.get(0));
        rightEdgeKeys.add(firstRowKeys.get(9));
    }


    /**
     * Assigned in initListeners. layoutKeys reads this field when it builds the shift key, so it
     * must already be set then, or the shift key gets no click listener.
     */
    public View.OnClickListener shiftClickListener;

    public View.OnClickListener deleteClickListener;

    /**
     * A normal key's height is its width times 48/33; a width of 92 px gives 4416 / 33 = 133 px
     * after integer division.
     */
    public static final int KEY_ASPECT_NUMERATOR = 48;
    public static final int KEY_ASPECT_DENOMINATOR = 33;

    /**
     * Each container cell is one key plus itemIndex wide and padded by itemIndex/2 and
     * rowSpacing/2, and every row starts at keyMargin + keyWidth/2. The delete, space and confirm
     * branches reuse fixX from the previous iteration, so keys must be visited in list order. It
     * relies on the sizes resetKeyLayout computes first.
     */
    public final void layoutKeys() {
        int fixX = 0;
        int fixY = paddingTop;

        View deleteView;
        TextView numberKey;

        for (int i = 0, size = firstRowKeys.size(); i < size; ++i) {
            // Running example: screenWidth 1080, keyMargin 10 and itemIndex 12 give keyboardHeight
            // 92, keyWidth 20 and a 104 px cell, so row one's cells start at 20, 124 and so on up
            // to 956, ending at 1060.
            if (i < FIRST_KEY_COUNT) {

                //第一行10个普通按键居中排列
                TextView key = createKeyView(firstRowKeys.get(i));
                styleNormalKey(key);

                // Each cell is keyboardHeight + itemIndex wide with itemIndex / 2 padding on
                // both sides, which leaves a gap of itemIndex between visible keys.
                fixX = keyMargin + (keyboardHeight + itemIndex) * i + keyWidth / 2;
                View container = wrapKeyView(key, keyboardHeight, keyHeight);
                setViewIdByName(container, firstRowKeys.get(i));

                FrameLayout.LayoutParams keyLayoutParams = new FrameLayout.LayoutParams(
                        keyboardHeight + itemIndex, keyHeight + rowSpacing);
                container.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);

                keyLayoutParams.leftMargin = fixX;
                keyLayoutParams.topMargin = fixY;
                keyContainer.addView(container, keyLayoutParams);
            } else if (i < 19) {
                //第二行9个键向第一行的10个键居中对齐
                //[0,8]的二行9个按键进行位置映射
                fixX = keyMargin + keyboardHeight / 2 + itemIndex / 2 + (keyboardHeight + itemIndex) * (i % FIRST_KEY_COUNT) + keyWidth / 2;

                // Adding half a cell to the row-one formula centers row two's nine keys under row
                // one; in the example, i=10 starts at 10 + 52 + 0 + 10 = 72.
                fixY = paddingTop + keyHeight + rowSpacing;
                TextView key = createKeyView(firstRowKeys.get(i));
                styleNormalKey(key);
                View container = wrapKeyView(key, keyboardHeight, keyHeight);
                setViewIdByName(container, firstRowKeys.get(i));

                FrameLayout.LayoutParams keyLayoutParams = new FrameLayout.LayoutParams(keyboardHeight + itemIndex, keyHeight + rowSpacing);
                container.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);

                keyLayoutParams.leftMargin = fixX;
                keyLayoutParams.topMargin = fixY;
                keyContainer.addView(container, keyLayoutParams);

            } else if (i < 28) {

                //第三行的7个按键在第一行和第二行的居中位置 且 此行额外2个特殊按键左右点缀
                fixY = paddingTop + 2 * (keyHeight + rowSpacing);


                // Shift takes one and a half cells. Its LinearLayout and ImageView are kept in
                // shiftContainer and shiftIcon so the case switches and applyKeyStyle can change
                // its images later.
                if (i == 19) {

                    shiftContainer = new LinearLayout(context);
                    shiftContainer.setBackgroundResource(R.mipmap.bke_bc_keyboard_special_normal);
                    shiftIcon = new ImageView(context);
                    shiftIcon.setImageResource(R.mipmap.bke_ic_keyboard_cap_normal);
                    shiftContainer.setGravity(Gravity.CENTER);
                    int iconWidth = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_cap_with);
                    int iconHeight = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_cap_height);
                    shiftContainer.addView(shiftIcon, iconWidth, iconHeight);

                    // The visible width 1.5*keyboardHeight + itemIndex/2 is the 1.5-cell container
                    // minus its padding: 144 inside 156 in the example.
                    View shiftView = wrapKeyView(shiftContainer, keyboardHeight + keyboardHeight / 2 + itemIndex / 2, keyHeight);
                    // The listener object is read now, so reassigning shiftClickListener later
                    // does not reach this view.
                    shiftView.setOnClickListener(shiftClickListener);
                    shiftView.setId(R.id.view_keyboard_normal_shift);

                    FrameLayout.LayoutParams keyLayoutParams = new FrameLayout.LayoutParams(
                            (keyboardHeight + itemIndex) * 3 / 2, keyHeight + rowSpacing);
                    shiftView.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                    keyLayoutParams.leftMargin = keyMargin + keyWidth / 2;
                    keyLayoutParams.topMargin = fixY;
                    keyContainer.addView(shiftView, keyLayoutParams);

                } else if (i == 27) {

                    // Delete mirrors shift at the right end of row three, with the same 1.5-cell
                    // size.
                    deleteContainer = new LinearLayout(context);
                    deleteContainer.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_special_btn);
                    deleteIcon = new ImageView(context);
                    deleteIcon.setImageResource(R.mipmap.bke_ic_new_delete);
                    deleteContainer.setGravity(Gravity.CENTER);
                    int iconWidth = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_with);
                    int iconHeight = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_height);
                    deleteContainer.addView(deleteIcon, iconWidth, iconHeight);

                    deleteView = wrapKeyView(deleteContainer, keyboardHeight + keyboardHeight / 2 + itemIndex / 2, keyHeight);
                    // Delete gets no click listener; it reacts through deleteTouchListener
                    // instead.
                    deleteView.setOnClickListener(null);
                    deleteView.setOnTouchListener(deleteTouchListener);
                    deleteView.setId(R.id.view_keyboard_normal_del);

                    // In the example, key i=26 starts at 800, so delete starts at 92 + 800 + 12 =
                    // 904 and its 156 px cell ends at 1060, lining up with row one's right edge.
                    FrameLayout.LayoutParams keyLayoutParams = new FrameLayout.LayoutParams(
                        (keyboardHeight + itemIndex) * 3 / 2, keyHeight + rowSpacing);
                    deleteView.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                    // 紧跟在本行最后一个普通按键之后
                    keyLayoutParams.leftMargin = keyboardHeight + fixX + itemIndex;
                    keyLayoutParams.topMargin = fixY;
                    keyContainer.addView(deleteView, keyLayoutParams);
                } else {


                    // Third-row letters begin after the 1.5-cell shift key. i % 20 maps indices
                    // 20-26 to columns 0-6, so in the example i=20 starts at 10 + 156 + 0 + 10 =
                    // 176.
                    fixX = keyMargin + keyboardHeight + keyboardHeight / 2 + itemIndex + itemIndex / 2 + keyboardHeight * (i % 20) + itemIndex * (i % 20) + keyWidth / 2;

                    TextView key = createKeyView(firstRowKeys.get(i));
                    styleNormalKey(key);
                    View container = wrapKeyView(key, keyboardHeight, keyHeight);
                    setViewIdByName(container, firstRowKeys.get(i));

                    FrameLayout.LayoutParams keyLayoutParams = new FrameLayout.LayoutParams(keyboardHeight + itemIndex, keyHeight + rowSpacing);
                    container.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);

                    keyLayoutParams.leftMargin = fixX;
                    keyLayoutParams.topMargin = fixY;
                    keyContainer.addView(container, keyLayoutParams);

                }


            } else if (i == 28) {
                //第四行的第一个特殊数字键占用1.5个普通键宽度
                fixX = keyMargin + keyWidth / 2;

                fixY = paddingTop + 3 * (keyHeight + rowSpacing);
                // numberKey holds the symbol switch here and is reused for the space key in the
                // next iteration.
                numberKey = createKeyView(firstRowKeys.get(i));
                styleSpecialKey(numberKey);

                View container = wrapKeyView(numberKey, keyboardHeight + keyboardHeight / 2 + itemIndex / 2, keyHeight);
                container.setId(R.id.view_keyboard_normal_num);

                // All three row-four containers are rowSpacing/2 taller than the cells of the
                // upper rows.
                FrameLayout.LayoutParams keyLayoutParams = new FrameLayout.LayoutParams(
                        (keyboardHeight + itemIndex) * 3 / 2, keyHeight + rowSpacing * 3 / 2);
                container.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);

                keyLayoutParams.leftMargin = fixX;
                keyLayoutParams.topMargin = fixY;
                keyContainer.addView(container, keyLayoutParams);


            } else if (i == 29) {
                //第四行第二个键是space
                fixX = fixX + keyboardHeight * 3 / 2 + itemIndex * 3 / 2;
                // Space starts 1.5 cells after the symbol switch, with the two halves computed
                // separately: 20 + 138 + 18 = 176 in the example, the same x where row three's
                // letters begin.
                fixY = paddingTop + 3 * (keyHeight + rowSpacing);
                numberKey = createKeyView(firstRowKeys.get(i));
                styleSpecialKey(numberKey);
                numberKey.setBackgroundResource(R.drawable.bke_bc_selector_space_btn);
                numberKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bke_bc_keyboard_key_other_size));

                // Space spans four cells: a container of 4*(92+12) = 416 px holding a 404 px key
                // after padding.
                View container = wrapKeyView(numberKey, (keyboardHeight * 4) + itemIndex * 4 - itemIndex, keyHeight);
                container.setId(R.id.view_keyboard_normal_space);
                container.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);

                FrameLayout.LayoutParams keyLayoutParams = new FrameLayout.LayoutParams(
                        (keyboardHeight * 4) + itemIndex * 4, keyHeight + rowSpacing * 3 / 2);

                keyLayoutParams.leftMargin = fixX;
                keyLayoutParams.topMargin = fixY;
                keyContainer.addView(container, keyLayoutParams);


            } else if (i == 30) {


                //第四行第三个键是confirm
                fixX = fixX + keyboardHeight * 4 + itemIndex * 4;
                fixY = paddingTop + 3 * (keyHeight + rowSpacing);
                // Confirm fills the remaining 4.5 cells (10 - 1.5 - 4). In the example it starts
                // at 176 + 368 + 48 = 592 with a container 414 + 54 = 468 wide, ending at 1060.
                confirmKey = createKeyView(firstRowKeys.get(i));
                styleConfirmKey(confirmKey);


                View container = wrapKeyView(confirmKey, keyboardHeight * 9 / 2 + itemIndex * 9 / 2 - itemIndex, keyHeight);
                // Confirm is wired to keyOnClickListener, and the confirmKey field keeps it so
                // upperCaseKeys and lowerCaseKeys can recognize and skip it.
                container.setOnClickListener(keyOnClickListener);
                container.setId(R.id.view_keyboard_normal_confirm);
                container.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);


                FrameLayout.LayoutParams keyLayoutParams = new FrameLayout.LayoutParams(
                        keyboardHeight * 9 / 2 + itemIndex * 9 / 2 - itemIndex + itemIndex, keyHeight + rowSpacing * 3 / 2);
                keyLayoutParams.leftMargin = fixX;
                keyLayoutParams.topMargin = fixY;
                keyContainer.addView(container, keyLayoutParams);


            }
        }

        FrameLayout.LayoutParams keyContainerLayoutParams = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        // keyContainer spans the full screen width and takes its height from its content.
        this.addView(keyContainer, keyContainerLayoutParams);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        /**
         * 两次点击大小写按键的间隔 <= {@literal DOUBLE_TAP_INTERVAL_MS} ，则切换到大写锁定状态
         */

        shiftClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trace of a first tap ever: lastShiftClickTime is 0, so the count becomes 1, the
                // reset is skipped and the lock test fails, which leads to the else branch and
                // turns on one-shot uppercase.
                shiftClickCount++;
                // A tap that comes more than the interval after the previous one restarts counting
                // at 1, so it is handled as a single toggle.
                if (lastShiftClickTime > 0 && (System.currentTimeMillis() - lastShiftClickTime) > DOUBLE_TAP_INTERVAL_MS){
                    /**
                     * 两次点击shift键的间隔大于{@literal DOUBLE_TAP_INTERVAL_MS}, 则次数计数重置为1, 表示单击shift键
                     */
                    shiftClickCount = 1;
                }
                // A second tap within 200 ms, e.g. at 1150 after 1000, locks caps and zeroes the
                // count, so a further fast tap counts from 1 and toggles back to lowercase.
                if (System.currentTimeMillis() - lastShiftClickTime <= DOUBLE_TAP_INTERVAL_MS && shiftClickCount == 2){
                    /**
                     * 两次点击shift键的间隔不大于{@literal DOUBLE_TAP_INTERVAL_MS}, 则表示双击了shift键
                     */
                    shiftClickCount = 0;
                    isUpperCase = true;
                    isCapsLocked = true;
                    upperCaseKeys();
                    lastShiftClickTime = System.currentTimeMillis();
                } else {
                    // Each single tap records its time so the next tap can be measured against it.
                    lastShiftClickTime = System.currentTimeMillis();


                    // A single tap toggles: when already uppercase (one-shot or locked) it unlocks
                    // and lowers, otherwise it raises the case for the next key only.
                    if (isUpperCase){
                        isUpperCase = false;
                        isCapsLocked = false;
                        lowerCaseKeys();
                    }else {
                        isUpperCase = true;
                        isCapsLocked = false;
                        upperCaseKeys();
                    }

                }
            }
        };

        deleteClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (keyClickListener != null) {
                    keyClickListener.onKeyDelete();
                }
            }
        };

        keyAddClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag holds the key text; upperCaseKeys and lowerCaseKeys rewrite it on the
                // letter containers, so it follows the current case.
                Object obj = v.getTag();
                if (obj instanceof String) {
                    String key = (String) obj;
                    // Without keyClickListener the click is dropped entirely, and the shift state
                    // is left unchanged too.
                    if (keyClickListener != null) {
                        // The symbol switch label leads to onKeyboardHide and the "#+=" label to
                        // onPopupDismiss; neither sends text.
                        if (SYMBOL_SWITCH_KEY.equals(key)) {
                            keyClickListener.onKeyboardHide();
                        } else if (MORE_SYMBOL_KEY.equals(key)) {
                            keyClickListener.onPopupDismiss();
                        } else if (context.getResources().getString(R.string.bke_bt_keyboard_space).equals(key)) {

                            String value = " ";

                            // When cryptoInterface asks for encryption, only the encrypted form
                            // reaches onKeyAdd.
                            if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
                                value = cryptoInterface.encrypt(value);
                            }

                            keyClickListener.onKeyAdd(value);

                            // Space ends one-shot uppercase just like a letter does, unless caps
                            // is locked.
                            if (!isCapsLocked){
                                isUpperCase = false;
                                lowerCaseKeys();
                            }

                        } else {
                            if (isUpperCase){
                                key = key.toUpperCase();
                            }

                            if (cryptoInterface != null && cryptoInterface.needEncrypt()) {
                                key = cryptoInterface.encrypt(key);
                            }

                            // A key equal to pendingKey, compared after the case change and
                            // encryption, is swallowed once: pendingKey is cleared, nothing is
                            // sent and the shift state stays as it was. The key is a non-null tag
                            // here, so a null pendingKey never matches.
                            if (TextUtils.equals(key, pendingKey)) {
                                pendingKey = null;
                                return;
                            }

                            keyClickListener.onKeyAdd(key);

                            if (!isCapsLocked){
                                isUpperCase = false;
                                lowerCaseKeys();
                            }

                        }
                    }
                }
            }
        };
    }

    /**
     * Centers the label and applies the special-key text size with the normal key selector
     * background.
     */
    public final void styleSpecialKey2(TextView specialKey) {
        specialKey.setGravity(Gravity.CENTER);
        specialKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bke_bc_keyboard_key_special_size));
        specialKey.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_btn);
    }

    /**
     * 设置键盘是否大写
     */
    public void setUpperCase(boolean isUpperCase) {
        this.isUpperCase = isUpperCase;
        // Sets the case directly, without the shift listener. Clearing the timing, lock and count
        // makes the next shift tap count as a first tap.
        lastShiftClickTime = 0;
        isCapsLocked = false;
        shiftClickCount = 0;
        if (isUpperCase){
            upperCaseKeys();
        }else {
            lowerCaseKeys();
        }
    }

    /**
     * Recases the text and tag of each FrameLayout child whose first child is a TextView. Shift
     * and delete wrap a LinearLayout and are not matched, while confirm and space are skipped
     * explicitly. shiftIcon and shiftContainer are used without a null check, so layoutKeys must
     * have built the shift key first.
     */
    public final void upperCaseKeys() {
        for (int i = 0; i < keyContainer.getChildCount(); i++) {
            if (keyContainer.getChildAt(i) instanceof FrameLayout) {
                // This local shadows the keyContainer field, which is reached through
                // this.keyContainer.
                FrameLayout keyContainer = (FrameLayout) this.keyContainer.getChildAt(i);
                if (keyContainer.getChildCount() > 0 && keyContainer.getChildAt(0) instanceof TextView) {
                    String keyValue = ((TextView) keyContainer.getChildAt(0)).getText().toString();
                    // Confirm is recognized by identity and space by its label; the symbol switch
                    // label "123" is unchanged by case conversion.
                    if (keyContainer.getChildAt(0) == confirmKey || context.getResources().getString(R.string.bke_bt_keyboard_space).equalsIgnoreCase(keyValue)) {
                        continue;
                    }
                    ((TextView) keyContainer.getChildAt(0)).setText(keyValue.toUpperCase());
                    // The tag is stored on the wrapping container and kept in step with the
                    // visible text.
                    keyContainer.setTag(keyValue.toUpperCase());
                }
            }
        }
        // A style's selectedBackground replaces the shift icon for both one-shot and locked
        // uppercase. Without it, isCapsLocked picks the icon, which is why the shift listener sets
        // it before calling here.
        if (style != null && style.selectedBackground != null) {
            shiftIcon.setImageDrawable(style.selectedBackground);
        } else {
            if (isCapsLocked){
                shiftIcon.setImageResource(R.mipmap.bke_ic_keyboard_cap_normal_locked);
            }else {
                shiftIcon.setImageResource(R.mipmap.bke_ic_keyboard_cap_upcase);
            }
        }

        // This resource background replaces any shift background that applyKeyStyle set.
        shiftContainer.setBackgroundResource(R.mipmap.bke_bc_keyboard_special_pressed_shift);
    }

    /**
     * Mirrors upperCaseKeys for lowercase, with the same skips and the same need for a built shift
     * key.
     */
    public final void lowerCaseKeys() {
        for (int i = 0; i < keyContainer.getChildCount(); i++) {
            if (keyContainer.getChildAt(i) instanceof FrameLayout) {
                FrameLayout keyContainer = (FrameLayout) this.keyContainer.getChildAt(i);
                if (keyContainer.getChildCount() > 0 && keyContainer.getChildAt(0) instanceof TextView) {
                    String keyValue = ((TextView) keyContainer.getChildAt(0)).getText().toString();
                    if (keyContainer.getChildAt(0) == confirmKey || context.getResources().getString(R.string.bke_bt_keyboard_space).equalsIgnoreCase(keyValue)) {
                        continue;
                    }
                    ((TextView) keyContainer.getChildAt(0)).setText(keyValue.toLowerCase());
                    keyContainer.setTag(keyValue.toLowerCase());
                }
            }
        }
        // A style's disabledBackground serves as the lowercase shift icon.
        if (style != null && style.disabledBackground != null) {
            shiftIcon.setImageDrawable(style.disabledBackground);
        } else {
            shiftIcon.setImageResource(R.mipmap.bke_ic_keyboard_cap_normal);
        }

        shiftContainer.setBackgroundResource(R.mipmap.bke_bc_keyboard_special_normal);
    }

    /**
     * Last style passed to applyKeyStyle, kept so later case switches use the style's shift icons.
     */
    public SpecialKeyStyle style;

    public void applyKeyStyle(SpecialKeyStyle style) {
        // The style is stored before the early return, so a style given before layout still
        // reaches the shift icon at the next case switch; passing null clears it.
        this.style = style;
        if (keyContainer == null || style == null) {
            return;
        }
        for (int i = 0; i < keyContainer.getChildCount(); i++) {
            View child = keyContainer.getChildAt(i);
            if (child instanceof FrameLayout && ((FrameLayout) child).getChildCount() > 0
                    && ((FrameLayout) child).getChildAt(0) instanceof TextView) {
                TextView keyView = (TextView) ((FrameLayout) child).getChildAt(0);
                if (this.style.textColor != null) {
                    keyView.setTextColor(this.style.textColor);
                }
                // Child indices equal firstRowKeys indices because layoutKeys adds exactly one
                // container per key in list order. That makes 28 the symbol switch and 30 confirm,
                // which take pressedBackground, while the other text keys take background.
                if ((i == 28 || i==30) && style.pressedBackground != null) {
                    // newDrawable gives each key its own Drawable built from the shared constant
                    // state, rather than setting one object on many views.
                    keyView.setBackground(this.style.pressedBackground.getConstantState().newDrawable());
                } else if (this.style.background != null){
                    keyView.setBackground(this.style.background.getConstantState().newDrawable());
                }
            }
        }
        if (shiftContainer != null && this.style.pressedBackground != null) {
            shiftContainer.setBackground(this.style.pressedBackground.getConstantState().newDrawable());
        }
        if (deleteContainer != null && this.style.pressedBackground != null) {
            deleteContainer.setBackground(this.style.pressedBackground.getConstantState().newDrawable());
        }

        // The shift icon follows the case at apply time; caps lock gets no separate icon here.
        if (shiftIcon != null){
            if (this.isUpperCase){
                if (this.style.selectedBackground != null){
                    shiftIcon.setImageDrawable(this.style.selectedBackground);
                }
            }else {
                if (this.style.disabledBackground != null){
                    shiftIcon.setImageDrawable(this.style.disabledBackground);
                }
            }
        }
        // The style's focusedBackground is used as the delete icon image.
        if (deleteIcon != null && this.style.focusedBackground != null){
            deleteIcon.setImageDrawable(this.style.focusedBackground);
        }

    }

    @Override
    public String getBizPreKey() {
        return BIZ_PRE_KEY_NORMAL;
    }

    @Override
    public void resetKeyLayout() {
        super.resetKeyLayout();

        // Detaching keyContainer from this view lets layoutKeys add it again; a view that still
        // has a parent cannot be added a second time.
        this.removeAllViews();

        // Spacings come from dimension resources and are truncated to whole pixels.
        itemIndex = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_spacing);
        rowSpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_vertical_spacing);


        // keyboardHeight is the visible width of a normal key: the width left after both margins
        // and eleven gaps, split over ten keys. For example, (1080 - 20 - 132) / 10 = 92 with
        // keyMargin 10 and itemIndex 12, and the truncated remainder of 8 ends up in keyWidth.
        keyboardHeight = (screenWidth - keyMargin * 2 - itemIndex * 11) / 10;

        keyHeight = keyboardHeight * KEY_ASPECT_NUMERATOR / KEY_ASPECT_DENOMINATOR;

        //考虑到除法取整导致的剩余宽度，取其一半加到每行按键的左边距上
        keyWidth = screenWidth - (itemIndex + keyboardHeight) * FIRST_KEY_COUNT - itemIndex - keyMargin * 2 + itemIndex;
        // In keyWidth the -itemIndex and +itemIndex terms cancel, leaving the pixels after ten
        // cells and both margins: 1080 - 1040 - 20 = 20. layoutKeys adds half of it, 10, to every
        // row's left margin, so it must run after these sizes are set.
        layoutKeys();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static final String BIZ_PRE_KEY_NORMAL = "normal";

    public LinearLayout shiftContainer;

    public ImageView shiftIcon;
    public LinearLayout deleteContainer;
    public ImageView deleteIcon;

    /**
     * Number of keys in the top row. layoutKeys also uses it as the modulus that maps row-two
     * indices 10-18 to columns 0-8, and resetKeyLayout uses it as the cell count for keyWidth.
     */
    public static final int FIRST_KEY_COUNT =                      10;

}
