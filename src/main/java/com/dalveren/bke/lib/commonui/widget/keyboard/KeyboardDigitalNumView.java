/*
 * Lays out an eleven-key digit pad by absolute positioning inside keyContainer: three rows of
 * three digit keys, then 0 in the middle column and a delete key to its right. initKeys builds the
 * key list in firstRowKeys, shuffling the first nine entries when state.visible is set, and
 * resetKeyLayout derives key size from the screen width before layoutKeys places each view.
 * setKeyboardType and setState both go through rebuildKeys, which refills the list and redoes the
 * layout only when state.minApiLevel changes.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.R;

import java.security.SecureRandom;

/**
 * 数字键盘
 */
public class KeyboardDigitalNumView extends KeyboardBaseView {
    /**
     * 键盘列数
     */
    public final static int COLUMNS = 3;
    /**
     * key aspect
     */
    public final static int KEY_ASPECT_HEIGHT = 116;
    /**
     * keyHeight is keyWidth * 49 / 116, so a key is about 2.4 times as wide as it is tall.
     */
    public final static int KEY_ASPECT_WIDTH = 49;
    public final static String DELETE_KEY = "del";
    public final static String BIZ_KEY_PREFIX = "dignum";

    /**
     * 除了删除键之外的普通Button间隔
     */
    public int normalItemSpacing = 0;
    /**
     * 数字键盘键之间的边距
     */
    public int numItemVerticalSpacing = 0;
    /**
     * 删除按钮容器
     */
    public LinearLayout deleteContainer;
    public ImageView deleteIcon;

    public View.OnClickListener deleteClickListener;

    /**
     * Carries the type in minApiLevel and the shuffle flag in visible; both setters compare
     * minApiLevel to decide whether to rebuild.
     */
    public NormalKeyStyle state = new NormalKeyStyle();

    public KeyboardDigitalNumView(Context context) {
        this(context, null);
    }

    public KeyboardDigitalNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardType(int type) {
        if (state == null) {
            return;
        }
        if (state.minApiLevel == type) {
            return;
        }
        state.minApiLevel = type;
        rebuildKeys();
    }

    public void setState(NormalKeyStyle state) {
        if (state == null) {
            return;
        }
        // A new state whose minApiLevel matches the current one is dropped entirely, even if its
        // visible flag differs, so the shuffle cannot be switched through this call alone.
        if (this.state != null && this.state.minApiLevel == state.minApiLevel) {
            return;
        }
        this.state = state;
        rebuildKeys();
    }

    /**
     * Clears first because initKeys only appends; resetKeyLayout then removes every view and
     * places the new list.
     */
    private void rebuildKeys() {
        firstRowKeys.clear();
        if(secondRowKeys != null){
            secondRowKeys.clear();
        }
        initKeys();
        resetKeyLayout();

        invalidate();
    }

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
        firstRowKeys.add(DELETE_KEY);

        //删除键
        excludedPopupKeys.add(DELETE_KEY);

