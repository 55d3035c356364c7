/*
 * Builds a four-column numeric keypad on top of KeyboardBaseView. initKeys fills firstRowKeys with
 * thirteen labels and can shuffle some digits; resetKeyLayout sizes the keys from the screen width
 * and calls layoutKeys. layoutKeys turns each label into an absolutely positioned child of
 * keyContainer, with the delete key and the tall confirm key in the fourth column.
 * setKeyboardState and setKeyboardType rebuild the keys and layout only when minApiLevel changes,
 * and the end-key setters depend on the last key being the last child added.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.R;

import java.security.SecureRandom;

public class KeyboardNumView extends KeyboardBaseView {
    public static final String KEY_ABC = "ABC";
    public static final String KEY_SYMBOLS = "#+=";
    public static final String KEY_DEL = "del";
    public static final String KEY_X = "X";
    public static final String KEY_DOT = ".";
    /**
     * Together with RATIO_DENOMINATOR, key height is width * 51 / 86, multiplied first so integer
     * division loses less.
     */
    public static final int RATIO_NUMERATOR = 51; //按键高宽比
    public static final int RATIO_DENOMINATOR = 86;
    public static final int COLUMN_COUNT = 4;
    public static final String KEY_NUM = "num";

    /**
     * Its visible flag turns on digit shuffling in initKeys, and its minApiLevel decides whether
     * setKeyboardType rebuilds.
     */
    public NormalKeyStyle keyboardState = new NormalKeyStyle();
    public GridView keyGrid;
    public int keySpacing = 0;
    public int itemVerticalSpacing = 0;
    public LinearLayout deleteLayout;
    public ImageView deleteIcon;
    public OnClickListener deleteClickListener;

    public KeyboardNumView(Context context) {
        this(context, null);
    }

    public KeyboardNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getBizPreKey() {
        return KEY_NUM;
    }

    @Override
    public void initKeys() {
        //数字按钮键
        firstRowKeys.add("1");
        firstRowKeys.add("2");
        firstRowKeys.add("3");
        firstRowKeys.add(KEY_DEL);
        firstRowKeys.add("4");
        firstRowKeys.add("5");
        firstRowKeys.add("6");
        firstRowKeys.add("7");
        firstRowKeys.add("8");
        firstRowKeys.add("9");
        firstRowKeys.add(confirmKeyLabel);
        firstRowKeys.add("0");
        firstRowKeys.add("000");
        //是否随机生成键盘
        if (keyboardState != null && keyboardState.visible) {
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 12; i++) {
                int position = random.nextInt(12);
                if(position != 9 && position != 11 && position != 0 && position != 3 && position != 10) {
                    String temp = firstRowKeys.get(0);
                    firstRowKeys.set(0, firstRowKeys.get(position));
                    firstRowKeys.set(position, temp);
                }
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        deleteClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyClickListener != null) {
                    keyClickListener.onKeyDelete();
                }
            }
        };
    }

    @Override
    public void styleNormalKey(TextView view) {
        super.styleNormalKey(view);
        view.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_number_btn);
    }

    @Override
    public void resetKeyLayout() {
        super.resetKeyLayout();
        removeAllViews();
        this.keySpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_spacing);
        this.itemVerticalSpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_num_item_vertical_spacing);
        //每个按键的宽度
        keyboardHeight = (screenWidth - keyMargin * 2 - keySpacing * (COLUMN_COUNT + 1)) / COLUMN_COUNT;
        //每个按键的高度
        keyHeight = keyboardHeight * RATIO_NUMERATOR / RATIO_DENOMINATOR;
        layoutKeys();
    }

    /**
     * Columns use left = width * col + spacing * (col + 1) + keyMargin. Two slots reuse the left
     * computed in the previous iteration, so keys must be laid out in list order.
     */
    public final void layoutKeys() {
        int keysCount = firstRowKeys.size();
        TextView keyBtn;
        FrameLayout.LayoutParams keyLp;
        int left = 0;
        int top = 0;
        for (int index = 0; index < keysCount; index++) {
            // Indices 0 to 2 fill columns 0 to 2 of row 0.
            if (index < 3) {
                left = keyboardHeight * index + keySpacing * (index + 1) + keyMargin;
                top = paddingTop;
                keyBtn = createKeyView(firstRowKeys.get(index));
                styleNormalKey(keyBtn);
                keyBtn.setOnClickListener(keyAddClickListener);
                setViewIdByName(keyBtn, firstRowKeys.get(index));
                keyLp = new FrameLayout.LayoutParams(keyboardHeight, keyHeight);
                keyLp.leftMargin = left;
                keyLp.topMargin = top;
                keyContainer.addView(keyBtn, keyLp);
            } else if (index == 3) { //删除键
                deleteLayout = new LinearLayout(context);
                keyLp = new FrameLayout.LayoutParams(keyboardHeight, keyHeight + itemVerticalSpacing);
                // left still holds column 2 from index 2, so adding one width and one spacing
                // lands in column 3. The extra itemVerticalSpacing in its height fills the gap
                // down to the confirm key.
                keyLp.leftMargin = keyboardHeight + left + keySpacing;
                keyLp.topMargin = paddingTop;
                deleteIcon = new ImageView(context);
                deleteIcon.setImageResource(R.drawable.bke_bc_selector_number_keyboard_delete_btn);
                deleteLayout.setOnClickListener(null);
                // Presses go through deleteTouchListener from the base class; the click listener
                // is cleared.
                deleteLayout.setOnTouchListener(deleteTouchListener);
                deleteLayout.setId(R.id.view_keyboard_num_del);
                deleteLayout.setGravity(Gravity.CENTER);
                deleteLayout.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.bke_bc_keyboard_padding_bottom_padding));
                int w = (int)getResources().getDimension(R.dimen.bke_bc_keyboard_key_number_del_with);
                int h = (int)getResources().getDimension(R.dimen.bke_bc_keyboard_key_number_del_height);
                deleteLayout.addView(deleteIcon, w, h);

                keyContainer.addView(deleteLayout, keyLp);
            } else if (index < 7) { //第二排数字键
                // index % 4 maps indices 4 to 6 onto columns 0 to 2 of row 1.
                left = keyboardHeight * (index % COLUMN_COUNT) + keySpacing * (index % COLUMN_COUNT + 1) + keyMargin;
                top = paddingTop + keyHeight + itemVerticalSpacing;
                keyBtn = createKeyView(firstRowKeys.get(index));
                styleNormalKey(keyBtn);
                keyBtn.setOnClickListener(keyAddClickListener);
                setViewIdByName(keyBtn, firstRowKeys.get(index));
                keyLp = new FrameLayout.LayoutParams(keyboardHeight, keyHeight);
                keyLp.leftMargin = left;
                keyLp.topMargin = top;
                keyContainer.addView(keyBtn, keyLp);
            } else if (index < 10) { //第三排数字键
                // index % 7 maps indices 7 to 9 onto columns 0 to 2 of row 2.
                left = keyboardHeight * (index % 7) + keySpacing * (index % 7 + 1) + keyMargin;
                top = paddingTop + keyHeight * 2 + itemVerticalSpacing * 2;
                keyBtn = createKeyView(firstRowKeys.get(index));
                styleNormalKey(keyBtn);
                keyBtn.setOnClickListener(keyAddClickListener);
                setViewIdByName(keyBtn, firstRowKeys.get(index));
                keyLp = new FrameLayout.LayoutParams(keyboardHeight, keyHeight);
                keyLp.leftMargin = left;
                keyLp.topMargin = top;
                keyContainer.addView(keyBtn, keyLp);
            } else if (index == 10) {
                //确定键，占3个格的高度
                confirmKey = createKeyView(firstRowKeys.get(index));
                // Spans rows 1 to 3: three key heights plus the two gaps between them.
                keyLp = new FrameLayout.LayoutParams(keyboardHeight, keyHeight * 3 + itemVerticalSpacing * 2);
                styleConfirmKey(confirmKey);
                confirmKey.setBackgroundResource(R.drawable.bke_bc_selector_confirm_number_btn);
                confirmKey.setId(R.id.view_keyboard_num_confirm);
                // left is column 2 from index 9, so this is column 3, starting at row 1 below the
                // delete key.
                keyLp.leftMargin = left + keyboardHeight + keySpacing;
                keyLp.topMargin = paddingTop + keyHeight + itemVerticalSpacing;
                keyLp.bottomMargin = paddingBottom;
                keyContainer.addView(confirmKey, keyLp);
            } else {
                // index % 11 + 1 puts index 11 in column 1 and index 12 in column 2 of row 3,
                // leaving column 0 empty.
                left = keyboardHeight * (index % 11 + 1) + keySpacing * (index % 11 + 2) + keyMargin;
                top = paddingTop + keyHeight * 3 + itemVerticalSpacing * 3;
                keyBtn = createKeyView(firstRowKeys.get(index));
                styleNormalKey(keyBtn);
                keyBtn.setOnClickListener(keyAddClickListener);
                // The final key gets a fixed id, and as the last child added it is the one
                // setEndKeyVisiable and setEndKeyText reach.
                if (index == keysCount - 1) {
                    keyBtn.setId(R.id.view_keyboard_num_end);
                } else {
                    setViewIdByName(keyBtn, firstRowKeys.get(index));
                }
                keyLp = new FrameLayout.LayoutParams(keyboardHeight, keyHeight);
                keyLp.leftMargin = left;
                keyLp.topMargin = top;
                keyLp.bottomMargin = paddingBottom;
                keyContainer.addView(keyBtn, keyLp);
            }
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(keyContainer, lp);
    }

    @Override
    public int getKeyboardHeight() {
        // Four rows, three gaps and both paddings. Example: keyHeight 151, spacing 10, paddings 20
        // each gives 604 + 30 + 40 = 674.
        return keyHeight * 4 + itemVerticalSpacing * 3 + paddingTop + paddingBottom;
    }

    public void setEndKeyVisiable(int visibility) {
        if (null == keyContainer) {
            return;
        }
        // getChildAt returns null for an empty container, where the index is -1, and the check
        // below covers that case.
        TextView endKey = (TextView) keyContainer.getChildAt(keyContainer.getChildCount() - 1);
        if (endKey == null) {
            return;
        }
        endKey.setVisibility(visibility);
    }

    public void setKeyboardType(int apiLevel) {
        if (keyboardState == null) {
            return;
        }
        // Rebuilds only on a level change. Both key lists are cleared first because initKeys
        // appends, and initKeys reshuffles the digits when shuffling is on.
        if (keyboardState.minApiLevel != apiLevel) {
            keyboardState.minApiLevel = apiLevel;
            firstRowKeys.clear();
            if (null != secondRowKeys) {
                secondRowKeys.clear();
            }
            initKeys();
            resetKeyLayout();
            invalidate();
        }
    }

    public void setEndKeyText(String content) {
        if (null == keyContainer) {
            return;
        }
        TextView endKey = (TextView) keyContainer.getChildAt(keyContainer.getChildCount() - 1);
        if (endKey == null) {
            return;
        }
        endKey.setText(content);
        // Switches the end key's id from the end id to the dot id, which changes its identity for
        // later id lookups.
        endKey.setId(R.id.view_keyboard_num_dot);
    }


    public final void onReserved() {
    }


    public void setKeyboardState(NormalKeyStyle state) {
        if (state == null) {
            return;
        }
        // A state with the same minApiLevel is ignored entirely, so its visible flag is not
        // adopted.
        if (null != keyboardState && (keyboardState.minApiLevel == state.minApiLevel)) {
            return;
        }
        int apiLevel = state.minApiLevel;
        if (null != keyboardState) {
            // Copies the old level into the incoming state so setKeyboardType sees a difference
            // and rebuilds. Example: old level 1, new level 2 sets state to 1, then
            // setKeyboardType(2) changes it to 2 and relays out. With no previous state the level
            // is unchanged and nothing is rebuilt.
            state.minApiLevel = keyboardState.minApiLevel;
        }
        keyboardState = state;
        setKeyboardType(apiLevel);
    }
}
