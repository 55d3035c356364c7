/*
 * Builds a four-row symbol keyboard from two parallel lists, key labels and id names, and places
 * every key by absolute margins inside keyContainer. initKeys fills the lists in layout order, so
 * each key's list index decides its row, size and branch in layoutKeys. resetKeyLayout works out
 * spacing and key sizes from screenWidth and then calls layoutKeys. applyTheme later restyles the
 * built views by those same indices. Taps reach keyClickListener through keyAddClickListener,
 * which switches keyboards, sends a space or sends the label, passing each value through
 * cryptoInterface when it asks for encryption.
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

public class KeyboardSpecialView extends KeyboardBaseView {
    /**
     * Keys per full row, and also the stride between row blocks in the label list: rows start at
     * indices 0, 10 and 20, and the bottom row starts at 27 (3 * 10 - 3).
     */
    public static final int FIRST_ROW_SIZE = 10;
    /**
     * Function keys are matched by these exact strings, both in keyAddClickListener and in the
     * popup sets; DELETE_TAG also fills the delete slot of secondRowKeys.
     */
    public static final String SWITCH_ABC_TAG = "ABC";
    public static final String SWITCH_123_TAG = "123";
    public static final String DELETE_TAG = "del";
    public static final String SPECIAL_TAG = "special";
    /**
     * keyHeight3 = keyWidth3 * HEIGHT_RATIO_FACTOR / HEIGHT_RATIO_DIVISOR in integer math, so a 92
     * px key gets 92 * 48 / 33 = 133 px. Both are static and not final, so changing one affects
     * every instance at its next resetKeyLayout.
     */
    public static int HEIGHT_RATIO_DIVISOR = 33;
    public static int HEIGHT_RATIO_FACTOR = 48;

    /**
     * Width and height of one standard key, without its spacing. Both stay 0 until resetKeyLayout
     * runs, and every position in layoutKeys is derived from them.
     */
    public int keyHeight3 = 0;
    public int keyWidth3 = 0;

    /**
     * Built by layoutKeys for the delete key and restyled by applyTheme; null before the first
     * layout.
     */
    public LinearLayout deleteContainer;
    public ImageView deleteIcon;
    /**
     * Forwards to onKeyDelete. The delete key view built in layoutKeys is wired to
     * deleteTouchListener, not to this listener.
     */
    public OnClickListener deleteClickListener;

    /**
     * Passes no attributes to the base view; confirmContext is not read here.
     */
    public KeyboardSpecialView(Context context, Context confirmContext) {
        super(context, null);
    }

    public KeyboardSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills firstRowKeys with all 30 labels in layout order and secondRowKeys with id names for
     * the first 27, alternating blocks as numbered. layoutKeys picks size and position from the
     * index alone, so inserting, removing or reordering a label moves every later key into another
     * branch. confirmKeyLabel and context must be set before this runs.
     */
    @Override
    public void initKeys() {
        //1
        firstRowKeys.add("[");
        firstRowKeys.add("]");
        firstRowKeys.add("{");
        firstRowKeys.add("}");
        firstRowKeys.add("#");
        firstRowKeys.add("%");
        firstRowKeys.add("^");
        firstRowKeys.add("*");
        firstRowKeys.add("+");
        firstRowKeys.add("=");

        //2
        secondRowKeys.add("ob");
        secondRowKeys.add("cb");
        secondRowKeys.add("oc");
        secondRowKeys.add("cc");
        secondRowKeys.add("hash");
        secondRowKeys.add("percent");
        secondRowKeys.add("caret");
        secondRowKeys.add("star");
        secondRowKeys.add("plus");
        secondRowKeys.add("equal");

        //3
        firstRowKeys.add("_");
        firstRowKeys.add("\\");
        firstRowKeys.add("|");
        firstRowKeys.add("~");
        firstRowKeys.add("<");
        firstRowKeys.add(">");
        firstRowKeys.add("¥");
        firstRowKeys.add("£");
        firstRowKeys.add("€");
        firstRowKeys.add("•");

        //4
        secondRowKeys.add("us");
        secondRowKeys.add("bs");
        secondRowKeys.add("vb");
        secondRowKeys.add("tilde");
        secondRowKeys.add("lts");
        secondRowKeys.add("mts");
        secondRowKeys.add("yuan");
        secondRowKeys.add("pound");
        secondRowKeys.add("euro");
        secondRowKeys.add("bullet");

        //5
        firstRowKeys.add(SWITCH_123_TAG);
        firstRowKeys.add(".");
        firstRowKeys.add(",");
        firstRowKeys.add("?");
        firstRowKeys.add("!");
        firstRowKeys.add("'");
        firstRowKeys.add(DELETE_TAG);

        //6
        secondRowKeys.add("num");
        secondRowKeys.add("dot");
        secondRowKeys.add("comma");
        secondRowKeys.add("qm");
        secondRowKeys.add("em");
        secondRowKeys.add("ap");
        secondRowKeys.add(DELETE_TAG);

        //7
        firstRowKeys.add(SWITCH_ABC_TAG);
        // The space key is identified by this localised string, here and again in
        // keyAddClickListener, so both places must read the same resource.
        String spaceLabel = context.getResources().getString(R.string.bke_bt_keyboard_space);
        firstRowKeys.add(spaceLabel);
        firstRowKeys.add(confirmKeyLabel);

        // Entries are labels, not indices, so any key whose label equals one of these strings
        // would match as well.
        excludedPopupKeys.add(SWITCH_123_TAG);
        excludedPopupKeys.add(DELETE_TAG);
        excludedPopupKeys.add(SWITCH_ABC_TAG);
        excludedPopupKeys.add(spaceLabel);
        excludedPopupKeys.add(confirmKeyLabel);

        // First and last keys of the two full symbol rows: indices 0 and 10 are '[' and '_', and 9
        // and 19 are '=' and '•'.
        leftEdgeKeys.add(firstRowKeys.get(0));
        rightEdgeKeys.add(firstRowKeys.get(FIRST_ROW_SIZE - 1));

        leftEdgeKeys.add(firstRowKeys.get(FIRST_ROW_SIZE));
        rightEdgeKeys.add(firstRowKeys.get(FIRST_ROW_SIZE * 2 - 1));

        // Indices 21 to 25 are the five punctuation keys that sit between 123 (index 20) and del
        // (index 26).
        middlePopupKeys.add(firstRowKeys.get(FIRST_ROW_SIZE * 2 + 1));
        middlePopupKeys.add(firstRowKeys.get(FIRST_ROW_SIZE * 2 + 2));
        middlePopupKeys.add(firstRowKeys.get(FIRST_ROW_SIZE * 2 + 3));
        middlePopupKeys.add(firstRowKeys.get(FIRST_ROW_SIZE * 2 + 4));
        middlePopupKeys.add(firstRowKeys.get(FIRST_ROW_SIZE * 2 + 5));
    }

    /**
     * Calls super first, then assigns keyAddClickListener, overriding whatever value the base set.
     */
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

        keyAddClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // Keys without a String tag are ignored, and nothing at all is sent while
                // keyClickListener is null.
                if (!(tag instanceof String)) {
                    return;
                }
                String view = (String) tag;

                if (keyClickListener != null) {
                    // 123 calls onKeyboardShow and ABC calls onKeyboardHide; neither sends any
                    // text.
                    if (SWITCH_123_TAG.equals(view)) {
                        keyClickListener.onKeyboardShow();
                    } else if (SWITCH_ABC_TAG.equals(view)) {
                        keyClickListener.onKeyboardHide();

                    } else if (context.getResources().getString(R.string.bke_bt_keyboard_space).equals(view)) {
                        String toSend =
                            cryptoInterface != null && cryptoInterface.needEncrypt() ? cryptoInterface.encrypt(" ") : " ";
                        keyClickListener.onKeyAdd(toSend);
                    } else {
                        String toSend = cryptoInterface != null && cryptoInterface.needEncrypt() ? cryptoInterface.encrypt(
                            view) : view;
                        // The comparison uses the value after encryption. When it equals
                        // pendingKey, this one tap is swallowed and pendingKey is cleared, so the
                        // next identical tap is sent normally.
                        if (TextUtils.equals(toSend, pendingKey)) {
                            pendingKey = null;
                            return;
                        }
                        keyClickListener.onKeyAdd(toSend);
                    }
                }
            }
        };
    }

    /**
     * Recomputes spacing and key sizes from screenWidth and rebuilds every key. screenWidth,
     * keyMargin and keyContainer must be set before this runs.
     */
    @Override
    public void resetKeyLayout() {
        super.resetKeyLayout();
        // Detaches keyContainer so layoutKeys can add it again; adding a view that still has a
        // parent throws IllegalStateException.
        removeAllViews();
        itemIndex = (int) (context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_spacing));
        rowSpacing = (int) context.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_vertical_spacing);
        // Width left for ten keys after both margins and eleven gaps. Example: screenWidth 1080,
        // keyMargin 10 and itemIndex 12 give 1080 - 20 - 132 = 928, so keyWidth3 = 92, keyHeight3
        // = 133 and keyWidth = 928 + 12 - 920 = 20.
        int curScreenWidth = screenWidth - keyMargin * 2 - itemIndex * (FIRST_ROW_SIZE + 1);
        keyWidth3 = curScreenWidth / FIRST_ROW_SIZE;
        keyHeight3 = keyWidth3 * HEIGHT_RATIO_FACTOR / HEIGHT_RATIO_DIVISOR;
        // width left over after the ten keys of a row, centred by using half of it as left offset
        keyWidth = curScreenWidth + itemIndex - keyWidth3 * FIRST_ROW_SIZE;
        layoutKeys();
    }

    /**
     * Lays out all key views inside the key container.
     */
    public final void layoutKeys() {
        // Each label index adds exactly one wrapper to keyContainer, in order, so child index
        // equals label index. Each wrapper is its key size plus itemIndex wide and plus rowSpacing
        // tall, padded by half of each on every side, so neighbouring wrappers touch and keys end
        // up itemIndex apart. The bottom-row branches read left from the previous iteration, so
        // indices must be visited in order.
        int len = firstRowKeys.size();
        int left = 0;
        for (int i = 0; i < len; i++) {
            if (i < FIRST_ROW_SIZE) {
                //第一行
                TextView tvKey = createKeyView(firstRowKeys.get(i));
                styleNormalKey(tvKey);
                // One slot is keyWidth3 + itemIndex. Example with the sizes above: key 3 starts at
                // 10 + 10 + 104 * 3 = 332, and the tenth key ends at 10 + 10 + 104 * 9 + 104 =
                // 1060, keyMargin short of the screen edge.
                left = keyMargin + keyWidth / 2 + (keyWidth3 + itemIndex) * (i % FIRST_ROW_SIZE);
                int top = paddingTop;
                View viewRelative = wrapKeyView(tvKey, keyWidth3, keyHeight3);
                // The id goes on the wrapper, not on the label view.
                setViewIdByName(viewRelative, secondRowKeys.get(i));

                FrameLayout.LayoutParams relLP = new FrameLayout.LayoutParams(keyWidth3 + itemIndex, keyHeight3 + rowSpacing);
                viewRelative.setPadding(itemIndex / 2,
                    rowSpacing / 2,
                    itemIndex / 2,
                    rowSpacing / 2);
                relLP.leftMargin = left;
                relLP.topMargin = top;
                keyContainer.addView(viewRelative, relLP);

            } else if (i < FIRST_ROW_SIZE * 2) {
                //第2行
                left = keyMargin + keyWidth / 2 + (keyWidth3 + itemIndex) * (i % FIRST_ROW_SIZE);
                // Same columns as the first row, one key height plus rowSpacing lower.
                int top = paddingTop + keyHeight3 + rowSpacing;

                TextView tvKey = createKeyView(firstRowKeys.get(i));
                styleNormalKey(tvKey);
                View viewRelative = wrapKeyView(tvKey, keyWidth3, keyHeight3);
                setViewIdByName(viewRelative, secondRowKeys.get(i));
                FrameLayout.LayoutParams relLP = new FrameLayout.LayoutParams(keyWidth3 + itemIndex, keyHeight3 + rowSpacing);
                viewRelative.setPadding(itemIndex / 2,
                    rowSpacing / 2,
                    itemIndex / 2,
                    rowSpacing / 2);
                relLP.leftMargin = left;
                relLP.topMargin = top;
                keyContainer.addView(viewRelative, relLP);

            } else if (i < FIRST_ROW_SIZE * 2 + 7) {
                //第3行
                int top = paddingTop + keyHeight3 * 2 + rowSpacing * 2;
                // Wrapper width of one big punctuation key, 1.4 standard widths plus spacing. The
                // fraction is kept here, but the real key below uses (int)(keyWidth3 * 1.4).
                double bigKeyWidth = keyWidth3 * 1.4 + itemIndex;

                // left offset that centres five big keys and three normal-sized slots
                int specialKeyStart = (int) ((screenWidth - bigKeyWidth * 5 - keyWidth3 * 3 - itemIndex * 3
                    - keyMargin * 2) / 2);

                // The 123 key is 1.5 slots wide and flush with the left column of the rows above.
                // It gets a fixed id instead of going through setViewIdByName.
                if (i == FIRST_ROW_SIZE * 2) {
                    TextView tvKey = createKeyView(firstRowKeys.get(i));
                    styleSpecialKey(tvKey);

                    View viewRelative = wrapKeyView(tvKey, keyWidth3 * 3 / 2 + itemIndex / 2, keyHeight3);
                    viewRelative.setId(R.id.view_keyboard_special_num);
                    FrameLayout.LayoutParams relLP =
                        new FrameLayout.LayoutParams(
                            (keyWidth3 + itemIndex) * 3 / 2,
                            keyHeight3 + rowSpacing);
                    viewRelative.setPadding(itemIndex / 2,
                        rowSpacing / 2,
                        itemIndex / 2,
                        rowSpacing / 2);
                    relLP.leftMargin = keyMargin + keyWidth / 2;
                    relLP.topMargin = top;
                    keyContainer.addView(viewRelative, relLP);

                } else if (i == FIRST_ROW_SIZE * 2 + 6) {

                    // Delete key: an icon centred in a LinearLayout, which applyTheme's TextView
                    // check skips. Its click listener is cleared, and input comes from
                    // deleteTouchListener instead.
                    deleteContainer = new LinearLayout(context);
                    deleteContainer.setBackgroundResource(R.drawable.bke_bc_selector_keyboard_special_btn);
                    deleteIcon = new ImageView(context);
                    deleteIcon.setImageResource(R.mipmap.bke_ic_new_delete);
                    deleteContainer.setGravity(Gravity.CENTER);
                    int deletePadding = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_with);
                    int deleteHeight = (int) getResources().getDimension(R.dimen.bke_bc_keyboard_key_del_height);
                    deleteContainer.addView(deleteIcon, deletePadding, deleteHeight);
                    View view = wrapKeyView(deleteContainer, keyWidth3 * 3 / 2 + itemIndex / 2, keyHeight3);
                    view.setOnClickListener(null);
                    view.setOnTouchListener(deleteTouchListener);
                    view.setId(R.id.view_keyboard_special_del);
                    FrameLayout.LayoutParams relLP =
                        new FrameLayout.LayoutParams((keyWidth3 + itemIndex) * 3 / 2, keyHeight3 + rowSpacing);
                    view.setPadding(itemIndex / 2,
                        rowSpacing / 2,
                        itemIndex / 2,
                        rowSpacing / 2);
                    // The terms add up to keyMargin + keyWidth / 2 + 8.5 slots, so the 1.5-slot
                    // wrapper ends at slot 10, in line with the rows above. Example: 46 + 92 + 12
                    // + 6 + 624 + 10 + 10 + 104 = 904, and 904 + 156 = 1060.
                    relLP.leftMargin = keyWidth3 / 2 + keyWidth3
                        + itemIndex + itemIndex / 2
                        + (keyWidth3 + itemIndex) * 6
                        + keyMargin + keyWidth / 2
                        + keyWidth3 + itemIndex;
                    relLP.topMargin = top;
                    keyContainer.addView(view, relLP);

                } else {

                    // Shadows the keyWidth field in this branch only; here it holds the big key
                    // width, 128 when keyWidth3 is 92.
                    int keyWidth = (int) (keyWidth3 * 1.4);

                    // i % 21 maps indices 21 to 25 onto columns 0 to 4, each one big key plus
                    // itemIndex apart. Example: specialKeyStart = (1080 - 704 - 276 - 36 - 20) / 2
                    // = 22, so key 21 starts at 92 + 46 + 12 + 6 + 10 + 22 = 188 and key 25 starts
                    // at 188 + 4 * 140 = 748.
                    left =
                        (keyWidth3 + keyWidth3 / 2 + itemIndex + itemIndex / 2 + ((i % 21) * (itemIndex
                            + keyWidth)
                            + keyMargin + specialKeyStart));

                    TextView tvKey = createKeyView(firstRowKeys.get(i));
                    styleNormalKey(tvKey);
                    // Replaces the background that styleNormalKey set.
                    tvKey.setBackgroundResource(R.mipmap.bke_bc_keyboard_big_key_normal);
                    View viewRelative = wrapKeyView(tvKey, keyWidth, keyHeight3);
                    setViewIdByName(viewRelative, secondRowKeys.get(i));
                    FrameLayout.LayoutParams relLP =
                        new FrameLayout.LayoutParams(keyWidth + itemIndex, keyHeight3 + rowSpacing);
                    viewRelative.setPadding(itemIndex / 2,
                        rowSpacing / 2,
                        itemIndex / 2,
                        rowSpacing / 2);
                    relLP.leftMargin = left;
                    relLP.topMargin = top;
                    keyContainer.addView(viewRelative, relLP);
                }
            } else if (i == FIRST_ROW_SIZE * 3 - 3) {
                //第4行
                left = keyMargin + keyWidth / 2;
                // Bottom row: ABC (1.5 slots), space (4 slots) and confirm (4.5 slots), which
                // together fill the same 10 slots as a full row. These wrappers are rowSpacing / 2
                // taller than in the other rows.
                int top = keyHeight3 * 3 + rowSpacing * 3 + paddingTop;
                TextView tvKey = createKeyView(firstRowKeys.get(i));
                styleSpecialKey(tvKey);
                View viewRelative = wrapKeyView(tvKey, keyWidth3 * 3 / 2 + itemIndex / 2, keyHeight3);
                viewRelative.setId(R.id.view_keyboard_special_abc);
                FrameLayout.LayoutParams relLP =
                    new FrameLayout.LayoutParams((keyWidth3 + itemIndex) * 3 / 2,
                        keyHeight3 + rowSpacing * 3 / 2);
                viewRelative.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                relLP.leftMargin = left;
                relLP.topMargin = top;
                keyContainer.addView(viewRelative, relLP);

            } else if (i == FIRST_ROW_SIZE * 3 - 2) {

                // Starts right after the ABC wrapper, using the left kept from index 27; with the
                // example sizes that is 20 + 138 + 18 = 176.
                left = left + keyWidth3 * 3 / 2 + itemIndex * 3 / 2;
                int top = keyHeight3 * 3 + rowSpacing * 3 + paddingTop;

                TextView tvKey = createKeyView(firstRowKeys.get(i));
                styleSpecialKey(tvKey);
                tvKey.setBackgroundResource(R.drawable.bke_bc_selector_confirm_white_btn);
                tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.bke_bc_keyboard_key_other_size));
                // The wrapper spans 4 slots, and the key inside is one itemIndex narrower,
                // matching the padding.
                int spaceWidth = keyWidth3 * 4 + itemIndex * 4;
                View viewRelative =
                    wrapKeyView(tvKey, spaceWidth - itemIndex, keyHeight3);
                viewRelative.setId(R.id.view_keyboard_special_space);
                FrameLayout.LayoutParams relLP =
                    new FrameLayout.LayoutParams(spaceWidth, keyHeight3 + rowSpacing * 3 / 2);
                viewRelative.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                relLP.leftMargin = left;
                relLP.topMargin = top;
                keyContainer.addView(viewRelative, relLP);

            } else if (i == FIRST_ROW_SIZE * 3 - 1) {

                // Example: 176 + 368 + 48 = 592, and confirmWidth = 414 + 54 - 12 = 456, so the
                // 468-wide wrapper ends at 1060 like the rows above.
                left = left + keyWidth3 * 4 + itemIndex * 4;
                int top = keyHeight3 * 3 + rowSpacing * 3 + paddingTop;
                // confirmKey is kept in the field, and keyOnClickListener goes on the wrapper
                // rather than on the label.
                confirmKey = createKeyView(firstRowKeys.get(i));
                styleConfirmKey(confirmKey);
                int confirmWidth = keyWidth3 * 9 / 2 + itemIndex * 9 / 2 - itemIndex;
                View viewRelative =
                    wrapKeyView(confirmKey, confirmWidth, keyHeight3);
                viewRelative.setOnClickListener(keyOnClickListener);
                viewRelative.setId(R.id.view_keyboard_special_confirm);
                FrameLayout.LayoutParams relLP =
                    new FrameLayout.LayoutParams(confirmWidth + itemIndex, keyHeight3 + rowSpacing * 3 / 2);
                viewRelative.setPadding(itemIndex / 2, rowSpacing / 2, itemIndex / 2, rowSpacing / 2);
                relLP.leftMargin = left;
                relLP.topMargin = top;
                keyContainer.addView(viewRelative, relLP);
            }
        }
        // Added at full screen width; the container's height follows its children.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(keyContainer, lp);
    }

    /**
     * The label view inside each key wrapper of keyContainer is restyled. Backgrounds go through
     * getConstantState().newDrawable(), so each key gets its own Drawable instance. Children at
     * indices 20 (123), 27 (ABC) and 29 (confirm) take pressedBackground instead of background.
     * deleteContainer gets the pressedBackground instance itself, and the delete icon shows
     * focusedBackground as its image. A null field in style leaves that property unchanged.
     */
    public void applyTheme(SpecialKeyStyle style) {
        // Nothing is restyled, the delete key included, until keyContainer exists. Once it does,
        // style must not be null.
        if (keyContainer != null) {
            for (int i = 0; i < keyContainer.getChildCount(); i++) {
                // Each key sits in a wrapper layout; its label view is the wrapper's first child.
                View child = keyContainer.getChildAt(i);
                // Wrappers whose first child is not a TextView, such as the delete key's
                // LinearLayout, are skipped.
                if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof TextView) {
                    TextView keyView = (TextView) ((ViewGroup) child).getChildAt(0);
                    if (style.textColor != null) {
                        keyView.setTextColor(style.textColor);
                    }

                    // Child indices equal label indices because layoutKeys adds one wrapper per
                    // label in order: 20 is 123, 27 is ABC and 29 is confirm. If pressedBackground
                    // is null, these three fall back to background.
                    if ((i == 20 || i == 27 || i == 29) && style.pressedBackground != null) {
                        keyView.setBackground(
                            style.pressedBackground.getConstantState().newDrawable());
                    } else {
                        if (style.background != null) {
                            keyView.setBackground(
                                style.background.getConstantState().newDrawable());
                        }
                    }
                }
            }

            if (deleteContainer != null && style.pressedBackground != null) {
                deleteContainer.setBackground(style.pressedBackground);
            }

            if (deleteIcon != null && style.focusedBackground != null) {
                deleteIcon.setImageDrawable(style.focusedBackground);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public String getBizPreKey() {
        return SPECIAL_TAG;
    }
}