        // Each of 12 rounds draws an index 0 to 11 and, unless it is 0, 9, 10 or 11, swaps it with
        // index 0, so only indices 0 to 8 move while 0 and del stay at 9 and 10. For example,
        // drawing 4 on the first round swaps 1 and 5.
        if (state != null && state.visible) {
            SecureRandom random = new SecureRandom();
            int total = 12;
            // 打乱数字键，"0" 和删除键位置不变
            for (int i = 0; i < total; i++) {
                int next = random.nextInt(total);
                if (next == 9 || next == 10 || next == 11 || next == 0) {
                    continue;
                }
                String firstKey = firstRowKeys.get(0);
                firstRowKeys.set(0, firstRowKeys.get(next));
                firstRowKeys.set(next, firstKey);
            }
        }

    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Forwards to onKeyDelete only when keyClickListener is set.
        deleteClickListener = new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (keyClickListener != null) {
                    keyClickListener.onKeyDelete();
                }
            }
        };
    }

    @Override
    public void styleNormalKey(TextView keyView) {
        super.styleNormalKey(keyView);
        keyView.setBackgroundResource(R.drawable.bke_bc_selector_digtal_number_btn);
    }

    @Override
    public void resetKeyLayout() {
        super.resetKeyLayout();
        // This also detaches keyContainer, which layoutKeys adds back at its end.
        removeAllViews();
        normalItemSpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_spacing);
        numItemVerticalSpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_num_item_vertical_spacing);
        // Four spacings fit across a row, one left of each column and one after the last. With
        // screenWidth 1080, keyMargin 0 and spacing 12: (1080 - 48) / 3 = 344px wide, then 344 *
        // 49 / 116 = 145px tall after integer division.
        keyWidth = (screenWidth - keyMargin * 2 - normalItemSpacing * 4) / COLUMNS;

        keyHeight = keyWidth * KEY_ASPECT_WIDTH / KEY_ASPECT_HEIGHT;

        layoutKeys();
    }

    public final void layoutKeys() {
        //每一行按等距计算,这里固定是是3行3列
        int itemLift = 0;
        int itemTop;

        int size = firstRowKeys.size();

        // Expects the eleven keys from initKeys in order: indices 0 to 8 fill a 3 by 3 grid, 9 is
        // the 0 key and 10 the delete key.
        for (int w = 0; w < size; w++) {

            TextView itemView;

            if (w < 3) {

                itemView = this.createKeyView(firstRowKeys.get(w));
                styleNormalKey(itemView);
                itemView.setOnClickListener(keyAddClickListener);
                setViewIdByName(itemView, firstRowKeys.get(w));

                // left = keyMargin + (column + 1) * spacing + column * keyWidth; with the numbers
                // above, column 2 starts at 36 + 688 = 724px.
                itemLift = keyMargin + (w + 1) * normalItemSpacing + w * keyWidth;
                itemTop = paddingTop;
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(keyWidth, keyHeight);
                layoutParams1.leftMargin = itemLift;
                layoutParams1.topMargin = itemTop;
                keyContainer.addView(itemView, layoutParams1);
            } else if (w < 6) {
                // w is shifted to the column index for the position maths and restored before
                // reading the key, so the loop counter ends unchanged.
                w = w - 3;
                itemLift = keyMargin + (w + 1) * normalItemSpacing + w * keyWidth;
                itemTop = paddingTop + keyHeight + numItemVerticalSpacing;
                w = w + 3;

                itemView = this.createKeyView(firstRowKeys.get(w));
                styleNormalKey(itemView);
                itemView.setOnClickListener(keyAddClickListener);
                setViewIdByName(itemView, firstRowKeys.get(w));

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(keyWidth, keyHeight);
                layoutParams1.leftMargin = itemLift;
                layoutParams1.topMargin = itemTop;
                keyContainer.addView(itemView, layoutParams1);
            } else if (w < 9) {
                w = w - 6;
                itemLift = keyMargin + (w + 1) * normalItemSpacing + w * keyWidth;
                itemTop = paddingTop + keyHeight * 2 + numItemVerticalSpacing * 2;
                w = w + 6;

                itemView = this.createKeyView(firstRowKeys.get(w));
                styleNormalKey(itemView);
                itemView.setOnClickListener(keyAddClickListener);
                setViewIdByName(itemView, firstRowKeys.get(w));

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(keyWidth, keyHeight);
                layoutParams1.leftMargin = itemLift;
                layoutParams1.topMargin = itemTop;
                keyContainer.addView(itemView, layoutParams1);
            } else if (w == 9) {
                // The 0 key takes the middle column of the fourth row; its bottomMargin adds
                // paddingBottom below the keys.
                itemLift = keyMargin + normalItemSpacing * 2 + keyWidth;
                itemTop = paddingTop + keyHeight * 3 + numItemVerticalSpacing * 3;

                itemView = this.createKeyView(firstRowKeys.get(w));
                styleNormalKey(itemView);
                itemView.setOnClickListener(keyAddClickListener);
                setViewIdByName(itemView, firstRowKeys.get(w));

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(keyWidth, keyHeight);
                layoutParams1.leftMargin = itemLift;
                layoutParams1.topMargin = itemTop;
                layoutParams1.bottomMargin = paddingBottom;
                keyContainer.addView(itemView, layoutParams1);
            } else {
                //删除按钮
                deleteContainer = new LinearLayout(context);
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(keyWidth, keyHeight);
                // Reuses itemLift from the 0 key's iteration to land in the right column, so
                // delete must directly follow 0 in the list.
                layoutParams1.leftMargin = itemLift + keyWidth + normalItemSpacing;
                layoutParams1.topMargin = paddingTop + keyHeight * 3 + numItemVerticalSpacing * 3;
                deleteIcon = new ImageView(context);
                deleteIcon.setImageResource(R.drawable.bke_bc_selector_number_keyboard_delete_btn);
                // Presses go through the inherited deleteTouchListener, not a click listener; the
                // icon is centred at a fixed dimen size inside a key-sized container.
                deleteContainer.setOnClickListener(null);
                deleteContainer.setOnTouchListener(deleteTouchListener);
                deleteContainer.setId(R.id.view_keyboard_dignum_del);
                deleteContainer.setGravity(Gravity.CENTER);
                int delWidth = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_with);
                int delHeight = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_height);
                deleteContainer.addView(deleteIcon, delWidth, delHeight);
                keyContainer.addView(deleteContainer, layoutParams1);
            }
        }

        // 做个兼容：给容器宽度
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                screenWidth,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // keyContainer is given the full screen width and wraps its height.
        addView(keyContainer, layoutParams2);
    }

    @Override
    public String getBizPreKey() {
        return BIZ_KEY_PREFIX;
    }

    public final void releaseResources() {
        // nothing to release
    }

    @Override
    public int getKeyboardHeight() {
        // Four key rows, three numItemVerticalSpacing gaps and both paddings; 145px keys, 12px spacing
        // and 20px paddings give 656px.
        return numItemVerticalSpacing * 3 + keyHeight * 4 + paddingTop + paddingBottom;
    }


}
